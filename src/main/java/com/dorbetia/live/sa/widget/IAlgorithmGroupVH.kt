/*
 * Contract for a keyed group that exposes its fully visible and all algorithm data.
 */
package com.dorbetia.live.sa.widget

interface IAlgorithmGroupVH<T> {
    fun key(): T

    fun findAllCompleteVisibleData(): List<IAlgorithmVH.Data>

    fun findAllData(): List<IAlgorithmVH.Data>
}
