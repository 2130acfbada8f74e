/*
 * Parses nullable strings into numbers and Android color ints, returning a given or fixed fallback
 * when the string is null or does not parse; every color helper goes through toColorOrNull.
 */
package com.dorbetia.comm

import android.graphics.Color
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Out-of-range text also falls back, so "300".toByteOrDefault(1) returns 1.
 */
fun String?.toByteOrDefault(default: Byte): Byte {
    return this?.toByteOrNull() ?: default
}

fun String?.toShortOrDefault(default: Short): Short {
    return this?.toShortOrNull() ?: default
}

fun String?.toIntOrDefault(default: Int): Int {
    return this?.toIntOrNull() ?: default
}

fun String?.toLongOrDefault(default: Long): Long {
    return this?.toLongOrNull() ?: default
}

fun String?.toFloatOrDefault(default: Float): Float {
    return this?.toFloatOrNull() ?: default
}

fun String?.toDoubleOrDefault(default: Double): Double {
    return this?.toDoubleOrNull() ?: default
}

fun String?.toBigIntegerOrDefault(default: BigInteger): BigInteger {
    return this?.toBigIntegerOrNull() ?: default
}

fun String?.toBigDecimalOrDefault(default: BigDecimal): BigDecimal {
    return this?.toBigDecimalOrNull() ?: default
}

fun String?.toColorOrWhite(): Int {
    return this?.toColorOrNull() ?: Color.WHITE
}

fun String?.toColorOrBlack(): Int {
    return this?.toColorOrNull() ?: Color.BLACK
}

fun String?.toColorOrDefault(default: Int): Int {
    return this?.toColorOrNull() ?: default
}

fun String?.toColorOrNull() : Int? {
    // Any exception thrown by parseColor is caught, so text that does not parse yields null
    // instead of propagating.
    return try {
        Color.parseColor(this)
    } catch (e: Exception) {
        null
    }
}

/**
 * onFail runs only for entries that failed to parse, so the default turns them white, e.g.
 * ["#FF0000", "oops"] gives red then white.
 */
fun List<String>.toColors(onFail: (String) -> Int = { it.toColorOrWhite() }) : IntArray {
    return if (isEmpty()) intArrayOf()
    else {
        map {
            it.toColorOrNull() ?: onFail(it)
        }.toIntArray()
    }
}
