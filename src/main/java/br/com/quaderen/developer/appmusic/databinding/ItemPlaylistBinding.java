/*
 * Binds an inflated item_playlist layout, rooted at a LinearLayout, to its card image and subtitle
 * text. inflate produces the view tree and forwards the root to bind. bind looks up both views and
 * throws if either is absent, so both fields are non-null.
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

import androidx.viewbinding.ViewBindings;

public final class ItemPlaylistBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final TextView txtSubTitle;

  private ItemPlaylistBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivCard,
      @NonNull TextView txtSubTitle) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.txtSubTitle = txtSubTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment.
   */
  @NonNull
  public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run iv_card, then txt_sub_title, and id always holds the one in progress, so the
   * thrown message names exactly the first view that is missing. A root that is not a LinearLayout
   * fails at the cast in the return with ClassCastException.
   */
  @NonNull
  public static ItemPlaylistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_card;
      AppCompatImageView ivCard = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.txt_sub_title;
      TextView txtSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      return new ItemPlaylistBinding((LinearLayout) rootView, ivCard, txtSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
