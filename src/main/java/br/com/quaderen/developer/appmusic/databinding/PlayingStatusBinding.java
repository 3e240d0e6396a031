/*
 * Binds the playing_status layout, whose root is a FrameLayout, to fields for that root, an image
 * view and a Lottie animation view. One field, flPlayRadio, is not looked up by id: bind takes it
 * to be the root itself, so flPlayRadio and getRoot() return the same object. Only the two
 * children, iv_play and lav_action, are searched, in that order. The first one that is absent is
 * reported through a NullPointerException.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import br.com.quaderen.developer.appmusic.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding for {@code playing_status.xml}
 */
public final class PlayingStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A not-null view with identifier
   * {@link br.com.quaderen.developer.appmusic.R.id fl_play_radio}.
   */
  @NonNull
  public final FrameLayout flPlayRadio;
  /**
   * A not-null view with identifier
   * {@link br.com.quaderen.developer.appmusic.R.id iv_play}.
   */
  @NonNull
  public final AppCompatImageView ivPlay;
  /**
   * A not-null view with identifier
   * {@link br.com.quaderen.developer.appmusic.R.id lav_action}.
   */
  @NonNull
  public final LottieAnimationView lavAction;

  private PlayingStatusBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flPlayRadio,
      @NonNull AppCompatImageView ivPlay, @NonNull LottieAnimationView lavAction) {
    this.rootView = rootView;
    this.flPlayRadio = flPlayRadio;
    this.ivPlay = ivPlay;
    this.lavAction = lavAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayingStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayingStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.playing_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayingStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // No lookup happens here, and nothing checks the root's own id. A root that is not a
      // FrameLayout fails with ClassCastException before any child id is checked.
      FrameLayout flPlayRadio = (FrameLayout) rootView;

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.lav_action;
      LottieAnimationView lavAction = ViewBindings.findChildViewById(rootView, id);
      if (lavAction == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as flPlayRadio, so both fields refer
      // to one view.
      return new PlayingStatusBinding((FrameLayout) rootView, flPlayRadio, ivPlay, lavAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
