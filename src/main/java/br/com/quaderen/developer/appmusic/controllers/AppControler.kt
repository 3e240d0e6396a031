/*
 * Asks AppRepository on an IO coroutine for data tied to the logged-in user and the Android ID. It
 * passes the response body, or null, to the callback.
 */
package br.com.quaderen.developer.appmusic.controllers

import android.content.Context

import br.com.quaderen.developer.appmusic.interfaces.AsyncResponse
import br.com.quaderen.developer.appmusic.models.User
import br.com.quaderen.developer.appmusic.repositories.AppRepository
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil.Companion.log
import br.com.quaderen.developer.appmusic.utils.helper.DeviceUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppControler(context: Context) {
    private val appRepository: AppRepository = AppRepository(context)
    private val authControler: AuthControler = AuthControler(context)
    /**
     * This is read once, at construction, so a login made later is not seen by this instance.
     */
    private var userLogged: User? = authControler.userLogged
    private var deviceId: String? = DeviceUtil.getAndroidID(context)

    fun getDados(asyncResponse: AsyncResponse?) {
        CoroutineScope(Dispatchers.IO).launch {
            val rs = appRepository.getDados(userLogged, deviceId)
            log("callbeckInfoServer", userLogged.toString())
            var resposta: String? = null
            if (rs != null) {
                // Only a 200 response passes its body on; a null response or any other code gives
                // null.
                if (rs.code == 200) {
                    resposta = rs.body
                }
            }
            // The callback runs on the IO thread, so it must switch threads itself before touching
            // views.
            asyncResponse?.processFinish(resposta)
        }
    }
}
