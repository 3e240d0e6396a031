/*
 * Binds the fragment_nested_scroll layout: a LinearLayoutCompat root and the RecyclerView found
 * under it. inflate builds the tree and bind resolves that single child, throwing a
 * NullPointerException with its resource name if it is absent.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentNestedScrollBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvPlaylist;

  private FragmentNestedScrollBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvPlaylist) {
    this.rootView = rootView;
    this.rvPlaylist = rvPlaylist;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNestedScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNestedScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only shapes layout params, and a true
    // attachToParent adds the root by hand, so it needs a parent.
    View root = inflater.inflate(R.layout.fragment_nested_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNestedScrollBinding bind(@NonNull View rootView) {
    int id;
    // The resource ID is rv_playlist; if it is missing, id still holds it when the block is left
    // and the throw names it.
    missingId: {
      id = R.id.rv_playlist;
      RecyclerView rvPlaylist = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPlaylist == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here.
      return new FragmentNestedScrollBinding((LinearLayoutCompat) rootView, rvPlaylist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
