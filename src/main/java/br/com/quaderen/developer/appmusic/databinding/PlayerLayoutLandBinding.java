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
 * A view binding for {@code player_layout_land.xml}
 */
public final class PlayerLayoutLandBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;
  
  /**
   * A not-null view with identifier {@code animation_view}.
   */
  @NonNull
  public final LottieAnimationView animationView;
  /**
   * A not-null view with identifier {@code bottomSheet}.
   */
  @NonNull
  public final LinearLayoutCompat bottomSheet;
  /**
   * A not-null view with identifier {@code btnTentar}.
   */
  @NonNull
  public final AppCompatButton btnTentar;
  /**
   * A not-null view with identifier {@code cvArte}.
   */
  @NonNull
  public final CardView cvArte;
  /**
   * A not-null view with identifier {@code flArte}.
   */
  @NonNull
  public final FrameLayout flArte;
  /**
   * A not-null view with identifier {@code flProgressBar}.
   */
  @NonNull
  public final FrameLayout flProgressBar;
  /**
   * A not-null view with identifier {@code fmVideo}.
   */
  @NonNull
  public final FrameLayout fmVideo;
  /**
   * A not-null view with identifier {@code ivAlbum}.
   */
  @NonNull
  public final SquareImageView ivAlbum;
  /**
   * A not-null view with identifier {@code ivAleatorio}.
   */
  @NonNull
  public final AppCompatImageView ivAleatorio;
  /**
   * A not-null view with identifier {@code ivFavorito}.
   */
  @NonNull
  public final AppCompatImageView ivFavorito;
  /**
   * A not-null view with identifier {@code ivLoop}.
   */
  @NonNull
  public final AppCompatImageView ivLoop;
  /**
   * A not-null view with identifier {@code ivNext}.
   */
  @NonNull
  public final AppCompatImageView ivNext;
  /**
   * A not-null view with identifier {@code ivPLaylist}.
   */
  @NonNull
  public final AppCompatImageView ivPLaylist;
  /**
   * A not-null view with identifier {@code ivPlayPause}.
   */
  @NonNull
  public final AppCompatImageView ivPlayPause;
  /**
   * A not-null view with identifier {@code ivPrevious}.
   */
  @NonNull
  public final AppCompatImageView ivPrevious;
  /**
   * A not-null view with identifier {@code ivSugget}.
   */
  @NonNull
  public final AppCompatImageView ivSugget;
  /**
   * A not-null view with identifier {@code ivVideo}.
   */
  @NonNull
  public final AppCompatImageView ivVideo;
  /**
   * A not-null view with identifier {@code llDeveloped}.
   */
  @NonNull
  public final LinearLayout llDeveloped;
  /**
   * A not-null view with identifier {@code llLetra}.
   */
  @NonNull
  public final LinearLayoutCompat llLetra;
  /**
   * A not-null view with identifier {@code llNoWifi}.
   */
  @NonNull
  public final LinearLayout llNoWifi;
  /**
   * A not-null view with identifier {@code llPlaylist}.
   */
  @NonNull
  public final LinearLayout llPlaylist;
  /**
   * A not-null view with identifier {@code llPlaylistAtual}.
   */
  @NonNull
  public final LinearLayoutCompat llPlaylistAtual;
  /**
   * A not-null view with identifier {@code llRelacionado}.
   */
  @NonNull
  public final LinearLayoutCompat llRelacionado;
  /**
   * A not-null view with identifier {@code llVideo}.
   */
  @NonNull
  public final LinearLayout llVideo;
  /**
   * A not-null view with identifier {@code progressBar}.
   */
  @NonNull
  public final ProgressBar progressBar;
  /**
   * A not-null view with identifier {@code progressBar}.
   */
  @NonNull
  public final ProgressBar progressBar1;
  /**
   * A not-null view with identifier {@code progressBarVideo}.
   */
  @NonNull
  public final ProgressBar progressBarVideo;
  /**
   * A not-null view with identifier {@code seekBar}.
   */
  @NonNull
  public final AppCompatSeekBar seekBar;
  /**
   * A not-null view with identifier {@code textView2}.
   */
  @NonNull
  public final TextView textView2;
  /**
   * A not-null view with identifier {@code txtDE}.
   */
  @NonNull
  public final TextView txtDE;
  /**
   * A not-null view with identifier {@code txtDeveloped}.
   */
  @NonNull
  public final TextView txtDeveloped;
  /**
   * A not-null view with identifier {@code txtFinal}.
   */
  @NonNull
  public final TextView txtFinal;
  /**
   * A not-null view with identifier {@code txtMensage}.
   */
  @NonNull
  public final TextView txtMensage;
  /**
   * A not-null view with identifier {@code txtNext}.
   */
  @NonNull
  public final TextView txtNext;
  /**
   * A not-null view with identifier {@code txtServer}.
   */
  @NonNull
  public final TextView txtServer;
  /**
   * A not-null view with identifier {@code txtSubTitle}.
   */
  @NonNull
  public final TextView txtSubTitle;
  /**
   * A not-null view with identifier {@code txtSuggest}.
   */
  @NonNull
  public final TextView txtSuggest;
  /**
   * A not-null view with identifier {@code txtTitle}.
   */
  @NonNull
  public final TextView txtTitle;

  /**
   * Takes every view already found; bind is the only caller, so no argument is ever null here.
   */
  private PlayerLayoutLandBinding(@NonNull LinearLayoutCompat rootView,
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
   * Returns the inflated layout root, which is also the view handed to bind.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static PlayerLayoutLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static PlayerLayoutLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout params from it; passing false makes inflate return
    // the inflated root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.player_layout_land, parent, false);
    // The view is added only after inflation, so the binding still wraps the layout root and not
    // the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated player_layout_land view. The root must be a LinearLayoutCompat, or
   * the cast at the end throws a ClassCastException.
   */
  @NonNull
  public static PlayerLayoutLandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each check stores its id in id before the lookup, so a break always leaves id holding the
    // view that failed. The checks run in field order, so the first missing view in that order is
    // the one reported.
    missingId: {
      id = R.id.animation_view;
      // A null result from ViewBindings.findChildViewById ends the block at once; none of the later ids are checked.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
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

      // progressBar and progressBar1 are both looked up with R.id.progressBar, so either check can
      // fail on that same id.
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

      // Reached only when every lookup above returned non-null, which matches the @NonNull fields.
      return new PlayerLayoutLandBinding((LinearLayoutCompat) rootView, animationView, bottomSheet,
          btnTentar, cvArte, flArte, flProgressBar, fmVideo, ivAlbum, ivAleatorio, ivFavorito,
          ivLoop, ivNext, ivPLaylist, ivPlayPause, ivPrevious, ivSugget, ivVideo, llDeveloped,
          llLetra, llNoWifi, llPlaylist, llPlaylistAtual, llRelacionado, llVideo, progressBar,
          progressBar1, progressBarVideo, seekBar, textView2, txtDE, txtDeveloped, txtFinal,
          txtMensage, txtNext, txtServer, txtSubTitle, txtSuggest, txtTitle);
    }
    // Only runs after a break, so id always holds a real layout id here, and the message names it.
    // For example, a missing seekBar gives a message ending in its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
