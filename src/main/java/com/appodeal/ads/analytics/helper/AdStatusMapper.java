/*
 * Builds a lookup from each AdLoadResult ordinal to a fixed case number from 1 to 10, so that code
 * can branch on stable ints instead of on enum ordinals directly.
 */
package com.appodeal.ads.analytics.helper;

import com.appodeal.ads.AdLoadResult;

public abstract class AdStatusMapper {

    // Switch case indices for AdLoadResult constants
    public static final int[] $SwitchMap$com$appodeal$ads$AdLoadResult;

    static {
        // The array is sized to the enum's constant count. Any constant not assigned below keeps
        // 0, which matches none of the case numbers.
        int[] map = new int[AdLoadResult.values().length];
        // Each entry sits in its own try block. If one constant is absent from the enum at run
        // time, only that entry throws NoSuchFieldError and is skipped, and the others still fill
        // in.
        try {
            map[AdLoadResult.Successful.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdLoadResult.NoFill.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdLoadResult.TimeOutReached.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdLoadResult.Exception.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdLoadResult.UndefinedAdapter.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdLoadResult.IncorrectAdunit.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdLoadResult.InvalidAssets.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdLoadResult.Unrecognized.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdLoadResult.Canceled.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdLoadResult.IncorrectCreative.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        // The array is published only once every entry has been attempted.
        $SwitchMap$com$appodeal$ads$AdLoadResult = map;
    }

}
