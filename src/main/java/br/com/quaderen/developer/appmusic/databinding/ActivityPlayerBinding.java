/*
 * Holds typed references to the views of the activity_player layout, whose root is a
 * CoordinatorLayout. The inflate overloads build the tree and pass it to bind. bind resolves the
 * close-video button, the player container, its orientation container and the toolbar by id. Any
 * absent view stops binding with a NullPointerException that names it. The root is exposed twice,
 * through getRoot and through the coordinatorLayout field.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import br.com.quaderen.developer.appmusic.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton FABCloseVideo;

  /**
   * Refers to the same CoordinatorLayout as rootView; both come from casting the view passed to
   * bind.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout llPlayer;

  @NonNull
  public final LinearLayoutCompat llPlayerOrientation;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPlayerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton FABCloseVideo, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout llPlayer, @NonNull LinearLayoutCompat llPlayerOrientation,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.FABCloseVideo = FABCloseVideo;
    this.coordinatorLayout = coordinatorLayout;
    this.llPlayer = llPlayer;
    this.llPlayerOrientation = llPlayerOrientation;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.FABCloseVideo;
      // Looked up before the root cast, so a missing FABCloseVideo is reported even when the root
      // is of the wrong type.
      FloatingActionButton FABCloseVideo = ViewBindings.findChildViewById(rootView, id);
      if (FABCloseVideo == null) {
        break missingId;
      }
      // A root that is not a CoordinatorLayout fails here with ClassCastException, after
      // FABCloseVideo was found.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
      id = R.id.ll_player;
      LinearLayout llPlayer = ViewBindings.findChildViewById(rootView, id);
      if (llPlayer == null) {
        break missingId;
      }
      id = R.id.ll_player_orientation;
      LinearLayoutCompat llPlayerOrientation = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerOrientation == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      return new ActivityPlayerBinding((CoordinatorLayout) rootView, FABCloseVideo,
          coordinatorLayout, llPlayer, llPlayerOrientation, toolbar);
    }
    // id names the first failed lookup in the order FABCloseVideo, ll_player,
    // ll_player_orientation, toolbar; views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than by the inflater. Passing true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
