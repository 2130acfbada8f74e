/*
 * Wraps a value so that getContentIfNotHandled and ifNotHandled hand it out once, while
 * peekContent can read it at any time.
 */
package com.dorbetia.live.base.event

class SingleEvent<out T>(private val content: T) {

    /**
     *
     * 判断内容是否被处理
     */
    var hasBeenHandled = false
        private set

    /**
     *
     * 提供事件内容，如果处理过就返回空
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            // The flag is set before returning, so every later call gets null.
            hasBeenHandled = true
            content
        }
    }

    inline fun ifNotHandled(block: (T) -> Unit){
        getContentIfNotHandled()?.run(block)
    }

    /**
     *
     * 事件内容，不管是否被处理过
     */
    fun peekContent(): T = content
}
