/*
 * Empty Activity subclass with no layout or behavior of its own.
 */
package com.allenex.lib.order_module;

import android.app.Activity;

public class TestActivity extends Activity {
}
