/*
 * Wraps a factory; each getService call builds a service and runs its onInit.
 */
package com.dorbetia.base.service

class DelayInitService(val callback : () -> IService) : IService {
    fun getService(): IService = callback().apply { onInit() }
}
