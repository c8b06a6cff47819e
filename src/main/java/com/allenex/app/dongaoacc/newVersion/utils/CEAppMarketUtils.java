package com.allenex.app.dongaoacc.newVersion.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 去应用市场给个好评
 */
public class CEAppMarketUtils {

    private static Intent marketIntent(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context, such as the
        // application context.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * 手机上是否有应用市场
     */
    public static boolean isExistChannel(Context context) {
        return marketIntent(context).resolveActivity(context.getPackageManager()) != null;
    }

    public static void goToAppMarket(Context context) {
        if (isExistChannel(context)) {
            context.startActivity(marketIntent(context));
        }
    }
}
