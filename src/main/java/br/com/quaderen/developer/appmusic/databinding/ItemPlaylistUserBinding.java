/*
 * Binds an inflated item_playlist_user layout to its card image, animation, toolbar and two text
 * views. inflate builds the views and forwards the LinearLayout root to bind. bind finds each
 * required child by ID in order and throws if any is absent, so every field of a returned instance
 * is set. ivCard is typed as a plain ImageView, and tb as an AppCompat Toolbar.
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

import br.com.quaderen.developer.appmusic.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class ItemPlaylistUserBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final LottieAnimationView lavAction;

  @NonNull
  public final Toolbar tb;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  private ItemPlaylistUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCard,
      @NonNull LottieAnimationView lavAction, @NonNull Toolbar tb,
      @NonNull TextView txtSubTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ivCard = ivCard;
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
  public static ItemPlaylistUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent contributes layout params during detached inflation. The view is then added only if
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ItemPlaylistUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playlist_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistUserBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress. A missing tb leaves it at R.id.tb after iv_card and
    // lav_action succeed, so the message names tb and the text views are skipped.
    int id;
    missingId: {
      id = R.id.iv_card;
      ImageView ivCard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.lav_action;
      LottieAnimationView lavAction = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavAction == null) {
        break missingId;
      }

      id = R.id.tb;
      // A view with this ID that is not an AppCompat Toolbar, such as a framework Toolbar, fails
      // this cast with ClassCastException.
      Toolbar tb = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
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

      return new ItemPlaylistUserBinding((LinearLayout) rootView, ivCard, lavAction, tb,
          txtSubTitle, txtTitle);
    }
    // Looks up the full name of the missing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
