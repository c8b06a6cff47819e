/*
 * Fills CommonWebViewActivity's url and title from its launch intent extras. Each field keeps its
 * current value when the intent has no extras or lacks that key. The activity triggers this
 * through ARouter's inject before super.onCreate.
 */
package com.allenex.webview_module

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CommonWebViewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService?=null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java)
        // Any object that is not a CommonWebViewActivity causes a ClassCastException.
        val target = `object` as CommonWebViewActivity
        target.url = if (null == target.intent.extras) {
            target.url
        } else {
            //noinspection ConstantConditions
            target.intent.extras!!.getString("url", target.url)
        }
        //noinspection ConstantConditions
        target.title = if (null == target.intent.extras) {
        target.title
    } else { //noinspection ConstantConditions
        target.intent.extras!!.getString("title", target.title)
    }
    }
}
