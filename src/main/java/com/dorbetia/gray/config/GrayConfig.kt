package com.dorbetia.gray.config

import kotlinx.serialization.Serializable

/**
 * One gray (A/B) item as the server sends it in gray_map / uuid_gray_map, keyed by the item's
 * name. value is the group, read by [convert].
 */
@Serializable
data class GrayConfig(
    val value: String = "",
)

/**
 * The group of [config]; a missing config or a value that names no group gives [defaultValue].
 */
internal fun convert(config: GrayConfig?, defaultValue: ABTest): ABTest {
    val value = config?.value?.trim() ?: return defaultValue
    return ABTest.entries.find { it.name.equals(value, ignoreCase = true) } ?: defaultValue
}
