/*
 * Binds the lyrics layout: a LinearLayout root with two LinearLayoutCompat containers and two text
 * views. bind resolves four children by id, treats the root itself as llRootLetra, and throws a
 * NullPointerException naming the first id not found. inflate delegates to bind after optional
 * attachment. LetraComScrollBinding also calls bind, on a child view of its own layout.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class LetraBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat llLetra;

  /**
   * Refers to the same view as getRoot.
   */
  @NonNull
  public final LinearLayout llRootLetra;

  @NonNull
  public final LinearLayoutCompat llWebview;

  @NonNull
  public final TextView txtLetra;

  @NonNull
  public final TextView txtSearchLetra;

  private LetraBinding(@NonNull LinearLayout rootView, @NonNull LinearLayoutCompat llLetra,
      @NonNull LinearLayout llRootLetra, @NonNull LinearLayoutCompat llWebview,
      @NonNull TextView txtLetra, @NonNull TextView txtSearchLetra) {
    this.rootView = rootView;
    this.llLetra = llLetra;
    this.llRootLetra = llRootLetra;
    this.llWebview = llWebview;
    this.txtLetra = txtLetra;
    this.txtSearchLetra = txtSearchLetra;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LetraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LetraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the result as the layout root rather than the parent; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.letra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LetraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break carries the missing view's id to the exception.
      id = R.id.llLetra;
      LinearLayoutCompat llLetra = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llLetra == null) {
        break missingId;
      }
      // Taken from the root with a cast, not looked up, so it cannot be missing.
      LinearLayout llRootLetra = (LinearLayout) rootView;
      id = R.id.llWebview;
      LinearLayoutCompat llWebview = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llWebview == null) {
        break missingId;
      }
      id = R.id.txtLetra;
      TextView txtLetra = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLetra == null) {
        break missingId;
      }
      id = R.id.txtSearchLetra;
      // If this last lookup fails, the message names txtSearchLetra even though the other three
      // views were found.
      TextView txtSearchLetra = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSearchLetra == null) {
        break missingId;
      }

      return new LetraBinding((LinearLayout) rootView, llLetra, llRootLetra, llWebview, txtLetra,
          txtSearchLetra);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
