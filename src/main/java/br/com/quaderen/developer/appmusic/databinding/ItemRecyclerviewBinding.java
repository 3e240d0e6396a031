/*
 * Binds the item_recyclerview layout, a LinearLayout root holding a progress bar, a RecyclerView
 * and two text views, each reached through a public final field. inflate builds the view tree and
 * hands its root to bind, which looks the four children up by id in field order and throws on the
 * first one that is absent.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quaderen.developer.appmusic.R;
import androidx.viewbinding.ViewBindings;

public final class ItemRecyclerviewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbRecomendado;

  @NonNull
  public final RecyclerView rvRecomendado;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtVerMais;

  private ItemRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbRecomendado, @NonNull RecyclerView rvRecomendado,
      @NonNull TextView txtTitle, @NonNull TextView txtVerMais) {
    this.rootView = rootView;
    this.pbRecomendado = pbRecomendado;
    this.rvRecomendado = rvRecomendado;
    this.txtTitle = txtTitle;
    this.txtVerMais = txtVerMais;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root that bind needs, and attaching
    // afterwards with addView keeps that root as the return value. parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerviewBinding bind(@NonNull View rootView) {
    // Lookup order matters only for the error. id is overwritten before each search, so a missing
    // rvRecomendado reports rvRecomendado even if txtTitle and txtVerMais are also absent.
    int id;
    missingId: {
      id = R.id.pbRecomendado;
      ProgressBar pbRecomendado = ViewBindings.findChildViewById(rootView, id);
      if (pbRecomendado == null) {
        break missingId;
      }

      id = R.id.rvRecomendado;
      RecyclerView rvRecomendado = ViewBindings.findChildViewById(rootView, id);
      if (rvRecomendado == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtVerMais;
      TextView txtVerMais = ViewBindings.findChildViewById(rootView, id);
      if (txtVerMais == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemRecyclerviewBinding((LinearLayout) rootView, pbRecomendado, rvRecomendado,
          txtTitle, txtVerMais);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
