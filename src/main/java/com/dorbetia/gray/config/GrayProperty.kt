/*
 * Declares a named gray switch with a scope and a default ABTest. Each instance adds itself to a
 * shared set of all properties and to the set for its scope. get converts the held testConfig when
 * there is one; otherwise it converts the config GrayConfigManager returns for this name and
 * scope. setDirty drops the held config and keeps it as lastTestConfig.
 */
package com.dorbetia.gray.config

import java.util.HashSet

/**
 * 灰度项，通过 [get] 获取测试期望的项的开关状态
 */
class GrayProperty(
    internal val name: String,
    private val scope: Scope,
    private val defaultValue: ABTest
) {
    // 上次的测试项
    private var lastTestConfig: GrayConfig? = null

    private var testConfig: GrayConfig? = null

    init {
        allScopeSet.add(this)

        when (scope) {
            Scope.DeviceId -> globalScopeSet.add(this)
            Scope.Account -> accountScopeSet.add(this)
            Scope.Install -> installScopeSet.add(this)
        }
    }

    fun get(): ABTest {
        val testConfig = testConfig
        if (testConfig != null) {
            return convert(testConfig, defaultValue)
        }
        return convert(GrayConfigManager.getScopeConfig(name, scope), defaultValue)
    }

    override fun toString(): String {
        return "$name:${testConfig} - $defaultValue"
    }

    fun setDirty() {
        lastTestConfig = testConfig
        testConfig = null
    }

    // 灰度配置按哪种标识区分
    enum class Scope(id: String) {

        Account("account"),

        DeviceId("device_id"),

        Install("install")
    }

    fun isATest(): Boolean  = this.get() == ABTest.A

    companion object {
        private const val TAG = "GrayProperty"

        /**
         * These sets are shared by all instances, and init fills them, so a property is listed as
         * soon as it is constructed.
         */
        internal val allScopeSet = HashSet<GrayProperty>()
        internal val globalScopeSet = HashSet<GrayProperty>()
        internal val accountScopeSet = HashSet<GrayProperty>()
        internal val installScopeSet = HashSet<GrayProperty>()
    }
}
