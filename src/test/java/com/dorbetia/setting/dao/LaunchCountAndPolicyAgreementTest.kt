package com.dorbetia.setting.dao

import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.utils.AppTimeReport
import com.dorbetia.live.home.manager.SettingsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * J38: the settings provider counts each launch of the day, agreeing to the policy is stored and restarts
 * the after-agreement count, and App's time report reads both counts.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class LaunchCountAndPolicyAgreementTest {
    @Test
    fun launchesAreCountedAndAgreementRestartsTheAfterAgreementCount() {
        val dao = SettingDAO()
        val launches = dao.getAppOnCreatedCountToday()
        assertTrue(launches >= 1)
        assertEquals(launches <= 1, AppTimeReport.getIsFirstLaunchToday())

        SettingsManager.agreePrivacyPolicy()
        dao.agreePolicy()
        assertTrue(SettingsManager.isAgreePrivacyPolicy())
        assertTrue(SettingsManager.getAgreePrivacyPolicyTimeSeconds() > 0)
        assertEquals(1, dao.getAppOnCreatedCountTodayAfterAgreePolicy())
        assertTrue(AppTimeReport.getIsFirstLaunchTodayAfterAgreePolicy())

        dao.increaseAppOnCreatedCountToday()
        assertEquals(launches + 1, dao.getAppOnCreatedCountToday())
        assertEquals(2, dao.getAppOnCreatedCountTodayAfterAgreePolicy())
        assertFalse(AppTimeReport.getIsFirstLaunchToday())
        assertFalse(AppTimeReport.getIsFirstLaunchTodayAfterAgreePolicy())
    }
}
