package com.dorbetia.base.dev

/**
 * 环境配置
 */
object DevConfig {
    /**
     * 是否为正式环境
     * - true：正式环境
     * - false：测试环境
     */
    var isCurrentProduct = true
}
