/*
 * Binds the item_tag layout, whose LinearLayout root is also exposed as llBackground, plus one
 * child text view. inflate creates the tree and calls bind, which resolves only txtTag by id.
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

public final class ItemTagBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final TextView txtTag;

  private ItemTagBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBackground,
      @NonNull TextView txtTag) {
    this.rootView = rootView;
    this.llBackground = llBackground;
    this.txtTag = txtTag;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagBinding bind(@NonNull View rootView) {
    // llBackground is not looked up: it is the root itself, so llBackground and getRoot() return
    // the same object. The cast fails with ClassCastException for a root that is not a
    // LinearLayout.
    LinearLayout llBackground = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.txtTag;
      TextView txtTag = ViewBindings.findChildViewById(rootView, id);
      if (txtTag == null) {
        break missingId;
      }

      return new ItemTagBinding((LinearLayout) rootView, llBackground, txtTag);
    }
    // Reached only when txtTag is absent; id still holds R.id.txtTag, whose resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
