/*
 * A singleton callback taking no arguments whose invoke does nothing at all.
 */
package com.dorbetia.live.fragment

private object LiveDetailFragmentOnFollow1 : () -> Unit {
    override fun invoke() {}
}
