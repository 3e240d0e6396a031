/*
 * Binds the activity_menu_main layout, rooted in a LinearLayout, to typed fields. These are a
 * bottom sheet frame, a ConstraintLayout, a CoordinatorLayout, a content frame, an ad container
 * and a BottomNavigationView. inflate builds the tree and hands the root to bind, which checks
 * each id in turn. bind throws a NullPointerException naming the first one not found. The root is
 * stored as both rootView and llRoot, and the two root getters return it.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import br.com.quaderen.developer.appmusic.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBindings;

public final class ActivityMenuMainBinding {
  /**
   * Shared with llRoot, because bind passes the cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout fragmentConteudo;

  @NonNull
  public final LinearLayout llAdmob;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * Looked up under R.id.nav_view, an id whose name differs from the field's.
   */
  @NonNull
  public final BottomNavigationView navView;

  private ActivityMenuMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomSheet, @NonNull ConstraintLayout container,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout fragmentConteudo,
      @NonNull LinearLayout llAdmob, @NonNull LinearLayout llRoot,
      @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.container = container;
    this.coordinatorLayout = coordinatorLayout;
    this.fragmentConteudo = fragmentConteudo;
    this.llAdmob = llAdmob;
    this.llRoot = llRoot;
    this.navView = navView;
  }

  @NonNull
  public static ActivityMenuMainBinding bind(@NonNull View view) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // id changes just before each search, so when a search returns null and breaks out, it names
    // that view. The remaining views are skipped.
    missingId: {
      id = R.id.bottomSheet;
      FrameLayout bottomSheet = ViewBindings.findChildViewById(view, R.id.bottomSheet);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(view, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(view, R.id.coordinatorLayout);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.fragmentConteudo;
      FrameLayout fragmentConteudo = ViewBindings.findChildViewById(view, R.id.fragmentConteudo);
      if (fragmentConteudo == null) {
        break missingId;
      }

      id = R.id.llAdmob;
      LinearLayout llAdmob = ViewBindings.findChildViewById(view, R.id.llAdmob);
      if (llAdmob == null) {
        break missingId;
      }

      // The root itself is used rather than a lookup. It must be a LinearLayout or this cast
      // throws ClassCastException.
      LinearLayout llRoot = (LinearLayout) view;

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(view, R.id.nav_view);
      if (navView == null) {
        break missingId;
      }

      // Built only after all six searches succeeded, so no argument is null.
      return new ActivityMenuMainBinding((LinearLayout) view, bottomSheet, container,
          coordinatorLayout, fragmentConteudo, llAdmob, llRoot, navView);
    }
    // Example: if bottomSheet through llAdmob are found but nav_view is not, id equals
    // R.id.nav_view. The message reports that id's full resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityMenuMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, which leaves the root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ActivityMenuMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but never attached by the inflater. Attaching is done
    // by the addView call below.
    View root = inflater.inflate(R.layout.activity_menu_main, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }
}
