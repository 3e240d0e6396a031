/*
 * Holds typed references to the views of one inflated item_music_suggested layout, so callers
 * reach its image, animation and text views without repeated lookups. Both inflate overloads
 * inflate the layout and hand the root to bind. bind is the only path to an instance; it checks
 * every required view and throws if one is absent. The root LinearLayout is stored twice, as
 * rootView and as llRoot.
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

public final class ItemMusicSuggestedBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final LottieAnimationView lavAction;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final AppCompatImageView tbCard;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so every instance comes through bind and each field is one that bind has already
   * found non-null.
   */
  private ItemMusicSuggestedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCard, @NonNull LottieAnimationView lavAction,
      @NonNull LinearLayout llRoot, @NonNull AppCompatImageView tbCard,
      @NonNull TextView txtSubTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.lavAction = lavAction;
    this.llRoot = llRoot;
    this.tbCard = tbCard;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicSuggestedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent still supplies layout params while bind gets
   * the item root rather than the parent. Attaching is then done by addView, which needs a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemMusicSuggestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_music_suggested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each ID is written to id before its lookup, so the failure path names the first view not
   * found. If tb_card is absent, id holds R.id.tb_card at the break and the text views are never
   * searched.
   */
  @NonNull
  public static ItemMusicSuggestedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_card;
      AppCompatImageView ivCard = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.lav_action;
      LottieAnimationView lavAction = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavAction == null) {
        break missingId;
      }

      // The root itself serves as llRoot, so no lookup or null check applies here.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tb_card;
      AppCompatImageView tbCard = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tbCard == null) {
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

      return new ItemMusicSuggestedBinding((LinearLayout) rootView, ivCard, lavAction, llRoot,
          tbCard, txtSubTitle, txtTitle);
    }
    // The message uses the full resource name, for example one ending in "id/tb_card".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
