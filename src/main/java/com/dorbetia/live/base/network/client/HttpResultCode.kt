package com.dorbetia.live.base.network.client

/**
 * Extended HTTP Result Code
 */
object HttpResultCode {

    // no network
    val NO_NETWORK = 901

    // internal error
    val INTERNAL_ERROR = 999

}
