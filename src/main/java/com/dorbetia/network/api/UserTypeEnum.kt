/*
 * User categories, each paired with an integer code.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
public enum class UserTypeEnum(
    public val value: Int,
) {
    LIVE(2),
    SOCIAL(1),
    WEIBO(3),
    ;

    /**
     * Returns the code as text, so WEIBO prints as "3".
     */
    override fun toString(): String = value.toString()
}
