package com.dorbetia.live.app.check

/**
 * One step of the start check. Each strategy answers CHECK (review mode), NORMAL, or NONE when it
 * cannot decide and the next strategy should.
 */
interface IStrategy {
    fun check(params: CheckParams): Result

    enum class ResultCode {
        NONE, NORMAL, CHECK
    }

    /**
     * @param tag the strategy that gave the result
     * @param msg why it decided so, for the logs
     */
    data class Result(val code: ResultCode, val tag: String, val msg: String = "")
}
