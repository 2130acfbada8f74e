/*
 * Account contract where implementers supply both account IDs and user info; isLogin goes through
 * getAccountInfo, while isYouthMode reads DataJavaModule directly, so an overridden getAccountInfo
 * does not change it.
 */
package com.dorbetia.sawa.account

import com.dorbetia.base.service.IService
import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.dao.DataJavaModule

interface IAccountService : IService{
    fun getLiveAccountID(): String

    fun getWeiboAccountID(): String

    fun isLogin(): Boolean = getAccountInfo().isLogin

    fun isYouthMode(): Boolean = DataJavaModule.getUserInfo().teenager

    fun getAccountInfo(): UserInfo
}
