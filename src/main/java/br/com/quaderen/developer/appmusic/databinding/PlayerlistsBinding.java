/*
 * Wraps the playerlists layout in an object with typed, non-null references to its LinearLayout
 * root and three children: an app bar, a tab strip and a ViewPager. There are two ways to get one.
 * inflate builds the tree from R.layout.playerlists and passes it to bind, while bind works on a
 * tree the caller already has. bind looks each child up by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a returned instance always holds all
 * three views.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import br.com.quaderen.developer.appmusic.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding for {@code playerlists.xml}
 */
public final class PlayerlistsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  
  /**
   * A not-null view with identifier {@code bottom_sheet_appbar}.
   */
  @NonNull
  public final AppBarLayout bottomSheetAppbar;
  /**
   * A not-null view with identifier {@code bottom_sheet_tabs}.
   */
  @NonNull
  public final TabLayout bottomSheetTabs;
  /**
   * A not-null view with identifier {@code bottom_sheet_viewpager}.
   */
  @NonNull
  public final ViewPager bottomSheetViewpager;

  private PlayerlistsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout bottomSheetAppbar, @NonNull TabLayout bottomSheetTabs,
      @NonNull ViewPager bottomSheetViewpager) {
    this.rootView = rootView;
    this.bottomSheetAppbar = bottomSheetAppbar;
    this.bottomSheetTabs = bottomSheetTabs;
    this.bottomSheetViewpager = bottomSheetViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerlistsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerlistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can derive layout params from it, but attachToRoot
    // stays false. Attaching is done by hand below, so the returned view is the inflated root
    // itself and not the parent.
    View root = inflater.inflate(R.layout.playerlists, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerlistsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.bottom_sheet_appbar;
      AppBarLayout bottomSheetAppbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetAppbar == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_tabs;
      TabLayout bottomSheetTabs = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTabs == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_viewpager;
      ViewPager bottomSheetViewpager = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetViewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout, even
      // when all three ids were found.
      return new PlayerlistsBinding((LinearLayout) rootView, bottomSheetAppbar, bottomSheetTabs,
          bottomSheetViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
