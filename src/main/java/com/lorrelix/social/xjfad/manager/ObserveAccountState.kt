/*
 * Attaches forever-observers to AccountManager's LiveData, except on desktop hosts. The login flag
 * is persisted on each change. Each account change either marks detail loading as failed when the
 * account is null, or copies the account's profile fields into an already successful detail and
 * reposts that status.
 */
package com.lorrelix.social.xjfad.manager

import androidx.lifecycle.MutableLiveData
import com.dorbetia.base.dev.DevConstants
import com.lorrelix.social.xjfad.manager.AccountManager.DetailStatus
import com.lorrelix.social.xjfad.utils.Utils

internal fun AccountManager.observeAccountState() {
    if (DevConstants.isMacOrWindows()) return
    isLogin.observeForever { Utils.saveBoolValue("account_login_state", it) }
    // Observe account state, auto update user detail.

    // Update user detail On account changed.
    accountLiveData.observeForever {
        if (it == null) {
            (detailStatusLiveData as MutableLiveData<DetailStatus>).value = DetailStatus.failed()
            return@observeForever
        }
        // Statuses other than success are left untouched, so a pending or failed detail is not
        // patched here.
        detailStatusLiveData.value?.let { status ->
            if (status.status == DetailStatus.STATUS_SUCCESS) {
                status.detail = status.detail?.copy(
                    uid = it.uid,
                    icon = it.icon,
                    nickname = it.nickname,
                    remark = it.remark,
                    sex = it.sex,
                    born = it.birthday,
                    sign = it.signature,
                    isReal = it.isReal
                )
                (detailStatusLiveData as MutableLiveData<DetailStatus>).postValue(status)
            }
        }
    }
}
