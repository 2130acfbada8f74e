package com.dorbetia.live.emotion

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.databinding.FragmentExpressionBinding
import com.dorbetia.network.api.EmoticonItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The room chat's emoticon page keeps its emoticons and orientation when the system recreates it (a configuration
 * change or a process restore).
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class EmoticonPageRecreateTest {
    @Test
    fun aRecreatedLandscapePageKeepsItsEmoticons() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = ExpressionWrapFragment2.create(List(9) { EmoticonItem(id = it) }, false)
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "page").commitNow()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val page = controller.get().supportFragmentManager.findFragmentByTag("page")!!
        val binding = FragmentExpressionBinding.bind(page.requireView())
        assertEquals(View.VISIBLE, binding.gridPagerViewHorizontal.visibility)
        assertEquals(2, binding.circleIndicator.count)
    }
}
