/*
 * Binds the activity_lock_screen layout, rooted in a FrameLayout, to typed fields. These are five
 * playback image views, a LinearLayoutCompat, a swipe button and four text views. inflate builds
 * the tree and passes its root to bind. bind resolves each child by id in a fixed order and only
 * builds the binding once all eleven are present. Unlike the other layout bindings, no field here
 * aliases the root. rootView is reachable only through getRoot and getRootLayout.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import br.com.quaderen.developer.appmusic.R;

import com.ebanx.swipebtn.SwipeButton;

import androidx.viewbinding.ViewBindings;

public final class ActivityLockScreenBinding {
  /**
   * The only reference to the root; every public field holds a descendant found by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivAleatorio;

  @NonNull
  public final AppCompatImageView ivLoop;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPlayPause;

  @NonNull
  public final AppCompatImageView ivPrevious;

  /**
   * Found by a lookup beneath the root, so it is a different object from rootView.
   */
  @NonNull
  public final LinearLayoutCompat llRoot;

  @NonNull
  public final SwipeButton swipeBtn;

  @NonNull
  public final AppCompatTextView txtHora;

  @NonNull
  public final AppCompatTextView txtMin;

  @NonNull
  public final AppCompatTextView txtSubTitle;

  @NonNull
  public final AppCompatTextView txtTitle;

  private ActivityLockScreenBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivAleatorio, @NonNull AppCompatImageView ivLoop,
      @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivPlayPause,
      @NonNull AppCompatImageView ivPrevious, @NonNull LinearLayoutCompat llRoot,
      @NonNull SwipeButton swipeBtn, @NonNull AppCompatTextView txtHora,
      @NonNull AppCompatTextView txtMin, @NonNull AppCompatTextView txtSubTitle,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.ivAleatorio = ivAleatorio;
    this.ivLoop = ivLoop;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPrevious = ivPrevious;
    this.llRoot = llRoot;
    this.swipeBtn = swipeBtn;
    this.txtHora = txtHora;
    this.txtMin = txtMin;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ActivityLockScreenBinding bind(@NonNull View view) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The lookups run in field order. id is updated first each time, so a break reports exactly
    // the view that was not found. A layout missing several of these views reports only the
    // earliest in this sequence.
    missingId: {
      id = R.id.ivAleatorio;
      // The result is assigned to the declared type. A view with this id but of another class
      // throws ClassCastException here rather than breaking out.
      AppCompatImageView ivAleatorio = ViewBindings.findChildViewById(view, R.id.ivAleatorio);
      if (ivAleatorio == null) {
        break missingId;
      }

      id = R.id.ivLoop;
      AppCompatImageView ivLoop = ViewBindings.findChildViewById(view, R.id.ivLoop);
      if (ivLoop == null) {
        break missingId;
      }

      id = R.id.ivNext;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(view, R.id.ivNext);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      AppCompatImageView ivPlayPause = ViewBindings.findChildViewById(view, R.id.ivPlayPause);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ivPrevious;
      AppCompatImageView ivPrevious = ViewBindings.findChildViewById(view, R.id.ivPrevious);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayoutCompat llRoot = ViewBindings.findChildViewById(view, R.id.llRoot);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.swipeBtn;
      SwipeButton swipeBtn = ViewBindings.findChildViewById(view, R.id.swipeBtn);
      if (swipeBtn == null) {
        break missingId;
      }

      id = R.id.txtHora;
      AppCompatTextView txtHora = ViewBindings.findChildViewById(view, R.id.txtHora);
      if (txtHora == null) {
        break missingId;
      }

      id = R.id.txtMin;
      AppCompatTextView txtMin = ViewBindings.findChildViewById(view, R.id.txtMin);
      if (txtMin == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      AppCompatTextView txtSubTitle = ViewBindings.findChildViewById(view, R.id.txtSubTitle);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(view, R.id.txtTitle);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every child lookup has succeeded. A root
      // of another type fails with ClassCastException.
      return new ActivityLockScreenBinding((FrameLayout) view, ivAleatorio, ivLoop, ivNext,
          ivPlayPause, ivPrevious, llRoot, swipeBtn, txtHora, txtMin, txtSubTitle, txtTitle);
    }
    // Example: if every view through txtSubTitle is found but txtTitle is not, id holds
    // R.id.txtTitle. The thrown message gives its full resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is inflated with parent only as the
    // source of layout params, then added below when requested.
    View root = inflater.inflate(R.layout.activity_lock_screen, parent, false);
    // A true flag needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }
}
