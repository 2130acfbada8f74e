package com.dorbetia.gray.config

import com.dorbetia.library.log.L

/**
 * Checks run from the debug menu; results go to the log.
 */
object GrayConfigDebug {
    private const val TAG = "GrayConfigDebug"
    private const val TEST_ID = "gray_config_debug"

    /**
     * Saves two updates per scope and reads them back: both keys must be there (incremental save)
     * and the later value must win.
     */
    fun testStore() {
        val store = GrayConfigStore(object : GrayConfigStore.Listener {
            override fun onChanged(grayScope: GrayProperty.Scope) {
                L.d(TAG) { "testStore: onChanged $grayScope" }
            }
        })
        GrayProperty.Scope.values().forEach { scope ->
            store.saveConfig(TEST_ID, scope, mapOf("test_a" to GrayConfig("A"), "test_b" to GrayConfig("A")))
            store.saveConfig(TEST_ID, scope, mapOf("test_b" to GrayConfig("B")))
            val config = store.getConfig(TEST_ID, scope)
            val pass = config["test_a"]?.value == "A" && config["test_b"]?.value == "B"
            L.d(TAG) { "testStore: scope=$scope, config=$config, pass=$pass" }
        }
    }

    /**
     * Logs the group every known gray item resolves to now.
     */
    fun testGrayProperty() {
        // Touching the object registers its items.
        AbTestProperties.homeStartTabNewUser
        GrayProperty.allScopeSet.forEach {
            L.d(TAG) { "testGrayProperty: $it -> ${it.get()}" }
        }
    }
}
