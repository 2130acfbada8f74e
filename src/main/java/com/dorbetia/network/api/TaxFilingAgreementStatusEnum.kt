/*
 * Tax filing agreement states, each paired with an integer code.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
public enum class TaxFilingAgreementStatusEnum(
    public val value: Int,
) {
    FAILED(2),
    SIGNED(4),
    SIGNING(1),
    UNSIGNED(0),
    ;

    /**
     * Prints the numeric code, so SIGNED shows as "4" rather than its constant name.
     */
    override fun toString(): String = value.toString()
}
