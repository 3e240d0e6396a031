/*
 * Gives typed access to the views of the enviar layout. Either inflate overload builds the view
 * tree and passes its root to bind. bind finds each required child by ID in a fixed order and
 * builds the immutable binding only when every one is present. The first absent child stops the
 * search and raises a NullPointerException naming its resource, so the layout and this class must
 * agree on IDs and view types.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.quaderen.developer.appmusic.R;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class EnviarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEntrar;

  @NonNull
  public final EditText edtComentario;

  @NonNull
  public final LinearLayout llAdmob;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RadioGroup radio;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final ScrollView svEnviar;

  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * Private, so instances come only from bind, after every view was found.
   */
  private EnviarBinding(@NonNull LinearLayout rootView, @NonNull Button btnEntrar,
      @NonNull EditText edtComentario, @NonNull LinearLayout llAdmob, @NonNull LinearLayout llRoot,
      @NonNull RadioGroup radio, @NonNull RadioButton radioButton, @NonNull RadioButton radioButton2,
      @NonNull ScrollView svEnviar, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.btnEntrar = btnEntrar;
    this.edtComentario = edtComentario;
    this.llAdmob = llAdmob;
    this.llRoot = llRoot;
    this.radio = radio;
    this.radioButton = radioButton;
    this.radioButton2 = radioButton2;
    this.svEnviar = svEnviar;
    this.textInputLayout = textInputLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnviarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnviarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is given false, so it never attaches the root; a given parent only supplies
    // layout params for the root. Attaching is done by hand below, so an attachToParent of true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.enviar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnviarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break reaches the throw with id
    // naming the absent view. For example, if btnEntrar and edtComentario exist but llAdmob does
    // not, id ends as R.id.llAdmob and the later views are never searched.
    missingId: {
      id = R.id.btnEntrar;
      Button btnEntrar = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnEntrar == null) {
        break missingId;
      }

      id = R.id.edtComentario;
      EditText edtComentario = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edtComentario == null) {
        break missingId;
      }

      id = R.id.llAdmob;
      LinearLayout llAdmob = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAdmob == null) {
        break missingId;
      }

      // Cast, not searched for: a root that is not a LinearLayout throws ClassCastException here
      // instead of the missing-ID error.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.radio;
      RadioGroup radio = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.svEnviar;
      ScrollView svEnviar = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svEnviar == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new EnviarBinding((LinearLayout) rootView, btnEntrar, edtComentario, llAdmob, llRoot,
          radio, radioButton, radioButton2, svEnviar, textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
