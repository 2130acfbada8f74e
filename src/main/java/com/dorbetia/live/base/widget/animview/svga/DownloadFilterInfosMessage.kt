/*
 * Lazily formats the deduplicated download list. Each url goes on its own line after the header,
 * with a comma ending every line except the last.
 */
package com.dorbetia.live.base.widget.animview.svga

private class DownloadFilterInfosMessage(
    private val filterInfosNoDuplicated: List<FileInfo>
) : () -> Any {
    override fun invoke() = "download: filterInfosNoDuplicated: " +
            "\n${filterInfosNoDuplicated.map { it.url }.joinToString(",\n")}"
}
