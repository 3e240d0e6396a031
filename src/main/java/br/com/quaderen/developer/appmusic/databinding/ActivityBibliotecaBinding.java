/*
 * Gives typed access to the library layout: a LinearLayout root, an image, seven LinearLayout
 * fields, a RecyclerView, a SwipeRefreshLayout and a text label. bind resolves ten children by id
 * in declaration order and treats the root as one more section. It calls the private constructor
 * only after that, so each public field is non-null once the binding exists. The inflate overloads
 * produce the tree and delegate to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityBibliotecaBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final LinearLayout llAlbuns;

  @NonNull
  public final LinearLayout llArtistas;

  @NonNull
  public final LinearLayout llFavoritos;

  @NonNull
  public final LinearLayout llGenero;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final LinearLayout llPlaylist;

  /**
   * Holds the root view itself rather than a child, so it is identical to getRoot().
   */
  @NonNull
  public final LinearLayout llRecomendado;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtLabel;

  /**
   * Takes every view already resolved. It is private, so instances come only from bind, which
   * ensures none of the arguments is null.
   */
  private ActivityBibliotecaBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivMore, @NonNull LinearLayout llAlbuns,
      @NonNull LinearLayout llArtistas, @NonNull LinearLayout llFavoritos,
      @NonNull LinearLayout llGenero, @NonNull LinearLayout llLine,
      @NonNull LinearLayout llPlaylist, @NonNull LinearLayout llRecomendado,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView txtLabel) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.llAlbuns = llAlbuns;
    this.llArtistas = llArtistas;
    this.llFavoritos = llFavoritos;
    this.llGenero = llGenero;
    this.llLine = llLine;
    this.llPlaylist = llPlaylist;
    this.llRecomendado = llRecomendado;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtLabel = txtLabel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBibliotecaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBibliotecaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be built, while attachToRoot stays false so the
    // returned view is the layout root that bind expects. A null parent combined with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_biblioteca, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBibliotecaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.iv_more;
      AppCompatImageView ivMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_albuns;
      LinearLayout llAlbuns = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAlbuns == null) {
        break missingId;
      }

      id = R.id.ll_artistas;
      LinearLayout llArtistas = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llArtistas == null) {
        break missingId;
      }

      id = R.id.ll_favoritos;
      LinearLayout llFavoritos = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFavoritos == null) {
        break missingId;
      }

      id = R.id.ll_genero;
      LinearLayout llGenero = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGenero == null) {
        break missingId;
      }

      id = R.id.ll_line;
      LinearLayout llLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.ll_playlist;
      LinearLayout llPlaylist = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPlaylist == null) {
        break missingId;
      }

      // Unlike its neighbours, this section is the root itself, so it needs no id and cannot
      // trigger the missing-view error. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llRecomendado = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.txt_label;
      TextView txtLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      // All ten lookups succeeded; rootView and llRecomendado are passed as the same object.
      return new ActivityBibliotecaBinding((LinearLayout) rootView, ivMore, llAlbuns, llArtistas,
          llFavoritos, llGenero, llLine, llPlaylist, llRecomendado, recyclerView,
          swipeRefreshLayout, txtLabel);
    }
    // For example, a tree with every child but swipe_refresh_layout passes the first eight checks
    // and breaks with id set to that resource. The message then carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
