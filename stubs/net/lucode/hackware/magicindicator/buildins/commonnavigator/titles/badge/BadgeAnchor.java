// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): what a badge edge is placed against.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
    /** The top edge of the title. */
    TOP,
    /** The right edge of the title's content (the text of a text title). */
    CONTENT_RIGHT
}
