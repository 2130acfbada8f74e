/*
 * Records a caught throwable as an error event tagged with name and action, sends it for the given
 * page, then rethrows it in dev builds.
 */
package com.dorbetia.live.utils.track

import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.utils.DevConstants

object ErrorSaUtils {

    fun saException(page: SaPage, name: String, action: String, throwable: Throwable) {
        val data = SaData().apply {
            putString(SaCol.NAME, name)
            putString(SaCol.ACTION, action)
            // A throwable without a message is recorded with an empty string instead of null.
            putString(SaCol.ERROR_MESSAGE, throwable.message ?: "")
            putBoolean(SaCol.IS_ERROR, true)
        }
        SaUtils.track(page , data)
        // Dev builds rethrow so the error is not silently swallowed after tracking
        if (DevConstants.isDevBuild()) {
            throw throwable
        }
    }
}
