/*
 * Holds typed references to the circular image and subtitle text view of one inflated
 * item_artistas row. The inflate overloads inflate that layout and delegate to bind, which can
 * also bind a row inflated elsewhere. It looks up both children and returns the binding only if
 * neither is missing. A missing child produces a NullPointerException whose message carries that
 * child's resource name.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.quaderen.developer.appmusic.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemArtistasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivCard;

  @NonNull
  public final TextView txtSubTitle;

  private ItemArtistasBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivCard,
      @NonNull TextView txtSubTitle) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.txtSubTitle = txtSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtistasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached row with no parent, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtistasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_artistas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtistasBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Lookups run in declaration order, so if ivCard is missing, txtSubTitle is never searched
    // for.
    missingId: {
      id = R.id.ivCard;
      CircleImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      return new ItemArtistasBinding((LinearLayout) rootView, ivCard, txtSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
