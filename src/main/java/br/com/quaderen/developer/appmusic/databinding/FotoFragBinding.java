/*
 * Exposes the foto_frag layout's app bar, toolbar, two buttons, image view and scroll view as
 * typed fields. inflate builds the tree and bind resolves the six children by ID one after
 * another, creating the binding only if all exist. Otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import br.com.quaderen.developer.appmusic.R;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class FotoFragBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.app_bar; the field name is the camel-case form of that ID.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnPular;

  @NonNull
  public final Button btnTerminar;

  @NonNull
  public final ImageView imageUnica;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ScrollView svEnviar;

  @NonNull
  public final Toolbar tbMainMenu;

  /**
   * Reached only from bind, so each argument is a view already found.
   */
  private FotoFragBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Button btnPular, @NonNull Button btnTerminar, @NonNull ImageView imageUnica,
      @NonNull LinearLayout llRoot, @NonNull ScrollView svEnviar, @NonNull Toolbar tbMainMenu) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnPular = btnPular;
    this.btnTerminar = btnTerminar;
    this.imageUnica = imageUnica;
    this.llRoot = llRoot;
    this.svEnviar = svEnviar;
    this.tbMainMenu = tbMainMenu;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FotoFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FotoFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent, if any, only sets the root's layout
    // params. An attachToParent of true then adds the root by hand and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.foto_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FotoFragBinding bind(@NonNull View rootView) {
    int id;
    // Every search first assigns its ID to id; on a null result the break exits the block and the
    // throw below reports that same ID. A missing tbMainMenu is reported only after the other five
    // were found.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnPular;
      Button btnPular = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnPular == null) {
        break missingId;
      }

      id = R.id.btnTerminar;
      Button btnTerminar = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnTerminar == null) {
        break missingId;
      }

      id = R.id.imageUnica;
      ImageView imageUnica = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageUnica == null) {
        break missingId;
      }

      // llRoot is the root itself cast to LinearLayout, not a child lookup.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.svEnviar;
      ScrollView svEnviar = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svEnviar == null) {
        break missingId;
      }

      id = R.id.tbMainMenu;
      Toolbar tbMainMenu = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (tbMainMenu == null) {
        break missingId;
      }

      return new FotoFragBinding((LinearLayout) rootView, appBar, btnPular, btnTerminar, imageUnica,
          llRoot, svEnviar, tbMainMenu);
    }
    // Reached only through a break; getResourceName expands the numeric ID into its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
