/*
 * Runtime-permission helpers. requestPermission asks the system only for permissions not yet
 * granted, or calls onGrant at once when none are missing. helperRequestPermissionsResult turns
 * the system's result arrays into onGrant or onGrantFailed. The system's answer to a request
 * arrives through the host's onRequestPermissionsResult, which supplies the arrays the result
 * helper takes.
 */
package com.dorbetia.live.base.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

/**
 * 申请权限
 *
 * @param requestCode 权限请求code
 * @param requiredPermissions 必要权限列表
 * @param callback 权限回调
 *
 */
fun requestPermission(
    activity: Activity,
    requestCode: Int,
    requiredPermissions: Array<String>,
    callback: PermissionCallback
) {
    val applyPermissions = arrayListOf<String>()
    for (pss in requiredPermissions) {
        if (ActivityCompat.checkSelfPermission(activity, pss) != PackageManager.PERMISSION_GRANTED) {
            applyPermissions.add(pss)
        }
    }

    if (applyPermissions.isNotEmpty()) {
        // Only the missing permissions are requested and onGrant is not called here; the outcome
        // arrives later through the host's result callback.
        activity.requestPermissions(applyPermissions.toTypedArray(), requestCode)
    } else {
        callback.onGrant()
    }
}

/**
 * 申请权限
 *
 * @param requestCode 权限请求code
 * @param requiredPermissions 必要权限列表
 * @param callback 权限回调
 *
 */
fun requestPermission(
    fragment: Fragment,
    requestCode: Int,
    requiredPermissions: Array<String>,
    callback: PermissionCallback
) {
    val applyPermissions = arrayListOf<String>()
    for (pss in requiredPermissions) {
        // fragment.activity!! throws if the fragment is not attached to an activity.
        if (ActivityCompat.checkSelfPermission(
                fragment.activity!!,
                pss
            ) != PackageManager.PERMISSION_GRANTED) {
            applyPermissions.add(pss)
        }
    }

    if (applyPermissions.isNotEmpty()) {
        fragment.requestPermissions(applyPermissions.toTypedArray(), requestCode)
    } else {
        callback.onGrant()
    }
}

fun helperRequestPermissionsResult(requestCode: Int,
                                   permissions: Array<String>,
                                   grantResults: IntArray,
                                   callBack: PermissionCallback) {
    //权限申请或者拒绝回调
    if (permissions.isNotEmpty() && grantResults.size == permissions.size) {
        var grant = true
        val failedPermissions = ArrayList<String>()
        // Collects every denied permission, e.g. [CAMERA granted, RECORD_AUDIO denied] reports
        // only RECORD_AUDIO.
        grantResults.forEachIndexed { index, grantResult ->
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                failedPermissions.add(permissions[index])
                grant = false
            }
        }
        if (grant) {
            callBack.onGrant()
        } else {
            callBack.onGrantFailed(failedPermissions)
        }
    }
}


/**
 * Returns false at the first missing permission; with no arguments it returns true.
 */
fun checkPermissions(context: Context, vararg permissions: String): Boolean {
    permissions.forEach {
        if (ActivityCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }
    return true
}
