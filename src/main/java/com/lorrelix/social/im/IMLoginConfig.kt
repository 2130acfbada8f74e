/*
 * IM login settings built through create() and a fluent builder. The channel defaults to EASE.
 * build requires a non-empty user name and password and throws IllegalStateException otherwise.
 * The built object copies the builder's values at build time.
 */
package com.lorrelix.social.im

import kotlin.jvm.JvmStatic

/**
 * IM登录配置
 * @param channel IM渠道
 * @param userName IM用户名
 * @param password IM密码
 */
class IMLoginConfig private constructor(
    builder: ConfigBuilder
) {
    val channel = builder.channel
    val userName = builder.userName
    val password = builder.password

    companion object {
        @JvmStatic
        fun create() = ConfigBuilder()
    }

    class ConfigBuilder {
        var channel: Channel = Channel.EASE
        var userName: String = ""
        var password: String = ""

        fun userName(name: String): ConfigBuilder {
            userName = name
            return this
        }

        fun channel(channel: Channel): ConfigBuilder {
            this.channel = channel
            return this
        }

        fun password(password: String): ConfigBuilder {
            this.password = password
            return this
        }

        fun build(): IMLoginConfig {
            // The user name is checked first, so with both empty the message names only the user
            // name.
            if (userName.isEmpty()) {
                throw IllegalStateException("userName can't empty")
            }
            if (password.isEmpty()) {
                throw IllegalStateException("password can't empty")
            }
            return IMLoginConfig(this)
        }
    }
}
