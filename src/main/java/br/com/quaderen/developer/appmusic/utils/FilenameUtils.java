/*
 * Builds a download file name by replacing every match of a regex in the title, with the pattern
 * and replacement read from default shared preferences; missing values fall back to a resource
 * default pattern and "_".
 */
package br.com.quaderen.developer.appmusic.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import br.com.quaderen.developer.appmusic.R;

import java.util.regex.Pattern;

public class FilenameUtils {
    public static String createFilename(Context context, String title) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return createFilename(title, Pattern.compile(defaultSharedPreferences.getString(context.getString(R.string.download_filename_unwanted_key), context.getString(R.string.download_filename_unwanted_default))), defaultSharedPreferences.getString(context.getString(R.string.download_filename_unwanted_replacement_key), "_"));
    }

    /**
     * An invalid stored regex throws PatternSyntaxException at Pattern.compile, before this method
     * runs.
     */
    private static String createFilename(String title, Pattern pattern, String replacement) {
        return title.replaceAll(pattern.pattern(), replacement);
    }
}
