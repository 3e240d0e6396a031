/*
 * Binds the views of the discografia_capa_mult layout. This is a CoordinatorLayout screen with an
 * app bar, a collapsing toolbar, a pager, a fast-scroll list, a refresh wrapper and a nested
 * NoWifiBinding for its error view. Callers inflate it or bind an existing root. bind finds each
 * required child by ID in a fixed order, wraps the view_error child in NoWifiBinding, and
 * constructs the object only when all are present. The first missing child stops the process with
 * a NullPointerException that names its resource.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import br.com.quaderen.developer.appmusic.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import androidx.viewbinding.ViewBindings;

/**
 * Built only through bind, because the constructor is private, so each public field is a non-null
 * view fixed for the binding's lifetime.
 */
public final class DiscografiaCapaMultBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton FAB;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Holds the root itself, the same object getRoot returns, rather than a separately found child.
   */
  @NonNull
  public final CoordinatorLayout clRoot;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivEdite;

  @NonNull
  public final ImageView ivFavorito;

  @NonNull
  public final LinearLayout llArte;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final FastScrollRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Wraps the view_error child. Callers reach its inner views through this binding's own fields.
   */
  @NonNull
  public final NoWifiBinding viewError;

  private DiscografiaCapaMultBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton FAB, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout clRoot, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView ivDownload, @NonNull ImageView ivEdite, @NonNull ImageView ivFavorito,
      @NonNull LinearLayout llArte, @NonNull ViewPager2 pager,
      @NonNull FastScrollRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull TextView txtSubTitle, @NonNull TextView txtTitle, @NonNull NoWifiBinding viewError) {
    this.rootView = rootView;
    this.FAB = FAB;
    this.appBar = appBar;
    this.clRoot = clRoot;
    this.collapsingToolbar = collapsingToolbar;
    this.ivDownload = ivDownload;
    this.ivEdite = ivEdite;
    this.ivFavorito = ivFavorito;
    this.llArte = llArte;
    this.pager = pager;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
    this.viewError = viewError;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the caller must place the returned root in a
   * view tree.
   */
  @NonNull
  public static DiscografiaCapaMultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends layout parameters during inflation only. Attachment is done below by hand, so
   * the inflater returns the new root instead of the parent and bind sees the right tree.
   */
  @NonNull
  public static DiscografiaCapaMultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discografia_capa_mult, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CoordinatorLayout, or the clRoot cast throws ClassCastException. A child
   * whose class differs from its field type also fails at its cast rather than at a null check.
   */
  @NonNull
  public static DiscografiaCapaMultBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its ID can be reported below.
    int id;
    // Lookups run in a fixed order, so the reported ID is the earliest absent one. For example, if
    // llArte and toolbar are both missing, the message names llArte.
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

      // No lookup here: the root is reused as clRoot, so id still holds R.id.appBar until the next
      // step.
      CoordinatorLayout clRoot = (CoordinatorLayout) rootView;

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivEdite;
      ImageView ivEdite = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEdite == null) {
        break missingId;
      }

      id = R.id.ivFavorito;
      ImageView ivFavorito = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFavorito == null) {
        break missingId;
      }

      id = R.id.llArte;
      LinearLayout llArte = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llArte == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      FastScrollRecyclerView recyclerView =
          (FastScrollRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      TextView txtSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Only the container view is found here. Its contents are resolved by NoWifiBinding.bind
      // once it is known to be non-null.
      id = R.id.view_error;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      NoWifiBinding binding_viewError = NoWifiBinding.bind(viewError);

      // The root is passed as both rootView and clRoot. Every other argument passed a null check
      // above.
      return new DiscografiaCapaMultBinding((CoordinatorLayout) rootView, FAB, appBar, clRoot,
          collapsingToolbar, ivDownload, ivEdite, ivFavorito, llArte, pager, recyclerView,
          swipeRefreshLayout, toolbar, txtSubTitle, txtTitle, binding_viewError);
    }
    // Reached only by a break, so id is the first missing view's ID, rendered by getResourceName
    // as a package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // Propagates out of bind and both inflate methods with no partial result. A root attached by
    // inflate stays in its parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
