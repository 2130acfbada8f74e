/*
 * Holds a replaceable factory that builds a cancel-account check fragment from a URL; until it is
 * reassigned, it returns null for every URL.
 */
package com.dorbetia.setting.helper

import com.dorbetia.live.cancel_account.ui.fragment.BaseCancelAccountSecurityCheckFragment

/**
 * 钩子，注入某些代码
 */
object SettingHook {
    var newCancelAccountSecurityCheckFragment: (url: String) -> BaseCancelAccountSecurityCheckFragment? = { _ -> null }
}
