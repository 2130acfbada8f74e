/*
 * Forwards init reports and log calls to function properties the host app can reassign, and each
 * wrapper only invokes whichever block is set when it is called. Messages are passed as lambdas,
 * so building the text is left to the block.
 */
package com.dorbetia.zego

/**
 * Logging and reporting hooks set by the host app. The default blocks do nothing.
 */
object SaLog{

    /**
     * While this stays null, initZego reports nothing.
     */
    var initZegoBlock: ((time: Long, errorCode: Int) -> Unit)? = null

    fun initZego(time: Long, errorCode: Int){
        initZegoBlock?.invoke(time, errorCode)
    }

    /**
     * saDebug and saError both call this block and differ only in the isError flag they pass.
     */
    var saDebugBlock: (String, String, () -> Any, source: String, isError: Boolean, force: Boolean)->Unit ={s, s2, any, source: String, isError: Boolean, force: Boolean, ->}

    fun saDebug(action: String, status: String, msg : () -> Any, source: String, force: Boolean = false) {
        saDebugBlock?.invoke(action, status, msg, source, false, force)
    }

    fun saError(action: String, status: String, msg : () -> Any, source: String, force: Boolean = false) {
        saDebugBlock?.invoke(action, status, msg, source, true, force)
    }

    var infoBlock: (tag: String, msg: () -> Any?)->Unit ={ _: String, _: () -> Any?, ->}
    fun info(tag: String, msg: () -> Any?) {
        infoBlock?.invoke(tag, msg)
    }

    var error: (tag: String, msg: () -> Any?)->Unit ={ _: String, _: () -> Any?, ->}
    fun error(tag: String, msg: () -> Any?) {
        error?.invoke(tag, msg)
    }
}
