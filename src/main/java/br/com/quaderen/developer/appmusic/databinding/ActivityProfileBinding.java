/*
 * Binds the views of the activity_profile layout to typed final fields, so callers reach the
 * profile screen's buttons, picture, text views and clickable rows without searching by id. Either
 * inflate overload inflates the layout and passes the new root to bind. bind looks up each
 * required child in a fixed order, then either builds the binding through the private constructor
 * or throws, naming the first id it could not find. Callers may also call bind directly on a view
 * tree inflated elsewhere. Each reference is assigned once at construction and never reassigned.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.quaderen.developer.appmusic.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class ActivityProfileBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; bind also publishes this same
   * object as llRecomendado.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEntrar;

  @NonNull
  public final Button btnSair;

  @NonNull
  public final CircleImageView ivPerfil;

  @NonNull
  public final LinearLayout llAvaliar;

  @NonNull
  public final LinearLayout llConfiguracoes;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final LinearLayout llPerfil;

  @NonNull
  public final LinearLayout llPremium;

  /**
   * Not looked up by id: bind passes the root LinearLayout here, so this field and getRoot() are
   * the same view, and changing it, for example its visibility, affects the whole screen.
   */
  @NonNull
  public final LinearLayout llRecomendado;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llShareApk;

  @NonNull
  public final LinearLayout llSobre;

  @NonNull
  public final LinearLayout llTermos;

  @NonNull
  public final LinearLayout llUsuarioPremium;

  @NonNull
  public final TextView txtConta;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtNome;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Argument order must match the call in bind, because most parameters are LinearLayouts and a
   * swapped pair would still compile.
   */
  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull Button btnEntrar,
      @NonNull Button btnSair, @NonNull CircleImageView ivPerfil,
      @NonNull LinearLayout llAvaliar, @NonNull LinearLayout llConfiguracoes,
      @NonNull LinearLayout llLine, @NonNull LinearLayout llPerfil,
      @NonNull LinearLayout llPremium, @NonNull LinearLayout llRecomendado,
      @NonNull LinearLayout llReport,
      @NonNull LinearLayout llShare, @NonNull LinearLayout llShareApk,
      @NonNull LinearLayout llSobre, @NonNull LinearLayout llTermos,
      @NonNull LinearLayout llUsuarioPremium, @NonNull TextView txtConta,
      @NonNull TextView txtEmail, @NonNull TextView txtNome) {
    this.rootView = rootView;
    this.btnEntrar = btnEntrar;
    this.btnSair = btnSair;
    this.ivPerfil = ivPerfil;
    this.llAvaliar = llAvaliar;
    this.llConfiguracoes = llConfiguracoes;
    this.llLine = llLine;
    this.llPerfil = llPerfil;
    this.llPremium = llPremium;
    this.llRecomendado = llRecomendado;
    this.llReport = llReport;
    this.llShare = llShare;
    this.llShareApk = llShareApk;
    this.llSobre = llSobre;
    this.llTermos = llTermos;
    this.llUsuarioPremium = llUsuarioPremium;
    this.txtConta = txtConta;
    this.txtEmail = txtEmail;
    this.txtNome = txtNome;
  }

  /**
   * ViewBindings.findChildViewById searches only the root's descendants, never the root itself, so
   * the view that is the root is taken by casting instead of by lookup. Lookups run in the order
   * written and stop at the first null. For example, if btn_entrar is found but btn_sair is not,
   * no later id is queried and the exception names btn_sair.
   */
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // When a view is missing, the block is left with id holding the id that was not found.
    int id;
    missingId: {
      id = R.id.btn_entrar;
      Button btnEntrar = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnEntrar == null) {
        break missingId;
      }

      id = R.id.btn_sair;
      Button btnSair = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSair == null) {
        break missingId;
      }

      id = R.id.iv_perfil;
      CircleImageView ivPerfil = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPerfil == null) {
        break missingId;
      }

      id = R.id.ll_avaliar;
      LinearLayout llAvaliar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAvaliar == null) {
        break missingId;
      }

      id = R.id.ll_configuracoes;
      LinearLayout llConfiguracoes = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llConfiguracoes == null) {
        break missingId;
      }

      id = R.id.ll_line;
      LinearLayout llLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.ll_perfil;
      LinearLayout llPerfil = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPerfil == null) {
        break missingId;
      }

      id = R.id.ll_premium;
      LinearLayout llPremium = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPremium == null) {
        break missingId;
      }

      // The root stands in for llRecomendado instead of a looked-up child. The cast throws
      // ClassCastException if the root is not a LinearLayout, but because it comes after the
      // ll_premium check, a missing earlier view is reported first.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.ll_report;
      LinearLayout llReport = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_share_apk;
      LinearLayout llShareApk = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShareApk == null) {
        break missingId;
      }

      id = R.id.ll_sobre;
      LinearLayout llSobre = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSobre == null) {
        break missingId;
      }

      id = R.id.ll_termos;
      LinearLayout llTermos = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTermos == null) {
        break missingId;
      }

      id = R.id.ll_usuario_premium;
      LinearLayout llUsuarioPremium = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUsuarioPremium == null) {
        break missingId;
      }

      id = R.id.txt_conta;
      TextView txtConta = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtConta == null) {
        break missingId;
      }

      id = R.id.txt_email;
      TextView txtEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_nome;
      TextView txtNome = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNome == null) {
        break missingId;
      }

      // rootView_ fills the llRecomendado slot between llPremium and llReport, matching the
      // constructor's parameter order, so the root object appears twice in this call.
      return new ActivityProfileBinding((LinearLayout) rootView, btnEntrar, btnSair, ivPerfil,
          llAvaliar, llConfiguracoes, llLine, llPerfil, llPremium, rootView_, llReport, llShare,
          llShareApk, llSobre, llTermos, llUsuarioPremium, txtConta, txtEmail, txtNome);
    }
    // getResourceName turns the integer id into a full resource name of the form
    // package:id/txt_nome, so the message points at the layout element rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than parent; bind
    // needs that root to cast it. parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the single-argument overload
      // never takes this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received.
    return rootView;
  }
}
