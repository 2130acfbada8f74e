package com.dorbetia.live.viewmodel

import android.app.Application
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.Utils
import com.dorbetia.live.base.view.delegate.UiDelegate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** A laid-out poster view comes back as a bitmap in posterBitmapLiveData, and the loading ends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PosterViewModelTest {
    @Test
    fun posterBitmapIsPostedAndLoadingEnds() {
        Utils.init(RuntimeEnvironment.getApplication())
        var cancelled = 0
        val delegate = Proxy.newProxyInstance(UiDelegate::class.java.classLoader, arrayOf(UiDelegate::class.java)) { _, method, _ ->
            if (method.name == "cancel") cancelled++
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as UiDelegate
        val viewModel = PosterViewModel().with<PosterViewModel>(null, delegate)
        val posterView = View(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 360, 499) }

        runBlocking { viewModel.getPosterBitmap(posterView) }
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(viewModel.posterBitmapLiveData.value)
        assertEquals(1, cancelled)
    }
}
