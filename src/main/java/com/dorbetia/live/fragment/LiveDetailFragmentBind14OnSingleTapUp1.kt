/*
 * Forwards a tap to the fragment's onLikeClick, passing the binding's rvGiftEffect view.
 */
package com.dorbetia.live.fragment

private class LiveDetailFragmentBind14OnSingleTapUp1(private val fragment: LiveDetailFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            onLikeClick(binding.rvGiftEffect)
        }
    }
}
