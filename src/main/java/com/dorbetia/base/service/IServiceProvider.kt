/*
 * Supplies services keyed by name, in the form ServiceProviders.addServices takes.
 */
package com.dorbetia.base.service

/**
 * 用于项目依赖注入
 */
interface IServiceProvider {
    val services: Map<String, IService>
}
