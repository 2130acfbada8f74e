package com.dorbetia.live.push.bean.rookiesupport

/**
 * A server-supplied dialog, e.g. the confirmation shown before a streamer closes the room
 * (/api/live_room/ask_quit/). dialog is null when the server has nothing to show.
 */
class CommonDialogRes {
    var dialog: CommonDialogBean? = null

    /**
     * Texts of the dialog; link is opened after the confirm button. Missing texts are null and
     * the caller uses its own.
     */
    class CommonDialogBean {
        var title: String? = null
        var text: String? = null
        var cancel: String? = null
        var ok: String? = null
        var link: String? = null
    }
}
