/*
 * Binds an inflated item_playlist_2 layout, whose root is a CardView, to an image field and a
 * title field. inflate creates the views, and bind, the only producer of instances, finds both
 * children by ID. If either is absent, bind throws with the missing ID's name.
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

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class ItemPlaylist2Binding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final TextView txtTitle;

  private ItemPlaylist2Binding(@NonNull CardView rootView, @NonNull AppCompatImageView ivCard,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylist2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done by addView after detached inflation, so the returned root is the card
   * itself. A null parent with attachToParent true throws NullPointerException.
   */
  @NonNull
  public static ItemPlaylist2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playlist_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylist2Binding bind(@NonNull View rootView) {
    // Set before each lookup. If iv_card is missing, the break leaves it at R.id.iv_card and
    // txt_title is never searched.
    int id;
    missingId: {
      id = R.id.iv_card;
      AppCompatImageView ivCard = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemPlaylist2Binding((CardView) rootView, ivCard, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
