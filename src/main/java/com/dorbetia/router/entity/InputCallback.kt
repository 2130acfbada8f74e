package com.dorbetia.router.entity

/**
 * Callback of a routed call that returns a result: exactly one of [success] and [fail] is called.
 */
abstract class InputCallback {
    abstract fun success(res: AIDLData)

    abstract fun fail(errorCode: Int, errorMsg: String?)
}
