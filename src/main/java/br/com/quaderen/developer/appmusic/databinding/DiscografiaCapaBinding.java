/*
 * Binds the views of the discografia_capa layout, whose root is a CoordinatorLayout, and nests a
 * NoWifiBinding for its embedded error view. inflate builds the layout and passes its root to
 * bind, or a caller passes an existing root to bind directly. bind resolves each required child by
 * ID in a fixed order, wraps the view_error child with NoWifiBinding.bind, and only then builds
 * the instance. A missing child ends the process with a NullPointerException that names the
 * resource.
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
import androidx.appcompat.widget.LinearLayoutCompat;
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
 * Every field is set once in the private constructor. Instances are produced only by bind, so
 * callers never see a field that is null or reassigned.
 */
public final class DiscografiaCapaBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton FAB;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The same object as the private root. bind assigns the root CoordinatorLayout here instead of
   * searching for it.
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
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayoutCompat llCapa;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llShuffle;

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
   * A nested binding rather than a view. Its own root is the view_error child found under this
   * layout, and its fields are reached through it.
   */
  @NonNull
  public final NoWifiBinding viewError;

  private DiscografiaCapaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton FAB, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout clRoot, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView ivDownload, @NonNull ImageView ivEdite, @NonNull ImageView ivFavorito,
      @NonNull ImageView ivImage, @NonNull ImageView ivShare, @NonNull LinearLayoutCompat llCapa,
      @NonNull LinearLayout llPlay, @NonNull LinearLayout llShuffle, @NonNull ViewPager2 pager,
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
    this.ivImage = ivImage;
    this.ivShare = ivShare;
    this.llCapa = llCapa;
    this.llPlay = llPlay;
    this.llShuffle = llShuffle;
    this.pager = pager;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
    this.viewError = viewError;
  }

  /**
   * Returns the same CoordinatorLayout that clRoot holds.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root is left detached and its layout parameters are not
   * taken from any parent.
   */
  @NonNull
  public static DiscografiaCapaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only informs the root's layout parameters during inflation. Attaching it
   * afterwards, by hand, keeps the returned view as the new root, which is what bind must receive.
   */
  @NonNull
  public static DiscografiaCapaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discografia_capa, parent, false);
    // A null parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CoordinatorLayout. Once FAB and appBar are found, the cast for clRoot
   * throws ClassCastException on any other root type. A child found with the wrong class also
   * fails its cast rather than being reported as missing.
   */
  @NonNull
  public static DiscografiaCapaBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its ID can be reported below.
    int id;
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

      // Uses the root directly, so this step has no null check and leaves id unchanged.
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

      id = R.id.ivShare;
      ImageView ivShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // The ID resource is named ll_capa while the field is llCapa, so renaming either one must
      // keep this mapping in step.
      id = R.id.ll_capa;
      LinearLayoutCompat llCapa = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llCapa == null) {
        break missingId;
      }

      id = R.id.llPlay;
      LinearLayout llPlay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.llShuffle;
      LinearLayout llShuffle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShuffle == null) {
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

      // Fetched as a plain View because it serves only as the root handed to NoWifiBinding.bind.
      id = R.id.view_error;
      View viewError = ViewBindings.findChildViewById(rootView, id);
      if (viewError == null) {
        break missingId;
      }
      // Runs after the null check, so NoWifiBinding.bind is never handed null. It is the last step
      // before construction.
      NoWifiBinding binding_viewError = NoWifiBinding.bind(viewError);

      // Reached only once every view is found. The root appears twice, as rootView and as clRoot.
      return new DiscografiaCapaBinding((CoordinatorLayout) rootView, FAB, appBar, clRoot,
          collapsingToolbar, ivDownload, ivEdite, ivFavorito, ivImage, ivShare, llCapa, llPlay,
          llShuffle, pager, recyclerView, swipeRefreshLayout, toolbar, txtSubTitle, txtTitle,
          binding_viewError);
    }
    // Only a break leads here, so id names the first view missing in lookup order. For example,
    // with both ivShare and txtTitle absent, the message names ivShare.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised by bind and by both inflate paths. When attachToParent was true, the root is already
    // inside the parent when this is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
