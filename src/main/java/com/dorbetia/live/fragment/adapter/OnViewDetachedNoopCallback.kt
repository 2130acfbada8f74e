/*
 * Singleton callback that does nothing when invoked, for detach hooks.
 */
package com.dorbetia.live.fragment.adapter

internal object OnViewDetachedNoopCallback : Function0<Unit> {
    override fun invoke() {
    }
}
