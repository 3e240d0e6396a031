/*
 * Finds the first ViewPager inside the sheet on every layout and, before the sheet lays itself
 * out, lets MBottomSheetUtils adjust it. The parent then measures and places the sheet as usual.
 */
package br.com.quaderen.developer.appmusic.componentes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import br.com.quaderen.developer.appmusic.utils.helper.MBottomSheetUtils;

/**
 * BottomSheetBehavior for a sheet that holds a ViewPager: before each layout only the current
 * page keeps nested scrolling, so the sheet drags with the list on screen.
 */
public class MViewPagerBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public MViewPagerBottomSheetBehavior() {
    }

    /**
     * CoordinatorLayout calls this constructor by reflection when the behavior is named in a
     * layout attribute.
     */
    public MViewPagerBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        ViewPager pager = findViewPager(child);
        // Runs before super, which looks up the sheet's scrolling child while laying out. With no
        // pager in the sheet, layout goes on unchanged.
        if (pager != null) MBottomSheetUtils.focusCurrentPage(pager);
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    /**
     * Depth-first in child order. The first match is returned and its own children are not
     * searched; null when the tree holds no ViewPager.
     */
    private static ViewPager findViewPager(View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager pager = findViewPager(group.getChildAt(i));
                if (pager != null) return pager;
            }
        }
        return null;
    }
}
