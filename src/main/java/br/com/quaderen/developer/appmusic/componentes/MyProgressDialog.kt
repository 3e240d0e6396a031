/*
 * Wraps a non-cancelable ProgressDialog for an Activity. The init block builds the dialog through
 * the progressDialog getter, which also stores it in dialog. show and dismiss then post that
 * stored dialog to the main thread through the AlertUtil helpers.
 */
package br.com.quaderen.developer.appmusic.componentes

import android.app.Activity
import android.app.ProgressDialog

import br.com.quaderen.developer.appmusic.R
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil.Companion.dismissWithCheck
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil.Companion.showAlert

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyProgressDialog(private val context: Activity, isLoader: Boolean) {
    private var dialog: ProgressDialog? = null
    fun dismiss() {
        CoroutineScope(Dispatchers.Main).launch { dismissWithCheck(dialog!!, context) }
    }

    fun show() {
        CoroutineScope(Dispatchers.Main).launch { showAlert(dialog!!, context) }
    }

    /**
     * Each read builds a new dialog and replaces the stored one, so show and dismiss act on the
     * most recently built dialog.
     */
    val progressDialog: ProgressDialog
        get() {
            val progressDialog =
                ProgressDialog(context, android.R.style.Theme_Material_Light_Dialog_Alert)
            progressDialog.setCancelable(false)
            dialog = progressDialog
            return progressDialog
        }

    init {
        val progressDialog = progressDialog
        // When isLoader is true, the dialog shows the loading message; otherwise it has no
        // message.
        if (isLoader) progressDialog.setMessage(context.getString(R.string.msgCarregando))
    }
}
