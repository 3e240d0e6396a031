/*
 * Binds the music_controls layout, a LinearLayout root holding seven ImageViews and three
 * TextViews, each exposed as a public field. The inflate overloads create the root and delegate to
 * bind, which looks up the ten children in a fixed order and throws on the first absent one.
 * llControlPlayer is the root itself rather than a child, so it and getRoot return the same
 * LinearLayout, and the constructor receives that view twice.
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

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class MusicControlsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivFoto;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ImageView ivReplay;

  @NonNull
  public final LinearLayout llControlPlayer;

  @NonNull
  public final TextView txtAlbum;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  private MusicControlsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivForward, @NonNull ImageView ivFoto, @NonNull ImageView ivNext,
      @NonNull ImageView ivPlayPause, @NonNull ImageView ivPrevious, @NonNull ImageView ivReplay,
      @NonNull LinearLayout llControlPlayer, @NonNull TextView txtAlbum,
      @NonNull TextView txtSubTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivForward = ivForward;
    this.ivFoto = ivFoto;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPrevious = ivPrevious;
    this.ivReplay = ivReplay;
    this.llControlPlayer = llControlPlayer;
    this.txtAlbum = txtAlbum;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. addView below performs the
    // attach, so attachToParent true needs a non-null parent, and the returned binding wraps the
    // root in either case.
    View root = inflater.inflate(R.layout.music_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicControlsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first and breaks on null, so after a break id holds the failing
    // view's id. A layout missing both ivNext and txtAlbum reports ivNext, because it is checked
    // fourth while txtAlbum is checked eighth.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivForward;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.ivFoto;
      ImageView ivFoto = ViewBindings.findChildViewById(rootView, id);
      if (ivFoto == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ivPrevious;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.ivReplay;
      ImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivReplay == null) {
        break missingId;
      }

      // Taken from the cast rather than a lookup, since the root is this view. Its position in the
      // sequence has no effect on which id is reported, and it cannot trigger the missing-id path.
      LinearLayout llControlPlayer = (LinearLayout) rootView;

      id = R.id.txtAlbum;
      TextView txtAlbum = ViewBindings.findChildViewById(rootView, id);
      if (txtAlbum == null) {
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

      // The root is passed both as rootView and as llControlPlayer. The cast assumes a
      // LinearLayout root and throws ClassCastException otherwise.
      return new MusicControlsBinding((LinearLayout) rootView, ivClose, ivForward, ivFoto, ivNext,
          ivPlayPause, ivPrevious, ivReplay, llControlPlayer, txtAlbum, txtSubTitle, txtTitle);
    }
    // getResourceName turns the numeric id into a readable package:id/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
