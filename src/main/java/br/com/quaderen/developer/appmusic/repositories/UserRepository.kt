/*
 * Stores, reads and clears the logged-in user through DAO, closing each DAO right after its single
 * call. getUserLogged checks the stored user and calls logout when the id is not numeric or the
 * login token is null, so a bad record is removed rather than returned. saveLogin and logout keep
 * the cached user field in step with storage.
 */
package br.com.quaderen.developer.appmusic.repositories

import android.content.Context

import br.com.quaderen.developer.appmusic.models.User
import br.com.quaderen.developer.appmusic.utils.DAO
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil
import br.com.quaderen.developer.appmusic.utils.helper.SharePreferencesHelper

import com.google.firebase.crashlytics.FirebaseCrashlytics

class UserRepository(val context: Context) {

    /**
     * Last user saved or validated here; logout sets it back to null.
     */
    private var user: User? = null

    /**
     * A null user skips parsing and counts as valid; an id such as "42" passes and "abc" fails.
     */
    private fun idIsValid(user: User?): Boolean {
        try {
            // A missing id fails parsing as well and counts as invalid
            if (user != null) Integer.parseInt(user.id)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            return false
        }

        return true
    }

    fun getUserLogged(): User? {
        try {
            val dao = DAO(context)
            val userLogged = dao.logged
            dao.close()

            if (userLogged != null) {
                val json = userLogged.toString()
                AlertUtil.log("getUserLogged", json)

                // An invalid id or a missing login token clears the stored login, and no user is
                // returned.
                if (!idIsValid(userLogged) || userLogged.loginToken == null) {
                    logout()
                    return null
                }

                user = userLogged
            }

            // Null when nothing is stored. Any exception, including one thrown by logout, is
            // recorded in Crashlytics and also yields null.
            return userLogged
        } catch (e: Exception) {
            e.printStackTrace()

            FirebaseCrashlytics.getInstance().recordException(e)

            return null
        }

    }

    fun logout() {
        val dao = DAO(context)
        dao.delete("logged", "", null)
        dao.close()

        // The saved token is cleared as well, so shared preferences and the database agree after
        // logout.
        SharePreferencesHelper.saveLoginToken(context, null)

        user = null
    }

    fun saveLogin(user: User): User {
        val dao = DAO(context)
        dao.login(user)
        dao.close()

        this.user = user

        return user
    }
}
