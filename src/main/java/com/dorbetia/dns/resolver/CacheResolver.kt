/*
 * Answers from the DAO's cache alone, returning the cached record only while it still has
 * well-formed addresses.
 */
package com.dorbetia.dns.resolver

import com.dorbetia.dns.bean.Domain
import com.dorbetia.dns.bean.Record
import com.dorbetia.dns.dao.RecordDAO
import com.dorbetia.dns.utils.Utils

class CacheResolver :
    IResolver {
    internal val dao = RecordDAO()
    override fun resolve(domain: Domain): Record? {
        return dao.getCacheRecord(domain.domain)?.let { record ->
            if (record.ips.isNotEmpty()) {
                record.ips = Utils.filterWrongFormatIPs(record.ips)
                if (record.ips.isNotEmpty()) {
                    return record
                }
            }
            // A cache miss, an empty list, or a list with no valid address after filtering all
            // give null.
            null
        }
    }
}
