/*
 * Wraps the drawer_header layout, a LinearLayout root holding a Button, a FrameLayout, an
 * ImageView, a CircleImageView, an inner LinearLayout and three TextViews. Either inflate overload
 * inflates the layout and passes its root to bind. bind looks up all eight children by ID in field
 * order and builds the binding through the private constructor. The root is not stored under any
 * child field and is kept only for getRoot. A missing child aborts with a NullPointerException
 * naming the first ID not found.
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
import androidx.viewbinding.ViewBinding;

import br.com.quaderen.developer.appmusic.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class DrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEntrar;

  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final ImageView ivSite;

  /**
   * bind casts the view at this ID to the de.hdodenhof CircleImageView, so a plain ImageView there
   * throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivUser;

  /**
   * An inner LinearLayout found by its own ID. It is distinct from the root, even though both have
   * the same class.
   */
  @NonNull
  public final LinearLayout llItemUser;

  @NonNull
  public final TextView txtDaysPro;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtNome;

  /**
   * Private, so instances come only from bind, after every child is known to exist.
   */
  private DrawerHeaderBinding(@NonNull LinearLayout rootView, @NonNull Button btnEntrar,
      @NonNull FrameLayout flBackground, @NonNull ImageView ivSite,
      @NonNull CircleImageView ivUser, @NonNull LinearLayout llItemUser,
      @NonNull TextView txtDaysPro, @NonNull TextView txtEmail, @NonNull TextView txtNome) {
    this.rootView = rootView;
    this.btnEntrar = btnEntrar;
    this.flBackground = flBackground;
    this.ivSite = ivSite;
    this.ivUser = ivUser;
    this.llItemUser = llItemUser;
    this.txtDaysPro = txtDaysPro;
    this.txtEmail = txtEmail;
    this.txtNome = txtNome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // break leaves this block with id set to the failed lookup. The return inside it is the only
    // success path.
    missingId: {
      id = R.id.btnEntrar;
      Button btnEntrar = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnEntrar == null) {
        break missingId;
      }

      id = R.id.flBackground;
      FrameLayout flBackground = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flBackground == null) {
        break missingId;
      }

      id = R.id.ivSite;
      ImageView ivSite = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSite == null) {
        break missingId;
      }

      id = R.id.ivUser;
      CircleImageView ivUser = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.llItemUser;
      LinearLayout llItemUser = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llItemUser == null) {
        break missingId;
      }

      id = R.id.txtDaysPro;
      TextView txtDaysPro = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDaysPro == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtNome;
      TextView txtNome = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNome == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, so a root of another class fails here
      // after all eight lookups have passed.
      return new DrawerHeaderBinding((LinearLayout) rootView, btnEntrar, flBackground, ivSite,
          ivUser, llItemUser, txtDaysPro, txtEmail, txtNome);
    }
    // Example: if only txtNome is missing, all seven earlier lookups pass and the exception names
    // id/txtNome. If btnEntrar is missing, it stops at the very first check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning parent, so bind receives the inflated root. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
