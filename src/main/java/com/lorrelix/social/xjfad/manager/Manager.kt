/*
 * Every constructed Manager registers itself in the shared map under its runtime class name,
 * replacing any earlier instance of that class.
 */
package com.lorrelix.social.xjfad.manager

import java.util.HashMap

abstract class Manager {
    init {
        managers[this.javaClass.name] = this
    }

    abstract fun onLogout()

    companion object {
        @JvmField
        var managers: HashMap<String, Manager> = HashMap()
    }
}
