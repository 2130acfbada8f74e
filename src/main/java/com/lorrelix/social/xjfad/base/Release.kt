/*
 * Registration contract: add takes any object and returns the same type.
 */
package com.lorrelix.social.xjfad.base

interface Release {
    fun <T> add(t: T): T
}
