/*
 * Wraps a single schema string carried in a socket message.
 */
package com.dorbetia.live.bean.socket

data class CustomSchema(
    val schema:String
)
