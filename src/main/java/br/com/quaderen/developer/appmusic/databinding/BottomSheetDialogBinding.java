/*
 * Binds the bottom_sheet_dialog layout, a FrameLayout root containing a CoordinatorLayout, a
 * FrameLayout with the design_bottom_sheet id and a plain View with the touchOutside id. bind
 * checks these three ids in order and throws on the first one missing. container is taken from the
 * root itself, so container and getRootView return the same object.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class BottomSheetDialogBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Alias of rootView, assigned by casting the root rather than found by id.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final CoordinatorLayout coordinator;

    /**
     * Found through R.id.design_bottom_sheet, whose resource name differs from the field name; an
     * error for this view reports the resource name.
     */
    @NonNull
    public final FrameLayout designBottomSheet;

    /**
     * Typed as a plain View, so bind needs no cast for it and accepts a view of any type with this
     * id.
     */
    @NonNull
    public final View touchOutside;

    private BottomSheetDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout designBottomSheet,
            @NonNull View touchOutside) {
        this.rootView = rootView;
        this.container = container;
        this.coordinator = coordinator;
        this.designBottomSheet = designBottomSheet;
        this.touchOutside = touchOutside;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation does not attach, so bind receives the FrameLayout root; the optional addView
        // below needs a non-null parent.
        final View root = inflater.inflate(R.layout.bottom_sheet_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetDialogBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            // Cast without an id and before any lookup: a root that is not a FrameLayout throws
            // ClassCastException before coordinator is searched.
            final FrameLayout container = (FrameLayout) rootView;

            id = R.id.coordinator;
            CoordinatorLayout coordinator = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, R.id.coordinator);
            if (coordinator == null) {
                break missingId;
            }

            id = R.id.design_bottom_sheet;
            FrameLayout designBottomSheet = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.design_bottom_sheet);
            if (designBottomSheet == null) {
                break missingId;
            }

            id = R.id.touchOutside;
            View touchOutside = ViewBindings.findChildViewById(rootView, R.id.touchOutside);
            if (touchOutside == null) {
                break missingId;
            }

            return new BottomSheetDialogBinding((FrameLayout) rootView, container, coordinator, designBottomSheet, touchOutside);
        }
        // id names the first failed lookup. For example, with coordinator present but
        // design_bottom_sheet missing, the message ends with the name of design_bottom_sheet and
        // touchOutside is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
