/*
 * Handles the result of a paid gift purchase. On success it updates the stored diamond balance,
 * writes the request's room, gift, recipient, count, combo, tag and source onto the result, posts
 * it to buyGiftLiveData and posts a JoinFansClubEvent. On failure it chooses per server code
 * whether the base observer's default toast stays on, posts an ErrorData to moreDataLiveData,
 * calls the base onError and tracks a GiftSendFail event. When saData is given, both paths also
 * track JoinFansClubClick, but only when checkTicket passes.
 */
package com.dorbetia.live.viewmodel

import androidx.lifecycle.MutableLiveData

import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.viewmodel.ErrorData
import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.bean.buy.BuyGiftSaData
import com.dorbetia.live.bean.gift.BuyResult
import com.dorbetia.live.event.JoinFansClubEvent
import com.dorbetia.resource.R
import com.dorbetia.teledata.SaUtils

import org.greenrobot.eventbus.EventBus

// RxObserver 是 RxViewModel 的内部类，需借助 viewModel 实例创建
fun BuyGiftObserver(
    viewModel: GiftViewModel,
    roomId: Int,
    giftId: Int,
    account: AccountItem?,
    count: Int,
    comboId: Long,
    tag: String,
    source: String,
    saData: BuyGiftSaData?,
    errorLiveData: MutableLiveData<Throwable>,
): RxObserver<BuyResult> = with(viewModel) {
    object : RxObserver<BuyResult>(errorLiveData) {
        override fun onNext(t: BuyResult) {
            // The balance is updated only when the server returned account info; a null
            // accountInfo leaves the stored diamonds unchanged.
            t.accountInfo?.let {
                DataJavaModule.updateDiamonds(it.diamonds)
            }
            // The request's arguments are copied onto the result so observers of buyGiftLiveData
            // can tell which send it answers.
            t.apply {
                this.roomId = roomId
                this.giftId = giftId
                this.account = account
                this.count = count
                this.comboId = comboId
                this.tag = tag
                this.source = source
            }
            viewModel.buyGiftLiveData.postValue(t)
            saData?.let { onSuccessSa(t, it) }
            // Posted after every successful purchase, whatever kind of gift it was.
            EventBus.getDefault().post(JoinFansClubEvent())
        }

        override fun onError(e: Throwable) {
            val isServerException = e is ServerException
            // Every listed code turns toastOnError off. Other codes turn it off only when the
            // exception carries its own toast, which is shown instead. All of this runs before
            // super.onError below.
            if (isServerException) {
                e as ServerException
                when (e.code) {
                    2026, 2027, 2028, 2029, 2030, 2031, 2032 -> toastOnError = false
                    2009 -> toastOnError = false // 余额不足
                    6005 -> {
                        // 不能赠送给自己
                        toastOnError = false
                        // For 6005 a fixed string resource replaces the default toast.
                        Toasty.showShort(R.string.live_detail_cannt_buy_yourself_give)
                    }
                    6023 ->
                        toastOnError = false
                    else -> e.toast?.let { toast ->
                        toastOnError = false //关闭非定制化的接口默认 toast
                        Toasty.showShort(toast)
                    }
                }
                // An audit punishment code also silences the default toast, including codes that
                // fell into the else branch.
                if (AuditPunishUtil.isAudit(e.code)) {
                    toastOnError = false
                }
            }
            // The BuyResult gets only room, count and gift, so listeners of moreDataLiveData can
            // match the failure to its request. Account, combo, tag and source stay unset.
            val result = ErrorData<BuyResult>().apply {
                this.error = e
                data = BuyResult()
            }
            result.data.apply {
                this.roomId = roomId
                this.count = count
                this.giftId = giftId
            }
            viewModel.buyGiftLiveData.moreDataLiveData.postValue(result)
            super.onError(e)
            saData?.let { onErrorSa(e, it) }
            SaData().run {
                // If saData is null, the nullable toString() stores the text "null". A null
                // e.message on the line below does the same.
                putString(SaCol.FROM, saData?.from.toString())
                putString(SaCol.SOURCE, source)
                putInt(SaCol.ROOM_ID, roomId)
                putInt(SaCol.GIFT_ID, giftId)
                putInt(SaCol.SEND_GIFT_COUNT, count)
                putString(SaCol.ACTIVITY_ID, comboId.toString())
                putString(SaCol.ERROR_MESSAGE, e.message.toString())
                if (isServerException) {
                    // The result column is written only for server exceptions and holds the code
                    // as text, for example "2009".
                    putString(SaCol.RESULT, (e as ServerException).code.toString())
                }
                SaUtils.track(SaPage.GiftSendFail, this)
            }
        }

        private fun onSuccessSa(result: BuyResult, saData: BuyGiftSaData) {
            // The result argument is not read; only checkTicket decides whether success is
            // tracked.
            if (checkTicket(giftId, saData)) {
                SaData().run {
                    putString(SaCol.RESULT, "success")
                    putString(SaCol.FROM, saData.from)
                    SaUtils.track(SaPage.JoinFansClubClick, this)
                }
            }
        }

        private fun onErrorSa(e: Throwable, saData: BuyGiftSaData) {
            if (checkTicket(giftId, saData)) {
                SaData().run {
                    putString(SaCol.FROM, saData.from)
                    // 2009 is the insufficient-balance code, as noted in onError. Every other
                    // failure, including non-server errors, is tracked as "other".
                    if (e is ServerException && e.code == 2009) {
                        putString(SaCol.RESULT, "余额不足")
                    } else {
                        putString(SaCol.RESULT, "other")
                    }
                    SaUtils.track(SaPage.JoinFansClubClick, this)
                }
            }
        }

        /**
         * Looks the gift up in giftDAO by this giftId and the captured roomId. The check is true
         * only when the gift exists and is a fans ticket, fansStatus is non-null, and the user has
         * not joined the fans club.
         */
        private fun checkTicket(giftId: Int, saData: BuyGiftSaData): Boolean {
            return viewModel
                .giftDAO.get(giftId, roomId)
                ?.isFansTicket() == true && saData.fansStatus != null && !saData
                .isJoinedFansClub()
        }
    }
}
