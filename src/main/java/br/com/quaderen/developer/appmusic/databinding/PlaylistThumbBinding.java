/*
 * Binds the playlist_thumb layout, a LinearLayout root with one ImageView child found by the id
 * iv_image, to a typed field. inflate builds the tree and passes it to bind. bind returns a
 * binding only when that child is found; otherwise it throws a NullPointerException naming the
 * missing id.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding for {@code playlist_thumb.xml}
 */
public final class PlaylistThumbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  
  /**
   * A not-null view with identifier {@code iv_image}.
   */
  @NonNull
  public final ImageView ivImage;

  private PlaylistThumbBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.playlist_thumb, parent, false);
    // Calling with attachToParent true and a null parent throws here. The single-argument inflate
    // avoids this by passing null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistThumbBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout, after the child lookup
      // has already succeeded.
      return new PlaylistThumbBinding((LinearLayout) rootView, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
