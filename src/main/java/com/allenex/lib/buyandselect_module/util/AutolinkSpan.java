/*
 * Makes a tapped link open its URL in whatever installed app handles a view intent, the system
 * browser for web links.
 */
package com.allenex.lib.buyandselect_module.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.style.URLSpan;
import android.view.View;

/**
 * 消息详情里的链接（如pdf）：交给系统浏览器打开
 */
public class AutolinkSpan extends URLSpan {

    public AutolinkSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getURL()));
        // NEW_TASK is needed because the widget's context may not be an Activity, and starting an
        // activity from a non-Activity context requires this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no installed app can handle the URL, the tap does nothing instead of crashing.
        try {
            widget.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app can open this link
        }
    }
}
