/*
 * Bundles an RPAuthResult outcome with flags; isGetTokenFailed and isDirectFail default to false,
 * but isModify must always be passed.
 */
package com.dorbetia.live.push.bean

import com.dorbetia.live.bean.auth.RPAuthResult

data class RpResultData(val isDone: Boolean, val rpResult: RPAuthResult?, val isGetTokenFailed: Boolean = false, val isDirectFail: Boolean = false, val isModify:Boolean)
