package com.dorbetia.sawa.base.network.domain

import com.dorbetia.sawa.base.network.domain.entity.DomainData

/**
 * 域名配置分组
 *
 * @property comm 公共(普通和跳转)的域名配置
 *
 */
internal class DomainGroup(val comm: DomainData) {

    /**
     * Both methods delegate to comm, the only group held here.
     */
    fun resetScore(host: String) {
        comm.resetAllScore(host)
    }

    fun canReplace(host: String): Boolean {
        return comm.canReplace(host)
    }

    /**
     * 域名测速
     * @param source trigger source
     */
    fun domainSpeedTest(source: String) {
        comm.domainSpeedTest(source)
    }

}
