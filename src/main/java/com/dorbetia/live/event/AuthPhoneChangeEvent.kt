/*
 * Holds one phone string; as a data class, two instances with equal phones compare equal.
 */
package com.dorbetia.live.event

data class AuthPhoneChangeEvent(val phone: String)
