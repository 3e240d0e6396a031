/*
 * Holds typed references to the views of the music_playing layout: an image, previous, play/pause
 * and next controls, a title and subtitle, and two inner containers. Both inflate overloads create
 * the tree and finish in bind. bind checks eight children by id in a fixed order before calling
 * the private constructor. The root must be a LinearLayout, because it is cast to one and is also
 * stored as llMusicPlaying.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

import br.com.quaderen.developer.appmusic.R;

public final class MusicPlayingBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as llMusicPlaying.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The image and the three control views are AppCompatImageView, so views of another class under
   * these ids fail the cast in bind.
   */
  @NonNull
  public final AppCompatImageView ivImageControl;

  @NonNull
  public final AppCompatImageView ivNextControl;

  @NonNull
  public final AppCompatImageView ivPlayPauseControl;

  @NonNull
  public final AppCompatImageView ivPreviousControl;

  @NonNull
  public final LinearLayout llControls;

  /**
   * Not looked up by id; bind fills it with the root view.
   */
  @NonNull
  public final LinearLayout llMusicPlaying;

  @NonNull
  public final LinearLayout llSeek;

  @NonNull
  public final TextView txtSubTitleControl;

  @NonNull
  public final TextView txtTitleControl;

  /**
   * Reached only from bind, after all eight lookups have succeeded, so no field is ever null.
   */
  private MusicPlayingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivImageControl, @NonNull AppCompatImageView ivNextControl,
      @NonNull AppCompatImageView ivPlayPauseControl,
      @NonNull AppCompatImageView ivPreviousControl, @NonNull LinearLayout llControls,
      @NonNull LinearLayout llMusicPlaying, @NonNull LinearLayout llSeek,
      @NonNull TextView txtSubTitleControl, @NonNull TextView txtTitleControl) {
    this.rootView = rootView;
    this.ivImageControl = ivImageControl;
    this.ivNextControl = ivNextControl;
    this.ivPlayPauseControl = ivPlayPauseControl;
    this.ivPreviousControl = ivPreviousControl;
    this.llControls = llControls;
    this.llMusicPlaying = llMusicPlaying;
    this.llSeek = llSeek;
    this.txtSubTitleControl = txtSubTitleControl;
    this.txtTitleControl = txtTitleControl;
  }

  /**
   * Returns the root container so callers can attach it or hand it to a host view.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching.
   */
  @NonNull
  public static MusicPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build layout params during inflation. If attachToParent is true,
   * the root is then added with addView, which requires a non-null parent.
   */
  @NonNull
  public static MusicPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.music_playing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicPlayingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block gives one shared failure path. Any null lookup breaks out with id left on
    // that view, and control skips straight to building the error message.
    missingId: {
      id = R.id.ivImageControl;
      AppCompatImageView ivImageControl =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImageControl == null) {
        break missingId;
      }

      id = R.id.ivNextControl;
      AppCompatImageView ivNextControl =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNextControl == null) {
        break missingId;
      }

      id = R.id.ivPlayPauseControl;
      AppCompatImageView ivPlayPauseControl =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPauseControl == null) {
        break missingId;
      }

      id = R.id.ivPreviousControl;
      AppCompatImageView ivPreviousControl =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreviousControl == null) {
        break missingId;
      }

      // llControls and llSeek are inner containers found by id. Unlike llMusicPlaying, they must
      // exist as separate children.
      id = R.id.llControls;
      LinearLayout llControls = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llControls == null) {
        break missingId;
      }

      // The root is reused here. A root that is not a LinearLayout throws ClassCastException at
      // this point, after the first five lookups have passed.
      LinearLayout llMusicPlaying = (LinearLayout) rootView;

      id = R.id.llSeek;
      LinearLayout llSeek = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSeek == null) {
        break missingId;
      }

      id = R.id.txtSubTitleControl;
      TextView txtSubTitleControl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitleControl == null) {
        break missingId;
      }

      id = R.id.txtTitleControl;
      TextView txtTitleControl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitleControl == null) {
        break missingId;
      }

      return new MusicPlayingBinding((LinearLayout) rootView, ivImageControl, ivNextControl,
          ivPlayPauseControl, ivPreviousControl, llControls, llMusicPlaying, llSeek,
          txtSubTitleControl, txtTitleControl);
    }
    // Example: if txtTitleControl is absent while the other seven are present, every earlier check
    // passes, id ends as R.id.txtTitleControl, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
