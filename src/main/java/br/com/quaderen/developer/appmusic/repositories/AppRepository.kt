package br.com.quaderen.developer.appmusic.repositories

import android.content.Context
import br.com.quaderen.developer.appmusic.models.ResponseHttp
import br.com.quaderen.developer.appmusic.models.User
import br.com.quaderen.developer.appmusic.utils.Constants
import br.com.quaderen.developer.appmusic.utils.Control
import br.com.quaderen.developer.appmusic.utils.conections.MyHttp

/**
 * Asks the app's server about this device and build; the answer is only as fresh as each call,
 * nothing is kept here.
 */
class AppRepository(private val mContext: Context) {

    /**
     * Metodo para pegar as informacoes do app no servidor (updateInfo: versionCode, versionName,
     * drive, google) para este aparelho, a versao instalada e, se houver, este usuario;
     * sem versao mais nova o servidor responde sem updateInfo
     *
     * @param user User?
     * @param androidId String?
     */
    suspend fun getDados(user: User?, androidId: String?): ResponseHttp? {
        // A null androidId or user still sends the parameter, with an empty value. versionCode is
        // the installed build's, so the server can tell whether a newer one exists.
        val url = Constants.getUrlServerPort() + "/app/info?android_id=" + Control.getLinkValid(androidId ?: "") +
                "&id_usuario=" + (user?.id ?: "") +
                "&versionCode=" + mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionCode

        // A thrown exception is logged and turned into null, so callers see the same null for a
        // failed request as for no response.
        return try {
            MyHttp.get(url, user?.loginToken)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
