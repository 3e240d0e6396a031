/*
 * Captures an OkHttp response as plain values (status code, request URL, method and body text)
 * together with the JSON parameters that were sent, and decides whether callers should go on
 * handling it. The body is read once in init, since an OkHttp body can only be consumed once.
 * resposeIsValid returns false and shows a toast for a null response or a 401, and a 401 also logs
 * the user out.
 */
package br.com.quaderen.developer.appmusic.models

import android.content.Context
import br.com.quaderen.developer.appmusic.R
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil
import br.com.quaderen.developer.appmusic.utils.helper.FirebaseUtil
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues
import okhttp3.Response
import okhttp3.ResponseBody

class ResponseHttp(response: Response, val jsonparams: String?) {

    var code: Int = response.code
    var body: String
    var url: String
    var method: String

    init {
        url = response.request.url.toString()
        method = response.request.method
        // A missing body becomes empty text, so body is never null.
        body = if (response.body != null) {
            val responseBody: ResponseBody = response.body!!
            responseBody.string()
        } else {
            ""
        }
    }


    companion object {
        @JvmStatic
        fun resposeIsValid(response: ResponseHttp?, context: Context): Boolean {
            if (response == null) {
                AlertUtil.log("response", "is null")
                AlertUtil.showToast(context.getString(R.string.problems), context)
                return false
            } else if (response.code == 401) {
                AlertUtil.showToast(
                    context.getString(R.string.credential_invalid),
                    context
                )
                StaticValues.getInstance().authControler.logout()
                return false
            }
            // Every other status is accepted. Codes besides 200 and 409, such as 500, are reported
            // to FirebaseUtil but still return true.
            if (response.code != 409 && response.code != 200) {
                FirebaseUtil.sendError(response)
            }
            return true
        }
    }
}
