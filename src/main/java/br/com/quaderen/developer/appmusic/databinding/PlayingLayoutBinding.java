/*
 * Gives typed access to the playing_layout tree: a LinearLayout root and one Lottie animation view
 * with the id animation_playing. inflate builds the tree and hands it to bind. bind returns a
 * binding only when that child exists and otherwise throws a NullPointerException carrying the
 * id's resource name.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.quaderen.developer.appmusic.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding for {@code playing_layout.xml}
 */
public final class PlayingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A not-null view with identifier {@code animation_playing}.
   */
  @NonNull
  public final LottieAnimationView animationPlaying;

  private PlayingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationPlaying) {
    this.rootView = rootView;
    this.animationPlaying = animationPlaying;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the return value is the inflated root, so bind receives the layout's
    // own root rather than the parent it may be added to.
    View root = inflater.inflate(R.layout.playing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.animation_playing;
      LottieAnimationView animationPlaying = ViewBindings.findChildViewById(rootView, id);
      if (animationPlaying == null) {
        break missingId;
      }

      return new PlayingLayoutBinding((LinearLayout) rootView, animationPlaying);
    }
    // getResourceName turns the numeric id into the package:type/entry form for the error message,
    // for example a name ending in id/animation_playing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
