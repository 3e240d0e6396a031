/*
 * Binds an inflated item_artistas_fav row to typed references for its circular image, a second
 * image view ivSelected and a subtitle text view. Inflation passes through the inflate overloads
 * into bind, which resolves the three children in the order ivCard, ivSelected, txtSubTitle and
 * builds the binding only when all exist. The first absent child stops the search and is reported
 * by resource name in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.quaderen.developer.appmusic.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemArtistasFavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivCard;

  /**
   * A plain image view, unlike the circular ivCard. This class only exposes it and sets no state
   * on it.
   */
  @NonNull
  public final AppCompatImageView ivSelected;

  @NonNull
  public final TextView txtSubTitle;

  private ItemArtistasFavBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivCard,
      @NonNull AppCompatImageView ivSelected, @NonNull TextView txtSubTitle) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.ivSelected = ivSelected;
    this.txtSubTitle = txtSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtistasFavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtistasFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the root's layout params resolve against it, while
    // still returning the row, not the parent, to bind.
    View root = inflater.inflate(R.layout.item_artistas_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtistasFavBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.ivCard;
      CircleImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      return new ItemArtistasFavBinding((LinearLayout) rootView, ivCard, ivSelected, txtSubTitle);
    }
    // Example: both images found but no subtitle leaves id at R.id.txtSubTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
