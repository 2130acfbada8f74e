/*
 * Builds Ids from three identifier sources, each wrapped in safeCall with an empty-string default,
 * with null results also mapped to empty strings.
 */
package com.lorrelix.social.xjfad.manager

import com.dorbetia.android.GlobalContext
import com.lorrelix.social.base.ext.safeCall
import com.lorrelix.social.xjfad.base.GlobalApp
import com.lorrelix.social.xjfad.manager.AccountManager.Ids
import com.lorrelix.social.xjfad.utils.Utils

internal fun readIds(): Ids {
    return Ids(
        devUUID = safeCall("") { Utils.getDeviceUUID(GlobalContext.get()) ?: "" },
        sdcardUUID = safeCall("") { Utils.getUUIDFromSDCard() ?: "" },
        appLifeUUID = safeCall("") { GlobalApp.getAppLifeUUID() }
    )
}
