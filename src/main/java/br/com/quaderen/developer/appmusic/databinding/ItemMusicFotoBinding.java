/*
 * Gives typed access to the views of a ConstraintLayout row from R.layout.item_music_foto: a
 * CardView, two image views, an animation and three text views. The inflate overloads create the
 * tree and defer to bind, which looks up every required child by id and throws naming the first
 * one it cannot find. llRoot is not a separate view; it and getRoot both return the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.quaderen.developer.appmusic.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class ItemMusicFotoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView ivFoto;

  @NonNull
  public final LottieAnimationView lavAction;

  /**
   * Shares its object with rootView, since bind fills it from the root by cast.
   */
  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final AppCompatImageView tbCard;

  @NonNull
  public final TextView txtPosition;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  private ItemMusicFotoBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull AppCompatImageView ivFoto, @NonNull LottieAnimationView lavAction,
      @NonNull ConstraintLayout llRoot, @NonNull AppCompatImageView tbCard,
      @NonNull TextView txtPosition, @NonNull TextView txtSubTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivFoto = ivFoto;
    this.lavAction = lavAction;
    this.llRoot = llRoot;
    this.tbCard = tbCard;
    this.txtPosition = txtPosition;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicFotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicFotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation borrows parent only for the root's layout params; the explicit addView when
    // attachToParent is true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_music_foto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicFotoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go cardView, ivFoto, lavAction, then tbCard, txtPosition, txtSubTitle, txtTitle; if,
    // say, cardView and ivFoto exist but lavAction does not, the block exits with id still set to
    // lavAction and no further views are searched.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivFoto;
      AppCompatImageView ivFoto = ViewBindings.findChildViewById(rootView, id);
      if (ivFoto == null) {
        break missingId;
      }

      id = R.id.lavAction;
      LottieAnimationView lavAction = ViewBindings.findChildViewById(rootView, id);
      if (lavAction == null) {
        break missingId;
      }

      // Taken from the root by cast rather than lookup, so this step throws ClassCastException
      // instead of the missing-id error when the root is not a ConstraintLayout.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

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

      // Reached only when every lookup above returned a view, so each field of the new instance is
      // non-null.
      return new ItemMusicFotoBinding((ConstraintLayout) rootView, cardView, ivFoto, lavAction,
          llRoot, tbCard, txtPosition, txtSubTitle, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
