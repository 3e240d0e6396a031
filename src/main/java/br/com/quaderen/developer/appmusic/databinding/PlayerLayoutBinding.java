/*
 * Inflates the player_layout resource and wraps its child views in one object whose public final
 * fields give typed access to each of them. Control flows from either inflate overload into bind,
 * which looks up every required view by ID under a given root and hands them all to the private
 * constructor. bind can also be called on its own with a view tree that was inflated elsewhere.
 * The resulting object is immutable: every field is set once in the constructor and never changes.
 * If any required ID is absent, no object is built and bind throws.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.componentes.SquareImageView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, so a holder always has every field filled with a view found
 * beneath one root.
 */
public final class PlayerLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers reach the root as the ViewBinding
   * contract expects, while the child views are public fields.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayoutCompat bottomSheet;

  @NonNull
  public final AppCompatButton btnTentar;

  @NonNull
  public final CardView cvArte;

  @NonNull
  public final FrameLayout flArte;

  @NonNull
  public final FrameLayout flProgressBar;

  @NonNull
  public final FrameLayout fmVideo;

  @NonNull
  public final SquareImageView ivAlbum;

  @NonNull
  public final AppCompatImageView ivAleatorio;

  @NonNull
  public final AppCompatImageView ivFavorito;

  @NonNull
  public final AppCompatImageView ivLoop;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPLaylist;

  @NonNull
  public final AppCompatImageView ivPlayPause;

  @NonNull
  public final AppCompatImageView ivPrevious;

  @NonNull
  public final AppCompatImageView ivSugget;

  @NonNull
  public final AppCompatImageView ivVideo;

  @NonNull
  public final LinearLayout llDeveloped;

  @NonNull
  public final LinearLayoutCompat llLetra;

  @NonNull
  public final LinearLayout llNoWifi;

  @NonNull
  public final LinearLayout llPlaylist;

  @NonNull
  public final LinearLayoutCompat llPlaylistAtual;

  @NonNull
  public final LinearLayoutCompat llRelacionado;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ProgressBar progressBarVideo;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView txtDE;

  @NonNull
  public final TextView txtDeveloped;

  @NonNull
  public final TextView txtFinal;

  @NonNull
  public final TextView txtMensage;

  @NonNull
  public final TextView txtNext;

  @NonNull
  public final TextView txtServer;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtSuggest;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private so that the null checks in bind cannot be bypassed. Each argument is stored unchanged
   * in the field of the same name.
   */
  private PlayerLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayoutCompat bottomSheet,
      @NonNull AppCompatButton btnTentar, @NonNull CardView cvArte, @NonNull FrameLayout flArte,
      @NonNull FrameLayout flProgressBar, @NonNull FrameLayout fmVideo,
      @NonNull SquareImageView ivAlbum, @NonNull AppCompatImageView ivAleatorio,
      @NonNull AppCompatImageView ivFavorito, @NonNull AppCompatImageView ivLoop,
      @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivPLaylist,
      @NonNull AppCompatImageView ivPlayPause, @NonNull AppCompatImageView ivPrevious,
      @NonNull AppCompatImageView ivSugget, @NonNull AppCompatImageView ivVideo,
      @NonNull LinearLayout llDeveloped, @NonNull LinearLayoutCompat llLetra,
      @NonNull LinearLayout llNoWifi, @NonNull LinearLayout llPlaylist,
      @NonNull LinearLayoutCompat llPlaylistAtual, @NonNull LinearLayoutCompat llRelacionado,
      @NonNull LinearLayout llVideo, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBar1, @NonNull ProgressBar progressBarVideo,
      @NonNull AppCompatSeekBar seekBar, @NonNull TextView textView2, @NonNull TextView txtDE,
      @NonNull TextView txtDeveloped, @NonNull TextView txtFinal, @NonNull TextView txtMensage,
      @NonNull TextView txtNext, @NonNull TextView txtServer, @NonNull TextView txtSubTitle,
      @NonNull TextView txtSuggest, @NonNull TextView txtTitle) {
    // The root is stored as the exact LinearLayoutCompat that bind cast it to, which is why
    // getRoot can return that type instead of plain View.
    this.rootView = rootView;
    this.animationView = animationView;
    this.bottomSheet = bottomSheet;
    this.btnTentar = btnTentar;
    this.cvArte = cvArte;
    this.flArte = flArte;
    this.flProgressBar = flProgressBar;
    this.fmVideo = fmVideo;
    this.ivAlbum = ivAlbum;
    this.ivAleatorio = ivAleatorio;
    this.ivFavorito = ivFavorito;
    this.ivLoop = ivLoop;
    this.ivNext = ivNext;
    this.ivPLaylist = ivPLaylist;
    this.ivPlayPause = ivPlayPause;
    this.ivPrevious = ivPrevious;
    this.ivSugget = ivSugget;
    this.ivVideo = ivVideo;
    this.llDeveloped = llDeveloped;
    this.llLetra = llLetra;
    this.llNoWifi = llNoWifi;
    this.llPlaylist = llPlaylist;
    this.llPlaylistAtual = llPlaylistAtual;
    this.llRelacionado = llRelacionado;
    this.llVideo = llVideo;
    this.progressBar = progressBar;
    this.progressBar1 = progressBar1;
    this.progressBarVideo = progressBarVideo;
    this.seekBar = seekBar;
    this.textView2 = textView2;
    this.txtDE = txtDE;
    this.txtDeveloped = txtDeveloped;
    this.txtFinal = txtFinal;
    this.txtMensage = txtMensage;
    this.txtNext = txtNext;
    this.txtServer = txtServer;
    this.txtSubTitle = txtSubTitle;
    this.txtSuggest = txtSuggest;
    this.txtTitle = txtTitle;
  }

  /**
   * The return type is narrowed from the View in the ViewBinding interface to LinearLayoutCompat.
   * This works because bind cast the root to that type before building the object.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root therefore gets no layout parameters derived
   * from a parent, and the caller must add it to a hierarchy, for example through setContentView
   * or addView.
   */
  @NonNull
  public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With a null parent and true, the addView
   * call would throw a NullPointerException.
   */
  @NonNull
  public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false still lets LayoutInflater use parent to build
    // layout parameters for the root. It also keeps the returned view as the layout's own root
    // rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.player_layout, parent, false);
    // Attaching here, after inflation instead of inside inflate, means the root is added to parent
    // with the layout parameters produced above. The binding still wraps the inflated root, not
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayoutCompat and whose children include every ID
   * looked up below. It does not inflate anything, so it can wrap a view inflated by other code.
   */
  @NonNull
  public static PlayerLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID of the
    // lookup that failed, for use in the error message.
    int id;
    // The labelled block acts as a single failure exit. Any lookup that returns null breaks out
    // with id set to that lookup's ID, skipping the constructor and falling through to the throw.
    // A successful run returns from inside the block.
    missingId: {
      id = R.id.animationView;
      // ViewBindings.findChildViewById searches the views beneath rootView for the ID and returns
      // null when nothing matches. The result is assigned without an explicit cast, so a matching
      // view of a different class fails with a ClassCastException here rather than a null.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        // Lookups run in a fixed order and stop at the first miss. When several IDs are missing,
        // only the first one in this order is reported.
        break missingId;
      }

      id = R.id.bottomSheet;
      LinearLayoutCompat bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.btnTentar;
      AppCompatButton btnTentar = ViewBindings.findChildViewById(rootView, id);
      if (btnTentar == null) {
        break missingId;
      }

      id = R.id.cvArte;
      CardView cvArte = ViewBindings.findChildViewById(rootView, id);
      if (cvArte == null) {
        break missingId;
      }

      id = R.id.flArte;
      FrameLayout flArte = ViewBindings.findChildViewById(rootView, id);
      if (flArte == null) {
        break missingId;
      }

      id = R.id.flProgressBar;
      FrameLayout flProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (flProgressBar == null) {
        break missingId;
      }

      id = R.id.fmVideo;
      FrameLayout fmVideo = ViewBindings.findChildViewById(rootView, id);
      if (fmVideo == null) {
        break missingId;
      }

      id = R.id.ivAlbum;
      SquareImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.ivAleatorio;
      AppCompatImageView ivAleatorio = ViewBindings.findChildViewById(rootView, id);
      if (ivAleatorio == null) {
        break missingId;
      }

      id = R.id.ivFavorito;
      AppCompatImageView ivFavorito = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorito == null) {
        break missingId;
      }

      id = R.id.ivLoop;
      AppCompatImageView ivLoop = ViewBindings.findChildViewById(rootView, id);
      if (ivLoop == null) {
        break missingId;
      }

      id = R.id.ivNext;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPLaylist;
      AppCompatImageView ivPLaylist = ViewBindings.findChildViewById(rootView, id);
      if (ivPLaylist == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      AppCompatImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ivPrevious;
      AppCompatImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.ivSugget;
      AppCompatImageView ivSugget = ViewBindings.findChildViewById(rootView, id);
      if (ivSugget == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      AppCompatImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.llDeveloped;
      LinearLayout llDeveloped = ViewBindings.findChildViewById(rootView, id);
      if (llDeveloped == null) {
        break missingId;
      }

      id = R.id.llLetra;
      LinearLayoutCompat llLetra = ViewBindings.findChildViewById(rootView, id);
      if (llLetra == null) {
        break missingId;
      }

      id = R.id.llNoWifi;
      LinearLayout llNoWifi = ViewBindings.findChildViewById(rootView, id);
      if (llNoWifi == null) {
        break missingId;
      }

      id = R.id.llPlaylist;
      LinearLayout llPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (llPlaylist == null) {
        break missingId;
      }

      id = R.id.llPlaylistAtual;
      LinearLayoutCompat llPlaylistAtual = ViewBindings.findChildViewById(rootView, id);
      if (llPlaylistAtual == null) {
        break missingId;
      }

      id = R.id.llRelacionado;
      LinearLayoutCompat llRelacionado = ViewBindings.findChildViewById(rootView, id);
      if (llRelacionado == null) {
        break missingId;
      }

      id = R.id.llVideo;
      LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.progressBarVideo;
      ProgressBar progressBarVideo = ViewBindings.findChildViewById(rootView, id);
      if (progressBarVideo == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.txtDE;
      TextView txtDE = ViewBindings.findChildViewById(rootView, id);
      if (txtDE == null) {
        break missingId;
      }

      id = R.id.txtDeveloped;
      TextView txtDeveloped = ViewBindings.findChildViewById(rootView, id);
      if (txtDeveloped == null) {
        break missingId;
      }

      id = R.id.txtFinal;
      TextView txtFinal = ViewBindings.findChildViewById(rootView, id);
      if (txtFinal == null) {
        break missingId;
      }

      id = R.id.txtMensage;
      TextView txtMensage = ViewBindings.findChildViewById(rootView, id);
      if (txtMensage == null) {
        break missingId;
      }

      id = R.id.txtNext;
      TextView txtNext = ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) {
        break missingId;
      }

      id = R.id.txtServer;
      TextView txtServer = ViewBindings.findChildViewById(rootView, id);
      if (txtServer == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txtSuggest;
      TextView txtSuggest = ViewBindings.findChildViewById(rootView, id);
      if (txtSuggest == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after every lookup has found a view. The cast throws a ClassCastException if
      // the root passed in is not a LinearLayoutCompat, even though all children were found.
      return new PlayerLayoutBinding((LinearLayoutCompat) rootView, animationView, bottomSheet,
          btnTentar, cvArte, flArte, flProgressBar, fmVideo, ivAlbum, ivAleatorio, ivFavorito,
          ivLoop, ivNext, ivPLaylist, ivPlayPause, ivPrevious, ivSugget, ivVideo, llDeveloped,
          llLetra, llNoWifi, llPlaylist, llPlaylistAtual, llRelacionado, llVideo, progressBar,
          progressBar1, progressBarVideo, seekBar, textView2, txtDE, txtDeveloped, txtFinal,
          txtMensage, txtNext, txtServer, txtSubTitle, txtSuggest, txtTitle);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form. For example, if
    // only txtSuggest were missing, the message would read "Missing required view with ID:
    // br.com.quaderen.developer.appmusic:id/txtSuggest".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // partially filled binding and must not expect a null result from bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
