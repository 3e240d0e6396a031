/*
 * Binds the playlist list layout, a LinearLayout root holding an item container and a message text
 * view. bind looks up the two children by id, exposes the root again as svScroll, and throws
 * naming the first id that cannot be found. Both inflate overloads finish in bind.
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

public final class ListDePlaylistBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItem;

  /**
   * Holds the root itself, not a separate child.
   */
  @NonNull
  public final LinearLayout svScroll;

  @NonNull
  public final TextView txtMensage;

  private ListDePlaylistBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull LinearLayout svScroll, @NonNull TextView txtMensage) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.svScroll = svScroll;
    this.txtMensage = txtMensage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDePlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so that the root, not the parent, comes back; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_de_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDePlaylistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llItem;
      LinearLayout llItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }
      // No lookup is needed for the root, so this step cannot trigger the missing-view exception.
      LinearLayout svScroll = (LinearLayout) rootView;
      id = R.id.txtMensage;
      TextView txtMensage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMensage == null) {
        break missingId;
      }

      return new ListDePlaylistBinding((LinearLayout) rootView, llItem, svScroll, txtMensage);
    }
    // id still holds the last assigned id, llItem or txtMensage, whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
