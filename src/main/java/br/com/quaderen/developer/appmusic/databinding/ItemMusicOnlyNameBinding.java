/*
 * Binds a LinearLayout row from R.layout.item_music_only_name that holds a Toolbar and three text
 * views, including txtFistLetter. inflate builds the tree and passes it to bind, which finds tb,
 * txtFistLetter, txtSubTitle and txtTitle in that order and throws naming the first one absent.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class ItemMusicOnlyNameBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar tb;

  @NonNull
  public final TextView txtFistLetter;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  private ItemMusicOnlyNameBinding(@NonNull LinearLayout rootView, @NonNull Toolbar tb,
      @NonNull TextView txtFistLetter, @NonNull TextView txtSubTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.tb = tb;
    this.txtFistLetter = txtFistLetter;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicOnlyNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicOnlyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; addView attaches afterwards when requested, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_music_only_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicOnlyNameBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the name placed in the exception is that of the view
    // that stopped the sequence; if only tb is found, it names txtFistLetter.
    missingId: {
      id = R.id.tb;
      Toolbar tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }

      id = R.id.txtFistLetter;
      TextView txtFistLetter = ViewBindings.findChildViewById(rootView, id);
      if (txtFistLetter == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; otherwise a ClassCastException replaces the
      // normal return.
      return new ItemMusicOnlyNameBinding((LinearLayout) rootView, tb, txtFistLetter, txtSubTitle,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
