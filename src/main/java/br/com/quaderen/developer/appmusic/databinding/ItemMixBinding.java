/*
 * Gives typed access to an image, an inner LinearLayout and a title within a LinearLayout row from
 * R.layout.item_mix. The inflate overloads create the view tree and defer to bind, which resolves
 * the three children in a fixed order and stops at the first one it cannot find, reporting its
 * resource name.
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

public final class ItemMixBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMix;

  @NonNull
  public final LinearLayout llCor;

  @NonNull
  public final TextView txtTitle;

  private ItemMixBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivMix,
      @NonNull LinearLayout llCor, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ivMix = ivMix;
    this.llCor = llCor;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params during inflation without attaching; when attachToParent is
    // true the view is attached explicitly, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_mix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMixBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivMix, llCor, txtTitle; since id is updated before each, a missing llCor yields
    // an exception naming llCor even though ivMix was found.
    missingId: {
      id = R.id.ivMix;
      AppCompatImageView ivMix = ViewBindings.findChildViewById(rootView, id);
      if (ivMix == null) {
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

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException.
      return new ItemMixBinding((LinearLayout) rootView, ivMix, llCor, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
