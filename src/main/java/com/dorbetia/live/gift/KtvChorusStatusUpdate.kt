/*
 * On a KTV chorus status change, rechecks whether gifts can be received.
 */
package com.dorbetia.live.gift

import com.dorbetia.live.bean.KTVFunctionInfo

suspend fun GiftDialogFragment.onKtvChorusStatusChanged(it: KTVFunctionInfo) {
    updateAllowReceiveGift("ktv-chorusStatusFlow")
}
