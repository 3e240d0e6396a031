/*
 * Wraps the downloading layout, a LinearLayout root that also serves as llRoot. It holds a cancel
 * image, error and item containers, a NestedScrollView, two FrameLayouts and two text views. bind,
 * reached directly or through either inflate overload, looks up eight children by ID and takes
 * llRoot from the root itself. It then hands them all to the private constructor. The first absent
 * child stops the process with a NullPointerException naming its ID, so a finished binding has
 * every field set.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class DownloadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view at this ID must be an AppCompatImageView or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final AppCompatImageView btnCancelar;

  @NonNull
  public final LinearLayout llErros;

  /**
   * llFree and llUsed are FrameLayouts, so bind's casts require that class at those IDs. The other
   * ll fields are LinearLayouts.
   */
  @NonNull
  public final FrameLayout llFree;

  @NonNull
  public final LinearLayout llItem;

  /**
   * The same object as rootView; bind takes it from the root rather than by lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final FrameLayout llUsed;

  @NonNull
  public final NestedScrollView svItem;

  @NonNull
  public final TextView txtLivre;

  @NonNull
  public final TextView txtUsado;

  private DownloadingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView btnCancelar,
      @NonNull LinearLayout llErros, @NonNull FrameLayout llFree, @NonNull LinearLayout llItem,
      @NonNull LinearLayout llRoot, @NonNull FrameLayout llUsed, @NonNull NestedScrollView svItem,
      @NonNull TextView txtLivre, @NonNull TextView txtUsado) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.llErros = llErros;
    this.llFree = llFree;
    this.llItem = llItem;
    this.llRoot = llRoot;
    this.llUsed = llUsed;
    this.svItem = svItem;
    this.txtLivre = txtLivre;
    this.txtUsado = txtUsado;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.btnCancelar;
      AppCompatImageView btnCancelar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.llErros;
      LinearLayout llErros = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llErros == null) {
        break missingId;
      }

      id = R.id.llFree;
      FrameLayout llFree = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFree == null) {
        break missingId;
      }

      id = R.id.llItem;
      LinearLayout llItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      // llRoot is the root itself, cast rather than searched for. id still holds R.id.llItem here,
      // but llItem was already found, and each later lookup sets id again before it can break.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.llUsed;
      FrameLayout llUsed = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUsed == null) {
        break missingId;
      }

      id = R.id.svItem;
      // The cast requires the androidx NestedScrollView or a subclass. A platform ScrollView with
      // this ID would throw ClassCastException.
      NestedScrollView svItem = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svItem == null) {
        break missingId;
      }

      id = R.id.txtLivre;
      TextView txtLivre = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLivre == null) {
        break missingId;
      }

      id = R.id.txtUsado;
      TextView txtUsado = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtUsado == null) {
        break missingId;
      }

      return new DownloadingBinding((LinearLayout) rootView, btnCancelar, llErros, llFree, llItem,
          llRoot, llUsed, svItem, txtLivre, txtUsado);
    }
    // Example: with llUsed absent, id was set to R.id.llUsed just before the break, so the message
    // names id/llUsed even though llRoot was read between those steps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate always gets false, so it returns the new root that bind expects. The optional attach
    // follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
