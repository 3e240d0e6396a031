/*
 * Exposes the activity_versoes layout's LinearLayout root, a second LinearLayout and a fast-scroll
 * RecyclerView as typed fields. inflate hands the new root to bind, which uses the root itself as
 * content and finds ll_admob2 and recycler_view by id. bind then either builds the binding or
 * throws, naming the missing id.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.quaderen.developer.appmusic.R;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ActivityVersoesBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root into this field instead of searching for it.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout llAdmob2;

  @NonNull
  public final FastScrollRecyclerView recyclerView;

  private ActivityVersoesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull LinearLayout llAdmob2, @NonNull FastScrollRecyclerView recyclerView) {
    this.rootView = rootView;
    this.content = content;
    this.llAdmob2 = llAdmob2;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVersoesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVersoesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_versoes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVersoesBinding bind(@NonNull View rootView) {
    // When a view is missing, the block is left with id holding the id that was not found.
    int id;
    missingId: {
      // Unlike the other bindings, this cast runs before any lookup, so a root that is not a
      // LinearLayout throws ClassCastException before any child is checked.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.ll_admob2;
      LinearLayout llAdmob2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAdmob2 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      FastScrollRecyclerView recyclerView =
          (FastScrollRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as content.
      return new ActivityVersoesBinding((LinearLayout) rootView, content, llAdmob2, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
