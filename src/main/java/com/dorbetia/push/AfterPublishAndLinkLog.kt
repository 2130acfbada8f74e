/*
 * Formats an after-publish-and-link log line, with the tag in brackets, when invoked.
 */
package com.dorbetia.push

class AfterPublishAndLinkLog (private val tag: String) : () -> Any{
    override fun invoke(): Any {
        return "onAfterPublishAndLink: [$tag]"
    }
}
