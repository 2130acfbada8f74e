/*
 * Sealed state of a load, which is either in progress, failed with an optional code, message and
 * cause, or succeeded with typed data.
 */
package com.lorrelix.social.xjfad.ui.adapter

sealed class ModelState {

    object Loading : ModelState()

    class Failed(val code:Int = 0, val message:String? = null, val t:Throwable? = null) : ModelState()

    class Success<T>(val data:T) : ModelState()
}
