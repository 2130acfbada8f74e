/*
 * Routes DiffUtil comparisons for a list of mixed item types to a callback registered per class.
 * Each comparison first requires both items to share a class, and then asks the callback found for
 * that class. When no callback matches, items and contents count as different and no payload is
 * given.
 */
package com.dorbetia.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff multi typed data callback.
 */
class MultiTypeDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Insertion order matters, because the supertype fallback takes the first assignable entry in
     * registration order.
     */
    private val diffCallbackMap = linkedMapOf<Class<*>, DiffUtil.ItemCallback<Any>>()

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem.javaClass == newItem.javaClass &&
                getItemCallback(oldItem.javaClass)?.areItemsTheSame(oldItem, newItem) ?: false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem.javaClass.canonicalName == newItem.javaClass.canonicalName &&
                getItemCallback(oldItem.javaClass)?.areContentsTheSame(
                    oldItem,
                    newItem
                ) ?: false
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        return if (oldItem.javaClass == newItem.javaClass) {
            getItemCallback(oldItem.javaClass)?.getChangePayload(oldItem, newItem)
        } else {
            null
        }
    }

    fun <T> register(clazz: Class<T>, diffCallback: DiffUtil.ItemCallback<T>) {
        // Registering the same class again replaces its earlier callback.
        diffCallbackMap[clazz] = diffCallback as DiffUtil.ItemCallback<Any>
    }

    private fun getItemCallback(clazz: Class<*>): DiffUtil.ItemCallback<Any>? {
        // Find by exact class
        var callback = diffCallbackMap[clazz]
        if (callback != null) {
            return callback
        }

        // Find by registered super type
        for (entry in diffCallbackMap) {
            // For example, if Base is registered and Sub is not, a Sub item uses the callback for
            // Base.
            if (entry.key.isAssignableFrom(clazz)) {
                callback = entry.value
                break
            }
        }
        // Null if nothing matched
        return callback
    }
}
