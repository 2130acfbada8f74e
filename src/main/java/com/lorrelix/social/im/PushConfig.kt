/*
 * Immutable push settings assembled through a fluent builder. create() returns a fresh
 * ConfigBuilder, each setter returns it for chaining, and build() copies its current fields into
 * read-only properties. The builder rejects setting ignore and force together.
 */
package com.lorrelix.social.im

import org.json.JSONObject

/**
 * The private constructor means instances come only from build(), which takes the builder's values
 * at that moment; later setter calls on the builder don't change it.
 */
class PushConfig private constructor(builder: ConfigBuilder) {
    val ignorePush = builder.ignorePush
    val forcePush = builder.forcePush
    val pushTitle = builder.pushTitle
    val pushContent = builder.pushContent
    val extern = builder.extern


    class ConfigBuilder {
        var ignorePush = false
        var forcePush = false
        var pushTitle = ""
        var pushContent = ""
        var extern: JSONObject? = null
        fun ignore(ignore: Boolean): ConfigBuilder {
            this.ignorePush = ignore
            // The same check appears in force, so the conflict is caught whichever flag is set
            // second; ignore(false) always passes.
            if (forcePush && ignore) {
                throw IllegalStateException("can't ignore and force push")
            }
            return this
        }

        fun force(force: Boolean): ConfigBuilder {
            this.forcePush = force
            if (ignorePush && force) {
                throw IllegalStateException("can't ignore and force push")
            }
            return this
        }

        fun title(title: String): ConfigBuilder {
            this.pushTitle = title
            return this
        }

        fun content(content: String): ConfigBuilder {
            this.pushContent = content
            return this
        }

        fun extern(extern: JSONObject): ConfigBuilder {
            this.extern = extern
            return this
        }

        fun build(): PushConfig {
            return PushConfig(this)
        }
    }

    companion object {
        @JvmStatic
        fun create(): ConfigBuilder {
            return ConfigBuilder()
        }
    }

}
