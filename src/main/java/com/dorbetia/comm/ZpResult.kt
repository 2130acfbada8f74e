package com.dorbetia.comm

/**
 * 网络
 */
sealed class ZpResult<out T> {

    open class Success<out T>(
        val data: T,
    ) : ZpResult<T>()

    /**
     * ServerSuccess is a Success, so onSuccess, isSuccess and toString treat it alike, and
     * toString leaves out requestId and toast.
     */
    class ServerSuccess<out T>(
        val requestId: String?,
        data: T,
        val toast: String? = null,
    ) : Success<T>(data)

    data class Error(val exception: Throwable) : ZpResult<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }

    @Deprecated(message = "Use isSuccess()", replaceWith = ReplaceWith("isSuccess()"))
    val isSuccess: Boolean
        get() = this is Success

    @Deprecated(message = "Use isError()", replaceWith = ReplaceWith("isError()"))
    val isFailure: Boolean
        get() = this is Error

    /**
     * Both return this so calls can be chained.
     */
    fun onSuccess(block: (value: T) -> Unit): ZpResult<T> {
        if (this is Success) block(this.data)
        return this
    }

    fun onError(block: (exception: Throwable) -> Unit): ZpResult<T> {
        if (this is Error) block(this.exception)
        return this
    }

}
