package br.com.quaderen.developer.appmusic.utils.helper;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ScrollingView;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A bottom sheet drags with the first nested-scrolling view it finds in its layout, which in a
 * ViewPager is any page, not the one on screen. Here only the current page's scrolling views keep
 * nested scrolling, and the sheet is laid out again on every page change so its behaviour picks
 * the new page's list.
 */
public class MBottomSheetUtils {
    /** Scrolling views switched off here, so only they are switched back on. */
    private static final Set<View> disabled = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Without a bottom-sheet ancestor, nothing is registered.
     */
    public static void setupViewPager(ViewPager viewPager) {
        View bottomSheet = findBottomSheet(viewPager);
        if (bottomSheet == null) return;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                focusCurrentPage(viewPager);
                // The sheet's behaviour picks its scrolling child when laid out, so a layout pass
                // makes it see the new page.
                bottomSheet.requestLayout();
            }
        });
        // Done once now for the page shown at set-up.
        focusCurrentPage(viewPager);
        bottomSheet.requestLayout();
    }

    /**
     * Page views keep their place while the pager scrolls: page n starts n times (page width +
     * margin) from the left, so the current page is the child nearest to that place.
     */
    public static void focusCurrentPage(ViewPager viewPager) {
        // For example, width 1080, no padding, margin 0 and item 2 give an expected left of 2160.
        int pageWidth = viewPager.getWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
        int left = viewPager.getPaddingLeft() + viewPager.getCurrentItem() * (pageWidth + viewPager.getPageMargin());
        View current = null;
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View child = viewPager.getChildAt(i);
            // Decor children, such as a tab strip, are skipped. On a tie the first child found
            // stays current.
            if (isPage(child) && (current == null || Math.abs(child.getLeft() - left) < Math.abs(current.getLeft() - left))) {
                current = child;
            }
        }
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View child = viewPager.getChildAt(i);
            if (isPage(child)) setNestedScrolling(child, child == current);
        }
    }

    private static boolean isPage(View child) {
        // Assumes every child of the ViewPager carries ViewPager.LayoutParams.
        return !((ViewPager.LayoutParams) child.getLayoutParams()).isDecor;
    }

    private static void setNestedScrolling(View view, boolean enabled) {
        if (view instanceof ScrollingView) {
            // Only views switched off here are switched back on, so a view disabled elsewhere
            // stays disabled.
            if (!enabled && ViewCompat.isNestedScrollingEnabled(view)) {
                ViewCompat.setNestedScrollingEnabled(view, false);
                disabled.add(view);
            } else if (enabled && disabled.remove(view)) {
                ViewCompat.setNestedScrollingEnabled(view, true);
            }
        }
        // The whole subtree of a page gets the same setting.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setNestedScrolling(group.getChildAt(i), enabled);
            }
        }
    }

    private static View findBottomSheet(View view) {
        // The nearest ancestor whose CoordinatorLayout behaviour is a BottomSheetBehavior.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            ViewGroup.LayoutParams params = ((View) parent).getLayoutParams();
            if (params instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof BottomSheetBehavior) {
                return (View) parent;
            }
        }
        return null;
    }
}
