package com.dorbetia.live.official.adapter

import android.app.Application
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An official channel style whose block2 gives its colors but no follow or share icon keeps its own colors
 * (the missing icon used to replace the whole theme with the default one).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfficialThemeWithoutIconsTest {
    @Test
    fun aStyleWithoutIconsKeepsItsColors() {
        val theme = OfficialThemeUtil.parse(
            """{"block2":{"primaryColor":"#112233","listColor":"#445566","header_text_color":"#FFFFFF"}}"""
        )
        assertEquals(Color.parseColor("#112233"), theme.primaryColor)
        assertEquals(Color.parseColor("#445566"), theme.listColor)
        assertEquals("", theme.followIcon)
    }
}
