/*
 * Action and extra key shared by the launch-app Intent builder and its receiver.
 */
package com.allenex.webview_module.broadcast

const val Action_WebView_Launch_App = "com.allenex.lib.webview.launchApp"

const val Extra_Key_WebView_Launch_App_Url = "extra_key_web_view_launch_app_url"
