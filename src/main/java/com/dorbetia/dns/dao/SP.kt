package com.dorbetia.dns.dao

/**
 * Key-value storage for resolved records. The app supplies the implementation through [init];
 * it is created on first use.
 */
abstract class SP {
    abstract fun clear()
    abstract fun put(key: String, value: String)
    abstract fun getString(key: String, defaultValue: String): String

    companion object {
        private var spIniter: (() -> SP)? = null
        private var sp: SP? = null

        fun init(spIniter: () -> SP) {
            this.spIniter = spIniter
            sp = null
        }

        /**
         * The storage, or null before [init].
         */
        @Synchronized
        fun get(): SP? {
            return sp ?: spIniter?.invoke()?.also { sp = it }
        }
    }
}
