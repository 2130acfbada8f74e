package com.dorbetia.live.base.widget.expression

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.bean.emoticon.EmoticonItem
import com.dorbetia.live.base.databinding.FragmentExpressionBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The chat's emoticon panel keeps its emoticons and orientation when the system recreates it (a configuration change
 * or a process restore).
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class EmoticonPanelRecreateTest {
    @Test
    fun aRecreatedLandscapePanelKeepsItsEmoticons() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = ExpressionWrapFragment2.create(List(9) { EmoticonItem(it, "", "") }, false)
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "panel").commitNow()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val panel = controller.get().supportFragmentManager.findFragmentByTag("panel")!!
        val binding = FragmentExpressionBinding.bind(panel.requireView())
        assertEquals(View.VISIBLE, binding.gridPagerViewHorizontal.visibility)
        assertEquals(2, binding.circleIndicator.count)
    }
}
