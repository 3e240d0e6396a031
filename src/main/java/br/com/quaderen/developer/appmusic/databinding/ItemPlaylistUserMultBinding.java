/*
 * Wraps the inflated item_playlist_user_mult layout and holds typed, non-null references to its
 * four image views, Lottie animation view, toolbar and two text views. Callers either inflate the
 * layout through one of the inflate overloads, which hand their new root to bind, or pass an
 * already inflated root to bind directly. bind resolves each child by resource id in a fixed
 * order. It then either builds the immutable holder or throws, naming the first id it could not
 * find. The root must be a LinearLayout, because bind casts it.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;

import br.com.quaderen.developer.appmusic.R;
import androidx.viewbinding.ViewBindings;

public final class ItemPlaylistUserMultBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns the same LinearLayout that bind
   * received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage0;

  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivImage3;

  @NonNull
  public final LottieAnimationView lavAction;

  @NonNull
  public final Toolbar tb;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only bind creates instances, so each field is set only after all eight lookups have succeeded.
   */
  private ItemPlaylistUserMultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage0,
      @NonNull ImageView ivImage1, @NonNull ImageView ivImage2, @NonNull ImageView ivImage3,
      @NonNull LottieAnimationView lavAction, @NonNull Toolbar tb, @NonNull TextView txtSubTitle,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ivImage0 = ivImage0;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.lavAction = lavAction;
    this.tb = tb;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistUserMultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the view gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistUserMultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the inflated item itself rather than the
    // parent, which is what bind needs. Attaching is done separately below, and with
    // attachToParent true the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_playlist_user_mult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistUserMultBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a lookup fails and the block is left, this
    // is the id reported.
    int id;
    missingId: {
      id = R.id.iv_image0;
      ImageView ivImage0 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage0 == null) {
        break missingId;
      }

      id = R.id.iv_image1;
      ImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.iv_image2;
      ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.iv_image3;
      ImageView ivImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage3 == null) {
        break missingId;
      }

      id = R.id.lav_action;
      LottieAnimationView lavAction = ViewBindings.findChildViewById(rootView, id);
      if (lavAction == null) {
        break missingId;
      }

      id = R.id.tb;
      Toolbar tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemPlaylistUserMultBinding((LinearLayout) rootView, ivImage0, ivImage1, ivImage2,
          ivImage3, lavAction, tb, txtSubTitle, txtTitle);
    }
    // Example: if iv_image0 and iv_image1 are found but iv_image2 is not, id still holds
    // R.id.iv_image2, the later lookups are never tried, and the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
