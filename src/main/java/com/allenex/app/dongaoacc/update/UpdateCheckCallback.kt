/*
 * Turns an update-check JSON response into an UpdateAppBean for the update library and reacts to
 * its result. parseJson builds a bean only when the server marks the update as forced or the
 * caller asked for the update to be shown. hasNewApp hands a non-null bean to UpdateHelper's
 * dialog. noNewApp runs the optional Action passed in by the caller.
 */
package com.allenex.app.dongaoacc.update

import android.app.Activity

import com.alibaba.fastjson.JSON
import com.allenex.app.dongaoacc.newVersion.update.bean.UpdateInfo
import com.vector.update_app.UpdateAppBean
import com.vector.update_app.UpdateAppManager
import com.vector.update_app.UpdateCallback

import io.reactivex.functions.Action

class UpdateCheckCallback(
    private val isShowUpdate: Boolean,
    private val activity: Activity,
    private val action: Action?,
) : UpdateCallback() {
    override fun parseJson(json: String): UpdateAppBean? {
        val info = JSON.parseObject(json, UpdateInfo::class.java)
        var updateAppBean: UpdateAppBean? = null
        // When the update is not forced and isShowUpdate is false, the bean stays null, and
        // hasNewApp then returns without showing anything.
        if (info.isforce == "1" || isShowUpdate) {
            updateAppBean = UpdateAppBean()
            val newVersion = info.versionName
            var isNewVersion = false
            // A null installed versionName becomes "" so compareVersion always gets two strings.
            val currentVersion = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName ?: ""
            val res = UpdateHelper.compareVersion(newVersion, currentVersion)
            // Only a strictly positive result marks an update; equal versions give "No".
            if (res > 0) {//Yes表明当前版本有最新版本需要更新
                isNewVersion = true
            }
            updateAppBean.setUpdate(if (isNewVersion) "Yes" else "No")
                .setNewVersion(newVersion).setApkFileUrl(info.apkUrl)
                .setUpdateLog(info.changeLog)
                .setConstraint(info.isforce == "1")
        }
        return updateAppBean
    }

    override fun hasNewApp(updateApp: UpdateAppBean?, updateAppManager: UpdateAppManager) {
        if (updateApp == null) {
            return
        }
        UpdateHelper.showUpdateDialog(activity, updateApp, updateAppManager)
    }

    override fun onAfter() {
        super.onAfter()
    }

    override fun noNewApp(error: String) {
        super.noNewApp(error)
        try {
            // Exceptions from the caller's action are caught and printed so they do not escape
            // this callback.
            action?.run()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBefore() {
        super.onBefore()
    }

}
