package br.com.quaderen.developer.appmusic.utils.helper;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: from it Glide's annotation processor generates GlideApp,
 * GlideRequests, GlideRequest and GlideOptions in this package.
 */
@GlideModule
public final class MGlideModule extends AppGlideModule {

    /** No library declares its module in a manifest, so none is looked for there. */
    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false also spares Glide a manifest scan when it starts.
        return false;
    }
}
