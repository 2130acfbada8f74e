package com.dorbetia.usertask

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.base.config.utils.SysConfigUtil
import com.dorbetia.live.base.utils.MMKVUtils
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J32: the check-in dialog pops only when sys config allows it and stops after too many ignored pops. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttendDialogPolicyTest {
    @After
    fun tearDown() {
        SysConfigUtil.initConfig(JSONObject())
    }

    @Test
    fun ignoredPopsReachTheLimitAndASignInOpensItAgain() {
        // as the app's start does: dev state, the application, the MMKV store
        val app = RuntimeEnvironment.getApplication()
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        Utils.init(app)
        MMKVUtils.init(app)

        assertFalse(CoinTaskPolicy.canShowAttendDialog("首页"))
        SysConfigUtil.initConfig(JSONObject("""{"canShowAttendDialog":true,"notAttendTimeUpLimit":2,"personalCenterAttendDialog":false}"""))
        assertTrue(CoinTaskPolicy.canShowAttendDialog("首页"))
        assertFalse(CoinTaskPolicy.canShowAttendDialog("个人中心"))

        CoinTaskPolicy.showButNotAttend("首页")
        CoinTaskPolicy.showButNotAttend("任务中心")
        assertTrue(CoinTaskPolicy.canShowAttendDialog("首页"))
        CoinTaskPolicy.showButNotAttend("首页")
        assertFalse(CoinTaskPolicy.canShowAttendDialog("首页"))
        // the task center has no limit
        assertTrue(CoinTaskPolicy.canShowAttendDialog("任务中心"))

        CoinTaskPolicy.clickAttend("首页")
        assertTrue(CoinTaskPolicy.canShowAttendDialog("首页"))
    }
}
