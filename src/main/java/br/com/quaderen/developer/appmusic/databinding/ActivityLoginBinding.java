/*
 * Binds the activity_login layout to typed fields: three buttons, three text inputs with their
 * three wrapping layouts, a ScrollView and a Google SignInButton. The root is a LinearLayout.
 * inflate creates the views and passes the root to bind. bind searches for the eleven children by
 * id, one after another, and throws on the first that is absent. The root fills both rootView and
 * llLogin, and getRoot and getRootLayout both hand it back.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.quaderen.developer.appmusic.R;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityLoginBinding {
  /**
   * The same object as llLogin, because both are set from the root passed into bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCadastrar;

  @NonNull
  public final Button btnEntrar;

  @NonNull
  public final Button btnEsquici;

  @NonNull
  public final TextInputEditText edtEmail;

  /**
   * Declared as plain EditText, unlike edtEmail and edtSenha. bind assigns the lookup result to
   * that type, so the view under this id must be an EditText or subclass.
   */
  @NonNull
  public final EditText edtNome;

  @NonNull
  public final TextInputEditText edtSenha;

  @NonNull
  public final TextInputLayout iptEmail;

  @NonNull
  public final TextInputLayout iptNome;

  @NonNull
  public final TextInputLayout iptSenha;

  /**
   * Not searched for: it is the root view cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SignInButton signInButton;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnCadastrar,
      @NonNull Button btnEntrar, @NonNull Button btnEsquici, @NonNull TextInputEditText edtEmail,
      @NonNull EditText edtNome, @NonNull TextInputEditText edtSenha,
      @NonNull TextInputLayout iptEmail, @NonNull TextInputLayout iptNome,
      @NonNull TextInputLayout iptSenha, @NonNull LinearLayout llLogin,
      @NonNull ScrollView scrollView, @NonNull SignInButton signInButton) {
    this.rootView = rootView;
    this.btnCadastrar = btnCadastrar;
    this.btnEntrar = btnEntrar;
    this.btnEsquici = btnEsquici;
    this.edtEmail = edtEmail;
    this.edtNome = edtNome;
    this.edtSenha = edtSenha;
    this.iptEmail = iptEmail;
    this.iptNome = iptNome;
    this.iptSenha = iptSenha;
    this.llLogin = llLogin;
    this.scrollView = scrollView;
    this.signInButton = signInButton;
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Setting id ahead of each search keeps the error below accurate. On a break it still holds
    // the id of the view just looked for, so only the first absent one is named.
    missingId: {
      id = R.id.btnCadastrar;
      Button btnCadastrar = ViewBindings.findChildViewById(view, R.id.btnCadastrar);
      if (btnCadastrar == null) {
        break missingId;
      }

      id = R.id.btnEntrar;
      Button btnEntrar = ViewBindings.findChildViewById(view, R.id.btnEntrar);
      if (btnEntrar == null) {
        break missingId;
      }

      id = R.id.btnEsquici;
      Button btnEsquici = ViewBindings.findChildViewById(view, R.id.btnEsquici);
      if (btnEsquici == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      // A view found under this id that is not a TextInputEditText fails with ClassCastException
      // on assignment instead of taking the missing-view path.
      TextInputEditText edtEmail = ViewBindings.findChildViewById(view, R.id.edtEmail);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtNome;
      EditText edtNome = ViewBindings.findChildViewById(view, R.id.edtNome);
      if (edtNome == null) {
        break missingId;
      }

      id = R.id.edtSenha;
      TextInputEditText edtSenha = ViewBindings.findChildViewById(view, R.id.edtSenha);
      if (edtSenha == null) {
        break missingId;
      }

      id = R.id.iptEmail;
      TextInputLayout iptEmail = ViewBindings.findChildViewById(view, R.id.iptEmail);
      if (iptEmail == null) {
        break missingId;
      }

      id = R.id.iptNome;
      TextInputLayout iptNome = ViewBindings.findChildViewById(view, R.id.iptNome);
      if (iptNome == null) {
        break missingId;
      }

      id = R.id.iptSenha;
      TextInputLayout iptSenha = ViewBindings.findChildViewById(view, R.id.iptSenha);
      if (iptSenha == null) {
        break missingId;
      }

      // Taken from the root itself, between the input and scrollView lookups, with no null check.
      // A non-LinearLayout root throws ClassCastException here.
      LinearLayout llLogin = (LinearLayout) view;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(view, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.signInButton;
      SignInButton signInButton = ViewBindings.findChildViewById(view, R.id.signInButton);
      if (signInButton == null) {
        break missingId;
      }

      // Reached only when all eleven searches returned non-null, so every constructor argument is
      // non-null.
      return new ActivityLoginBinding((LinearLayout) view, btnCadastrar, btnEntrar, btnEsquici,
          edtEmail, edtNome, edtSenha, iptEmail, iptNome, iptSenha, llLogin, scrollView,
          signInButton);
    }
    // Example: if all three buttons are found but edtEmail is not, id is R.id.edtEmail. The
    // exception text is the fixed prefix plus that id's full resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The inflater is told not to attach, and attaching is
    // done below when requested.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // addView runs on parent here, so a null parent with attachToParent true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }
}
