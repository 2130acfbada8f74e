package com.dorbetia.live.base.utils.text

import android.graphics.Color
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import org.xml.sax.XMLReader

/**
 * Colours the text inside the given tag by its "color" attribute, for tags Html.fromHtml hands to
 * a TagHandler. Nested tags are matched innermost first.
 */
class HtmlTagHandler(private val tagName: String) : Html.TagHandler {
    private val openTags = ArrayList<Pair<Int, Int?>>()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (!tag.equals(tagName, ignoreCase = true)) return
        if (opening) {
            openTags.add(output.length to readColor(xmlReader))
        } else {
            if (openTags.isEmpty()) return
            val (start, color) = openTags.removeAt(openTags.size - 1)
            if (color != null && start < output.length) {
                output.setSpan(ForegroundColorSpan(color), start, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * The parser keeps the attributes of the element being opened in theNewElement.theAtts; a
     * parser without them, or a bad colour, gives null.
     */
    private fun readColor(xmlReader: XMLReader): Int? {
        return try {
            val elementField = xmlReader.javaClass.getDeclaredField("theNewElement")
            elementField.isAccessible = true
            val element = elementField.get(xmlReader) ?: return null
            val attsField = element.javaClass.getDeclaredField("theAtts")
            attsField.isAccessible = true
            val atts = attsField.get(element) as? org.xml.sax.Attributes ?: return null
            atts.getValue("color")?.let { Color.parseColor(it) }
        } catch (e: Exception) {
            null
        }
    }
}
