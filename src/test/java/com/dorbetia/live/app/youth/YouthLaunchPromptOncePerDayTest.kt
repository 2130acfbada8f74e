package com.dorbetia.live.app.youth

import com.dorbetia.live.app.WithProvidersTestRunner
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** J41: the youth-mode prompt, once asked for, shows until it has been shown today, and then not again that day. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class YouthLaunchPromptOncePerDayTest {
    @Test
    fun thePromptIsShownOncePerDay() {
        assertFalse(YouthModeManager.isOpenYouthMode)
        YouthModeManager.showDialog = true
        assertTrue(YouthModeManager.isShowDialog)

        YouthModeManager.saveCurDate()
        assertFalse(YouthModeManager.isShowDialog)
        YouthModeManager.showDialog = true
        assertFalse(YouthModeManager.isShowDialog)
    }
}
