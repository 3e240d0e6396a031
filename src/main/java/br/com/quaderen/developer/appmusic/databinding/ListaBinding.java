/*
 * Binds the lista layout, a LinearLayout root containing one RecyclerView exposed as rvPlaylist.
 * Callers inflate through either overload or pass an existing view to bind. bind performs the only
 * lookup and throws a NullPointerException naming the id when the RecyclerView is absent, so a
 * returned binding never holds a null field.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class ListaBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPlaylist;

  private ListaBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPlaylist) {
    this.rootView = rootView;
    this.rvPlaylist = rvPlaylist;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.lista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvPlaylist;
      // The lookup searches the views below the root through ViewBindings. If it returns null, the
      // break skips construction and falls through to the error below.
      RecyclerView rvPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaylist == null) {
        break missingId;
      }

      return new ListaBinding((LinearLayout) rootView, rvPlaylist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
