/*
 * Builds SaData records for login analytics and sends each one through SaUtils.track to a fixed
 * SaPage. getLoginTypeStr turns integer login types into Chinese labels before they are stored,
 * both for a passed type and for AccountManager's current one.
 */
package com.dorbetia.login.utils

import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.network.ZpDns
import com.dorbetia.teledata.SaUtils

object LoginSaDataUtil {

    //================================= 事件与页面 ================================
    fun reportLogin(from: String) {
        val data = SaData()
        data.putString(SaCol.LOGIN_LAST_TYPE, getLoginTypeStr(AccountManager.getLoginType()))
        data.putString(SaCol.FROM, from)
        SaUtils.track(SaPage.LoginPop, data)
    }

    fun reportLoginResult(
        type: Int,
        lastType: Int,
        isSuccess: Boolean,
        errorMsg: String,
        from: String
    ) {
        val data = SaData()
        data.putString(SaCol.LOGIN_TYPE, getLoginTypeStr(type))
        data.putBoolean(SaCol.LOGIN_RESULT, isSuccess)
        // errorMsg is stored even when isSuccess is true.
        data.putString(SaCol.FAIL_REASON, errorMsg)
        data.putString(SaCol.LOGIN_LAST_TYPE, getLoginTypeStr(lastType))
        // Records whether ZpDns.useDnsManager was on, as text such as useDnsManager=true.
        data.putString(SaCol.STATUS_STRING, "useDnsManager=" + ZpDns.useDnsManager)
        data.putString(SaCol.FROM, from)
        SaUtils.track(SaPage.LoginResult, data)
    }

    fun reportLoginPageClick(operationType: String, policyChecked: Boolean? = null) {
        val data = SaData()
        data.putString(SaCol.LOGIN_OPERATION_TYPE, operationType)
        // With policyChecked null no status column is added; with false the column holds
        // policyChecked=false.
        policyChecked?.let {
            data.putString(SaCol.STATUS_STRING, "policyChecked=$policyChecked")
        }
        SaUtils.track(SaPage.LoginPageClick, data)
    }

    fun reportLogout() {
        val data = SaData()
        data.putString(SaCol.LOGIN_TYPE, getLoginTypeStr(AccountManager.getLoginType()))
        SaUtils.track(SaPage.LogOut, data)
    }

    private fun getLoginTypeStr(type: Int): String {
        val typeStr: String
        // Maps 0, 1 and 2 to the WeChat, verification code and one-click login labels; any other
        // value, for example 5, gives the none label.
        when (type) {
            0 -> typeStr = "微信"
            1 -> typeStr = "验证码"
            2 -> typeStr = "一键登录"
            else -> typeStr = "没有"
        }
        return typeStr
    }
}
