package com.dorbetia.live.helper

import com.dorbetia.live.base.api.AccountApi
import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.base.viewmodel.FollowViewModel
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.network.Network
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.blankj.utilcode.util.ActivityUtils
import io.reactivex.SimpleObserver
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Follows an account from the live pages. An account that is in my black list is followed only
 * after the user confirms the black list tips; following it takes it out of the list, so the
 * result is posted with isInBlack set.
 */
object FollowHelper {

    private val accountApi by lazy { Network.proxy(AccountApi::class.java) }

    fun follow(accountId: String, roomId: Int, pageSource: String, liveViewModel: LiveViewModel) {
        accountApi.accountCard(accountId, roomId, "1")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<AccountCard> {
                override fun onNext(t: AccountCard) {
                    if (t.inMyBlack) {
                        showFollowTipsDialog {
                            liveViewModel.follow(accountId, false, pageSource, isInBlack = true)
                        }
                    } else {
                        liveViewModel.follow(accountId, false, pageSource)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Without the card the black list is unknown: the follow goes ahead.
                    liveViewModel.follow(accountId, false, pageSource)
                }
            })
    }

    /**
     * FollowViewModel checks the black list itself before following.
     */
    fun follow(accountId: String, pageSource: String, followViewModel: FollowViewModel) {
        followViewModel.followCompat(accountId, false, pageSource)
    }

    /**
     * Asks whether to follow an account of my black list. [run] is called with true when the
     * user confirms; a declined dialog, or no activity to show it on, calls nothing.
     */
    fun showFollowTipsDialog(run: (followDirectly: Boolean) -> Unit) {
        val topActivity = ActivityUtils.getTopActivity() ?: return
        DorbetiaDialog.Builder(
            topActivity,
            content = getStringGlobal(R.string.live_follow_in_black_tips),
            positiveText = getStringGlobal(R.string.live_base_ok),
            negativeText = getStringGlobal(R.string.live_base_cancel),
            onPositive2 = { _, _ -> run(true) }
        ).show()
    }
}
