/*
 * Binds the views of the configuracoes layout into one object with a final field for each switch,
 * spinner, text and row, so callers do not repeat lookups. A caller either inflates the layout
 * with one of the two inflate methods, which pass the new root to bind, or calls bind on a root it
 * already has. bind looks up every required child by ID in a fixed order and calls the private
 * constructor only after each one is found. The first missing child ends the search with a
 * NullPointerException that names its resource. An instance holds no other state, and its fields
 * never change after construction.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private and both inflate methods go
 * through bind, so no field of a returned binding is null.
 */
public final class ConfiguracoesBinding {
  /**
   * Exposed through getRoot and passed again as llHistoricoFrag, so both refer to the same
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAdmob;

  @NonNull
  public final LinearLayout llAppOptions;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llDownloadSimult;

  @NonNull
  public final LinearLayout llHistoricoFrag;

  @NonNull
  public final LinearLayout llPath;

  @NonNull
  public final LinearLayout llServer;

  @NonNull
  public final LinearLayout llStream;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final SwitchCompat scLetra;

  @NonNull
  public final SwitchCompat scMoveis;

  @NonNull
  public final SwitchCompat scNoticacoes;

  @NonNull
  public final SwitchCompat scTeste;

  @NonNull
  public final AppCompatSpinner spnImagem;

  @NonNull
  public final AppCompatSpinner spnMusic;

  @NonNull
  public final AppCompatSpinner spnQtdDownload;

  @NonNull
  public final AppCompatSpinner spnServer;

  @NonNull
  public final AppCompatSpinner spnStream;

  @NonNull
  public final TextView txtAssinatura;

  @NonNull
  public final TextView txtPath;

  @NonNull
  public final TextView txtTermos;

  @NonNull
  public final TextView txtTime;

  /**
   * Only stores what it is given. bind is the sole caller and checks each view first, so the
   * constructor repeats no null checks.
   */
  private ConfiguracoesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAdmob,
      @NonNull LinearLayout llAppOptions, @NonNull LinearLayout llDownload,
      @NonNull LinearLayout llDownloadSimult, @NonNull LinearLayout llHistoricoFrag,
      @NonNull LinearLayout llPath, @NonNull LinearLayout llServer, @NonNull LinearLayout llStream,
      @NonNull LinearLayout llTime, @NonNull SwitchCompat scLetra, @NonNull SwitchCompat scMoveis,
      @NonNull SwitchCompat scNoticacoes, @NonNull SwitchCompat scTeste,
      @NonNull AppCompatSpinner spnImagem, @NonNull AppCompatSpinner spnMusic,
      @NonNull AppCompatSpinner spnQtdDownload, @NonNull AppCompatSpinner spnServer,
      @NonNull AppCompatSpinner spnStream, @NonNull TextView txtAssinatura,
      @NonNull TextView txtPath, @NonNull TextView txtTermos, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.llAdmob = llAdmob;
    this.llAppOptions = llAppOptions;
    this.llDownload = llDownload;
    this.llDownloadSimult = llDownloadSimult;
    this.llHistoricoFrag = llHistoricoFrag;
    this.llPath = llPath;
    this.llServer = llServer;
    this.llStream = llStream;
    this.llTime = llTime;
    this.scLetra = scLetra;
    this.scMoveis = scMoveis;
    this.scNoticacoes = scNoticacoes;
    this.scTeste = scTeste;
    this.spnImagem = spnImagem;
    this.spnMusic = spnMusic;
    this.spnQtdDownload = spnQtdDownload;
    this.spnServer = spnServer;
    this.spnStream = spnStream;
    this.txtAssinatura = txtAssinatura;
    this.txtPath = txtPath;
    this.txtTermos = txtTermos;
    this.txtTime = txtTime;
  }

  /**
   * Returns the top-level view that a caller attaches or shows. It is the same object as
   * llHistoricoFrag.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to build the root's layout
   * parameters. The root stays detached, and the caller must add it to a view tree itself.
   */
  @NonNull
  public static ConfiguracoesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets matching layout parameters.
   * Attachment is done by hand below because inflating with attachment on would return the parent,
   * and bind needs the new root.
   */
  @NonNull
  public static ConfiguracoesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.configuracoes, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of this layout. The lookups search below it. If a child
   * has a matching ID but a different class, the cast throws ClassCastException rather than
   * reporting a missing view.
   */
  @NonNull
  public static ConfiguracoesBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so its ID can be reported below.
    int id;
    // Lookups run in a fixed order, so only the first absent view is reported. For example, if
    // both llPath and txtTime are missing, id still holds R.id.llPath when the break runs, and
    // txtTime is never checked.
    missingId: {
      id = R.id.llAdmob;
      LinearLayout llAdmob = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAdmob == null) {
        break missingId;
      }

      id = R.id.llAppOptions;
      LinearLayout llAppOptions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAppOptions == null) {
        break missingId;
      }

      id = R.id.llDownload;
      LinearLayout llDownload = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.llDownloadSimult;
      LinearLayout llDownloadSimult = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDownloadSimult == null) {
        break missingId;
      }

      // The root itself serves as this row, so there is no lookup or null check and id keeps its
      // previous value. If the root is not a LinearLayout, this cast throws ClassCastException
      // instead of the missing-view exception.
      LinearLayout llHistoricoFrag = (LinearLayout) rootView;

      id = R.id.llPath;
      LinearLayout llPath = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPath == null) {
        break missingId;
      }

      id = R.id.llServer;
      LinearLayout llServer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llServer == null) {
        break missingId;
      }

      id = R.id.llStream;
      LinearLayout llStream = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStream == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.scLetra;
      SwitchCompat scLetra = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (scLetra == null) {
        break missingId;
      }

      id = R.id.scMoveis;
      SwitchCompat scMoveis = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (scMoveis == null) {
        break missingId;
      }

      id = R.id.scNoticacoes;
      SwitchCompat scNoticacoes = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (scNoticacoes == null) {
        break missingId;
      }

      id = R.id.scTeste;
      SwitchCompat scTeste = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (scTeste == null) {
        break missingId;
      }

      id = R.id.spnImagem;
      AppCompatSpinner spnImagem = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (spnImagem == null) {
        break missingId;
      }

      id = R.id.spnMusic;
      AppCompatSpinner spnMusic = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (spnMusic == null) {
        break missingId;
      }

      id = R.id.spnQtdDownload;
      AppCompatSpinner spnQtdDownload =
          (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (spnQtdDownload == null) {
        break missingId;
      }

      id = R.id.spnServer;
      AppCompatSpinner spnServer = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (spnServer == null) {
        break missingId;
      }

      id = R.id.spnStream;
      AppCompatSpinner spnStream = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (spnStream == null) {
        break missingId;
      }

      id = R.id.txtAssinatura;
      TextView txtAssinatura = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAssinatura == null) {
        break missingId;
      }

      id = R.id.txtPath;
      TextView txtPath = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPath == null) {
        break missingId;
      }

      id = R.id.txtTermos;
      TextView txtTermos = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTermos == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root is passed twice, once as rootView
      // and once as llHistoricoFrag.
      return new ConfiguracoesBinding((LinearLayout) rootView, llAdmob, llAppOptions, llDownload,
          llDownloadSimult, llHistoricoFrag, llPath, llServer, llStream, llTime, scLetra, scMoveis,
          scNoticacoes, scTeste, spnImagem, spnMusic, spnQtdDownload, spnServer, spnStream,
          txtAssinatura, txtPath, txtTermos, txtTime);
    }
    // Reached only through a break, so id holds the ID of the first missing view. getResourceName
    // turns it into a readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This escapes bind and therefore both inflate methods, and no partial binding is returned.
    // When attachToParent was true, the root has already been added to the parent before this
    // throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
