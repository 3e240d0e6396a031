/*
 * Wraps the original_e_traducao layout: a NestedScrollView root holding a LinearLayout and two
 * child views, each wrapped in its own LetraBinding. bind finds each child by id. For ll_letra and
 * ll_traducao, it passes the found view to LetraBinding.bind, so callers reach each copy's inner
 * views through llLetra and llTraducao. A missing id ends in a NullPointerException naming it.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import br.com.quaderen.developer.appmusic.R;

public final class OriginalETraducaoBinding {

  @NonNull
  private final NestedScrollView rootView;

  /**
   * A nested binding over the view found at ll_letra, not a plain view; its inner fields come from
   * LetraBinding.
   */
  @NonNull
  public final LetraBinding llLetra;

  @NonNull
  public final LinearLayout llPai;

  @NonNull
  public final LetraBinding llTraducao;

  private OriginalETraducaoBinding(@NonNull NestedScrollView rootView,
      @NonNull LetraBinding llLetra, @NonNull LinearLayout llPai,
      @NonNull LetraBinding llTraducao) {
    this.rootView = rootView;
    this.llLetra = llLetra;
    this.llPai = llPai;
    this.llTraducao = llTraducao;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OriginalETraducaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriginalETraducaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.original_e_traducao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriginalETraducaoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ll_letra;
      View llLetra = ViewBindings.findChildViewById(rootView, id);
      if (llLetra == null) {
        break missingId;
      }
      // Whatever LetraBinding.bind throws is not caught here. It leaves before ll_pai is searched
      // and does not go through the missing-id message below.
      LetraBinding binding_llLetra = LetraBinding.bind(llLetra);

      id = R.id.ll_pai;
      LinearLayout llPai = ViewBindings.findChildViewById(rootView, id);
      if (llPai == null) {
        break missingId;
      }

      id = R.id.ll_traducao;
      View llTraducao = ViewBindings.findChildViewById(rootView, id);
      if (llTraducao == null) {
        break missingId;
      }
      // The second copy is wrapped the same way; the result is a separate LetraBinding built from
      // the view found at ll_traducao.
      LetraBinding binding_llTraducao = LetraBinding.bind(llTraducao);

      return new OriginalETraducaoBinding((NestedScrollView) rootView, binding_llLetra, llPai,
          binding_llTraducao);
    }
    // Example: if ll_traducao is missing, ll_letra is found and bound and ll_pai is found; id then
    // holds R.id.ll_traducao, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
