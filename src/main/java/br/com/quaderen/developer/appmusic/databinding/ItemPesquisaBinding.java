/*
 * Binds one inflated item_pesquisa layout to typed fields for its two images and its text view.
 * inflate builds the view tree and passes the LinearLayout root to bind. bind looks up the three
 * children in order and throws on the first one not found, so a returned instance always has every
 * field set.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class ItemPesquisaBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivComplete;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView txtSearch;

  private ItemPesquisaBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivComplete, @NonNull AppCompatImageView ivIcon,
      @NonNull TextView txtSearch) {
    this.rootView = rootView;
    this.ivComplete = ivComplete;
    this.ivIcon = ivIcon;
    this.txtSearch = txtSearch;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPesquisaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, so the parent only lends layout params. Passing attachToParent true with a
   * null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static ItemPesquisaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pesquisa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If iv_icon is missing, the search stops after iv_complete succeeds and id is left at
   * R.id.iv_icon. The message then names iv_icon, and txt_search is never checked.
   */
  @NonNull
  public static ItemPesquisaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_complete;
      AppCompatImageView ivComplete = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivComplete == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.txt_search;
      TextView txtSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      return new ItemPesquisaBinding((LinearLayout) rootView, ivComplete, ivIcon, txtSearch);
    }
    // Converts the ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
