/*
 * Wraps an inflated item_card_second row in typed references to an image view, an inner
 * LinearLayout llCor and a title text view. This is the same view set as the item_card_main
 * binding, but tied to its own layout. The inflate overloads inflate that layout and delegate to
 * bind, which looks up the three children in order and returns the binding only when none is
 * missing. Otherwise a NullPointerException names the first missing id.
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

public final class ItemCardSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final LinearLayout llCor;

  @NonNull
  public final TextView txtTitle;

  private ItemCardSecondBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCard, @NonNull LinearLayout llCor,
      @NonNull TextView txtTitle) {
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
  public static ItemCardSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_second, parent, false);
    if (attachToParent) {
      // Runs only when attaching is requested, and it needs a non-null parent. The row is appended
      // as the parent's last child, after inflation has already resolved its params against that
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardSecondBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.ivCard;
      AppCompatImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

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

      return new ItemCardSecondBinding((LinearLayout) rootView, ivCard, llCor, txtTitle);
    }
    // Example: ivCard and llCor found but no txtTitle leaves id at R.id.txtTitle, giving a message
    // that ends in id/txtTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
