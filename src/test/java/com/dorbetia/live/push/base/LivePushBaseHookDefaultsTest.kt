package com.dorbetia.live.push.base

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The push code reads the definition level through the hook; before the host assigns its own, the default
 * answers a level instead of throwing.
 */
class LivePushBaseHookDefaultsTest {

    @Test
    fun definitionLevelBeforeTheHostAssignsOne() {
        assertEquals("Normal", LivePushBaseHook.getDefinitionLevel().pushName)
    }
}
