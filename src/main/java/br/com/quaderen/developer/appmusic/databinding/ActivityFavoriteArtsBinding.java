/*
 * Gives typed access to the favourite-arts layout, whose CoordinatorLayout root holds an app bar,
 * an AppCompatButton, a LinearLayoutCompat, a RecyclerView, a SwipeRefreshLayout, a toolbar and a
 * text view. inflate builds the tree and delegates to bind. bind checks seven ids in order and
 * reuses the root for llMainFrag. It either returns a fully populated binding or throws
 * NullPointerException for the first id it cannot find.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.quaderen.developer.appmusic.R;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityFavoriteArtsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatButton btnProsseguir;

  /**
   * Set to the root by bind rather than found by id, so it is the same view getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout llMainFrag;

  @NonNull
  public final LinearLayoutCompat llSearch;

  @NonNull
  public final RecyclerView rvMix;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar tbMainMenu;

  @NonNull
  public final TextView txtPular;

  /**
   * Private: bind is the only caller and has already null-checked every child argument.
   */
  private ActivityFavoriteArtsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatButton btnProsseguir,
      @NonNull CoordinatorLayout llMainFrag, @NonNull LinearLayoutCompat llSearch,
      @NonNull RecyclerView rvMix, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar tbMainMenu, @NonNull TextView txtPular) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnProsseguir = btnProsseguir;
    this.llMainFrag = llMainFrag;
    this.llSearch = llSearch;
    this.rvMix = rvMix;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tbMainMenu = tbMainMenu;
    this.txtPular = txtPular;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteArtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteArtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params. attachToRoot is false, so the returned
    // view is the layout's root, and the explicit addView below does the attaching. That call
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_favorite_arts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteArtsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_prosseguir;
      AppCompatButton btnProsseguir = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnProsseguir == null) {
        break missingId;
      }

      // The root is reused here without a lookup, so this step never sets id or breaks. A root
      // that is not a CoordinatorLayout throws ClassCastException.
      CoordinatorLayout llMainFrag = (CoordinatorLayout) rootView;

      id = R.id.ll_search;
      LinearLayoutCompat llSearch = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rv_mix;
      RecyclerView rvMix = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMix == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tb_main_menu;
      Toolbar tbMainMenu = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (tbMainMenu == null) {
        break missingId;
      }

      id = R.id.txt_pular;
      TextView txtPular = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPular == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as llMainFrag, both typed CoordinatorLayout.
      return new ActivityFavoriteArtsBinding((CoordinatorLayout) rootView, appBar, btnProsseguir,
          llMainFrag, llSearch, rvMix, swipeRefreshLayout, tbMainMenu, txtPular);
    }
    // id was overwritten before each lookup, so it names the failing one. For example, a missing
    // txt_pular reaches this point only after six checks pass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
