/*
 * A singleton function object returning a new StreamerBenefitAdapter each time it is invoked.
 */
package com.dorbetia.live.push.fragment

internal object BenefitsAdapterProvider: ()->StreamerLevelFragment.StreamerBenefitAdapter {
    override fun invoke(): StreamerLevelFragment.StreamerBenefitAdapter {
        return StreamerLevelFragment.StreamerBenefitAdapter()
    }
}
