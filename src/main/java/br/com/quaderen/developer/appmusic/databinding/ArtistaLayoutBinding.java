/*
 * Binds the artista_layout screen, a CoordinatorLayout root holding an AppBarLayout, a
 * LinearLayout, a ViewPager2, a Toolbar and a TabLayout. bind resolves appBar, llMain, pager,
 * tbMainMenu and tlMainMenu by id in that order and throws, naming the first one that is absent.
 * llMainFrag is the root itself rather than a looked-up child. Both inflate overloads inflate
 * without attaching and then call bind, so every binding is built through the same checked path.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class ArtistaLayoutBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final LinearLayout llMain;

    /**
     * Refers to the same CoordinatorLayout as rootView; no id is checked for it.
     */
    @NonNull
    public final CoordinatorLayout llMainFrag;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final Toolbar tbMainMenu;

    @NonNull
    public final TabLayout tlMainMenu;

    private ArtistaLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull LinearLayout llMain, @NonNull CoordinatorLayout llMainFrag,
            @NonNull ViewPager2 pager, @NonNull Toolbar tbMainMenu, @NonNull TabLayout tlMainMenu) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.llMain = llMain;
        this.llMainFrag = llMainFrag;
        this.pager = pager;
        this.tbMainMenu = tbMainMenu;
        this.tlMainMenu = tlMainMenu;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public CoordinatorLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ArtistaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArtistaLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. Inflating with attach false keeps the
        // returned view the CoordinatorLayout root that bind casts.
        final View root = inflater.inflate(R.layout.artista_layout, parent, false);
        // When this is true, parent must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArtistaLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        // A failed lookup breaks out to the error path below. Because id is updated before each
        // lookup, it names the view that was missing at the moment of the break.
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appBar);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.llMain;
            LinearLayout llMain = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llMain);
            if (llMain == null) {
                break missingId;
            }

            // This cast sits between lookups and is not tied to an id. A root that is not a
            // CoordinatorLayout throws ClassCastException after appBar and llMain were found and
            // before pager is checked.
            final CoordinatorLayout llMainFrag = (CoordinatorLayout) rootView;

            id = R.id.pager;
            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.pager);
            if (pager == null) {
                break missingId;
            }

            id = R.id.tbMainMenu;
            Toolbar tbMainMenu = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.tbMainMenu);
            if (tbMainMenu == null) {
                break missingId;
            }

            // tlMainMenu is checked last, so it is reported only when all four earlier views
            // exist.
            id = R.id.tlMainMenu;
            TabLayout tlMainMenu = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tlMainMenu);
            if (tlMainMenu == null) {
                break missingId;
            }

            return new ArtistaLayoutBinding((CoordinatorLayout) rootView, appBar, llMain, llMainFrag, pager, tbMainMenu, tlMainMenu);
        }
        // For example, if pager and tbMainMenu are both absent, the message names only pager,
        // because the scan stops at the first break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
