/*
 * A singleton function object returning a new StreamerDivisionAdapter each time it is invoked.
 */
package com.dorbetia.live.push.fragment

internal object DivisionAdapterProvider: ()->StreamerLevelFragment.StreamerDivisionAdapter {
    override fun invoke(): StreamerLevelFragment.StreamerDivisionAdapter {
        return StreamerLevelFragment.StreamerDivisionAdapter()
    }
}
