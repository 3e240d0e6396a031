/*
 * Wraps the activity_search_art layout, whose root is a CoordinatorLayout, in a binding that holds
 * its app bar, toolbar, search field, an ImageView and a fast-scroll list. inflate creates the
 * view tree and delegates to bind. bind resolves each child id in sequence, reuses the root as
 * llMainFrag, and either constructs the binding or throws on the first missing id. All references
 * are set once in the private constructor.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import br.com.quaderen.developer.appmusic.R;

import com.google.android.material.appbar.AppBarLayout;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ActivitySearchArtBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivSearchAudio;

  /**
   * Same object as the root returned by getRoot(); bind never searches for it.
   */
  @NonNull
  public final CoordinatorLayout llMainFrag;

  @NonNull
  public final FastScrollRecyclerView recyclerView;

  @NonNull
  public final SearchView search;

  @NonNull
  public final Toolbar tbSearch;

  private ActivitySearchArtBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView ivSearchAudio,
      @NonNull CoordinatorLayout llMainFrag, @NonNull FastScrollRecyclerView recyclerView,
      @NonNull SearchView search, @NonNull Toolbar tbSearch) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivSearchAudio = ivSearchAudio;
    this.llMainFrag = llMainFrag;
    this.recyclerView = recyclerView;
    this.search = search;
    this.tbSearch = tbSearch;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchArtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchArtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_art, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchArtBinding bind(@NonNull View rootView) {
    // When a view is missing, the block is left with id holding the id that was not found.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_search_audio;
      ImageView ivSearchAudio = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearchAudio == null) {
        break missingId;
      }

      // The root itself becomes llMainFrag. findChildViewById looks only below the root, so the
      // root has to be taken by cast. A root that is not a CoordinatorLayout throws
      // ClassCastException, but only after app_bar and iv_search_audio have been found.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.recycler_view;
      // The cast requires the view under this id to be a FastScrollRecyclerView from the
      // recyclerview_fastscroll library; any other type throws ClassCastException.
      FastScrollRecyclerView recyclerView =
          (FastScrollRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tb_search;
      Toolbar tbSearch = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (tbSearch == null) {
        break missingId;
      }

      // rootView_ goes in the llMainFrag position, so the root is passed twice: once as the
      // private root and once as that field.
      return new ActivitySearchArtBinding((CoordinatorLayout) rootView, appBar, ivSearchAudio,
          rootView_, recyclerView, search, tbSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
