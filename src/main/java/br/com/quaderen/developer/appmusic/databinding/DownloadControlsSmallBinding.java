/*
 * Wraps the download_controls_small layout, whose LinearLayout root also serves as
 * llControlPlayer. inflate inflates the layout and passes the root to bind. bind looks up
 * ivDownload and txtTitle and builds the binding only if both exist; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class DownloadControlsSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final LinearLayout llControlPlayer;

  @NonNull
  public final TextView txtTitle;

  private DownloadControlsSmallBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDownload, @NonNull LinearLayout llControlPlayer,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.llControlPlayer = llControlPlayer;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadControlsSmallBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.ivDownload;
      ImageView ivDownload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      // llControlPlayer is the root itself, so it is cast rather than searched for, and id is not
      // changed. A root of another class throws ClassCastException here.
      LinearLayout llControlPlayer = (LinearLayout) rootView;

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new DownloadControlsSmallBinding((LinearLayout) rootView, ivDownload,
          llControlPlayer, txtTitle);
    }
    // Only ivDownload or txtTitle can be named here, because those are the only lookups that set
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DownloadControlsSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadControlsSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Told not to attach, inflate returns the new root. It is added to parent by hand when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.download_controls_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
