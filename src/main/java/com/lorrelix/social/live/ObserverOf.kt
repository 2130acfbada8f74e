/*
 * Adapts a Kotlin lambda into a LiveData Observer that passes each value to it.
 */
package com.lorrelix.social.live

import androidx.lifecycle.Observer

private fun <T> observerOf(function: (value: T) -> Unit): Observer<T> {
    return Observer(function)
}
