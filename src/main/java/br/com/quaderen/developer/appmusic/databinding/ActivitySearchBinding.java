/*
 * Holds typed references to the views in activity_search: an app bar, a toolbar with a search
 * field, two ImageViews, a tab strip, a ViewPager2 and a scrolling suggestions panel. Control runs
 * from inflate to bind, which checks nine child ids one after another. bind takes the
 * CoordinatorLayout root as llMainFrag and passes everything to the private constructor, and the
 * first absent id ends the lookup with an exception. No method changes any reference after
 * construction.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import br.com.quaderen.developer.appmusic.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivitySearchBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView ivSearchAudio;

  @NonNull
  public final ImageView ivSearchMic;

  /**
   * Not a separate view: bind assigns the root CoordinatorLayout here, so it is identical to
   * getRoot().
   */
  @NonNull
  public final CoordinatorLayout llMainFrag;

  @NonNull
  public final LinearLayout llSuggest;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final SearchView search;

  @NonNull
  public final NestedScrollView svSuggest;

  @NonNull
  public final Toolbar tbSearch;

  @NonNull
  public final TabLayout tlSearch;

  /**
   * Parameters are positional and must stay aligned with bind's call, where the two ImageViews or
   * the root and llMainFrag could be swapped without a compile error.
   */
  private ActivitySearchBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView ivSearchAudio, @NonNull ImageView ivSearchMic,
      @NonNull CoordinatorLayout llMainFrag, @NonNull LinearLayout llSuggest,
      @NonNull ViewPager2 pager, @NonNull SearchView search, @NonNull NestedScrollView svSuggest,
      @NonNull Toolbar tbSearch, @NonNull TabLayout tlSearch) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivSearchAudio = ivSearchAudio;
    this.ivSearchMic = ivSearchMic;
    this.llMainFrag = llMainFrag;
    this.llSuggest = llSuggest;
    this.pager = pager;
    this.search = search;
    this.svSuggest = svSuggest;
    this.tbSearch = tbSearch;
    this.tlSearch = tlSearch;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root rather than parent; bind depends
    // on that because it casts the result to CoordinatorLayout.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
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

      id = R.id.iv_search_mic;
      ImageView ivSearchMic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearchMic == null) {
        break missingId;
      }

      // The cast comes after the iv_search_mic check, so a root of another type throws
      // ClassCastException instead of the missing-view exception, but only once the first three
      // children exist.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.ll_suggest;
      LinearLayout llSuggest = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSuggest == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // sv_suggest and ll_suggest are looked up separately, so both ids must exist somewhere below
      // the root.
      id = R.id.sv_suggest;
      NestedScrollView svSuggest = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svSuggest == null) {
        break missingId;
      }

      id = R.id.tb_search;
      Toolbar tbSearch = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (tbSearch == null) {
        break missingId;
      }

      id = R.id.tl_search;
      TabLayout tlSearch = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlSearch == null) {
        break missingId;
      }

      return new ActivitySearchBinding((CoordinatorLayout) rootView, appBar, ivSearchAudio,
          ivSearchMic, rootView_, llSuggest, pager, search, svSuggest, tbSearch, tlSearch);
    }
    // Example: a layout lacking tl_search passes the first eight checks, leaves id at
    // R.id.tl_search, and produces a message ending in id/tl_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
