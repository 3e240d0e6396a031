/*
 * Binds the nao_confirmado layout, a LinearLayout root holding two text views, into one object
 * with typed fields. Both inflate overloads inflate the layout and pass the root to bind. bind
 * checks txtTitle and then txtVerMais before building the binding.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import br.com.quaderen.developer.appmusic.R;

public final class NaoConfirmadoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtVerMais;

  /**
   * Private, so a binding only comes out of bind with both text views already found.
   */
  private NaoConfirmadoBinding(@NonNull LinearLayout rootView, @NonNull TextView txtTitle,
      @NonNull TextView txtVerMais) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
    this.txtVerMais = txtVerMais;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NaoConfirmadoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only for layout params. The root is added separately when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static NaoConfirmadoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nao_confirmado, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NaoConfirmadoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still set to the view that was not found. If both are
    // missing, txtTitle is reported, because it is checked first.
    missingId: {
      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtVerMais;
      TextView txtVerMais = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVerMais == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed, so a root of another
      // class throws ClassCastException here.
      return new NaoConfirmadoBinding((LinearLayout) rootView, txtTitle, txtVerMais);
    }
    // Example: if only txtVerMais is missing, id ends as R.id.txtVerMais and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
