/*
 * Adapts a Kotlin function into an RxJava Consumer by passing each item to it.
 */
package com.dorbetia.live.ktv.ui

import io.reactivex.functions.Consumer

class FunctionConsumer<T : Any>(private val function: (T?) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function.invoke(t)
    }
}
