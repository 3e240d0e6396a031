/*
 * Wraps the discografia_capa_tab layout so callers reach its views through typed final fields
 * instead of repeated lookups. Either inflate overload inflates the layout and hands the new root
 * to bind. bind finds each required child by ID, casts it, and passes them all to the private
 * constructor; a caller that already holds an inflated view can call bind directly. The root must
 * be a CoordinatorLayout, and the view with ID viewError is wrapped in its own NoWifiBinding. An
 * instance is built only when every lookup succeeds, so no field is null once one exists.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import br.com.quaderen.developer.appmusic.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class DiscografiaCapaTabBinding implements ViewBinding {
  /**
   * The same object as clRoot. It is kept private and returned through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton FAB;

  @NonNull
  public final AppBarLayout appBar;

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
  public final ImageView ivImage;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final FastScrollRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tlMain;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Holds the NoWifiBinding built from the view with ID viewError rather than that View itself.
   */
  @NonNull
  public final NoWifiBinding viewError;

  /**
   * Private, so only code in this class can construct a binding, and bind is where that happens.
   * References are stored exactly as passed, without any checks.
   */
  private DiscografiaCapaTabBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton FAB, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout clRoot, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView ivDownload, @NonNull ImageView ivEdite, @NonNull ImageView ivFavorito,
      @NonNull ImageView ivImage, @NonNull ViewPager2 pager,
      @NonNull FastScrollRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TabLayout tlMain, @NonNull Toolbar toolbar, @NonNull TextView txtSubTitle,
      @NonNull TextView txtTitle, @NonNull NoWifiBinding viewError) {
    this.rootView = rootView;
    this.FAB = FAB;
    this.appBar = appBar;
    this.clRoot = clRoot;
    this.collapsingToolbar = collapsingToolbar;
    this.ivDownload = ivDownload;
    this.ivEdite = ivEdite;
    this.ivFavorito = ivFavorito;
    this.ivImage = ivImage;
    this.pager = pager;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tlMain = tlMain;
    this.toolbar = toolbar;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
    this.viewError = viewError;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscografiaCapaTabBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // A missing view leaves this labeled block through break, with id still set to the ID that
    // failed. Success returns from inside the block, so reaching the code after it always means a
    // lookup failed.
    missingId: {
      id = R.id.FAB;
      // findChildViewById searches inside the root's children, not the root itself. The cast runs
      // before the null check, so a view with this ID but the wrong class throws
      // ClassCastException rather than the missing-view error.
      FloatingActionButton FAB = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (FAB == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // clRoot is the root itself, so it is cast instead of looked up, and id is left unchanged. A
      // root that is not a CoordinatorLayout fails here with ClassCastException.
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

      id = R.id.ivImage;
      ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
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

      id = R.id.tlMain;
      TabLayout tlMain = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlMain == null) {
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

      id = R.id.viewError;
      // Kept as a plain View with no cast, because it is only handed to NoWifiBinding.bind to
      // build the nested binding.
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      NoWifiBinding binding_viewError = NoWifiBinding.bind(viewError);

      return new DiscografiaCapaTabBinding((CoordinatorLayout) rootView, FAB, appBar, clRoot,
          collapsingToolbar, ivDownload, ivEdite, ivFavorito, ivImage, pager, recyclerView,
          swipeRefreshLayout, tlMain, toolbar, txtSubTitle, txtTitle, binding_viewError);
    }
    // Example: if ivEdite and pager are both absent, the lookups stop at ivEdite. The message then
    // ends in id/ivEdite, and pager is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DiscografiaCapaTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters have nothing to resolve against. The view
    // is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscografiaCapaTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than parent, which bind needs. parent
    // still supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.discografia_capa_tab, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
