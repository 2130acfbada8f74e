/*
 * Formats a before-publish-and-link log line, with the tag in brackets, when invoked.
 */
package com.dorbetia.push

class BeforePublishAndLinkLog (private val tag: String) : () -> Any{
    override fun invoke(): Any {
        return "onBeforePublishAndLink: [$tag]"
    }
}
