/*
 * Private no-argument callback whose invoke does nothing at all.
 */
package com.dorbetia.live.fragment

private object AudienceLinkLambda : () -> Unit{
    override fun invoke() {
    }

}
