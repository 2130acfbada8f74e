/*
 * Holds one parsed HTTP DNS reply: host, addresses, ttl and client IP.
 */
package com.dorbetia.dns.bean

data class TencentDns(var host: String, var ips: List<String>, var ttl: Int = 0, var clientIp: String = "")
