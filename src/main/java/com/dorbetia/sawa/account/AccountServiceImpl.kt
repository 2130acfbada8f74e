/*
 * Implements IAccountService by reading the live account from DataJavaModule's user info and the
 * Weibo account from WeiboAccountManager, giving an empty string when no Weibo account exists.
 */
package com.dorbetia.sawa.account

import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.weibo.WeiboAccountManager

class AccountServiceImpl : IAccountService {
    override fun getLiveAccountID(): String {
        return getAccountInfo().accountId
    }

    override fun getWeiboAccountID(): String {
        return WeiboAccountManager.getAccount()?.accountId ?: ""
    }

    override fun getAccountInfo(): UserInfo {
        return DataJavaModule.getUserInfo()
    }
}
