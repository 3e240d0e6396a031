/*
 * Wraps a layout whose root is itself an AdView and exposes it through getRoot and getRootView;
 * there are no child views to look up, so bind only checks for null and casts.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdView;

import br.com.quaderen.developer.appmusic.R;

public final class AdviewBinding {
    @NonNull
    private final AdView rootView;

    private AdviewBinding(@NonNull AdView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public AdView getRootView() {
        return rootView;
    }

    @NonNull
    public static AdviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches, so bind receives the AdView itself. When attachToParent is
        // true, the view is added afterward, which needs a non-null parent.
        final View root = inflater.inflate(R.layout.adview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdviewBinding bind(@NonNull View rootView) {
        // A null argument gets an explicit NullPointerException naming the parameter. A non-null
        // view that is not an AdView fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new AdviewBinding((AdView) rootView);
    }
}
