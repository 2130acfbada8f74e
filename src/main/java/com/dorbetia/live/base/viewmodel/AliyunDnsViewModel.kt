/*
 * Looks up a host through the Aliyun DNS API and stores the returned IP list in DnsDAO under that
 * host name. The call runs only when getAliyunDns is invoked.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.api.AliyunApi
import com.dorbetia.live.base.api.AliyunRetrofit
import com.dorbetia.live.base.bean.sys.AliyunDns
import com.dorbetia.live.base.dao.DnsDAO
import io.reactivex.SimpleObserver

class AliyunDnsViewModel {

    /**
     * The Retrofit proxy is built on first use rather than when the view model is created.
     */
    private val aliyunApi: AliyunApi by lazy {
        AliyunRetrofit.proxy(AliyunApi::class.java)
    }
    private val dnsDAO: DnsDAO by lazy {
        DnsDAO
    }

    fun getAliyunDns(host: String) {
        aliyunApi.getAliyunDns(host)
            .subscribe(object : SimpleObserver<AliyunDns> {
                override fun onNext(dns: AliyunDns) {
                    // A null ips field is passed as an empty list, so cache never receives null
                    // for a host.
                    dnsDAO.cache(host, dns.ips ?: emptyList())
                }
            })
    }
}
