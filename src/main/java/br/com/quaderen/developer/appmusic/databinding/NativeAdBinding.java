/*
 * Wraps the native_ad layout in one object with typed fields, so callers reach the card's image
 * view and four text views without looking each one up. Both inflate overloads end in bind, which
 * finds each child by id below the root and throws on the first one it cannot find. bind can also
 * be called directly on a view that was inflated elsewhere. The root must be a CardView, and the
 * private constructor sets every field once.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import br.com.quaderen.developer.appmusic.R;

public final class NativeAdBinding {

  /**
   * Exposed only through getRoot, apart from the public child fields.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final TextView txtAction;

  @NonNull
  public final TextView txtDown;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  private NativeAdBinding(@NonNull CardView rootView, @NonNull AppCompatImageView iv,
      @NonNull TextView txtAction, @NonNull TextView txtDown, @NonNull TextView txtSubTitle,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.txtAction = txtAction;
    this.txtDown = txtDown;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach set to false, so it only shapes the root's layout params;
    // attaching is left to the step below, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.txt_action;
      TextView txtAction = ViewBindings.findChildViewById(rootView, id);
      if (txtAction == null) {
        break missingId;
      }

      id = R.id.txt_down;
      TextView txtDown = ViewBindings.findChildViewById(rootView, id);
      if (txtDown == null) {
        break missingId;
      }

      id = R.id.txt_sub_title;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a CardView throws
      // ClassCastException at this cast.
      return new NativeAdBinding((CardView) rootView, iv, txtAction, txtDown, txtSubTitle,
          txtTitle);
    }
    // Example: if txt_down is absent, iv and txt_action were found, id still holds R.id.txt_down,
    // and the message ends with that resource name in package:id/txt_down form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
