/*
 * Binds item_top_music, a LinearLayout root with a nested LinearLayout llItemMus and two text
 * views. The inflate overloads create the tree and delegate to bind. bind resolves each child by
 * id, in order, and throws naming the first absent one; otherwise it returns a holder whose fields
 * are all non-null.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.quaderen.developer.appmusic.R;
import androidx.viewbinding.ViewBindings;

public final class ItemTopMusicBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItemMus;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtVerMais;

  private ItemTopMusicBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItemMus,
      @NonNull TextView txtTitle, @NonNull TextView txtVerMais) {
    this.rootView = rootView;
    this.llItemMus = llItemMus;
    this.txtTitle = txtTitle;
    this.txtVerMais = txtVerMais;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root. Attachment, if requested,
    // happens through addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_top_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopMusicBinding bind(@NonNull View rootView) {
    // id tracks the lookup being tried, and breaking out of the labeled block leaves it on the
    // failed id. For example, it holds R.id.txtTitle when ll_item_mus was found but txtTitle was
    // not.
    int id;
    missingId: {
      id = R.id.ll_item_mus;
      LinearLayout llItemMus = ViewBindings.findChildViewById(rootView, id);
      if (llItemMus == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtVerMais;
      TextView txtVerMais = ViewBindings.findChildViewById(rootView, id);
      if (txtVerMais == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views.
      return new ItemTopMusicBinding((LinearLayout) rootView, llItemMus, txtTitle, txtVerMais);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
