/*
 * Binds an inflated item_download row to typed references for its close, download and try-again
 * images, the llControls container, a progress bar and three text views. The inflate overloads
 * inflate the layout and pass its root to bind, which resolves each child by id in field order.
 * The exception is llControlPlayer, which takes the root itself and so can never be missing. The
 * binding is built only when all eight looked-up children exist, and the first absent one is
 * reported by resource name in a NullPointerException.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.quaderen.developer.appmusic.R;

public final class ItemDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final ImageView ivTryAgain;

  /**
   * Same object as rootView, so any change to its visibility or children affects the whole row.
   */
  @NonNull
  public final LinearLayout llControlPlayer;

  @NonNull
  public final LinearLayout llControls;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtAction;

  @NonNull
  public final TextView txtPausar;

  @NonNull
  public final TextView txtTitle;

  private ItemDownloadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull AppCompatImageView ivDownload, @NonNull ImageView ivTryAgain,
      @NonNull LinearLayout llControlPlayer, @NonNull LinearLayout llControls,
      @NonNull ProgressBar progressBar, @NonNull TextView txtAction, @NonNull TextView txtPausar,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDownload = ivDownload;
    this.ivTryAgain = ivTryAgain;
    this.llControlPlayer = llControlPlayer;
    this.llControls = llControls;
    this.progressBar = progressBar;
    this.txtAction = txtAction;
    this.txtPausar = txtPausar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the row rather than the parent; attaching, if requested,
    // happens next.
    View root = inflater.inflate(R.layout.item_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      AppCompatImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivTryAgain;
      ImageView ivTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivTryAgain == null) {
        break missingId;
      }

      // The root layout itself is the player control container.
      LinearLayout llControlPlayer = (LinearLayout) rootView;

      // Unlike llControlPlayer, llControls is searched for by id, so it must be a separate
      // LinearLayout inside the row.
      id = R.id.llControls;
      LinearLayout llControls = ViewBindings.findChildViewById(rootView, id);
      if (llControls == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtAction;
      TextView txtAction = ViewBindings.findChildViewById(rootView, id);
      if (txtAction == null) {
        break missingId;
      }

      id = R.id.txtPausar;
      TextView txtPausar = ViewBindings.findChildViewById(rootView, id);
      if (txtPausar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llControlPlayer, so getRoot and
      // llControlPlayer return the same instance.
      return new ItemDownloadBinding((LinearLayout) rootView, ivClose, ivDownload, ivTryAgain,
          llControlPlayer, llControls, progressBar, txtAction, txtPausar, txtTitle);
    }
    // Example: with all three images found but llControls absent, id is R.id.llControls, because
    // the root assignment in between leaves id unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
