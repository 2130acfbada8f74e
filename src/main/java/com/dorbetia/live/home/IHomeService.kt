/*
 * Service contract for checking whether the home screen exists.
 */
package com.dorbetia.live.home

import com.dorbetia.base.service.IService

interface IHomeService : IService {

    /**
     * 主界面是否存在
     */
    fun homeExist() : Boolean
}
