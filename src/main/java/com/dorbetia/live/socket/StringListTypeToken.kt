/*
 * Gson type token capturing List<String> for deserializing string lists.
 */
package com.dorbetia.live.socket

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
