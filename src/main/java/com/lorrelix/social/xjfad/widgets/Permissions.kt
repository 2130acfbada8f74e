/*
 * Checks and requests Android runtime permissions for SirdaxPermScene values. The actual prompt is
 * handed to SocialSDK.sirdaxCallback, and its callback is turned into a suspend result. The
 * suspend requestPermission is the core method, and both the list variant and the listener variant
 * go through it. checkPermissions wraps ActivityCompat.checkSelfPermission. openPermissionSetting
 * sends the user to the system app-details screen.
 */
package com.lorrelix.social.xjfad.widgets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.lorrelix.social.SirdaxPermScene
import com.lorrelix.social.xjfad.SocialSDK
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object Permissions {
    /**
     * 申请权限
     *
     * [activity] 必须是 [FragmentActivity]，如果不是return false
     * [scenes] 权限
     * return true 所有权限获取成功，否则为失败
     */
    suspend fun requestPermissions(activity: Activity, scenes: List<SirdaxPermScene>): Boolean {
        // Scenes are requested one at a time in list order. The first denial returns at once, so
        // later scenes are never prompted. An empty list returns true.
        for (scene in scenes) {
            if (!requestPermission(activity, scene)) {
                return false
            }
        }
        return true
    }

    /**
     * 在主线程申请 [scene] 权限，结果通过 [listener] 回调
     */
    @JvmStatic
    fun requestPermission(activity: Activity, scene: SirdaxPermScene, listener: (granted: Boolean) -> Unit) {
        // Dispatchers.Main.immediate runs the coroutine at once when the caller is already on the
        // main thread and posts it otherwise. GlobalScope ties the coroutine to no lifecycle, so
        // the listener can still fire after the activity is gone.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            listener(requestPermission(activity, scene))
        }
    }

    /**
     * 申请权限
     *
     * [activity] 必须是 [FragmentActivity]，如果不是return false
     * [scene] 权限
     * return true 获取权限成功，否则为失败
     */
    suspend fun requestPermission(activity: Activity, scene: SirdaxPermScene): Boolean {
        if (checkPermissions(activity, scene)) {
            return true
        }
        if (activity !is FragmentActivity) {
            return false
        }
        // When no callback is registered, no prompt can be shown and the result is false.
        val callback = SocialSDK.sirdaxCallback
        return if (callback != null) {
            // The deferred turns the callback into a suspend point: await suspends until the
            // callback calls complete, and any later complete calls are ignored. If the callback
            // never fires, this coroutine stays suspended.
            val deferred = CompletableDeferred<Boolean>()
            callback.requestPermission(activity, scene) { value ->
                deferred.complete(value)
            }
            deferred.await()
        } else {
            false
        }
    }

    /**
     * 验证是否拥有 [scene] 权限
     * return true 拥有权限，false 否则
     */
    @JvmStatic
    fun checkPermissions(context: Context, scene: SirdaxPermScene): Boolean {
        return checkPermissions(context, arrayOf(scene.permissionConstant))
    }

    /**
     * 验证是否拥有 [permissions] 权限
     * return true 拥有所有权限，false 否则
     */
    @JvmStatic
    fun checkPermissions(context: Context, permissions: Array<String>): Boolean {
        // An empty array grants by default and returns true.
        for (permission in permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * 打开应用详情设置页，由用户手动开启权限
     */
    fun openPermissionSetting(activity: Activity) {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The "package" URI with this app's package name selects its own details page.
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivity(intent)
    }
}
