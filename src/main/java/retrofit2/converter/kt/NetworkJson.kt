/*
 * Shared lazily built Json for response decoding that ignores unknown keys, coerces invalid values
 * to defaults, and encodes defaults.
 */
package retrofit2.converter.kt

import kotlinx.serialization.json.Json

/**
 * Network json configuration
 */
object NetworkJson {
    val kotlinJson by lazy {
        Json {
            coerceInputValues = true
            ignoreUnknownKeys = true
            encodeDefaults = true
        }
    }
}
