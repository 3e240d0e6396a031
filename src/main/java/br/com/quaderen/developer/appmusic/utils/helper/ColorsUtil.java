package br.com.quaderen.developer.appmusic.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Colours of toolbars and system bars. A colour argument is either a colour resource or a theme
 * attribute; attributes are resolved against the current theme, so the same call follows the
 * dark, light or default theme chosen in the settings.
 */
public class ColorsUtil {

    /**
     * The theme attribute (R.attr.*) or colour resource (R.color.*) as a colour int.
     */
    public static int getColorByTheme(Context context, int resOrAttr) {
        // An id of type "attr" is resolved against the current theme; any other id is read as a
        // colour resource.
        if ("attr".equals(context.getResources().getResourceTypeName(resOrAttr))) {
            TypedValue value = new TypedValue();
            context.getTheme().resolveAttribute(resOrAttr, value, true);
            // A colour literal comes back in data; a reference (colour or selector) in resourceId
            return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
        }
        // ContextCompat.getColor throws Resources.NotFoundException when the id is not a colour
        // resource.
        return ContextCompat.getColor(context, resOrAttr);
    }

    /**
     * Title, subtitle and icons take the theme's primary text colour.
     */
    public static void setToolbarColorByTheme(Activity activity, Toolbar toolbar) {
        setColorsToolbar(toolbar, getColorByTheme(activity, android.R.attr.textColorPrimary), activity);
    }

    /**
     * Tints the title, subtitle, navigation and overflow icons and the icons of the menu items
     * already inflated with one colour.
     */
    public static void setColorsToolbar(Toolbar toolbar, int color, Activity activity) {
        // Without a toolbar nothing is changed.
        if (toolbar == null) return;
        toolbar.setTitleTextColor(color);
        toolbar.setSubtitleTextColor(color);
        tint(toolbar.getNavigationIcon(), color);
        tint(toolbar.getOverflowIcon(), color);
        Menu menu = toolbar.getMenu();
        // Only the items in the menu now are tinted; items inflated later keep their own colours.
        for (int i = 0; i < menu.size(); i++) {
            tint(menu.getItem(i).getIcon(), color);
        }
    }

    /**
     * Status bar in the light colour (the top of the player's gradient), navigation bar in the
     * dark one (its bottom).
     */
    public static void setColorWindowSystem(Activity activity, int lightColor, int darkColor) {
        Window window = activity.getWindow();
        window.setStatusBarColor(lightColor);
        window.setNavigationBarColor(darkColor);
    }

    /**
     * light: the status bar background is light, so its icons are drawn dark.
     */
    public static void changeStatusBarItemColorLightOrDark(Activity activity, boolean light) {
        Window window = activity.getWindow();
        // light true gives dark status bar icons; false gives light ones.
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(light);
    }

    private static void tint(Drawable drawable, int color) {
        if (drawable != null) {
            // mutate() first, so the filter stays on this drawable; drawables loaded from the same
            // resource share their state.
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
