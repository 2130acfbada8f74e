/*
 * Falls back to the DAO's storage, copying a stored record with valid addresses into the cache and
 * returning it.
 */
package com.dorbetia.dns.resolver

import com.dorbetia.dns.bean.Domain
import com.dorbetia.dns.bean.Record
import com.dorbetia.dns.dao.RecordDAO
import com.dorbetia.dns.utils.Utils

class StorgeResolver : IResolver {
    private var dao = RecordDAO()

    override fun resolve(domain: Domain): Record? {

        val record= dao.getStorgeRecord(domain.domain)?:return null

        // When the cache already holds the host, null is returned even though a stored record
        // exists.
        if (dao.getCacheRecord(domain.domain)==null){
            val newIps=Utils.filterWrongFormatIPs(record.ips)
            record.ips=newIps
            if (record.ips.isNotEmpty()){
                dao.putCacheRecord(domain.domain,record)
                return  record
            }
        }
        return null
    }


}
