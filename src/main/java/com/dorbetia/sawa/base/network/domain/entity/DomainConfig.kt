package com.dorbetia.sawa.base.network.domain.entity

import kotlinx.serialization.Serializable

/**
 * Domain config: for each main domain id its backup hosts ([domains]), per-id extras (forced,
 * certificate) and a [version]; a config only replaces one of a lower version. [force] marks every
 * main domain as forced. All fields have defaults, so "{}" decodes to an empty config.
 */
@Serializable
data class DomainConfig(
    val version: Int = 0,
    /** Whether backup hosts are used at all; when false every host is used as it is. */
    val enable: Boolean = true,
    val force: Boolean = false,
    var domains: Map<String, List<String>>? = null,
    val domainExtra: Map<String, DomainExtra>? = null
) {
    /**
     * Whether [other] has the same ids with the same hosts, in any order.
     */
    fun domainListEqualsTo(other: DomainConfig): Boolean {
        val mine = domains.orEmpty()
        val theirs = other.domains.orEmpty()
        if (mine.keys != theirs.keys) return false
        return mine.all { (id, hosts) -> hosts.toSet() == theirs[id].orEmpty().toSet() }
    }
}
