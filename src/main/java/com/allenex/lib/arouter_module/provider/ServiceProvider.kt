/*
 * Declares an empty interface that extends ARouter's IProvider and adds no members.
 */
package com.allenex.lib.arouter_module.provider

import com.alibaba.android.arouter.facade.template.IProvider

interface ServiceProvider:IProvider {

}
