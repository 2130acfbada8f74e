/*
 * Contract that each share strategy implements: permission check, sharing and activity-result
 * forwarding.
 */
package com.lorrelix.share.base

import android.content.Intent

interface ZpShare {

    fun permissionAllGranted(): Boolean

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent)

    fun share()
}
