/*
 * Wraps an inflated item_artista_main row in typed references to a circular image and one subtitle
 * text view. Inflation goes through the two inflate overloads into bind, which resolves the image
 * first and the subtitle second and builds the binding only when both are present. Otherwise it
 * throws a NullPointerException naming the first missing id.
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

public final class ItemArtistaMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivCard;

  @NonNull
  public final TextView txtSubTitle;

  private ItemArtistaMainBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivCard,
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
  public static ItemArtistaMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtistaMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_artista_main, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent; with a null parent and attachToParent true, the addView
      // call fails with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtistaMainBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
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

      // The cast assumes the item_artista_main root is a LinearLayout. A different root type fails
      // here with a ClassCastException rather than the missing-view error.
      return new ItemArtistaMainBinding((LinearLayout) rootView, ivCard, txtSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
