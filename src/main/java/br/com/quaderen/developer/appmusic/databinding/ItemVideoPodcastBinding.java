/*
 * Binds item_video_podcast, a LinearLayout root with an AppCompatImageView, a CircleImageView from
 * the hdodenhof library, a nested LinearLayout llArt and two text views. inflate creates the tree
 * and delegates to bind, which resolves the five children by id in field order. A complete set
 * yields an immutable holder; the first absent id aborts with a NullPointerException naming it.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import br.com.quaderen.developer.appmusic.R;
import androidx.viewbinding.ViewBindings;

public final class ItemVideoPodcastBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final CircleImageView ivFoto;

  @NonNull
  public final LinearLayout llArt;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  private ItemVideoPodcastBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCard, @NonNull CircleImageView ivFoto,
      @NonNull LinearLayout llArt, @NonNull TextView txtSubTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.ivFoto = ivFoto;
    this.llArt = llArt;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated item, not the parent, is what bind receives. Attaching
    // by addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoPodcastBinding bind(@NonNull View rootView) {
    // Each lookup writes its id before searching, so after a break id names the view that was
    // missing, and the later ids are never tried.
    int id;
    missingId: {
      id = R.id.iv_card;
      AppCompatImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.iv_foto;
      // The view with id iv_foto must be a CircleImageView or a subtype, otherwise this assignment
      // throws ClassCastException.
      CircleImageView ivFoto = ViewBindings.findChildViewById(rootView, id);
      if (ivFoto == null) {
        break missingId;
      }

      id = R.id.ll_art;
      LinearLayout llArt = ViewBindings.findChildViewById(rootView, id);
      if (llArt == null) {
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

      // The root must be a LinearLayout, or this cast throws.
      return new ItemVideoPodcastBinding((LinearLayout) rootView, ivCard, ivFoto, llArt,
          txtSubTitle, txtTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
