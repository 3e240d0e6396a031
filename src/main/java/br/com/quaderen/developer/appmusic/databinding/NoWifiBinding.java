/*
 * Wraps the no_wifi layout: a LinearLayout root containing a ScrollView, a Lottie animation, a
 * retry button and a message text. Both inflate overloads finish in bind. bind resolves four
 * children by id in a fixed order and throws a NullPointerException naming the first one absent.
 * llNoWifi is the root cast to LinearLayout rather than a child found by lookup, so llNoWifi and
 * getRoot() are the same view.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import br.com.quaderen.developer.appmusic.R;

import com.airbnb.lottie.LottieAnimationView;

public final class NoWifiBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatButton btnTryAgain;

  @NonNull
  public final LinearLayout llNoWifi;

  /**
   * Found by id below the root; bind does not check whether the other children sit inside it.
   */
  @NonNull
  public final ScrollView svNoWifi;

  @NonNull
  public final TextView txtMensage;

  private NoWifiBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull AppCompatButton btnTryAgain,
      @NonNull LinearLayout llNoWifi, @NonNull ScrollView svNoWifi, @NonNull TextView txtMensage) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnTryAgain = btnTryAgain;
    this.llNoWifi = llNoWifi;
    this.svNoWifi = svNoWifi;
    this.txtMensage = txtMensage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the next step adds the view, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.no_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoWifiBinding bind(@NonNull View rootView) {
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

      // A root that is not a LinearLayout throws ClassCastException here, after animation_view and
      // btn_try_again have already been found.
      LinearLayout llNoWifi = (LinearLayout) rootView;

      id = R.id.sv_no_wifi;
      ScrollView svNoWifi = ViewBindings.findChildViewById(rootView, id);
      if (svNoWifi == null) {
        break missingId;
      }

      id = R.id.txt_mensage;
      TextView txtMensage = ViewBindings.findChildViewById(rootView, id);
      if (txtMensage == null) {
        break missingId;
      }

      return new NoWifiBinding((LinearLayout) rootView, animationView, btnTryAgain, llNoWifi,
          svNoWifi, txtMensage);
    }
    // Example: a layout with every child but sv_no_wifi leaves the block with id =
    // R.id.sv_no_wifi; txt_mensage is not searched, and the exception names sv_no_wifi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
