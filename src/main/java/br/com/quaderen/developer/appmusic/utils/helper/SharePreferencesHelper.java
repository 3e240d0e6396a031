/*
 * Persists small values (strings, string sets, an ad-permission counter, a decoder string with its
 * save time, and a login token) in the one preferences file named by Constants.APP_PREFERENCE,
 * opened in mode 0. Every write uses apply(), so the disk write happens in the background while
 * later reads in the same process already see the new value.
 */
package br.com.quaderen.developer.appmusic.utils.helper;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import br.com.quaderen.developer.appmusic.utils.Constants;

import java.util.Date;
import java.util.Set;

public class SharePreferencesHelper {
    public static void saveString(@NonNull Context context, String key, String str) {
        SharedPreferences sp = context.getSharedPreferences(Constants.APP_PREFERENCE, 0);
        sp.edit().putString(key, str).apply();
    }

    public static void saveStringList(@NonNull Context context, String key, Set<String> values) {
        SharedPreferences sp = context.getSharedPreferences(Constants.APP_PREFERENCE, 0);
        sp.edit().putStringSet(key, values).apply();
    }

    /**
     * Read-then-write: a stored 2 becomes 3. When nothing is stored, the count starts from 0, so
     * the first call stores 1.
     */
    public static void updateAdPermitionCount(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Constants.APP_PREFERENCE, 0);
        sp.edit().putInt("AD_PERMITION_COUNT", getAdPermitionCount(context) + 1).apply();
    }

    public static int getAdPermitionCount(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Constants.APP_PREFERENCE, 0);
        return sp.getInt("AD_PERMITION_COUNT", 0);
    }

    public static String getString(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(Constants.APP_PREFERENCE, 0);
        // Returns null when the key was never saved.
        return sp.getString(key, null);
    }

    public static Set<String> getStringSetList(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(Constants.APP_PREFERENCE, 0);
        return sp.getStringSet(key, null);
    }

    public static void saveDecoder(Context context, String str) {
        SharedPreferences sp = context.getSharedPreferences(Constants.APP_PREFERENCE, 0);
        // Passing null to putString removes the key. The timestamp is then left as it was, because
        // only a non-null value refreshes it.
        sp.edit().putString("decoder", str).apply();
        if (str != null){
            saveDecoderDate(context);
        }
    }


    public static void saveDecoderDate(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Constants.APP_PREFERENCE, 0);
        // Stores the current time in epoch milliseconds under decode_data, which getDecoderDate
        // reads back.
        sp.edit().putLong("decode_data", new Date().getTime()).apply();
    }

    /**
     * Returns -1 when no time was saved. Otherwise it returns the whole hours elapsed, truncated:
     * a difference of 5,400,000 ms gives 1.
     */
    public static Long getDecoderDate(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Constants.APP_PREFERENCE, 0);
        long saved =  sp.getLong("decode_data", -1);

        if(saved == -1) return saved;

        long now = new Date().getTime();

        long timeDiff = now - saved;
         long hours = timeDiff / 1000 / 60 / 60;
         return hours;
    }

    public static String getDecoder(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Constants.APP_PREFERENCE, 0);
        return sp.getString("decoder", null);
    }


    public static void saveLoginToken(Context context, String str) {
        // Logs only whether the token is set or null, never its value.
        AlertUtil.log("saveLoginToken", str != null ? "set" : "null");
        String LOGIN_TOKEN = "login_token";
        saveString(context, LOGIN_TOKEN, str);
    }


    public static String getLoginToken(Context context) {
        String LOGIN_TOKEN = "login_token";
        return getString(context, LOGIN_TOKEN);
    }
}
