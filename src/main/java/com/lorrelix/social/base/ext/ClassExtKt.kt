/*
 * Finds an enum constant by exact, case-sensitive name, else null.
 */
package com.lorrelix.social.base.ext

inline fun <reified T : Enum<*>> enumValueOrNull(name: String): T? {
    return T::class.java.enumConstants?.find { it.name == name }
}
