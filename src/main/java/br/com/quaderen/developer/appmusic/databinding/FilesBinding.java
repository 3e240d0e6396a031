/*
 * Wraps the files layout: two buttons, two image views, a FrameLayout and a text view, plus the
 * root LinearLayout under two names. inflate produces the tree and bind pulls each child out by
 * ID, in order. It fails fast with a NullPointerException that names the first ID not found.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class FilesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnSelecionar;

  @NonNull
  public final ImageView ivAddDir;

  @NonNull
  public final ImageView ivBack;

  /**
   * Same object as the root view; bind takes it by casting the root, not from an ID lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final FrameLayout rootFile;

  @NonNull
  public final TextView txtPathSelec;

  private FilesBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancelar,
      @NonNull Button btnSelecionar, @NonNull ImageView ivAddDir, @NonNull ImageView ivBack,
      @NonNull LinearLayout llRoot, @NonNull FrameLayout rootFile,
      @NonNull TextView txtPathSelec) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnSelecionar = btnSelecionar;
    this.ivAddDir = ivAddDir;
    this.ivBack = ivBack;
    this.llRoot = llRoot;
    this.rootFile = rootFile;
    this.txtPathSelec = txtPathSelec;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; the optional parent only supplies layout params. With attachToParent
    // true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilesBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block whose breaks skip the constructor and land on the throw. id then still holds
    // the last ID tried, which is the one that returned null.
    missingId: {
      id = R.id.btnCancelar;
      Button btnCancelar = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnSelecionar;
      Button btnSelecionar = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSelecionar == null) {
        break missingId;
      }

      id = R.id.ivAddDir;
      ImageView ivAddDir = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddDir == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root is cast here, between the ID lookups. A root of another class throws
      // ClassCastException after btnCancelar through ivBack were found.
      LinearLayout llRoot = (LinearLayout) rootView;

      // The field is rootFile but the resource ID is root_file; the layout must use the latter.
      id = R.id.root_file;
      FrameLayout rootFile = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootFile == null) {
        break missingId;
      }

      id = R.id.txtPathSelec;
      TextView txtPathSelec = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPathSelec == null) {
        break missingId;
      }

      return new FilesBinding((LinearLayout) rootView, btnCancelar, btnSelecionar, ivAddDir, ivBack,
          llRoot, rootFile, txtPathSelec);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
