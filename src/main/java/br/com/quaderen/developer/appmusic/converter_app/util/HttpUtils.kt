/*
 * Runs an OkHttp GET on the receiver URL as an RxJava Single that emits the body text; the call is
 * built when get() runs but only enqueued on subscription.
 */
package br.com.quaderen.developer.appmusic.converter_app.util

import br.com.quaderen.developer.appmusic.converter_app.converter.SingletonInstances
import br.com.quaderen.developer.appmusic.converter_app.exception.HttpResponseCodeException

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

import timber.log.Timber

fun String.get(): Single<String> {
    val call = SingletonInstances.okHttpClient.newCall(Request.Builder().url(this).get().build())
    return Single.create<String> { emitter ->
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Timber.e(e, "Get failed [$this@get]")
                emitter.onError(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // Integer division keeps the status class: 404 / 100 = 4 and 204 / 100 = 2, so
                // every 2xx code succeeds.
                val statusCode = response.code / 100
                if (statusCode != 2) {
                    // The error carries the code, message and body text, which is an empty string
                    // when there is no body.
                    emitter.onError(HttpResponseCodeException(response.code, response.message, response.body?.string() ?: ""))
                } else {
                    // use closes the response after the body is read.
                    response.use {
                        emitter.onSuccess(response.body!!.string())
                    }
                }
            }
        })
    }.subscribeOn(Schedulers.io())
}
