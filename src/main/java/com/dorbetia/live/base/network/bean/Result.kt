/*
 * Represents a server request outcome: Success wraps data and Error wraps a throwable, and the
 * flags and toString tell the two apart.
 */
package com.dorbetia.live.base.network.bean

/**
 * Request server responding and return
 */
sealed class Result<out T> {
    /**
     * The bound T : Any keeps data non-null, and Error's Nothing type lets it stand in for any
     * Result<T> through covariance.
     */
    data class Success<T : Any>(val data: T) : Result<T>()
    data class Error(val exception: Throwable) : Result<Nothing>()

    override fun toString(): String = when (this) {
        is Success<*> -> "Success[data=$data]"
        is Error -> "Error[exception=$exception]"
    }

    val isSuccess: Boolean get() = this is Success<*>
    val isFailure: Boolean get() = this is Error
}
