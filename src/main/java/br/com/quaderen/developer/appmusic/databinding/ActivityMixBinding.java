/*
 * Binds the activity_mix layout, rooted in a CoordinatorLayout, to typed fields. These are an app
 * bar, two LinearLayoutCompat containers, a RecyclerView, a NestedScrollView, a toolbar and a
 * title TextView. inflate creates the views and passes the root to bind, which searches for each
 * child by id and fails on the first absent one. The root fills both rootView and llMainFrag.
 * getRoot returns it as View, getRootLayout as CoordinatorLayout.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quaderen.developer.appmusic.R;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityMixBinding {
  /**
   * The same object as llMainFrag; bind supplies the cast root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout llMainFrag;

  @NonNull
  public final LinearLayoutCompat llMix;

  @NonNull
  public final LinearLayoutCompat llSearch;

  /**
   * Declared as plain RecyclerView, so any RecyclerView subclass under R.id.rvMix is accepted.
   */
  @NonNull
  public final RecyclerView rvMix;

  @NonNull
  public final NestedScrollView svSuggest;

  @NonNull
  public final Toolbar tbMainMenu;

  @NonNull
  public final TextView txtTitle;

  private ActivityMixBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout llMainFrag, @NonNull LinearLayoutCompat llMix,
      @NonNull LinearLayoutCompat llSearch, @NonNull RecyclerView rvMix,
      @NonNull NestedScrollView svSuggest, @NonNull Toolbar tbMainMenu,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.llMainFrag = llMainFrag;
    this.llMix = llMix;
    this.llSearch = llSearch;
    this.rvMix = rvMix;
    this.svSuggest = svSuggest;
    this.tbMainMenu = tbMainMenu;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ActivityMixBinding bind(@NonNull View view) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // id is assigned before each search so that the message below names the view whose search
    // failed. Searching halts at the first failure.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(view, R.id.appBar);
      if (appBar == null) {
        break missingId;
      }

      // Set from the root without a search, right after appBar is found. The cast throws
      // ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout llMainFrag = (CoordinatorLayout) view;

      id = R.id.llMix;
      LinearLayoutCompat llMix = ViewBindings.findChildViewById(view, R.id.llMix);
      if (llMix == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayoutCompat llSearch = ViewBindings.findChildViewById(view, R.id.llSearch);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rvMix;
      // A view with this id that is not a RecyclerView throws ClassCastException on assignment,
      // not the missing-view exception.
      RecyclerView rvMix = ViewBindings.findChildViewById(view, R.id.rvMix);
      if (rvMix == null) {
        break missingId;
      }

      id = R.id.svSuggest;
      NestedScrollView svSuggest = ViewBindings.findChildViewById(view, R.id.svSuggest);
      if (svSuggest == null) {
        break missingId;
      }

      id = R.id.tbMainMenu;
      Toolbar tbMainMenu = ViewBindings.findChildViewById(view, R.id.tbMainMenu);
      if (tbMainMenu == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(view, R.id.txtTitle);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only once all six searches have returned views.
      return new ActivityMixBinding((CoordinatorLayout) view, appBar, llMainFrag, llMix, llSearch,
          rvMix, svSuggest, tbMainMenu, txtTitle);
    }
    // Example: if everything through tbMainMenu is found but txtTitle is not, id holds
    // R.id.txtTitle. The exception message is the fixed prefix followed by that id's full resource
    // name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityMixBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ActivityMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its layout params, and false leaves attaching to the step
    // below.
    View root = inflater.inflate(R.layout.activity_mix, parent, false);
    // When true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public CoordinatorLayout getRootLayout() {
    return rootView;
  }
}
