/*
 * Wraps FollowApi.followAccount and passes its result on unchanged. As a side effect, after a
 * successful follow (not a cancel) it shows a "FOLLOW" notification dialog on the current top
 * activity.
 */
package com.dorbetia.live.base.api

import androidx.fragment.app.FragmentActivity
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.live.base.bean.follow.FollowApiResult
import com.dorbetia.network.Network
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.blankj.utilcode.util.ActivityUtils
import io.reactivex.Observable

object FollowCase {

	/**
	 * The proxy is created through Network on first use.
	 */
	private val followApi by lazy { Network.proxy(FollowApi::class.java) }

	fun followAccount(accountId: String, isCancel: Boolean)
			: Observable<FollowApiResult> {
		// doOnNext runs for each emitted result without altering it, so subscribers still receive
		// the same FollowApiResult.
		return followApi.followAccount(accountId, isCancel).doOnNext { result ->
			if (!isCancel && result.isSuccess) {
				val activity = ActivityUtils.getTopActivity()
				// doOnNext may run off the main thread, so the dialog work is posted to the
				// activity's UI thread.
				activity.runOnUiThread {
					// The dialog needs a supportFragmentManager, so other activity types get no
					// dialog.
					if (activity is FragmentActivity) {
						// If no IAppUiService is registered, the safe call skips the dialog and
						// nothing else happens.
						ServiceProviders.getService(IAppUiService::class.java)
							?.showNotificationDialog(
								activity.supportFragmentManager,
								"FOLLOW",
								AccountServiceWrapper.get().getAccountInfo().nickname,
								result.nickname)
					}
				}
			}
		}
	}
}
