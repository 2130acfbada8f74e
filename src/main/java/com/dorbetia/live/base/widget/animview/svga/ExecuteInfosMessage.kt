/*
 * Lazily formats the urls of the given infos as a bracketed Kotlin list.
 */
package com.dorbetia.live.base.widget.animview.svga

private class ExecuteInfosMessage(
    private val infos: List<FileInfo>
) : () -> Any {
    override fun invoke() = "download: [infos=${infos.map { it.url }}]"
}
