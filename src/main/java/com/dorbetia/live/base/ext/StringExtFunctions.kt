package com.dorbetia.live.base.ext

/*
 * Function forms of the direction wrappers in StringExt.kt, as callers write them: `getLtr(text)`
 * or `text.getLtr()`.
 */

@JvmName("ltrOf")
fun getLtr(text: String): String = text.ltr

@JvmName("ltrOfReceiver")
fun String.getLtr(): String = ltr

@JvmName("rtlOf")
fun getRtl(text: String): String = text.rtl

@JvmName("rtlOfReceiver")
fun String.getRtl(): String = rtl

@JvmName("lriOf")
fun getLri(text: String): String = text.lri

@JvmName("lriOfReceiver")
fun String.getLri(): String = lri
