package com.dorbetia.comm

import org.junit.Assert.assertEquals
import org.junit.Test

/** A successful server answer keeps the toast text it carries. */
class ServerSuccessToastTest {
    @Test
    fun theToastOfASuccessIsKept() {
        val result = ZpServerResult(toast = "Saved", data = 7).toZpResult { it + 1 }

        assertEquals(8, result.successData())
        assertEquals("Saved", result.allToast())
        assertEquals("Saved", ZpServerResult(toast = "Saved", data = 7).toZpResult().allToast())
    }
}
