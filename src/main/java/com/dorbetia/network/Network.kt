package com.dorbetia.network

object Network {
    /**
     * init must run before proxy or proxyKt, or the lateinit read throws.
     */
    private lateinit var apiCreator: ApiCreator

    fun init(apiCreator: ApiCreator) {
        this.apiCreator = apiCreator
    }

    /**
     * Kotlin序列化请传 ktSerializer=true, 并且尽量写到 Package 级别的全局变量里, 不要 create 太多
     */
    fun <T> proxy(clazz: Class<T>, ktSerializer: Boolean = false): T {
        return apiCreator.create(clazz, ktSerializer)
    }

    /**
     * Kotlin序列化请调用这个, 并且尽量写到 Package 级别的全局变量里, 不要 create 太多
     */
    fun <T> proxyKt(clazz: Class<T>): T {
        return apiCreator.create(clazz, true)
    }

    interface ApiCreator {
        fun <T> create(clazz: Class<T>, ktSerializer: Boolean): T
    }

}
