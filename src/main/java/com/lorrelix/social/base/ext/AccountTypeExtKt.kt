/*
 * Maps each account type to its easemob item, read from the live user info or the Weibo account
 * manager.
 */
package com.lorrelix.social.base.ext

import com.dorbetia.live.base.bean.EasemobItem
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.weibo.WeiboAccountManager

internal val UserType.uid: EasemobItem?
    get() {
        return when(this) {
            UserType.LIVE -> DataJavaModule.getUserInfo().easemob
            UserType.WEIBO -> WeiboAccountManager.easemob.value
        }
    }
