/*
 * Wraps one inflated item_playlist_order layout with typed, non-null references to its card, two
 * images, animation and two text views. The inflate overloads build the tree and hand the root to
 * bind, which resolves each child in a fixed order and throws on the first missing one. The
 * ConstraintLayout root is held twice, as rootView and as llRoot, so both name the same object.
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

public final class ItemPlaylistOrderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final AppCompatImageView ivOrder;

  @NonNull
  public final LottieAnimationView lavAction;

  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  private ItemPlaylistOrderBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull AppCompatImageView ivCard, @NonNull AppCompatImageView ivOrder,
      @NonNull LottieAnimationView lavAction, @NonNull ConstraintLayout llRoot,
      @NonNull TextView txtSubTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivCard = ivCard;
    this.ivOrder = ivOrder;
    this.lavAction = lavAction;
    this.llRoot = llRoot;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params during inflation. Attachment, if requested, follows
   * through addView, which throws NullPointerException on a null parent.
   */
  @NonNull
  public static ItemPlaylistOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playlist_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistOrderBinding bind(@NonNull View rootView) {
    int id;
    // If iv_order is missing, card_view and iv_card resolve first, id is left at R.id.iv_order,
    // and the message names it. lav_action and the text views then go unchecked.
    missingId: {
      id = R.id.card_view;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_card;
      AppCompatImageView ivCard = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.iv_order;
      AppCompatImageView ivOrder = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.lav_action;
      LottieAnimationView lavAction = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavAction == null) {
        break missingId;
      }

      // llRoot is the root itself, so it needs no lookup; id keeps lav_action's value until
      // txt_sub_title replaces it.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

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

      return new ItemPlaylistOrderBinding((ConstraintLayout) rootView, cardView, ivCard, ivOrder,
          lavAction, llRoot, txtSubTitle, txtTitle);
    }
    // Resolves the numeric ID to its full name, for example one ending in "id/iv_order".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
