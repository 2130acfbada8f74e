/*
 * Maps each streamer withdrawal outcome to the integer code the server uses.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
enum class StreamerWithdrawResultEnum(val value: Int) {

    ACC_OCUPIED(10),

    HAS_BEEN_WITHDRAW(3),

    NOT_RIGHT_TIME(5),

    NOT_UNSIGNED_STREAMER(6),

    NO_ALIPAY(8),

    NO_BANK_CARD(2),

    NO_CHANCE(7),

    OK(1),

    SALARY_TOO_LESS(4),

    WRONG_ALIPAY(9),

    ;

    /**
     * Form encoding or string building therefore yields the code, such as 1 for OK, instead of the
     * constant name.
     */
    override fun toString(): String = value.toString()
}
