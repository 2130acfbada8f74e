package com.lorrelix.social.xjfad.api

/**
 * The shared social Api, for callers that ask for it by function.
 */
fun getApi(): Api = api

/**
 * The current account's session key, read fresh on every call.
 */
fun getSession(): String = session
