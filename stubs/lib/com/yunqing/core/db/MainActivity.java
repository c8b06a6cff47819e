/*
 * Stand-in for the yunqing core-db library's MainActivity (a private library, not served here), the
 * screen its study reminders open: opens the app as its launcher does.
 */
package com.yunqing.core.db;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            startActivity(launch);
        }
        finish();
    }
}
