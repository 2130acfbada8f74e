/*
 * Fixes the tolerant list deserializer to String elements.
 */
package com.dorbetia.dns.utils.gson

class StringListDeserializer : ListDeserializer<String>()
