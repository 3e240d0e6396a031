/*
 * Binds an inflated item_card_main row to typed references for an image view, a nested
 * LinearLayout llCor and a title text view. The inflate overloads inflate the layout and pass its
 * root to bind, which resolves the three children in that order and builds the binding only when
 * all are present. A missing child raises a NullPointerException naming its resource, and the root
 * must itself be a LinearLayout for the final cast.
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

public final class ItemCardMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCard;

  /**
   * A child container separate from the root; bind finds it by id under rootView rather than
   * reusing the root.
   */
  @NonNull
  public final LinearLayout llCor;

  @NonNull
  public final TextView txtTitle;

  private ItemCardMainBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivCard,
      @NonNull LinearLayout llCor, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.llCor = llCor;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardMainBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.ivCard;
      AppCompatImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      // Requested as a LinearLayout, so a layout that gives llCor another view type fails here
      // with a ClassCastException instead of reaching the missing-view error.
      id = R.id.llCor;
      LinearLayout llCor = ViewBindings.findChildViewById(rootView, id);
      if (llCor == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemCardMainBinding((LinearLayout) rootView, ivCard, llCor, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
