/*
 * A single shared object that returns a fixed stuck-event log line.
 */
package com.dorbetia.push

private object StuckLog : () -> Any{
    override fun invoke(): Any {
        return "onStuck: []"
    }
}
