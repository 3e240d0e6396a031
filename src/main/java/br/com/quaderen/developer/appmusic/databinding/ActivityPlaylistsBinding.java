/*
 * Gives typed access to the activity_playlists layout: an ad container, a fast-scroll recycler
 * view, a scroll view and a swipe-refresh container, plus the root LinearLayout as llRoot. The
 * inflate overloads inflate the layout and call bind. bind checks each required child in turn and
 * throws on the first one missing, so a constructed binding never has a null field.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import br.com.quaderen.developer.appmusic.R;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ActivityPlaylistsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAdmob;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * Typed as the library's FastScrollRecyclerView, so the recyclerView lookup in bind is assigned
   * to that class. A view of another type under that id fails the assignment with
   * ClassCastException.
   */
  @NonNull
  public final FastScrollRecyclerView recyclerView;

  @NonNull
  public final ScrollView svItem;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityPlaylistsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAdmob,
      @NonNull LinearLayout llRoot, @NonNull FastScrollRecyclerView recyclerView,
      @NonNull ScrollView svItem, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.llAdmob = llAdmob;
    this.llRoot = llRoot;
    this.recyclerView = recyclerView;
    this.svItem = svItem;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaylistsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_admob;
      LinearLayout llAdmob = ViewBindings.findChildViewById(rootView, id);
      if (llAdmob == null) {
        break missingId;
      }
      // This cast sits between lookups: it runs only after ll_admob is found, and it fails with
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;
      id = R.id.recyclerView;
      FastScrollRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.sv_item;
      ScrollView svItem = ViewBindings.findChildViewById(rootView, id);
      if (svItem == null) {
        break missingId;
      }
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      return new ActivityPlaylistsBinding((LinearLayout) rootView, llAdmob, llRoot, recyclerView,
          svItem, swipeRefreshLayout);
    }
    // Only the first missing id is reported. For example, with both sv_item and swipeRefreshLayout
    // absent, the message names sv_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityPlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_playlists, parent, false);
    // With a null parent, as in the one-argument inflate, this branch is skipped because
    // attachToParent is false there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
