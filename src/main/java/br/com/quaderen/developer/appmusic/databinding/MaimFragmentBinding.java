/*
 * Binds the maim_fragment layout, a CoordinatorLayout root containing an AppBarLayout, a
 * LinearLayout, a ViewPager2, a Toolbar and a TabLayout. The inflate overloads produce the root
 * and delegate to bind, which resolves each child by id in a fixed order and throws naming the
 * first one it cannot find. The llMainFrag field is not looked up at all: it is the root itself,
 * so it and getRoot return the same object.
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
import androidx.viewpager2.widget.ViewPager2;

import br.com.quaderen.developer.appmusic.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class MaimFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final CoordinatorLayout llMainFrag;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final Toolbar tbMainMenu;

  @NonNull
  public final TabLayout tlMainMenu;

  private MaimFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout llMain, @NonNull CoordinatorLayout llMainFrag,
      @NonNull ViewPager2 pager, @NonNull Toolbar tbMainMenu, @NonNull TabLayout tlMainMenu) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.llMain = llMain;
    this.llMainFrag = llMainFrag;
    this.pager = pager;
    this.tbMainMenu = tbMainMenu;
    this.tlMainMenu = tlMainMenu;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaimFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaimFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done manually afterwards, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.maim_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaimFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is appBar while the resource id is app_bar, so searches in the layout should use
      // the underscored name.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root, so the cast cannot produce a
      // missing-view error. id keeps its previous value, which does not matter because a break
      // only follows a fresh assignment.
      CoordinatorLayout llMainFrag = (CoordinatorLayout) rootView;

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tbMainMenu;
      Toolbar tbMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (tbMainMenu == null) {
        break missingId;
      }

      id = R.id.tlMainMenu;
      TabLayout tlMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (tlMainMenu == null) {
        break missingId;
      }

      return new MaimFragmentBinding((CoordinatorLayout) rootView, appBar, llMain, llMainFrag, pager,
          tbMainMenu, tlMainMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
