package com.dorbetia.live.base.widget.expression

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.bean.emoticon.EmoticonItem
import com.dorbetia.live.base.databinding.FragmentExpressionBinding
import com.dorbetia.live.base.databinding.ViewGridPagerBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The chat's emoticon panel pages its emoticons as its fragment counts them: upright, 8 a page in 4 columns, so
 * the grid's pages and the indicator's dots agree.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class EmoticonPanelPagesTest {
    @Test
    fun uprightPanelPagesEightEmoticonsInFourColumns() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ExpressionWrapFragment2.create(List(9) { EmoticonItem(it, "", "") }, true)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = FragmentExpressionBinding.bind(fragment.requireView())
        val grid = binding.gridPagerViewVertical
        assertEquals(4, grid.colum)
        assertEquals(2, ViewGridPagerBinding.bind(grid.getChildAt(0)).viewPager2.adapter!!.itemCount)
        assertEquals(2, binding.circleIndicator.count)
    }
}
