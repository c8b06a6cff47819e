/*
 * Fetches update version data from UpdateServiceKt and publishes the request through the
 * StateMixin updateJson. Each getVersionData call starts a coroutine in viewModelScope and wraps
 * the service call in simpleRequest.
 */
package com.allenex.app.dongaoacc.update

import android.text.TextUtils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.allenex.app.dongaoacc.newVersion.http.UpdateServiceKt
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper
import com.allenex.lib.base_module.model.StateMixin
import com.allenex.lib.base_module.model.simpleRequest
import com.allenex.lib.base_module.http.extension.getOrThrow
import com.allenex.lib.network_module.ServiceGenerator

import kotlinx.coroutines.launch

class UpdateViewModel : ViewModel() {


    /**
     * The service is created on the first getVersionData call and reused for later calls.
     */
    private val service by lazy {
        ServiceGenerator.createService(UpdateServiceKt::class.java)
    }
    val updateJson: StateMixin<String> = StateMixin()

    fun getVersionData() {
        viewModelScope.launch {
            updateJson.simpleRequest {
                // TextUtils.isEmpty treats null and "" alike, so either value selects the overload
                // without a partner id.
                if (!TextUtils.isEmpty(SharedPrefHelper.getInstance().getPartnerId())) {
                    service.getVersionData(SharedPrefHelper.getInstance().getPartnerId()).getOrThrow()
                } else {
                    service.getVersionData().getOrThrow()
                }
            }
        }
    }
}
