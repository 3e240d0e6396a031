/*
 * Binds an inflated item_playlist_order_remove layout to typed fields for its order and remove
 * images, its animation, and its title and subtitle text. Each inflate overload builds the views
 * and passes the root to bind. bind checks all five children by ID and either builds the instance
 * or throws, naming the first one missing. The root has no second field here and is reachable only
 * through getRoot.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import br.com.quaderen.developer.appmusic.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class ItemPlaylistOrderRemoveBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivOrder;

  @NonNull
  public final AppCompatImageView ivRemove;

  @NonNull
  public final LottieAnimationView lavAction;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Reached only from bind, after every argument has been found non-null.
   */
  private ItemPlaylistOrderRemoveBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivOrder, @NonNull AppCompatImageView ivRemove,
      @NonNull LottieAnimationView lavAction, @NonNull TextView txtSubTitle,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ivOrder = ivOrder;
    this.ivRemove = ivRemove;
    this.lavAction = lavAction;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistOrderRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches through addView only when asked to. A null parent with
   * attachToParent true throws NullPointerException.
   */
  @NonNull
  public static ItemPlaylistOrderRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playlist_order_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistOrderRemoveBinding bind(@NonNull View rootView) {
    int id;
    // Breaking here skips the return. For example, with iv_remove absent, id stays at
    // R.id.iv_remove, the three later lookups are skipped, and the thrown message names iv_remove.
    missingId: {
      id = R.id.iv_order;
      AppCompatImageView ivOrder = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      AppCompatImageView ivRemove = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.lav_action;
      LottieAnimationView lavAction = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavAction == null) {
        break missingId;
      }

      id = R.id.txt_sub_title;
      TextView txtSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemPlaylistOrderRemoveBinding((LinearLayout) rootView, ivOrder, ivRemove,
          lavAction, txtSubTitle, txtTitle);
    }
    // Full resource name of the missing view, used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
