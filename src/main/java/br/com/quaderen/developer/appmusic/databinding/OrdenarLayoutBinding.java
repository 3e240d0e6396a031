/*
 * Wraps the ordenar_layout view, whose LinearLayout root holds two radio groups, eight radio
 * buttons, a title, a container named llLine, and cancel and OK buttons. Callers read and set the
 * choices through the typed fields; the binding itself holds no selection state. inflate builds
 * the tree and calls bind. bind looks up all fourteen children by id, in the same order as the
 * fields, and throws a NullPointerException naming the first one absent. A binding is therefore
 * never returned partly filled.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import br.com.quaderen.developer.appmusic.R;

public final class OrdenarLayoutBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOK;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final RadioButton rbAlbum;

  @NonNull
  public final RadioButton rbArtista;

  @NonNull
  public final RadioButton rbCrescente;

  @NonNull
  public final RadioButton rbData;

  @NonNull
  public final RadioButton rbDecrescente;

  @NonNull
  public final RadioButton rbDuracao;

  @NonNull
  public final RadioButton rbNome;

  @NonNull
  public final RadioButton rbTamanho;

  /**
   * The radio buttons are found independently of the groups; which group holds which button is set
   * by the layout, not by this class.
   */
  @NonNull
  public final RadioGroup rgBy;

  @NonNull
  public final RadioGroup rgOrdem;

  @NonNull
  public final TextView txtTitle;

  /**
   * The parameters follow the field order, and the argument list in bind must keep that same
   * order.
   */
  private OrdenarLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnOK, @NonNull LinearLayout llLine, @NonNull RadioButton rbAlbum,
      @NonNull RadioButton rbArtista, @NonNull RadioButton rbCrescente, @NonNull RadioButton rbData,
      @NonNull RadioButton rbDecrescente, @NonNull RadioButton rbDuracao,
      @NonNull RadioButton rbNome, @NonNull RadioButton rbTamanho, @NonNull RadioGroup rgBy,
      @NonNull RadioGroup rgOrdem, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.llLine = llLine;
    this.rbAlbum = rbAlbum;
    this.rbArtista = rbArtista;
    this.rbCrescente = rbCrescente;
    this.rbData = rbData;
    this.rbDecrescente = rbDecrescente;
    this.rbDuracao = rbDuracao;
    this.rbNome = rbNome;
    this.rbTamanho = rbTamanho;
    this.rgBy = rgBy;
    this.rgOrdem = rgOrdem;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdenarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrdenarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below when requested, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.ordenar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdenarLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_OK;
      AppCompatButton btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.ll_line;
      LinearLayout llLine = ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.rb_album;
      RadioButton rbAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rbAlbum == null) {
        break missingId;
      }

      id = R.id.rb_artista;
      RadioButton rbArtista = ViewBindings.findChildViewById(rootView, id);
      if (rbArtista == null) {
        break missingId;
      }

      id = R.id.rb_crescente;
      RadioButton rbCrescente = ViewBindings.findChildViewById(rootView, id);
      if (rbCrescente == null) {
        break missingId;
      }

      id = R.id.rb_data;
      RadioButton rbData = ViewBindings.findChildViewById(rootView, id);
      if (rbData == null) {
        break missingId;
      }

      id = R.id.rb_decrescente;
      RadioButton rbDecrescente = ViewBindings.findChildViewById(rootView, id);
      if (rbDecrescente == null) {
        break missingId;
      }

      id = R.id.rb_duracao;
      RadioButton rbDuracao = ViewBindings.findChildViewById(rootView, id);
      if (rbDuracao == null) {
        break missingId;
      }

      id = R.id.rb_nome;
      RadioButton rbNome = ViewBindings.findChildViewById(rootView, id);
      if (rbNome == null) {
        break missingId;
      }

      id = R.id.rb_tamanho;
      RadioButton rbTamanho = ViewBindings.findChildViewById(rootView, id);
      if (rbTamanho == null) {
        break missingId;
      }

      // The groups are looked up after all the buttons, so a missing group is reported only when
      // every button was found first.
      id = R.id.rg_by;
      RadioGroup rgBy = ViewBindings.findChildViewById(rootView, id);
      if (rgBy == null) {
        break missingId;
      }

      id = R.id.rg_ordem;
      RadioGroup rgOrdem = ViewBindings.findChildViewById(rootView, id);
      if (rgOrdem == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Many arguments share a type: rbCrescente and rbDecrescente, for one, are both RadioButton,
      // so swapping them here would still compile but would bind each field to the other view.
      return new OrdenarLayoutBinding((LinearLayout) rootView, btnCancel, btnOK, llLine, rbAlbum,
          rbArtista, rbCrescente, rbData, rbDecrescente, rbDuracao, rbNome, rbTamanho, rgBy, rgOrdem,
          txtTitle);
    }
    // Example: with rb_data absent, six lookups succeed (btn_cancel through rb_crescente), id
    // holds R.id.rb_data, and the message names rb_data; later ids such as rg_by are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
