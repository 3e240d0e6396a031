/*
 * Binds a scrolling wrapper around the lyrics layout, exposing the NestedScrollView root as
 * svLetra. The child with id llLetra is bound through LetraBinding.bind, giving nested typed
 * access to the lyrics views. A missing llLetra throws here; a missing view inside it throws from
 * LetraBinding.bind with that view's id.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class LetraComScrollBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A nested binding rather than a view; its getRoot returns the child found under llLetra.
   */
  @NonNull
  public final LetraBinding llLetra;

  @NonNull
  public final NestedScrollView svLetra;

  private LetraComScrollBinding(@NonNull NestedScrollView rootView, @NonNull LetraBinding llLetra,
      @NonNull NestedScrollView svLetra) {
    this.rootView = rootView;
    this.llLetra = llLetra;
    this.svLetra = svLetra;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LetraComScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LetraComScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.letra_com_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LetraComScrollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llLetra;
      // Kept as a plain View because LetraBinding.bind does the typed casting and its own checks.
      View llLetra = ViewBindings.findChildViewById(rootView, id);
      if (llLetra == null) {
        break missingId;
      }
      LetraBinding binding_llLetra = LetraBinding.bind(llLetra);

      // Same object as rootView, so svLetra and getRoot are interchangeable.
      NestedScrollView svLetra = (NestedScrollView) rootView;

      return new LetraComScrollBinding((NestedScrollView) rootView, binding_llLetra, svLetra);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
