package com.dorbetia.app.api

import com.dorbetia.base.service.IService

/**
 * 登录
 */
interface ILoginService : IService {
    /**
     * 去登录
     * @param from 来源
     */
    fun toLogin(from: String)
}
