/*
 * Binds the floating widget layout: a FrameLayout root whose ten child views are exposed as public
 * final fields. They are six image views, two frame layouts, a linear layout and a relative
 * layout. inflate builds the view tree from R.layout.layout_floating_widget, optionally adds it to
 * a parent and hands it to bind. bind resolves each child by id in a fixed order and constructs
 * the holder only if every one is found, so a returned holder never has a null field.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutFloatingWidgetBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView buttonClose;

  @NonNull
  public final FrameLayout flControls;

  @NonNull
  public final AppCompatImageView ivFull;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPlayPause;

  @NonNull
  public final AppCompatImageView ivPrevious;

  @NonNull
  public final FrameLayout layoutCollapsed;

  @NonNull
  public final LinearLayout llVideo;

  /**
   * Bound as a plain ImageView, so the view under this id must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView relativeLayoutParent;

  @NonNull
  public final RelativeLayout rlFloatView;

  /**
   * Private so that bind is the only way to get an instance, and only after every lookup has
   * succeeded.
   */
  private LayoutFloatingWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView buttonClose, @NonNull FrameLayout flControls,
      @NonNull AppCompatImageView ivFull, @NonNull AppCompatImageView ivNext,
      @NonNull AppCompatImageView ivPlayPause, @NonNull AppCompatImageView ivPrevious,
      @NonNull FrameLayout layoutCollapsed, @NonNull LinearLayout llVideo,
      @NonNull ImageView relativeLayoutParent, @NonNull RelativeLayout rlFloatView) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.flControls = flControls;
    this.ivFull = ivFull;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPrevious = ivPrevious;
    this.layoutCollapsed = layoutCollapsed;
    this.llVideo = llVideo;
    this.relativeLayoutParent = relativeLayoutParent;
    this.rlFloatView = rlFloatView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so inflate returns the layout's root that
    // bind needs instead of the parent. The parent still provides matching layout params, and
    // addView does the attaching. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_floating_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingWidgetBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the exception below while id
    // still holds the id that was not found. For example, if rl_float_view is absent, the nine
    // earlier lookups succeed and the message names rl_float_view.
    missingId: {
      id = R.id.button_close;
      AppCompatImageView buttonClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }
      id = R.id.fl_controls;
      FrameLayout flControls = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flControls == null) {
        break missingId;
      }
      id = R.id.ivFull;
      AppCompatImageView ivFull = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFull == null) {
        break missingId;
      }
      id = R.id.ivNext;
      AppCompatImageView ivNext = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }
      id = R.id.ivPlayPause;
      AppCompatImageView ivPlayPause = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }
      id = R.id.ivPrevious;
      AppCompatImageView ivPrevious = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }
      id = R.id.layout_collapsed;
      FrameLayout layoutCollapsed = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCollapsed == null) {
        break missingId;
      }
      id = R.id.llVideo;
      LinearLayout llVideo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }
      id = R.id.relativeLayoutParent;
      // The cast matches the field type; a view of another class under this id throws
      // ClassCastException instead of the missing-view exception.
      ImageView relativeLayoutParent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutParent == null) {
        break missingId;
      }
      id = R.id.rl_float_view;
      RelativeLayout rlFloatView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlFloatView == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views; the root cast requires a
      // FrameLayout root.
      return new LayoutFloatingWidgetBinding((FrameLayout) rootView, buttonClose, flControls,
          ivFull, ivNext, ivPlayPause, ivPrevious, layoutCollapsed, llVideo, relativeLayoutParent,
          rlFloatView);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
