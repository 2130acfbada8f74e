package com.dorbetia.live.app.youth

import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.youth.YouthHelper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * J41: the youth pages turn the mode on and off through YouthHelper, which App's start joins to
 * YouthModeManager; the mode is kept with the account, and the launch prompt is not shown while it is on.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class YouthModeOnOffTest {
    @Test
    fun turningTheModeOnIsKeptWithTheAccountAndTurningItOffClearsIt() {
        YouthModeManager.showDialog = true
        YouthHelper.enterYouthMode()
        assertTrue(YouthModeManager.isOpenYouthMode)
        assertFalse(YouthModeManager.isShowDialog)
        DataJavaModule.getUserInfo().teenager = false
        AccountManager.init()
        assertTrue(DataJavaModule.getUserInfo().teenager)

        YouthHelper.exitYouthMode()
        assertFalse(YouthModeManager.isOpenYouthMode)
        assertFalse(YouthModeManager.isShowUnavailableTimePage())
        AccountManager.init()
        assertFalse(DataJavaModule.getUserInfo().teenager)
    }
}
