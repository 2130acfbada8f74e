/*
 * Keeps a mutable score for a domain paired with its main domain: each request outcome, passed to
 * addRequest as a DomainResult, sets the new score, and queryScore reads it back.
 */
package com.dorbetia.sawa.base.network.domain.entity

import kotlinx.serialization.Serializable

/**
 * 域名权重：score 由每次请求的结果更新
 */
@Serializable
data class DomainWeightData(
    val domain: String,
    val mainDomain: String,
    private var score: Int = SCORE_FAIL
) {

    companion object {
        const val SCORE_FAIL = 0
        const val SCORE_DEFAULT = 5
        const val SCORE_SUCCESS = 10
    }

    fun addRequest(result: DomainResult) {
        score = when (result) {
            DomainResult.FAIL -> result.scope
            // SUCCESS never lowers the score: after HeadSuccess(5) sets it to 15, a SUCCESS leaves
            // it at 15.
            DomainResult.SUCCESS -> result.scope.coerceAtLeast(score)
            is DomainResult.HeadSuccess -> result.scope
            DomainResult.RESET -> result.scope
        }
    }

    fun queryScore(): Int {
        return score
    }

    override fun toString(): String {
        return "$domain:$score"
    }

    sealed class DomainResult(val scope: Int) {
        object FAIL : DomainResult(SCORE_FAIL)
        /**
         * HeadSuccess(3) gives a scope of 13, above a plain SUCCESS.
         */
        class HeadSuccess(extraScope: Int) : DomainResult(SCORE_SUCCESS + extraScope)
        object SUCCESS : DomainResult(SCORE_SUCCESS)
        object RESET : DomainResult(SCORE_DEFAULT)
    }
}
