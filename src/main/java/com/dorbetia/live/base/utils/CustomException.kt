/*
 * Runtime exception that carries a mutable numeric code alongside its message; toString gives, for
 * example, "...CustomException:{ code = 404 , not found }".
 */
package com.dorbetia.live.base.utils

class CustomException(
    var code: Int,
    message: String
) : RuntimeException(message) {

    val msg: String?
        get() = message

    override fun toString(): String = "${javaClass.name}:{ code = $code , $message }"

}
