/*
 * A single shared object that returns a fixed push-recover log line.
 */
package com.dorbetia.push

private object PushRecoverLog : () -> Any{
    override fun invoke(): Any {
        return "onPushRecover: []"
    }
}
