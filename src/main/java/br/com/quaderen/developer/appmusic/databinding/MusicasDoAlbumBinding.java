/*
 * Binds the musicas_do_album screen: a CoordinatorLayout with a collapsing app bar, a toolbar, a
 * header image, a floating action button and a fast-scroll list. Both inflate overloads inflate
 * the layout and pass the root to bind. bind looks up six children by id and wraps them in the
 * private constructor. The root must be a CoordinatorLayout, because it is cast to one and is also
 * exposed as coordinatorLayout.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import androidx.viewbinding.ViewBindings;

import br.com.quaderen.developer.appmusic.R;

public final class MusicasDoAlbumBinding {
  /**
   * Root of the bound tree, returned by getRoot; the same object as coordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Field named FAB to match the view id R.id.FAB.
   */
  @NonNull
  public final FloatingActionButton FAB;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Not looked up by id; bind fills it with the root.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView ivImage;

  /**
   * A FastScrollRecyclerView from the simplecityapps fast-scroll library; a plain RecyclerView
   * under this id fails the cast in bind.
   */
  @NonNull
  public final FastScrollRecyclerView recyclerView;

  @NonNull
  public final Toolbar tbDetalhes;

  /**
   * Private constructor that only stores the views; all the checks happen in bind.
   */
  private MusicasDoAlbumBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton FAB, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView ivImage,
      @NonNull FastScrollRecyclerView recyclerView, @NonNull Toolbar tbDetalhes) {
    this.rootView = rootView;
    this.FAB = FAB;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.ivImage = ivImage;
    this.recyclerView = recyclerView;
    this.tbDetalhes = tbDetalhes;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicasDoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only to get matching layout params. When attachToParent is true the
   * root is added by hand afterwards, and then parent must be non-null.
   */
  @NonNull
  public static MusicasDoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.musicas_do_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicasDoAlbumBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id before searching, so a break exits with id naming the view that was not
    // found. The checks run in a fixed order: FAB, appBar, collapsingToolbar, ivImage,
    // recyclerView, then tbDetalhes.
    missingId: {
      id = R.id.FAB;
      FloatingActionButton FAB = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (FAB == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The root itself, reused instead of looked up. A root of another class throws
      // ClassCastException here, once the three app-bar lookups have passed.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.ivImage;
      ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast runs right after the lookup, so a view with this id but of another class throws
      // ClassCastException rather than the missing-view message.
      id = R.id.recyclerView;
      FastScrollRecyclerView recyclerView =
          (FastScrollRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tbDetalhes;
      Toolbar tbDetalhes = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (tbDetalhes == null) {
        break missingId;
      }

      return new MusicasDoAlbumBinding((CoordinatorLayout) rootView, FAB, appBar, collapsingToolbar,
          coordinatorLayout, ivImage, recyclerView, tbDetalhes);
    }
    // Example: a layout without tbDetalhes passes the first five lookups, id stays
    // R.id.tbDetalhes, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
