/*
 * Gives typed access to the playlist-editing layout: a LinearLayout root with an app bar, a
 * button, a card, an EditText and a TextInputLayout, two inner LinearLayouts, a RecyclerView and a
 * toolbar. bind walks nine ids in declaration order and reuses the root for llRoot. It constructs
 * the binding only when all nine are found; otherwise it throws NullPointerException naming the
 * first missing id. Both inflate overloads end in bind.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quaderen.developer.appmusic.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityEditePlaylistBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnSalvar;

  @NonNull
  public final CardView cvArte;

  @NonNull
  public final EditText edtNome;

  @NonNull
  public final TextInputLayout iptNome;

  @NonNull
  public final LinearLayout llArte;

  @NonNull
  public final LinearLayout llItem;

  /**
   * Aliases the root: bind stores rootView here, so llRoot and getRoot refer to one view.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvPlaylist;

  @NonNull
  public final Toolbar toolbar;

  private ActivityEditePlaylistBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Button btnSalvar, @NonNull CardView cvArte, @NonNull EditText edtNome,
      @NonNull TextInputLayout iptNome, @NonNull LinearLayout llArte, @NonNull LinearLayout llItem,
      @NonNull LinearLayout llRoot, @NonNull RecyclerView rvPlaylist, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnSalvar = btnSalvar;
    this.cvArte = cvArte;
    this.edtNome = edtNome;
    this.iptNome = iptNome;
    this.llArte = llArte;
    this.llItem = llItem;
    this.llRoot = llRoot;
    this.rvPlaylist = rvPlaylist;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attach, so the caller is
    // responsible for placing getRoot() in the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditePlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the root of activity_edite_playlist, not the parent, is
    // returned and bound. When attachToParent is true, the parent must be non-null for the addView
    // call.
    View root = inflater.inflate(R.layout.activity_edite_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditePlaylistBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_salvar;
      Button btnSalvar = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSalvar == null) {
        break missingId;
      }

      id = R.id.cv_arte;
      CardView cvArte = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvArte == null) {
        break missingId;
      }

      id = R.id.edt_nome;
      // Each cast, such as this EditText one, throws ClassCastException if the view carrying that
      // id is of another class, before the null check runs.
      EditText edtNome = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edtNome == null) {
        break missingId;
      }

      id = R.id.ipt_nome;
      TextInputLayout iptNome = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (iptNome == null) {
        break missingId;
      }

      id = R.id.ll_arte;
      LinearLayout llArte = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llArte == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      // No lookup: the root serves as llRoot, so only a root that is not a LinearLayout can fail
      // here, with ClassCastException.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rv_playlist;
      RecyclerView rvPlaylist = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPlaylist == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityEditePlaylistBinding((LinearLayout) rootView, appBar, btnSalvar, cvArte,
          edtNome, iptNome, llArte, llItem, llRoot, rvPlaylist, toolbar);
    }
    // If only toolbar is missing, all eight earlier checks pass and id is left at R.id.toolbar.
    // Its resource name then goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
