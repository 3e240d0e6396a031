/*
 * Binds the funcionalidades_pro layout's two text views to typed fields. inflate builds the views
 * and bind finds txtConta and then txtTitle by ID. bind constructs the binding only when both
 * exist and otherwise throws a NullPointerException naming the missing ID.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class FuncionalidadesProBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtConta;

  @NonNull
  public final TextView txtTitle;

  private FuncionalidadesProBinding(@NonNull LinearLayout rootView, @NonNull TextView txtConta,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtConta = txtConta;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuncionalidadesProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuncionalidadesProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with the parent only supplying layout params. An attachToParent of true
    // then calls parent.addView, so parent must not be null.
    View root = inflater.inflate(R.layout.funcionalidades_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuncionalidadesProBinding bind(@NonNull View rootView) {
    int id;
    // If txtConta is absent, the break leaves id on R.id.txtConta and txtTitle is never searched.
    missingId: {
      id = R.id.txtConta;
      TextView txtConta = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtConta == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new FuncionalidadesProBinding((LinearLayout) rootView, txtConta, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
