/*
 * Always returns the car given at construction, never null despite the nullable function type.
 */
package com.dorbetia.million

import com.dorbetia.million.bean.OwnerCarMsg

internal class OwnerCarSupplier(private val ownCar: OwnerCarMsg) :
    () -> OwnerCarMsg? {
    override fun invoke(): OwnerCarMsg {
        return ownCar
    }
}
