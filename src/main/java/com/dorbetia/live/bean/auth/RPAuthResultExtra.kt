package com.dorbetia.live.bean.auth

/**
 * A real-person authentication with what the verify SDK answered: the mapped result (null when
 * the SDK could not be run), the certifyId it ran for, and the SDK's code and reason.
 */
data class RPAuthResultExtra(
    val authResult: RPAuthResult?,
    val certifyId: String,
    val code: Int?,
    val detailCode: String?,
) {
    val result: RPAuthResult?
        get() = authResult

    /** The certifyId is the token the server checks the authentication by. */
    val token: String
        get() = certifyId

    val msg: String?
        get() = detailCode
}
