/*
 * Binds the activity_sobre layout to fields for two buttons, two text views, a scroll view and two
 * inner LinearLayouts, and also exposes the LinearLayout root as llRoot. Both inflate overloads
 * inflate the layout and call bind. bind looks up seven child ids in a fixed order and either
 * creates the binding or throws a NullPointerException naming the first id not found. References
 * are assigned once and never changed.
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

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class ActivitySobreBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAtualizar;

  @NonNull
  public final Button btnPolitica;

  @NonNull
  public final LinearLayout llAdmob;

  @NonNull
  public final LinearLayout llItem;

  /**
   * Same view as rootView: bind supplies the cast root rather than a looked-up child, so getRoot()
   * and llRoot return one object.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ScrollView svItem;

  @NonNull
  public final TextView txtErroUpdate;

  @NonNull
  public final TextView txtVersao;

  /**
   * Only bind calls this. llAdmob, llItem and llRoot are all LinearLayouts, so their positions
   * must match bind's argument order exactly.
   */
  private ActivitySobreBinding(@NonNull LinearLayout rootView, @NonNull Button btnAtualizar,
      @NonNull Button btnPolitica, @NonNull LinearLayout llAdmob, @NonNull LinearLayout llItem,
      @NonNull LinearLayout llRoot, @NonNull ScrollView svItem, @NonNull TextView txtErroUpdate,
      @NonNull TextView txtVersao) {
    this.rootView = rootView;
    this.btnAtualizar = btnAtualizar;
    this.btnPolitica = btnPolitica;
    this.llAdmob = llAdmob;
    this.llItem = llItem;
    this.llRoot = llRoot;
    this.svItem = svItem;
    this.txtErroUpdate = txtErroUpdate;
    this.txtVersao = txtVersao;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySobreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySobreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent goes to the inflater only for layout params; attachToRoot stays false so that bind
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_sobre, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySobreBinding bind(@NonNull View rootView) {
    // When a view is missing, the block is left with id holding the id that was not found.
    int id;
    missingId: {
      id = R.id.btn_atualizar;
      Button btnAtualizar = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAtualizar == null) {
        break missingId;
      }

      id = R.id.btn_politica;
      Button btnPolitica = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnPolitica == null) {
        break missingId;
      }

      id = R.id.ll_admob;
      LinearLayout llAdmob = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAdmob == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      // The root is taken as llRoot by cast, since findChildViewById searches only the root's
      // descendants. A root of another type fails with ClassCastException once ll_item has been
      // found.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.sv_item;
      ScrollView svItem = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svItem == null) {
        break missingId;
      }

      id = R.id.txt_erro_update;
      TextView txtErroUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtErroUpdate == null) {
        break missingId;
      }

      id = R.id.txt_versao;
      TextView txtVersao = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVersao == null) {
        break missingId;
      }

      // rootView_ occupies the llRoot slot, between llItem and svItem.
      return new ActivitySobreBinding((LinearLayout) rootView, btnAtualizar, btnPolitica, llAdmob,
          llItem, rootView_, svItem, txtErroUpdate, txtVersao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
