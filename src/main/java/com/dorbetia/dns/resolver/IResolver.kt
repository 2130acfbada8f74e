/*
 * Contract shared by the resolvers: map a Domain to a Record, or null.
 */
package com.dorbetia.dns.resolver

import com.dorbetia.dns.bean.Domain
import com.dorbetia.dns.bean.Record
import java.io.IOException
import kotlin.jvm.Throws

interface IResolver {
    @Throws(IOException::class)
    fun resolve(domain: Domain): Record?
}
