package com.dorbetia.usertask

import android.app.Application
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.network.Network
import com.dorbetia.usertask.bean.LiveTaskItem
import com.dorbetia.usertask.bean.LiveTaskStatusEnum
import com.dorbetia.usertask.bean.UserTaskMsg
import io.reactivex.Observable
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J32: the task centre's red point shows while a finished task waits to be claimed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoinTaskRedPointTest {
    private var taskList: UserTaskMsg? = null

    private fun task(id: Int, status: Int) =
        LiveTaskItem(id, 1, "task$id", "", null, null, "", "", "", status)

    @Test
    fun aCompletedUnclaimedTaskShowsTheRedPointAndClaimingClearsIt() {
        val app = RuntimeEnvironment.getApplication()
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        Utils.init(app)
        MMKVUtils.init(app)
        // the server's answer to /api/live_task/task_list/; nothing else is reachable here
        Network.init(object : Network.ApiCreator {
            @Suppress("UNCHECKED_CAST")
            override fun <T> create(clazz: Class<T>, ktSerializer: Boolean): T =
                Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz)) { _, method, _ ->
                    if (method.name == "getTaskList") Observable.just(taskList!!)
                    else throw IOException("offline")
                } as T
        })

        taskList = UserTaskMsg(
            beginnerTasks = null,
            dailyTasks = listOf(task(1, LiveTaskStatusEnum.RECEIVED), task(2, LiveTaskStatusEnum.COMPLETED)),
            longTermTasks = listOf(task(3, LiveTaskStatusEnum.UN_COMPLETED)),
        )
        CoinTaskPolicy.getUserTasks(isNoticeOn = true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(CoinTaskPolicy.showRedPoint())
        assertEquals(true, CoinTaskPolicy.redPointLiveData.value)
        assertEquals(taskList, CoinTaskPolicy.userTasksLiveData.value)

        taskList = taskList!!.copy(dailyTasks = listOf(task(1, LiveTaskStatusEnum.RECEIVED), task(2, LiveTaskStatusEnum.RECEIVED)))
        CoinTaskPolicy.getUserTasks(isNoticeOn = true)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(CoinTaskPolicy.showRedPoint())
        assertEquals(false, CoinTaskPolicy.redPointLiveData.value)
    }
}
