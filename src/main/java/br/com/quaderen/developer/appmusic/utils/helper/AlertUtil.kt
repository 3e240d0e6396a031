/*
 * Static helpers, callable from Java through @JvmStatic, that show and dismiss toasts, dialogs,
 * snackbars, tap-target overlays and a payment sheet only while the host Main activity is usable.
 * The show paths go through canShow, which casts the context to Main and checks the activity and
 * the object returned by its mainIsRunning for finishing, plus pausado and destroyed. Any
 * exception in that check, including a context that is not Main, gives false. Most helpers swallow
 * exceptions, so a UI call on a dying activity does nothing instead of crashing. The class also
 * builds the payment URL, sends local broadcasts and turns a server JSON response into an update
 * prompt.
 */
package br.com.quaderen.developer.appmusic.utils.helper

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import br.com.quaderen.developer.appmusic.Main
import br.com.quaderen.developer.appmusic.R
import br.com.quaderen.developer.appmusic.fragment_dialog.DialogUpdateApp
import br.com.quaderen.developer.appmusic.models.User
import br.com.quaderen.developer.appmusic.utils.Constants
import br.com.quaderen.developer.appmusic.utils.FragControl
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class AlertUtil {
    companion object {
        @JvmStatic
        fun showAlert(progressDialog: ProgressDialog, activity: Context) {
            try {
                if (canShow(activity)) progressDialog.show()
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun showAlert(alert: Toast, activity: Context?) {
            try {
                if (canShow(activity)) alert.show()
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun showAlert(alert: AlertDialog.Builder, activity: Context) {
            try {
                if (canShow(activity)) alert.show()
            } catch (e: Exception) {
            }
        }

        /**
         * Unlike the other showAlert overloads, this one has no try/catch, so an exception from
         * show() reaches the caller.
         */
        @JvmStatic
        fun showAlert(alert: AlertDialog, activity: Context) {
            if (canShow(activity)) alert.show()
        }


        @JvmStatic
        fun showAlert(alert: Snackbar, activity: Context) {
            try {
                if (canShow(activity)) alert.show()
            } catch (e: Exception) {
            }
        }

        /**
         * Returns true only if the context is a non-null Main, mainIsRunning yields a non-null
         * value that is not finishing, and the activity itself is not finishing, pausado or
         * destroyed. A ClassCastException from a non-Main context is caught, printed and turned
         * into false.
         */
        @JvmStatic
        fun canShow(activity: Context?): Boolean {
            try {
                if (activity != null && (activity as Main).mainIsRunning.get() != null) {

                    if (!activity.mainIsRunning.get()!!.isFinishing && !activity.isFinishing && !activity.pausado
                        && !activity.isDestroyed
                    ) {
                        return true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        /**
         * Same check as canShow but without pausado, so it still returns true while the activity
         * is paused. The context is non-null here, so only a wrong type or a null from
         * mainIsRunning ends in false.
         */
        @JvmStatic
        fun canShowIgnorePaused(activity: Context): Boolean {
            try {
                if ((activity as Main).mainIsRunning.get() != null) {

                    if (!activity.mainIsRunning.get()!!.isFinishing && !activity.isFinishing
                        && !activity.isDestroyed
                    ) {
                        return true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        /**
         * Dismisses only a dialog that is showing. If the Main checks pass, it dismisses only when
         * the activity is not finishing or destroyed and then returns. If mainIsRunning yields
         * null or the activity is finishing or paused, it still falls through and dismisses. A
         * non-Main context throws at the cast, which is caught, and the dialog stays open.
         */
        @JvmStatic
        fun dismissWithCheck(dialog: Dialog?, context: Activity) {

            try {
                if (dialog != null && dialog.isShowing) {
                    if ((context as Main).mainIsRunning.get() != null) {

                        if (!context.mainIsRunning.get()!!.isFinishing && !context.isFinishing && !context.pausado
                        ) {
                            if (!context.isFinishing && !context.isDestroyed) {
                                dismissWithTryCatch(dialog)
                            }
                            return
                        }
                    }
                    dismissWithTryCatch(dialog)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun dismissWithTryCatch(dialog: Dialog?) {
            try {
                dialog!!.dismiss()
            } catch (e: Exception) {
            }
        }

        /**
         * Opens the payment web sheet for the logged Main user and returns it. If encoding fails,
         * it returns null.
         */
        @JvmStatic
        fun getPageAssinatura(
            activity: Activity,
            showSuspender: Boolean
        ): BottomSheetDialogFragment? {
            val logged: User = (activity as Main).logged
            // Joins email, nome and id with "._" between them, which forms the payload that is
            // encoded into the hash parameter.
            val data = "${logged.email}._${logged.nome}._${logged.id}"
            var bottomSheetDialogFragment: BottomSheetDialogFragment? = null

            try {
                var eitParcial: ByteArray = data.toByteArray(Charset.forName("CP1252"))
                // Base64 is applied twice with flag 2 (NO_WRAP), so neither pass adds line breaks
                // that would split the URL.
                eitParcial = Base64.encode(Base64.encode(eitParcial, 2), 2)

                val hash = String(eitParcial, Charset.forName("CP1252"))
                val url = Constants.getUrlServer() + "/payment.php?hash=" + hash + "&title=Music%20premium&subTitle=Whatlisten&notificar=true&price=6.90&showSuspender=$showSuspender"
                log("payment", "" + url)

                val startPayment = FragControl.getWebFrag(url, null)
                // Throws if FragControl.getWebFrag returns null. Only UnsupportedEncodingException
                // is caught below, so any other failure reaches the caller.
                startPayment!!.show(activity.supportFragmentManager, "ProFragment")
                bottomSheetDialogFragment = startPayment

            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }

            return bottomSheetDialogFragment
        }


        /**
         * Same result as canShow. A null or non-Main context makes the cast throw, and the
         * exception is swallowed silently, so the method returns false.
         */
        @JvmStatic
        fun isRunning(activity: Context?): Boolean {
            try {
                if ((activity as Main).mainIsRunning.get() != null) {

                    if (!activity.mainIsRunning.get()!!.isFinishing && !activity.isFinishing && !activity.pausado
                        && !activity.isDestroyed
                    )
                        return true
                }
            } catch (ignored: Exception) {
            }
            return false
        }

        // Logging is disabled; the arguments are ignored.
        @JvmStatic
        fun log(tag: String, m: String) {
        }


        /**
         * Receivers must register for the same action string, which is "mFSr" followed by the
         * class_ouvinte_localizacao resource. The action code goes in the "action" extra, and
         * "mensage" is added only when it is not null.
         */
        @JvmStatic
        fun sendLocationBroadcast(what: Int, mensage: String?, context: Context) {
            val localIntent = Intent("mFSr" + context.getString(R.string.class_ouvinte_localizacao))
            localIntent.putExtra("action", what)
            if (mensage != null) localIntent.putExtra("mensage", mensage)

            LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent)

        }


        @JvmStatic
        fun showStartItemMensage(
            context: Activity, view: View?, title: String?,
            mensage: String?, l: TapTargetView.Listener?
        ) {

            // The same TypedValue is reused. Each data value is read right after its own
            // resolveAttribute call, before the next call overwrites it.
            val typedValue = TypedValue()
            context.theme.resolveAttribute(android.R.attr.colorPrimary, typedValue, true)
            val colorPrimary = typedValue.data
            context.theme.resolveAttribute(android.R.attr.subtitle, typedValue, true)
            val subtitleColorRes = typedValue.data

            // Highlights the given view with a tap target overlay
            TapTargetView.showFor(context, TapTarget.forView(view, title, mensage).outerCircleColorInt(colorPrimary)
                .outerCircleAlpha(0.96F)
                .targetCircleColor(R.color.white)
                .titleTextSize(20)
                .titleTextColor(R.color.white)
                .descriptionTextSize(10)
                .descriptionTextColorInt(subtitleColorRes)
                .textColor(R.color.white)
                .textTypeface(Typeface.SANS_SERIF)
                .dimColor(R.color.purple_500)
                .drawShadow(true)
                .cancelable(false)
                .tintTarget(true)
                .transparentTarget(false)
                .targetRadius(60), l)
        }


        @JvmStatic
        fun showToast(mensage: String?, activity: Context) {

            // Posts to the main dispatcher, so callers on background threads can use it. The toast
            // still goes through the canShow check when the coroutine runs.
            CoroutineScope(Dispatchers.Main).launch {
                val toast = Toast.makeText(activity, mensage, Toast.LENGTH_SHORT)
                showAlert(toast, activity)
            }
        }

        /**
         * Parsing and UI work both run on the UI thread. Without "updateInfo" nothing happens. A
         * null response, a missing key or bad JSON throws, the error is printed, and no dialog is
         * shown.
         */
        @JvmStatic
        fun showUpdateAndWarns(activity: Activity, response: String?) {
            try {

                activity.runOnUiThread {
                    try {
                        val jsonObject = JSONObject(response!!)
                        if (jsonObject.has("updateInfo")) {

                            val obj = jsonObject.getJSONObject("updateInfo")

                            // The "google" value is used as a package name. If that package is
                            // installed, its launch intent is started before the dialog is built.
                            val appPackage = obj.getString("google")
                            log("appPackage", "" + appPackage)
                            val launchIntent = activity.packageManager
                                    .getLaunchIntentForPackage(appPackage)
                            launchIntent?.let {
                                activity.startActivity(it)
                            }


                            // Arguments are versionCode, false, versionName, drive and google,
                            // taken in that order from the updateInfo object.
                            val dialogUpdate = DialogUpdateApp(
                                    obj.getInt("versionCode"),
                                    false,
                                    obj.getString("versionName"),
                                    obj.getString("drive"),
                                    obj.getString("google")
                            )

                            if (canShow(activity)) {
                                dialogUpdate.show((activity as Main).supportFragmentManager, "dialogUpdateApp")
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
