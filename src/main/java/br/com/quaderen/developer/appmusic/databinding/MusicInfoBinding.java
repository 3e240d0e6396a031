/*
 * Wraps the music_info layout, a scrolling form with three labelled text fields, a round album
 * image and two buttons, in one object with a typed field for each view. Both inflate overloads
 * inflate the layout and finish in bind. bind looks up nine children by id, in a fixed order, and
 * builds the binding through the private constructor. The root must be a ScrollView, because it is
 * cast to one and is also exposed as scrollView.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;

import br.com.quaderen.developer.appmusic.R;

public final class MusicInfoBinding {
  /**
   * Root of the bound tree, returned by getRoot; the same object as the scrollView field.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnPronto;

  @NonNull
  public final EditText edtAlbum;

  @NonNull
  public final EditText edtArtista;

  @NonNull
  public final EditText edtTitulo;

  /**
   * Wrapper layouts for the three text fields; each edt field is looked up separately, so both the
   * wrapper and its inner field must carry their own ids.
   */
  @NonNull
  public final TextInputLayout iptAlbum;

  @NonNull
  public final TextInputLayout iptArtista;

  @NonNull
  public final TextInputLayout iptTitulo;

  /**
   * A CircleImageView from the hdodenhof library. A plain ImageView carrying this id would fail
   * the cast in bind.
   */
  @NonNull
  public final CircleImageView ivAlbum;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Private, so a binding can only come from bind, which has already checked that every view is
   * present.
   */
  private MusicInfoBinding(@NonNull ScrollView rootView, @NonNull Button btnCancelar,
      @NonNull Button btnPronto, @NonNull EditText edtAlbum, @NonNull EditText edtArtista,
      @NonNull EditText edtTitulo, @NonNull TextInputLayout iptAlbum,
      @NonNull TextInputLayout iptArtista, @NonNull TextInputLayout iptTitulo,
      @NonNull CircleImageView ivAlbum, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnPronto = btnPronto;
    this.edtAlbum = edtAlbum;
    this.edtArtista = edtArtista;
    this.edtTitulo = edtTitulo;
    this.iptAlbum = iptAlbum;
    this.iptArtista = iptArtista;
    this.iptTitulo = iptTitulo;
    this.ivAlbum = ivAlbum;
    this.scrollView = scrollView;
  }

  /**
   * Returns the ScrollView root, ready to be used as dialog or screen content.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching gives the root layout params that match that
   * parent. The explicit addView happens only when attachToParent is true, and then parent must
   * not be null.
   */
  @NonNull
  public static MusicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.music_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id first, so a break leaves id pointing at the view that was not found. The
    // order of checks decides which id is reported when several are missing.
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

      id = R.id.edtAlbum;
      EditText edtAlbum = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edtAlbum == null) {
        break missingId;
      }

      id = R.id.edtArtista;
      EditText edtArtista = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edtArtista == null) {
        break missingId;
      }

      id = R.id.edtTitulo;
      EditText edtTitulo = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edtTitulo == null) {
        break missingId;
      }

      id = R.id.iptAlbum;
      TextInputLayout iptAlbum = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (iptAlbum == null) {
        break missingId;
      }

      id = R.id.iptArtista;
      TextInputLayout iptArtista = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (iptArtista == null) {
        break missingId;
      }

      id = R.id.iptTitulo;
      TextInputLayout iptTitulo = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (iptTitulo == null) {
        break missingId;
      }

      // Found by id and then cast. A view with this id but another class throws
      // ClassCastException, not the missing-view exception.
      id = R.id.ivAlbum;
      CircleImageView ivAlbum = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      // Not a lookup: the root is reused, so it can never be reported as missing.
      ScrollView scrollView = (ScrollView) rootView;

      return new MusicInfoBinding((ScrollView) rootView, btnCancelar, btnPronto, edtAlbum,
          edtArtista, edtTitulo, iptAlbum, iptArtista, iptTitulo, ivAlbum, scrollView);
    }
    // Example: a layout without edtArtista passes the first three checks, breaks with id equal to
    // R.id.edtArtista, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
