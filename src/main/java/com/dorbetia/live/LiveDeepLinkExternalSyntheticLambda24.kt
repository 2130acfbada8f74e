package com.dorbetia.live

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

// Captures the lambda's values and forwards them to LiveDeepLink when invoked
class LiveDeepLinkExternalSyntheticLambda24(
    val intRef: Ref.IntRef,
    val firstValue: String,
    val secondValue: String,
    val thirdValue: String,
    val fourthValue: String,
    val number: Int,
    val fifthValue: String
) : Function0<Any?> {

    /**
     * IntRef is a mutable holder, so each call passes its current value, not a snapshot from
     * capture time.
     */
    override fun invoke(): Any? {
        return LiveDeepLink.runCapturedBlock(intRef, firstValue, secondValue, thirdValue, fourthValue, number, fifthValue)
    }
}
