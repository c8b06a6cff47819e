/*
 * Walks up the superclass chain from the given class, checks the type arguments of each generic
 * superclass, and returns the first one that is a ViewBinding class, throwing
 * IllegalArgumentException if none is found.
 */
package com.allenex.lib.base_module.utils

import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

object ReflectUtils {
    fun <VB> traversalFindVBClass(cls: Class<*>): Class<VB> {
        var currentClass: Class<*>? = cls
        while (null != currentClass) {
            val type = currentClass.genericSuperclass
            if (type is ParameterizedType) {
                for (temp in type.actualTypeArguments) {
                    // Only concrete Class arguments count, so a type variable left open by a
                    // generic subclass is skipped and the search moves on to the next superclass.
                    if (temp is Class<*> && ViewBinding::class.java.isAssignableFrom(temp)) {
                        return temp as Class<VB>
                    }
                }
            }
            currentClass = currentClass.superclass
        }
        throw IllegalArgumentException("Unable to find Class<VB>.")
    }
}
