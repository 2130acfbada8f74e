/*
 * Holds a process-wide registry of services keyed by the canonical name of their interface.
 * Registering a service runs its onInit at once. An entry wrapped in DelayInitService is built on
 * its first lookup and then replaces the wrapper, so later lookups return the same instance.
 */
package com.dorbetia.base.service

import java.util.concurrent.ConcurrentHashMap

object ServiceProviders {
    private val services = ConcurrentHashMap<String, IService>()

    fun addServices(services: Map<String, IService>) {
        this.services.putAll(services)
        services.values.forEach { it.onInit() }
    }

    fun <T : IService> addService(clazz: Class<T>, value: IService) {
        // Accepts only interfaces whose first super-interface is IService itself; the key is that
        // interface's canonical name.
        val genericInterface = clazz.genericInterfaces[0] as Class<*>
        val isCorrect = clazz.isInterface
                && genericInterface == IService::class.java
        require(isCorrect) { "clazz is not correct." }
        services[clazz.canonicalName!!] = value
        value.onInit()
    }

    inline fun <reified T : IService> getService(): T? = getService(T::class.java)

    @Suppress("UNCHECKED_CAST")
    fun <T : IService> getService(clazz: Class<T>): T? {
        val genericInterface = clazz.genericInterfaces[0] as Class<*>
        val isCorrect = clazz.isInterface
                && genericInterface == IService::class.java
        require(isCorrect) { "clazz is not correct." }
        val key = clazz.canonicalName!!
        var service = services[key]
        return if (service is DelayInitService) {
            // The lazy entry is checked again under the lock, so two threads racing on it build it
            // only once.
            synchronized(ServiceProviders::class.java) {
                service = services[key]
                if (service is DelayInitService) {
                    service = (service as DelayInitService?)?.getService()
                    services[key] = service!!
                }
                service
            }
        } else {
            service
        } as? T
    }
}
