/*
 * Inflates the fragment's view from its ViewBinding type argument by calling the static
 * three-argument inflate method on that class. The fragment holds the binding only from
 * getLayoutView until onDestroyView.
 */
package com.allenex.lib.base_module.viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.allenex.lib.base_module.core.BaseEmptyViewFragment
import com.allenex.lib.base_module.utils.ReflectUtils

abstract class BaseViewBindingFragment<VB : ViewBinding> : BaseEmptyViewFragment() {
    private var _binding: VB? = null
    /**
     * Reading binding before getLayoutView runs or after onDestroyView throws a
     * NullPointerException.
     */
    val binding: VB get() = _binding!!
    override fun getLayoutId(): Int = -1

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?, id: Int): View {
        val clazz: Class<VB> = ReflectUtils.traversalFindVBClass(javaClass)

        val inflate =
            clazz.getDeclaredMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )

        // Passing false inflates against the container's layout parameters without attaching the
        // root to the container.
        _binding = inflate.invoke(null, layoutInflater, container, false) as VB
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
