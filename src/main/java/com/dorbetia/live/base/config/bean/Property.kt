package com.dorbetia.live.base.config.bean

/**
 * 属性定义类, 每个属性对应一个setter 和 getter 方法, 设置属性会自动触发 setValue() 方法
 * */
open class Property<T>(defaultValue: T) {
    private var value: T = defaultValue

    fun get(): T {
        return value
    }

    /**
     * Stores the value first, so setValue overrides already see it through get().
     */
    fun set(value: T) {
        this.value = value
        this.setValue(value)
    }

    open fun setValue(value: T) {

    }
}
