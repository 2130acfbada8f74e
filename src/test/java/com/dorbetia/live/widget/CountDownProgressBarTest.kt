package com.dorbetia.live.widget

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** A thirty-minute countdown reports its seconds left, from the start and a minute on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountDownProgressBarTest {
    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun thirtyMinutesCountDownInSeconds() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        Utils.init(RuntimeEnvironment.getApplication())
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val shown = mutableListOf<Int>()
        val bar = CountDownProgressBar(RuntimeEnvironment.getApplication())
        bar.setCountDownListener(object : CountDownProgressBar.CountDownListener {
            override fun countDown(t: Int) { shown.add(t) }
        })

        bar.setDuration(30 * 60 * 1000, null)
        clock.triggerActions()
        assertEquals(1801, shown.last())
        clock.advanceTimeBy(60, TimeUnit.SECONDS)
        assertEquals(1740, shown.last())
    }
}
