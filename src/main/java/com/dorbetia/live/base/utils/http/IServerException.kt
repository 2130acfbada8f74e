package com.dorbetia.live.base.utils.http

/**
 * A business error returned by the server, as opposed to a network or parsing failure; [code] is
 * the server's result code.
 */
interface IServerException {
    val code: Int
}
