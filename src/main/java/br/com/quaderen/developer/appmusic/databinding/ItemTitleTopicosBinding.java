/*
 * Binds item_title_topicos, a layout made of a single TextView, so the root and txtTitle are the
 * same view and bind does no id lookups.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.quaderen.developer.appmusic.R;

public final class ItemTitleTopicosBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtTitle;

  private ItemTitleTopicosBinding(@NonNull TextView rootView, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleTopicosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleTopicosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_title_topicos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleTopicosBinding bind(@NonNull View rootView) {
    // rootView is checked explicitly despite its annotation, so a null passed from Java fails here
    // with a NullPointerException naming the parameter rather than later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the title, so both fields end up pointing to the same TextView, and a
    // root of any other type fails this cast.
    TextView txtTitle = (TextView) rootView;

    return new ItemTitleTopicosBinding((TextView) rootView, txtTitle);
  }
}
