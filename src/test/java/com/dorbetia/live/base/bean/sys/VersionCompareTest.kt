package com.dorbetia.live.base.bean.sys

import org.junit.Assert.assertEquals
import org.junit.Test

/** The update checks compare dotted versions part by part: a newer latest or minimum version than the installed one counts. */
class VersionCompareTest {
    @Test
    fun dottedVersionsCompareByTheirParts() {
        assertEquals(1, Version.compareVersion("1.10.0", "1.9.3"))
        assertEquals(-1, Version.compareVersion("2.0", "2.0.1-debug"))
        assertEquals(0, Version.compareVersion("3.1.0", "3.1"))
    }
}
