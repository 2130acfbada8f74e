/*
 * IM setup holding EMOptions and a rong app key, built through a fluent builder from create(). The
 * built object reads the builder's fields at build time, so later reassignments on the builder
 * don't reach it.
 */
package com.lorrelix.social.im

import com.hyphenate.chat.EMOptions

import kotlin.jvm.JvmStatic

/**
 * IM配置
 * @param emOptions 环信IM配置
 * @param rongAppKey 融云AppKey
 */
class IMConfig private constructor(
    builder: ConfigBuilder
) {
    val emOptions = builder.emOptions
    val rongAppKey = builder.rongAppKey

    companion object {
        @JvmStatic
        fun create() = ConfigBuilder()
    }

    class ConfigBuilder {
        var emOptions = EMOptions()
        /**
         * Empty unless set; build does not check it.
         */
        var rongAppKey: String = ""

        fun emOptions(options: EMOptions): ConfigBuilder {
            emOptions = options
            return this
        }

        fun rongAppKey(appKey: String): ConfigBuilder {
            rongAppKey = appKey
            return this
        }

        fun build() = IMConfig(this)
    }
}
