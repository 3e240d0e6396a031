/*
 * Binds the name_playlist layout: a labelled text field with its wrapper, and two buttons. Both
 * inflate overloads inflate the layout and pass the root to bind. bind looks up four children by
 * id, in a fixed order, and passes them to the private constructor. The root must be a
 * LinearLayout; unlike some bindings, it is not exposed as a separate field.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

import br.com.quaderen.developer.appmusic.R;

public final class NamePlaylistBinding {
  /**
   * Root of the bound tree, returned by getRoot and not exposed under any other name.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnPronto;

  /**
   * The inner text field and its TextInputLayout wrapper are looked up separately, so each needs
   * its own id.
   */
  @NonNull
  public final EditText edtPergunta;

  @NonNull
  public final TextInputLayout iptPergunta;

  private NamePlaylistBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancelar,
      @NonNull Button btnPronto, @NonNull EditText edtPergunta,
      @NonNull TextInputLayout iptPergunta) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnPronto = btnPronto;
    this.edtPergunta = edtPergunta;
    this.iptPergunta = iptPergunta;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NamePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. When attachToParent is true the
   * root is added with addView afterwards, so parent must then be non-null.
   */
  @NonNull
  public static NamePlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.name_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NamePlaylistBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each check stores the id before searching. A null result breaks out of the labeled block, so
    // the code after it knows which view was not found.
    missingId: {
      id = R.id.btnCancelar;
      Button btnCancelar = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnPronto;
      Button btnPronto = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnPronto == null) {
        break missingId;
      }

      id = R.id.edtPergunta;
      EditText edtPergunta = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edtPergunta == null) {
        break missingId;
      }

      id = R.id.iptPergunta;
      TextInputLayout iptPergunta = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (iptPergunta == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all four lookups have succeeded. A root
      // of another class passes every check and then throws ClassCastException.
      return new NamePlaylistBinding((LinearLayout) rootView, btnCancelar, btnPronto, edtPergunta,
          iptPergunta);
    }
    // Example: with edtPergunta absent, both button checks pass, id stays R.id.edtPergunta, and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
