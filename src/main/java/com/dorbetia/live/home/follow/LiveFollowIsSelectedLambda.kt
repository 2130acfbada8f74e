/*
 * A shared singleton check whose invoke always returns false.
 */
package com.dorbetia.live.home.follow

internal object LiveFollowIsSelectedLambda : Function0<Boolean> {
    override fun invoke(): Boolean {
        return false
    }
}
