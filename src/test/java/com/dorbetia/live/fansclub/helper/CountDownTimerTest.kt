package com.dorbetia.live.fansclub.helper

import android.app.Application
import android.os.Looper
import com.blankj.utilcode.util.Utils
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** The fans-club countdown shows one second less each second and reads 0 at the end time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountDownTimerTest {
    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun eachSecondShowsOneSecondLessAndTheEndShowsZero() {
        Utils.init(RuntimeEnvironment.getApplication())
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val shown = mutableListOf<Long>()
        val timer = CountDownTimer()
        timer.showCountDownListener = { hour, minute, second -> shown.add(hour * 3600 + minute * 60 + second) }

        // ends 3 seconds from now
        timer.starCountDown(System.currentTimeMillis() / 1000 + 3)
        val start = shown.last()
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(start - 1, shown.last())
        clock.advanceTimeBy(start - 1, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0L, shown.last())
        timer.dispose()
    }
}
