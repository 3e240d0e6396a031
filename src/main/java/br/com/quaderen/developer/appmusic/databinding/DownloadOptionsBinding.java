/*
 * Wraps the download_options layout. Its LinearLayout root holds two buttons, two EditText fields
 * with their TextInputLayout wrappers, a RadioGroup, an image and two text views. Either inflate
 * overload inflates the layout and passes the root to bind. bind finds all ten children by ID in a
 * fixed order and passes them, with the root cast to LinearLayout, to the private constructor. If
 * any lookup returns null, no binding is built and a NullPointerException names the first missing
 * ID.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import br.com.quaderen.developer.appmusic.R;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class DownloadOptionsBinding implements ViewBinding {
  /**
   * Not looked up by ID. It is the view given to bind, cast to LinearLayout when the constructor
   * is called, and no child field refers to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final Button btnPronto;

  /**
   * edtEmail and iptEmail are found by their own IDs. bind checks that each is present but not
   * that one sits inside the other; the same holds for edtReporte and iptReporte.
   */
  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtReporte;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextInputLayout iptEmail;

  @NonNull
  public final TextInputLayout iptReporte;

  @NonNull
  public final RadioGroup rgOption;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so bind is the only path that produces an instance. It only stores what it is given.
   */
  private DownloadOptionsBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancelar,
      @NonNull Button btnPronto, @NonNull EditText edtEmail, @NonNull EditText edtReporte,
      @NonNull AppCompatImageView imageView, @NonNull TextInputLayout iptEmail,
      @NonNull TextInputLayout iptReporte, @NonNull RadioGroup rgOption,
      @NonNull TextView txtSubTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancelar = btnCancelar;
    this.btnPronto = btnPronto;
    this.edtEmail = edtEmail;
    this.edtReporte = edtReporte;
    this.imageView = imageView;
    this.iptEmail = iptEmail;
    this.iptReporte = iptReporte;
    this.rgOption = rgOption;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadOptionsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Every step in this block is a lookup that can fail; no child is taken from the root
    // directly.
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

      id = R.id.edtEmail;
      EditText edtEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtReporte;
      EditText edtReporte = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edtReporte == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The cast requires an AppCompatImageView or a subclass at this ID. Another view class there
      // throws ClassCastException before the null check is reached.
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iptEmail;
      TextInputLayout iptEmail = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (iptEmail == null) {
        break missingId;
      }

      id = R.id.iptReporte;
      TextInputLayout iptReporte = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (iptReporte == null) {
        break missingId;
      }

      id = R.id.rgOption;
      RadioGroup rgOption = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgOption == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      TextView txtSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups pass. A root of another
      // class therefore gets a ClassCastException instead of a missing-view error.
      return new DownloadOptionsBinding((LinearLayout) rootView, btnCancelar, btnPronto, edtEmail,
          edtReporte, imageView, iptEmail, iptReporte, rgOption, txtSubTitle, txtTitle);
    }
    // Example: a layout lacking both rgOption and txtTitle stops at rgOption, which is checked
    // first, so only id/rgOption appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DownloadOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate, so the call returns the new root instead of
    // parent. Attaching happens afterwards, which fails with NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.download_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
