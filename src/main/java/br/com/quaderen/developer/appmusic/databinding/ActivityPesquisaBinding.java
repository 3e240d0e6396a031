/*
 * Exposes the views of the activity_pesquisa layout as typed, non-null fields. Either inflate
 * overload inflates the layout and delegates to bind. bind resolves the items list, the search
 * container, the nested scroll view and the load-more progress bar by id, and throws as soon as
 * one is absent. The root LinearLayout itself is stored as llHistoricoFrag, so that field and
 * getRoot return the same view.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityPesquisaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHistoricoFrag;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final LinearLayout llPesquisa;

  @NonNull
  public final NestedScrollView nsvPesquisa;

  @NonNull
  public final ProgressBar pbLoadMais;

  private ActivityPesquisaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHistoricoFrag, @NonNull LinearLayout llItems,
      @NonNull LinearLayout llPesquisa, @NonNull NestedScrollView nsvPesquisa,
      @NonNull ProgressBar pbLoadMais) {
    this.rootView = rootView;
    this.llHistoricoFrag = llHistoricoFrag;
    this.llItems = llItems;
    this.llPesquisa = llPesquisa;
    this.nsvPesquisa = nsvPesquisa;
    this.pbLoadMais = pbLoadMais;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPesquisaBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view error.
      LinearLayout llHistoricoFrag = (LinearLayout) rootView;
      id = R.id.ll_items;
      LinearLayout llItems = ViewBindings.findChildViewById(rootView, id);
      if (llItems == null) {
        break missingId;
      }
      id = R.id.ll_pesquisa;
      LinearLayout llPesquisa = ViewBindings.findChildViewById(rootView, id);
      if (llPesquisa == null) {
        break missingId;
      }
      id = R.id.nsv_pesquisa;
      NestedScrollView nsvPesquisa = ViewBindings.findChildViewById(rootView, id);
      if (nsvPesquisa == null) {
        break missingId;
      }
      id = R.id.pb_load_mais;
      ProgressBar pbLoadMais = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadMais == null) {
        break missingId;
      }
      return new ActivityPesquisaBinding((LinearLayout) rootView, llHistoricoFrag, llItems,
          llPesquisa, nsvPesquisa, pbLoadMais);
    }
    // Here id holds the last id assigned, which belongs to the lookup that failed. For example,
    // with nsv_pesquisa missing, the message names nsv_pesquisa even if pb_load_mais is missing
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityPesquisaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPesquisaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. Attaching, if requested,
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pesquisa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
