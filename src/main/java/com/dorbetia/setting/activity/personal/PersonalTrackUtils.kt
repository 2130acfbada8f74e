/*
 * Reports analytics events for the profile edit screen: a page-show event carrying its source, an
 * edit event carrying source, the changed field's type and the result, and a skip-button click
 * with no extra data. Each method first writes a debug log under tag "def", with the message built
 * in a lambda, then passes an SaPage event and, where there is data, an SaData of string columns
 * to SaUtils.track.
 */
package com.dorbetia.setting.activity.personal

import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.account.AccountModify
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils

internal object PersonalTrackUtils {
    private const val TAG = "PersonalTrackUtils"

    fun trackEditUserInfoPageShow(from: String) {
        L.d("def", TAG) {
            "trackEditUserInfoPageShow, from: $from"
        }
        SaUtils.track(SaPage.EditUserInfoPageShow, SaData().apply {
            putString(SaCol.FROM, from)
        })
    }

    fun trackUserInfoEdit(from: String, type: AccountModify.Type, result: String) {
        L.d("def", TAG) {
            "trackUserInfoEdit, from: $from, type: ${type.data}, result: $result"
        }
        SaUtils.track(SaPage.UserInfoEdit, SaData().apply {
            putString(SaCol.FROM, from)
            putString(SaCol.TYPE, type.data)
            putString(SaCol.RESULT, result)
        })
    }

    fun trackUserInfoSkipBtnClick() {
        L.d("def", TAG) {
            "trackUserInfoSkipBtnClick"
        }
        SaUtils.track(SaPage.UserInfoEditSkipBtnClick)
    }
}
