/*
 * Holds one service per class key; register replaces any earlier entry, and getService returns
 * null for unregistered classes.
 */
package com.dorbetia.live.base.service

import androidx.collection.ArrayMap

/**
 * 模块间解耦利器，通过Service模式来管理通信
 */
object ServiceCenter {
    private val serviceMap = ArrayMap<Class<*>, Any?>()

    fun <T> getService(clazz: Class<T>): T? {
        return serviceMap[clazz] as? T
    }

    fun <T> register(clazz: Class<T>, service: T) {
        serviceMap[clazz] = service
    }
}
