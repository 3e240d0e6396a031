/*
 * Wraps the no_data layout, whose NestedScrollView root holds a Lottie animation, a retry button
 * and a message text. inflate builds the view tree and passes its root to bind. bind looks up
 * those three children by id and throws a NullPointerException naming the first one it cannot
 * find. nsNoData is not looked up: it is the root itself, so nsNoData and getRoot() return the
 * same object.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import br.com.quaderen.developer.appmusic.R;

import com.airbnb.lottie.LottieAnimationView;

public final class NoDataBinding {

  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatButton btnTryAgain;

  /**
   * The same object as rootView, set from the root cast in bind rather than from a lookup.
   */
  @NonNull
  public final NestedScrollView nsNoData;

  @NonNull
  public final TextView txtMensage;

  private NoDataBinding(@NonNull NestedScrollView rootView,
      @NonNull LottieAnimationView animationView, @NonNull AppCompatButton btnTryAgain,
      @NonNull NestedScrollView nsNoData, @NonNull TextView txtMensage) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnTryAgain = btnTryAgain;
    this.nsNoData = nsNoData;
    this.txtMensage = txtMensage;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; a parent, if given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDataBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btn_try_again;
      AppCompatButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      // The root itself serves as nsNoData, so no lookup or missing-id check is made for it. A
      // root that is not a NestedScrollView throws ClassCastException here, before txt_mensage is
      // searched.
      NestedScrollView nsNoData = (NestedScrollView) rootView;

      id = R.id.txt_mensage;
      TextView txtMensage = ViewBindings.findChildViewById(rootView, id);
      if (txtMensage == null) {
        break missingId;
      }

      return new NoDataBinding((NestedScrollView) rootView, animationView, btnTryAgain, nsNoData,
          txtMensage);
    }
    // Example: if btn_try_again is absent, the block is left with id = R.id.btn_try_again,
    // txt_mensage is never searched, and the message names btn_try_again.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
