/*
 * Binds the music list layout, a LinearLayout root containing a sort frame and icon, a fast-scroll
 * RecyclerView, a SwipeRefreshLayout and a count text view. inflate always passes the inflated
 * tree to bind, which resolves five children by id and reuses the root itself as llTab. Any
 * missing child aborts with an exception naming its id.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutMusicasBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flOrdenar;

  @NonNull
  public final AppCompatImageView ivSort;

  /**
   * Same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final FastScrollRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtMusicsQtd;

  private LayoutMusicasBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flOrdenar,
      @NonNull AppCompatImageView ivSort, @NonNull LinearLayout llTab,
      @NonNull FastScrollRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView txtMusicsQtd) {
    this.rootView = rootView;
    this.flOrdenar = flOrdenar;
    this.ivSort = ivSort;
    this.llTab = llTab;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtMusicsQtd = txtMusicsQtd;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMusicasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMusicasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. The parent,
    // when given, only shapes layout params until addView attaches it.
    View root = inflater.inflate(R.layout.layout_musicas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMusicasBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null; id is reassigned before each one, so
    // the thrown message reports that view.
    missingId: {
      id = R.id.flOrdenar;
      FrameLayout flOrdenar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flOrdenar == null) {
        break missingId;
      }
      id = R.id.ivSort;
      AppCompatImageView ivSort = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }
      // llTab needs no lookup and no null check because it is the root. id is left at ivSort here,
      // which does not matter because the next line reassigns it.
      LinearLayout llTab = (LinearLayout) rootView;
      id = R.id.recyclerView;
      FastScrollRecyclerView recyclerView = (FastScrollRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      id = R.id.txtMusicsQtd;
      TextView txtMusicsQtd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMusicsQtd == null) {
        break missingId;
      }

      // rootView is cast twice, here for the root field and earlier for llTab; both require the
      // layout root to be a LinearLayout.
      return new LayoutMusicasBinding((LinearLayout) rootView, flOrdenar, ivSort, llTab, recyclerView, swipeRefreshLayout, txtMusicsQtd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
