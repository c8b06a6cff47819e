/*
 * Shows a web page, named by the url extra, in a fragment beneath a toolbar title. ARouter fills
 * url and title before super.onCreate. initData closes the activity when url is empty; otherwise
 * it builds the fragment, takes sonic and title settings from the URL, and adds the fragment. Back
 * presses go to the fragment's web history first.
 */
package com.allenex.webview_module

import android.content.res.AssetManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.allenex.lib.base_module.utils.ObjectUtils
import com.allenex.lib.base_module.viewbinding.BaseViewBindingActivity
import com.allenex.webview_module.databinding.WebviewCommonNormalActivityBinding

class CommonWebViewActivity : BaseViewBindingActivity<WebviewCommonNormalActivityBinding>() {

    var fragment: BaseWebViewFragment<*>? = null
    private var tvTitle: TextView? = null
    @JvmField
    var url = ""
    @JvmField
    var title = ""
    /**
     * Fixed at 3, so createFragment always takes the AllenexWebViewFragment branch.
     */
    private val level = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        tvTitle = binding.toolbar.tvTitle
        binding.toolbar.tvTitle.text = title
    }

    override fun initData() {
        if (ObjectUtils.isEmpty(url)) {
            finish()
            return
        }
        fragment = createFragment(level, url);
        // Runs after createFragment because that call may fill title from the URL query; initView
        // has only shown the title from the extra.
        setTitle(title)
        val transaction = supportFragmentManager.beginTransaction()
        fragment?.let { transaction.add(R.id.fl_lib_webview_common, it) }
        transaction.commitAllowingStateLoss()
        fragment?.setAlwaysHideProgressBar(true);
    }

    private fun createFragment(level: Int, url: String): BaseWebViewFragment<*>? {
        val fragment = if (level == 2 || level == 3)
            AllenexWebViewFragment.newInstance(url)
        else RemoteWebViewFragment.newInstance(url)
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("file:")) {
                fragment?.setSonicEnable(false)
            } else {
                val uri = Uri.parse(url)
                if (uri.isHierarchical) {
                    val enableSonic = uri.getQueryParameter(BaseWebViewFragment.ENABLE_SONIC)
                    if (!TextUtils.isEmpty(enableSonic)) {
                        fragment?.setSonicEnable("1" == enableSonic)
                    }
                    if (TextUtils.isEmpty(title) && TextUtils.isEmpty(uri.getQueryParameter("title").orEmpty().also { title = it })) {
                        title = uri.getQueryParameter("Title").orEmpty()
                    }
                }
            }
        }
        return fragment
    }

    override fun setTitle(title: CharSequence?) {
        tvTitle?.let { tvTitle!!.text = title }
    }

    /**
     * Leaves the screen only when the fragment has no web history left to go back through.
     */
    override fun onBackPressed() {
        if (fragment != null && fragment!!.onBackHandle()) {
            return
        }
        super.onBackPressed()
    }

    override fun getAssets(): AssetManager {
        return resources.assets
    }

}
