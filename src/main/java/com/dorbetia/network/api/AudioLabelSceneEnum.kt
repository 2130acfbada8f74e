/*
 * Audio label scenes; toString gives each constant's string, so HOMEPAGE prints homepage.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
enum class AudioLabelSceneEnum(val value: String) {
    HOMEPAGE("homepage"),
    PERSON("person");
    override fun toString(): String {
        return value
    }
}
