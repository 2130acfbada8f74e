/*
 * Formats a test-stop log line from the type and error code.
 */
package com.dorbetia.push

private class TestStopLog(private val type: Int, private val errCode: Int) : () -> Any {
    override fun invoke(): Any {
        return "onTestStop: type=${type}, errCode=${errCode}"
    }
}
