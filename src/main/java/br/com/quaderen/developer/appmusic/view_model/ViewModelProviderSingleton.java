/*
 * Keeps one static ViewModelProvider bound to the first owner passed to initialize. Every caller
 * of getMusicViewModel therefore gets the same MusicViewModel instance.
 */
package br.com.quaderen.developer.appmusic.view_model;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class ViewModelProviderSingleton {
    private static ViewModelProvider viewModelProvider;

    public static MusicViewModel getMusicViewModel() {
        // Returns null until initialize has run, so callers must check the result.
        if (viewModelProvider == null) return null;
        return viewModelProvider.get(MusicViewModel.class);
    }

    public static void initialize(ViewModelStoreOwner viewModelStoreOwner) {
        // Later calls are ignored; the provider stays bound to the first owner.
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(viewModelStoreOwner);
        }
    }
}
