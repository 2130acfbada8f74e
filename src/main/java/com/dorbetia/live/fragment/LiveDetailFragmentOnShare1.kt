package com.dorbetia.live.fragment

private object LiveDetailFragmentOnShare1 : () -> Unit {
    /**
     * No-op callback, passed where a lambda is required but nothing should happen.
     */
    override fun invoke() {}
}
