/*
 * Turns the activity_historico layout into typed view fields. inflate builds the view tree and
 * passes its root to bind, which looks up each required child by id and throws as soon as one is
 * absent. The LinearLayout root fills both rootView and llHistoricoFrag, while llAdmob, a
 * FastScrollRecyclerView and a SwipeRefreshLayout are found beneath it. getRoot and getRootLayout
 * return that same root object.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.quaderen.developer.appmusic.R;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ActivityHistoricoBinding {
  /**
   * Holds the same object as llHistoricoFrag, because bind passes the cast root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAdmob;

  @NonNull
  public final LinearLayout llHistoricoFrag;

  @NonNull
  public final FastScrollRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityHistoricoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAdmob,
      @NonNull LinearLayout llHistoricoFrag, @NonNull FastScrollRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.llAdmob = llAdmob;
    this.llHistoricoFrag = llHistoricoFrag;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static ActivityHistoricoBinding bind(@NonNull View view) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The id is set before each lookup, so after a break it names the view that was not found.
    // Only the first absent view is reported.
    missingId: {
      id = R.id.llAdmob;
      LinearLayout llAdmob = ViewBindings.findChildViewById(view, R.id.llAdmob);
      if (llAdmob == null) {
        break missingId;
      }

      // The root itself stands for this field, so there is no lookup. A root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout llHistoricoFrag = (LinearLayout) view;

      id = R.id.recyclerView;
      FastScrollRecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, R.id.swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new ActivityHistoricoBinding((LinearLayout) view, llAdmob, llHistoricoFrag,
          recyclerView, swipeRefreshLayout);
    }
    // Example: if llAdmob is found but recyclerView is not, id still holds R.id.recyclerView. The
    // message then ends with that id's full resource name in package:type/entry form.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityHistoricoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ActivityHistoricoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for the root, and false stops it from
    // attaching. addView below does the attaching, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_historico, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }
}
