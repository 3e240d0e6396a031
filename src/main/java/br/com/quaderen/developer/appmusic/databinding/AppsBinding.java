/*
 * Binds the apps layout, whose LinearLayout root holds a single required FastScrollRecyclerView.
 * The inflate overloads build the view tree and hand its root to bind. bind resolves recyclerView
 * by id and either returns a binding that holds both references or throws an exception naming the
 * missing id.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class AppsBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FastScrollRecyclerView recyclerView;

    /**
     * Private; bind is the only caller, and it passes recyclerView only after checking it is
     * non-null.
     */
    private AppsBinding(@NonNull LinearLayout rootView, @NonNull FastScrollRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static AppsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false at inflation, so the returned view is the layout root that bind
        // expects; attaching happens afterward through addView.
        final View root = inflater.inflate(R.layout.apps, parent, false);
        // A true flag with a null parent throws NullPointerException at addView, after inflation
        // has already run.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppsBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        // With only one lookup, a break can only mean recyclerView was not found, so id always
        // holds R.id.recyclerView on the error path.
        missingId: {
            id = R.id.recyclerView;
            FastScrollRecyclerView recyclerView = (FastScrollRecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            // The root cast runs after the lookup; a root that is not a LinearLayout throws
            // ClassCastException instead of the missing-view exception.
            return new AppsBinding((LinearLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
