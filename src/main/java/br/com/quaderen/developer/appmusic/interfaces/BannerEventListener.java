/*
 * Callback that receives a View through onLoaded.
 */
package br.com.quaderen.developer.appmusic.interfaces;

import android.view.View;

public interface BannerEventListener {
    void onLoaded(View view);
}
