/*
 * Gives typed access to the add-favourites layout, whose CoordinatorLayout root holds an app bar,
 * a LinearLayout, a fast-scroll list and a toolbar. inflate builds the tree and passes it to bind.
 * bind checks four child ids in order and throws on the first one it cannot find.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import br.com.quaderen.developer.appmusic.R;

import com.google.android.material.appbar.AppBarLayout;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ActivityAddFavBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout llMain;

  /**
   * Not looked up by id: bind assigns the root itself, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final CoordinatorLayout llMainFrag;

  @NonNull
  public final FastScrollRecyclerView recyclerView;

  @NonNull
  public final Toolbar tbMainMenu;

  private ActivityAddFavBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout llMain, @NonNull CoordinatorLayout llMainFrag,
      @NonNull FastScrollRecyclerView recyclerView, @NonNull Toolbar tbMainMenu) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.llMain = llMain;
    this.llMainFrag = llMainFrag;
    this.recyclerView = recyclerView;
    this.tbMainMenu = tbMainMenu;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFavBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params from the layout file are dropped, so the caller
    // must attach the root to a container that supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFavBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      // The root doubles as llMainFrag, so no id lookup or null check is needed here. Only the
      // cast can fail, with ClassCastException, if rootView is another type.
      CoordinatorLayout llMainFrag = (CoordinatorLayout) rootView;

      id = R.id.recycler_view;
      FastScrollRecyclerView recyclerView = (FastScrollRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tb_main_menu;
      Toolbar tbMainMenu = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (tbMainMenu == null) {
        break missingId;
      }

      return new ActivityAddFavBinding((CoordinatorLayout) rootView, appBar, llMain, llMainFrag,
          recyclerView, tbMainMenu);
    }
    // On any break, id names the lookup that returned null, and getResourceName turns it into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
