/*
 * Binds the activity_pro layout, which carries two buttons, a message text view and the item
 * containers, to typed fields. Both inflate overloads end in bind, which fetches each child by id
 * in a fixed order. It throws a NullPointerException naming the first child it cannot find;
 * otherwise it returns a binding whose fields are all non-null. The root LinearLayout is also
 * stored as llRoot.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityProBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAssinar;

  @NonNull
  public final Button btnCancelar;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ScrollView svItem;

  @NonNull
  public final TextView txtProMensage;

  private ActivityProBinding(@NonNull LinearLayout rootView, @NonNull Button btnAssinar,
      @NonNull Button btnCancelar, @NonNull LinearLayout llItem, @NonNull LinearLayout llRoot,
      @NonNull ScrollView svItem, @NonNull TextView txtProMensage) {
    this.rootView = rootView;
    this.btnAssinar = btnAssinar;
    this.btnCancelar = btnCancelar;
    this.llItem = llItem;
    this.llRoot = llRoot;
    this.svItem = svItem;
    this.txtProMensage = txtProMensage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAssinar;
      Button btnAssinar = ViewBindings.findChildViewById(rootView, id);
      if (btnAssinar == null) {
        break missingId;
      }
      id = R.id.btnCancelar;
      Button btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }
      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }
      // The root cast comes after three lookups, so a missing btnAssinar, btnCancelar or ll_item
      // is reported before a non-LinearLayout root would fail here.
      LinearLayout llRoot = (LinearLayout) rootView;
      id = R.id.sv_item;
      ScrollView svItem = ViewBindings.findChildViewById(rootView, id);
      if (svItem == null) {
        break missingId;
      }
      id = R.id.txtProMensage;
      TextView txtProMensage = ViewBindings.findChildViewById(rootView, id);
      if (txtProMensage == null) {
        break missingId;
      }
      return new ActivityProBinding((LinearLayout) rootView, btnAssinar, btnCancelar, llItem, llRoot,
          svItem, txtProMensage);
    }
    // id still holds the failing lookup, and the resource name it resolves to goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityProBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root is not in any view hierarchy
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced to false, so the inflater never attaches the view; the branch below adds
    // it only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
