/*
 * Names each transition between two definition levels with a string code, plus two failure codes
 * for network conditions. The companion's of maps an old and a target level to a transition
 * through isNormal, isHigh and isVeryHigh checks, where Normal reads as L, High as M and VeryHigh
 * as H.
 */
package com.dorbetia.live.utils.definition

import com.dorbetia.live.push.base.DefinitionLevel

enum class DefinitionResult(val value: String) {
    H_TO_M("h_to_m"),
    H_TO_L("h_to_l"),
    H_TO_H("h_to_h"),
    M_TO_H("m_to_h"),
    M_TO_L("m_to_l"),
    M_TO_M("m_to_m"),
    L_TO_M("l_to_m"),
    L_TO_H("l_to_h"),
    L_TO_L("l_to_l"),
    FailedWithNoWiFi("failed_net_nonWiFi"),
    FailedWithPoorNet("failed_net_poor");

    companion object {
        /**
         * Returns null when either level passes none of the three checks, and the two failure
         * codes are never produced here, so callers must pick those themselves. Example: old High
         * with target VeryHigh fails the first three branches and returns M_TO_H.
         */
        fun of(oldLevel: DefinitionLevel, targetLevel: DefinitionLevel): DefinitionResult? {
            return when {
                oldLevel.isNormal() && targetLevel.isHigh() -> {
                    L_TO_M
                }
                oldLevel.isNormal() && targetLevel.isVeryHigh() -> {
                    L_TO_H
                }
                oldLevel.isNormal() && targetLevel.isNormal() -> {
                    L_TO_L
                }
                oldLevel.isHigh() && targetLevel.isVeryHigh() -> {
                    M_TO_H
                }
                oldLevel.isHigh() && targetLevel.isNormal() -> {
                    M_TO_L
                }
                oldLevel.isHigh() && targetLevel.isHigh() -> {
                    M_TO_M
                }
                oldLevel.isVeryHigh() && targetLevel.isHigh() -> {
                    H_TO_M
                }
                oldLevel.isVeryHigh() && targetLevel.isNormal() -> {
                    H_TO_L
                }
                oldLevel.isVeryHigh() && targetLevel.isVeryHigh() -> {
                    H_TO_H
                }
                else -> null
            }
        }
    }
}
