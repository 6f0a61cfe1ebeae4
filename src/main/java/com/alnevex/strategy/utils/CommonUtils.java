/*
 * Static helpers: one reports whether a package is installed, the other converts dp to pixels.
 */
package com.alnevex.strategy.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alnevex.strategy.base.App;

public class CommonUtils {
    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, which becomes false.
     */
    public static boolean isAppInstalled(String packageName) {
        try {
            App.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel. For example, 75dp at density 1.5
     * gives 112.5 + 0.5 = 113.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
