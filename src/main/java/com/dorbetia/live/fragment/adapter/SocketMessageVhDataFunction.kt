/*
 * Lets callers read a view holder's data on demand, as a function.
 */
package com.dorbetia.live.fragment.adapter

internal class SocketMessageVhDataFunction(private val vh: SocketMessageAdapterKt.VH<*>) :
    Function0<Any?> {
    override fun invoke(): Any? {
        return vh.data
    }
}
