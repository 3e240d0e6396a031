/*
 * Holds typed references to the views of a ConstraintLayout row from R.layout.item_music: a nested
 * ConstraintLayout, an animation, a cover image and three text views. Either inflate overload
 * builds the tree and passes the root to bind, which resolves the children one by one and throws
 * naming the first that is absent. llRoot and getRoot both return the root view, while
 * constraintLayout is a separate child found by id.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.quaderen.developer.appmusic.R;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class ItemMusicBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved by id lookup in bind, unlike llRoot, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LottieAnimationView lavAction;

  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final AppCompatImageView tbCard;

  @NonNull
  public final TextView txtPosition;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  private ItemMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull LottieAnimationView lavAction,
      @NonNull ConstraintLayout llRoot, @NonNull AppCompatImageView tbCard,
      @NonNull TextView txtPosition, @NonNull TextView txtSubTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.lavAction = lavAction;
    this.llRoot = llRoot;
    this.tbCard = tbCard;
    this.txtPosition = txtPosition;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the root's layout attributes resolve
    // against parent; addView below then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks is constraintLayout, lavAction, tbCard, txtPosition, txtSubTitle, txtTitle;
    // id always holds the one just requested, so a break reports exactly that view.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.lavAction;
      LottieAnimationView lavAction = ViewBindings.findChildViewById(rootView, id);
      if (lavAction == null) {
        break missingId;
      }

      // llRoot reuses the root through a cast, so it needs no null check; a root that is not a
      // ConstraintLayout fails here with ClassCastException before any later lookup.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = R.id.tbCard;
      AppCompatImageView tbCard = ViewBindings.findChildViewById(rootView, id);
      if (tbCard == null) {
        break missingId;
      }

      id = R.id.txtPosition;
      TextView txtPosition = ViewBindings.findChildViewById(rootView, id);
      if (txtPosition == null) {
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

      return new ItemMusicBinding((ConstraintLayout) rootView, constraintLayout, lavAction, llRoot,
          tbCard, txtPosition, txtSubTitle, txtTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
