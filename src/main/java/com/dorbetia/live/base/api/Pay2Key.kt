/*
 * Holds mutable login app id and secret, both empty until assigned.
 */
package com.dorbetia.live.base.api

object Pay2Key {
     var loginAppId: String = ""
     var loginAppSecret: String = ""
}
