/*
 * Gives typed access to the five views of the list_item_related layout, whose root is a
 * LinearLayout: a circular image, an inner LinearLayout, a RecyclerView and two TextViews. Both
 * inflate overloads end in bind, which resolves every child by id. It either returns a fully
 * populated, immutable binding or throws, so no partially bound instance can exist.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quaderen.developer.appmusic.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class ListItemRelatedBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivFoto;

  @NonNull
  public final LinearLayout llArt;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  private ListItemRelatedBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivFoto,
      @NonNull LinearLayout llArt, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtSubTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ivFoto = ivFoto;
    this.llArt = llArt;
    this.recyclerView = recyclerView;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false but a real parent keeps the root's layout_* attributes.
    // The manual addView then attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_related, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRelatedBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so a break leaves id naming the first missing
    // view in this order: ivFoto, llArt, recyclerView, txtSubTitle, txtTitle. If both ivFoto and
    // txtTitle are absent, only ivFoto is reported.
    missingId: {
      id = R.id.ivFoto;
      CircleImageView ivFoto = ViewBindings.findChildViewById(rootView, id);
      if (ivFoto == null) {
        break missingId;
      }

      id = R.id.llArt;
      LinearLayout llArt = ViewBindings.findChildViewById(rootView, id);
      if (llArt == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A different root type throws
      // ClassCastException here rather than the missing-view error.
      return new ListItemRelatedBinding((LinearLayout) rootView, ivFoto, llArt, recyclerView,
          txtSubTitle, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
