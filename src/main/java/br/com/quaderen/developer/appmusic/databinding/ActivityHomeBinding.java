/*
 * Binds the activity_home layout, whose root is a CoordinatorLayout, to typed fields. inflate
 * creates the tree and hands the root to bind, which resolves the app bar, the FrameLayout content
 * area, the toolbar and the tab layout by id. bind stops with a NullPointerException naming the
 * first id it cannot find. The root is stored twice, as rootView and as llMainFrag, and both root
 * getters return it.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import br.com.quaderen.developer.appmusic.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityHomeBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout flHome;

  /**
   * Refers to the root view itself, the same object as rootView, not to a child.
   */
  @NonNull
  public final CoordinatorLayout llMainFrag;

  @NonNull
  public final Toolbar tbMainMenu;

  @NonNull
  public final TabLayout tlMainMenu;

  private ActivityHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout flHome, @NonNull CoordinatorLayout llMainFrag,
      @NonNull Toolbar tbMainMenu, @NonNull TabLayout tlMainMenu) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.flHome = flHome;
    this.llMainFrag = llMainFrag;
    this.tbMainMenu = tbMainMenu;
    this.tlMainMenu = tlMainMenu;
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View view) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each step assigns id before searching, so a break out of this block carries the id of the
    // view that failed. Later views are not searched after the first miss.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(view, R.id.appBar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.flHome;
      FrameLayout flHome = ViewBindings.findChildViewById(view, R.id.flHome);
      if (flHome == null) {
        break missingId;
      }

      // Cast rather than searched, because the root plays this role. The cast throws
      // ClassCastException if the inflated root is some other type.
      CoordinatorLayout llMainFrag = (CoordinatorLayout) view;

      id = R.id.tbMainMenu;
      Toolbar tbMainMenu = ViewBindings.findChildViewById(view, R.id.tbMainMenu);
      if (tbMainMenu == null) {
        break missingId;
      }

      id = R.id.tlMainMenu;
      TabLayout tlMainMenu = ViewBindings.findChildViewById(view, R.id.tlMainMenu);
      if (tlMainMenu == null) {
        break missingId;
      }

      return new ActivityHomeBinding((CoordinatorLayout) view, appBar, flHome, llMainFrag,
          tbMainMenu, tlMainMenu);
    }
    // Example: with appBar and flHome present but tbMainMenu absent, id equals R.id.tbMainMenu.
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    // Exposes the root typed as plain View, through getRootLayout, which keeps the
    // CoordinatorLayout type.
    return getRootLayout();
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params here. Attaching happens in the next
    // step, which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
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
