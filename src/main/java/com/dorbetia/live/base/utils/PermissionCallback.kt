/*
 * Callback pair telling callers whether all requested permissions were granted.
 */
package com.dorbetia.live.base.utils

interface PermissionCallback {
    fun onGrant()
    fun onGrantFailed(missingPermissions: ArrayList<String>)
}
