/*
 * Wraps one inflated item_music_viewpager layout and exposes its card, photo, animation, position
 * and text views as typed, non-null fields. inflate produces the view tree and passes its root to
 * bind. bind resolves each child by ID in a fixed order and either builds the instance or throws
 * on the first missing one. Here llRoot is a ConstraintLayout found below the root, not the root
 * itself.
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

public final class ItemMusicViewpagerBinding {
  /**
   * The layout's root, which bind casts to CardView; cardView is a different view, looked up by ID
   * beneath it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView ivFoto;

  @NonNull
  public final LottieAnimationView lavAction;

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

  private ItemMusicViewpagerBinding(@NonNull CardView rootView, @NonNull CardView cardView,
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
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, giving a detached root with no layout params taken from a
   * container.
   */
  @NonNull
  public static ItemMusicViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached, so bind receives the CardView root. When
   * attachToParent is true the root is added by addView, and a null parent then throws
   * NullPointerException.
   */
  @NonNull
  public static ItemMusicViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_music_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicViewpagerBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it identifies the view that was
    // missing.
    int id;
    // Breaking out of this block skips the return and reaches the throw. Order decides what is
    // reported: if both txt_position and txt_title are absent, the search stops at txt_position
    // and only that name appears.
    missingId: {
      id = R.id.card_view;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_foto;
      AppCompatImageView ivFoto = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFoto == null) {
        break missingId;
      }

      id = R.id.lav_action;
      LottieAnimationView lavAction = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavAction == null) {
        break missingId;
      }

      id = R.id.ll_root;
      ConstraintLayout llRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tb_card;
      AppCompatImageView tbCard = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tbCard == null) {
        break missingId;
      }

      id = R.id.txt_position;
      TextView txtPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPosition == null) {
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

      return new ItemMusicViewpagerBinding((CardView) rootView, cardView, ivFoto, lavAction, llRoot,
          tbCard, txtPosition, txtSubTitle, txtTitle);
    }
    // Builds the message from the full resource name, such as one ending in "id/txt_position".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
