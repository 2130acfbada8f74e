package com.dorbetia.comm

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
data class ZpEvent<out T : Any?>(private val content: T) {

    var hasBeenHandled = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        // Only the first call returns the content, and later calls get null.
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content

    fun ifNotHandled(block: (T) -> Unit) {
        // The block is skipped when the content is null, even on the first call.
        getContentIfNotHandled()?.let(block)
    }
}
