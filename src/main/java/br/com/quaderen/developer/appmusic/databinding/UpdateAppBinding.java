/*
 * Binds the update_app layout, rooted at a NestedScrollView, to seven typed view fields. inflate
 * builds the tree and hands the root to bind, which checks the child IDs in field order and stops
 * at the first one absent, throwing with that view's resource name. svNoWifi is the root itself,
 * not a looked-up child, so svNoWifi and getRoot are one object.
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

import com.airbnb.lottie.LottieAnimationView;

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class UpdateAppBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatButton btnDownload;

  @NonNull
  public final TextView btnErroAtualizar;

  @NonNull
  public final AppCompatButton btnGoogle;

  @NonNull
  public final AppCompatButton btnNavegador;

  /**
   * Same object as rootView; bind assigns it from the root cast rather than from an ID lookup.
   */
  @NonNull
  public final NestedScrollView svNoWifi;

  @NonNull
  public final TextView txtMensage;

  private UpdateAppBinding(@NonNull NestedScrollView rootView,
      @NonNull LottieAnimationView animationView, @NonNull AppCompatButton btnDownload,
      @NonNull TextView btnErroAtualizar, @NonNull AppCompatButton btnGoogle,
      @NonNull AppCompatButton btnNavegador, @NonNull NestedScrollView svNoWifi,
      @NonNull TextView txtMensage) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnDownload = btnDownload;
    this.btnErroAtualizar = btnErroAtualizar;
    this.btnGoogle = btnGoogle;
    this.btnNavegador = btnNavegador;
    this.svNoWifi = svNoWifi;
    this.txtMensage = txtMensage;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root, which bind casts; the parent, when given,
    // only supplies layout params until addView below, and must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateAppBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was missing;
    // the check order decides which one is reported when several are absent, e.g. with btnGoogle
    // and txtMensage both gone only btnGoogle is named.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      AppCompatButton btnDownload = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnErroAtualizar;
      TextView btnErroAtualizar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnErroAtualizar == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      AppCompatButton btnGoogle = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btnNavegador;
      AppCompatButton btnNavegador = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNavegador == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a NestedScrollView; no ID
      // is checked for this field.
      NestedScrollView svNoWifi = (NestedScrollView) rootView;

      id = R.id.txtMensage;
      TextView txtMensage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMensage == null) {
        break missingId;
      }

      return new UpdateAppBinding((NestedScrollView) rootView, animationView, btnDownload,
          btnErroAtualizar, btnGoogle, btnNavegador, svNoWifi, txtMensage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
