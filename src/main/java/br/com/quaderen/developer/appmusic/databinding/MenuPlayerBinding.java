/*
 * Binds the menu_player layout, a CoordinatorLayout root with a TabLayout and a ViewPager2.
 * Inflation flows through the inflate overloads into bind, which treats the root itself as
 * bottomSheetSug and looks up only the two children. As a result, getRoot and bottomSheetSug refer
 * to the same object. Any missing child stops binding with a NullPointerException naming its id.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import br.com.quaderen.developer.appmusic.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class MenuPlayerBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout bottomSheetSug;

  @NonNull
  public final TabLayout tlPlayer;

  @NonNull
  public final ViewPager2 vpPlayer;

  private MenuPlayerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout bottomSheetSug, @NonNull TabLayout tlPlayer,
      @NonNull ViewPager2 vpPlayer) {
    this.rootView = rootView;
    this.bottomSheetSug = bottomSheetSug;
    this.tlPlayer = tlPlayer;
    this.vpPlayer = vpPlayer;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. addView below attaches the
    // root, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast happens before id is first assigned. That is legal because every break below
      // follows an assignment, so the error path never reads an unset id.
      CoordinatorLayout bottomSheetSug = (CoordinatorLayout) rootView;

      id = R.id.tlPlayer;
      TabLayout tlPlayer = ViewBindings.findChildViewById(rootView, id);
      if (tlPlayer == null) {
        break missingId;
      }

      // The tab strip is resolved before the pager, so when both are missing only tlPlayer is
      // reported.
      id = R.id.vpPlayer;
      ViewPager2 vpPlayer = ViewBindings.findChildViewById(rootView, id);
      if (vpPlayer == null) {
        break missingId;
      }

      return new MenuPlayerBinding((CoordinatorLayout) rootView, bottomSheetSug, tlPlayer, vpPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
