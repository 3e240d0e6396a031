/*
 * Binds the title and two buttons of a LinearLayout row from R.layout.item_mode, so callers can
 * set text and click handlers through fields. inflate creates the tree and hands it to bind, which
 * checks btnSoundCloud, btnYoutube and txtTitle in that order and throws at the first absent one.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class ItemModeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSoundCloud;

  @NonNull
  public final Button btnYoutube;

  @NonNull
  public final TextView txtTitle;

  private ItemModeBinding(@NonNull LinearLayout rootView, @NonNull Button btnSoundCloud,
      @NonNull Button btnYoutube, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnSoundCloud = btnSoundCloud;
    this.btnYoutube = btnYoutube;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the root's layout parameters; the explicit
    // addView then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModeBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id precedes its lookup, so on a break id still identifies the view that
    // was not found, and its resource name goes into the exception message.
    missingId: {
      id = R.id.btnSoundCloud;
      Button btnSoundCloud = ViewBindings.findChildViewById(rootView, id);
      if (btnSoundCloud == null) {
        break missingId;
      }

      id = R.id.btnYoutube;
      Button btnYoutube = ViewBindings.findChildViewById(rootView, id);
      if (btnYoutube == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reaching here means all three children were found; the root itself must be a LinearLayout
      // for the cast to succeed.
      return new ItemModeBinding((LinearLayout) rootView, btnSoundCloud, btnYoutube, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
