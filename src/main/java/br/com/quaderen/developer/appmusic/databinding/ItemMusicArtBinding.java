/*
 * Exposes the animation, cover image, position, subtitle and title views of a LinearLayout row
 * from R.layout.item_music_art. The inflate overloads build the tree and call bind, which finds
 * each required child by id in declaration order, throwing on the first one missing. The root is
 * exposed twice, through getRoot and through llRoot, which point to the same view.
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

public final class ItemMusicArtBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lavAction;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final AppCompatImageView tbCard;

  @NonNull
  public final TextView txtPosition;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  private ItemMusicArtBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lavAction, @NonNull LinearLayout llRoot,
      @NonNull AppCompatImageView tbCard, @NonNull TextView txtPosition,
      @NonNull TextView txtSubTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.lavAction = lavAction;
    this.llRoot = llRoot;
    this.tbCard = tbCard;
    this.txtPosition = txtPosition;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicArtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params here; attachment is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_music_art, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicArtBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view; for example, if
    // lavAction and tbCard are found but txtPosition is not, the message names txtPosition.
    missingId: {
      id = R.id.lavAction;
      LottieAnimationView lavAction = ViewBindings.findChildViewById(rootView, id);
      if (lavAction == null) {
        break missingId;
      }

      // The root is taken directly instead of searched for, so no missing-id check applies to it,
      // but a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tbCard;
      AppCompatImageView tbCard = ViewBindings.findChildViewById(rootView, id);
      if (tbCard == null) {
        break missingId;
      }

      id = R.id.txtPosition;
      TextView txtPosition = ViewBindings.findChildViewById(rootView, id);
      if (txtPosition == null) {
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

      return new ItemMusicArtBinding((LinearLayout) rootView, lavAction, llRoot, tbCard,
          txtPosition, txtSubTitle, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
