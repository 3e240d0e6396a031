package br.com.quaderen.developer.appmusic.converter_app.converter

import android.content.Context
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues
import okhttp3.OkHttpClient

/**
 * Objects the converter shares; [init] must run (the download service does it) before they are
 * used.
 */
class SingletonInstances {
    companion object {
        /** The app's download client: its timeouts and cookies. */
        lateinit var okHttpClient: OkHttpClient
            /**
             * Only init assigns it. Reading it earlier throws
             * UninitializedPropertyAccessException.
             */
            private set

        fun init(context: Context) {
            // The application context, so no Activity or Service context is passed on.
            okHttpClient = StaticValues.getInstance().getOkHttpDownload(context.applicationContext)
        }
    }
}
