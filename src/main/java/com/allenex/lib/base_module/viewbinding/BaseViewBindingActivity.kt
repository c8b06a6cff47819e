/*
 * Builds the activity's content view from its ViewBinding type argument: getLayoutView finds that
 * class by reflection, calls its static inflate(LayoutInflater) and stores the result in binding,
 * while the layout and status ids report -1.
 */
package com.allenex.lib.base_module.viewbinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.allenex.lib.base_module.core.BaseEmptyViewActivity
import com.allenex.lib.base_module.utils.ReflectUtils

abstract class BaseViewBindingActivity<VB : ViewBinding> : BaseEmptyViewActivity() {
    override fun getLayoutId(): Int = -1

    protected lateinit var binding: VB
    override fun isViewBinding(): Boolean = true

    override fun getStatusId(): Int {
        return -1
    }

    override fun getLayoutView(id: Int): View {
        val clazz: Class<VB> = ReflectUtils.traversalFindVBClass(javaClass)

        val inflate = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java)

        // The binding is assigned only here, so reading it before getLayoutView runs throws.
        binding = inflate.invoke(null, layoutInflater) as VB
        return binding.root
    }
}
