/*
 * Binds the volume layout, a LinearLayout root holding the SeekBar sbVolume; inflate creates the
 * tree and bind finds the SeekBar by ID, throwing with its resource name when it is absent.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class VolumeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar sbVolume;

  private VolumeBinding(@NonNull LinearLayout rootView, @NonNull SeekBar sbVolume) {
    this.rootView = rootView;
    this.sbVolume = sbVolume;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VolumeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, not parent, so bind receives the
    // LinearLayout; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VolumeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sbVolume;
      // findChildViewById searches below rootView, so an sbVolume ID set on the root itself would
      // not match and the lookup would return null.
      SeekBar sbVolume = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      return new VolumeBinding((LinearLayout) rootView, sbVolume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
