/*
 * Binds the artista layout, a LinearLayout root containing a FastScrollRecyclerView and a
 * SwipeRefreshLayout. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up the two child ids in order and throws on the first one that is missing. llTab is not a
 * separate child: bind takes it from the root view, so llTab and getRootView return the same
 * object.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class ArtistaBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView. bind assigns it by casting the root, not through an id lookup,
     * so no id is checked for it.
     */
    @NonNull
    public final LinearLayout llTab;

    @NonNull
    public final FastScrollRecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private ArtistaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTab,
            @NonNull FastScrollRecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.llTab = llTab;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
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
    public static ArtistaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArtistaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation does not attach, so bind gets the layout root; attaching is done afterward and
        // needs a non-null parent.
        final View root = inflater.inflate(R.layout.artista, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArtistaBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            // This cast runs before any lookup and records no id. A root that is not a
            // LinearLayout throws ClassCastException before recyclerView is checked.
            final LinearLayout llTab = (LinearLayout) rootView;

            id = R.id.recyclerView;
            FastScrollRecyclerView recyclerView = (FastScrollRecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only when recyclerView was found, so if both views are absent only
            // recyclerView is reported.
            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.swipeRefreshLayout);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            return new ArtistaBinding((LinearLayout) rootView, llTab, recyclerView, swipeRefreshLayout);
        }
        // id holds whichever lookup failed. For example, with recyclerView present and
        // swipeRefreshLayout absent, the message ends with the resource name of
        // swipeRefreshLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
