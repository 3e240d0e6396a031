/*
 * Wraps the native_ad_feed layout: a CardView root with two image views and two text views. Either
 * inflate overload inflates the layout and passes the root to bind. bind checks the four ids in
 * order (iv, iv_card, txt_action, txt_sub_title) and stops at the first missing one with a
 * NullPointerException naming it.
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

public final class NativeAdFeedBinding {

  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final TextView txtAction;

  @NonNull
  public final TextView txtSubTitle;

  private NativeAdFeedBinding(@NonNull CardView rootView, @NonNull AppCompatImageView iv,
      @NonNull AppCompatImageView ivCard, @NonNull TextView txtAction,
      @NonNull TextView txtSubTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivCard = ivCard;
    this.txtAction = txtAction;
    this.txtSubTitle = txtSubTitle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, so the same bind call serves both the attached
    // case and the detached case.
    View root = inflater.inflate(R.layout.native_ad_feed, parent, false);
    // If attachToParent is true and parent is null, the call fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdFeedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_card;
      AppCompatImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.txt_action;
      TextView txtAction = ViewBindings.findChildViewById(rootView, id);
      if (txtAction == null) {
        break missingId;
      }

      id = R.id.txt_sub_title;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a CardView throws at the
      // cast.
      return new NativeAdFeedBinding((CardView) rootView, iv, ivCard, txtAction, txtSubTitle);
    }
    // Example: a layout lacking iv_card leaves the block with id set to R.id.iv_card after iv was
    // found, so the exception names iv_card and no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
