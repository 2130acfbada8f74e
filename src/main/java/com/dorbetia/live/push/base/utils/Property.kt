/*
 * Holds one mutable value; set stores it, then calls the overridable setValue hook.
 */
package com.dorbetia.live.push.base.utils

open class Property<T>(defaultValue: T) {
    private var value: T = defaultValue

    fun get(): T = value
    fun set(value: T) {
        this.value = value
        setValue(value)
    }

    open fun setValue(value: T) {

    }
}
