/*
 * Success callback for a profile change: it stops the activity's refresh indicator, then hands the
 * ModifyResult to handleModifyResult.
 */
package com.dorbetia.weibo.activity

import com.dorbetia.weibo.bean.ModifyResult

internal class PersonalInfoModifyObserver(
    private val activity: WeiboPersonalInfoActivity
) : (ModifyResult) -> Unit {
    override fun invoke(result: ModifyResult) {
        activity.viewBinding.layoutRefresh.isRefreshing = false
        activity.handleModifyResult(result)
    }
}
