package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.ZegoCopyrightedMusic;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicDownloadCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicEventHandler;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetKrcLyricByTokenCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetLrcLyricCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetMusicByTokenCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetSharedResourceCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetStandardPitchCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicInitCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestAccompanimentCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestAccompanimentClipCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestResourceCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestSongCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicSendExtendedRequestCallback;

import java.util.Map;
import java.util.Set;

/**
 * Holds no state of its own; all lookup state lives in ZegoCopyrightedMusicInternalImpl. The
 * result methods lock on that class object, so their get-then-remove is atomic only against other
 * code that locks the same object.
 */
public class ZegoCopyrightedMusicJniCallback {

    /**
     * Forwards a progress report for resourceID to the event handler of each entry with index 1,
     * unchanged. The entry key, the ZegoCopyrightedMusic instance, is passed as the first argument
     * so the listener can tell which instance the report belongs to.
     */
    public static void onDownloadProgressUpdate(final String resourceID, final float progressRate) {
        // entrySet is a live view of the shared map, and it is read here without the class lock
        // that the result methods hold.
        Set<Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler>>
            entrys = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet();
        for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : entrys) {
            // Entries with any other index are skipped. If several entries carry index 1, each one
            // gets its own posted call.
            if (item.getValue().kCopyrightedMusicIdx == 1) {
                final IZegoCopyrightedMusicEventHandler iZegoCopyrightedMusicEventHandler = item.getValue().eventHandler;
                // A null handler ends the whole method with return rather than continue, so any
                // later matching entries in iteration order are not visited.
                if (iZegoCopyrightedMusicEventHandler == null) {
                    return;
                }

                // The handler and the arguments are final so the Runnable can still use them after
                // this method returns. The Runnable also keeps item and reads its key only when it
                // runs.
                ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iZegoCopyrightedMusicEventHandler.onDownloadProgressUpdate(item.getKey(), resourceID, progressRate);
                    }
                });
            }
        }
    }
    
    /**
     * Follows the same flow as onDownloadProgressUpdate and carries currentDuration and pitchValue
     * through unchanged alongside resourceID. For example, a call with ("r1", 1500, 60) posts
     * onCurrentPitchValueUpdate(instance, "r1", 1500, 60) for each index-1 entry until one with a
     * null handler is met.
     */
    public static void onCurrentPitchValueUpdate(final String resourceID, final int currentDuration, final int pitchValue) {
        Set<Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler>>
            entrys = ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet();
        for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> item : entrys) {
            if (item.getValue().kCopyrightedMusicIdx == 1) {
                final IZegoCopyrightedMusicEventHandler iZegoCopyrightedMusicEventHandler = item.getValue().eventHandler;
                // As in the progress method, a missing handler stops the scan for every remaining
                // entry, not just this one.
                if (iZegoCopyrightedMusicEventHandler == null) {
                    return;
                }

                ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iZegoCopyrightedMusicEventHandler.onCurrentPitchValueUpdate(item.getKey(), resourceID, currentDuration, pitchValue);
                    }
                });
            }
        }
    }  
    
    /**
     * Completes the init request identified by seq by calling its registered callback with
     * errorCode. The lock on ZegoCopyrightedMusicInternalImpl.class keeps the lookup and removal
     * below from interleaving with other code that holds the same lock.
     */
    public static void onInitCallback(final int seq, final int errorCode) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> entry : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                // Only index-1 entries are searched for seq; an entry with another index is passed
                // over even if its map holds the same seq.
                if (entry.getValue().kCopyrightedMusicIdx == 1) {
                    final IZegoCopyrightedMusicInitCallback initCallback =
                            entry.getValue().initCallbackHashMap.get(seq);

                    // Removal comes before the null check, so the slot is cleared either way, and
                    // a callback is delivered at most once per seq. Example: with seq 3
                    // registered, onInitCallback(3, 0) posts onInitCallback(0); a repeat
                    // onInitCallback(3, 0) finds nothing and returns silently.
                    entry.getValue().initCallbackHashMap.remove(seq);
                    // An unknown or already delivered seq exits the method entirely, so later
                    // index-1 entries are not searched for it.
                    if (initCallback == null) {
                        return;
                    }
                    // Posting defers the listener until after the synchronized block is left, so
                    // listener code does not run while this class object is held.
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            initCallback.onInitCallback(errorCode);
                        }
                    });
                }
            }
        }
    }

    /**
     * Uses the same seq-keyed, one-shot lookup as onInitCallback, taken from
     * sendExtendedRequestCallbackHashMap. It delivers the command and result strings along with
     * errorCode, unchanged.
     */
    public static void onSendExtendedRequestCallback(final int seq, final int errorCode, final String command, final String result) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> entry : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (entry.getValue().kCopyrightedMusicIdx == 1) {
                    final IZegoCopyrightedMusicSendExtendedRequestCallback sendExtendedRequestCallback =
                            entry.getValue().sendExtendedRequestCallbackHashMap.get(seq);

                    entry.getValue().sendExtendedRequestCallbackHashMap.remove(seq);
                    if (sendExtendedRequestCallback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            sendExtendedRequestCallback.onSendExtendedRequestCallback(errorCode, command, result);
                        }
                    });
                }
            }
        }
    }

    /**
     * Delivers the lyrics text for request seq from getLrcLyricCallbackHashMap. The string is
     * passed to the listener as received, with no parsing here.
     */
    public static void onGetLrcLyricCallback(final int seq, final int errorCode, final String lyrics) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> entry : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (entry.getValue().kCopyrightedMusicIdx == 1) {
                    final IZegoCopyrightedMusicGetLrcLyricCallback getLrcLyricCallback =
                            entry.getValue().getLrcLyricCallbackHashMap.get(seq);

                    entry.getValue().getLrcLyricCallbackHashMap.remove(seq);
                    if (getLrcLyricCallback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getLrcLyricCallback.onGetLrcLyricCallback(errorCode, lyrics);
                        }
                    });
                }
            }
        }
    }

    /**
     * Mirrors onGetLrcLyricCallback but uses getKrcLyricByTokenCallbackHashMap. A seq registered
     * only in the LRC map is therefore not found here, and the call returns without posting
     * anything.
     */
    public static void onGetKrcLyricByTokenCallback(final int seq, final int errorCode, final String lyrics) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> entry : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (entry.getValue().kCopyrightedMusicIdx == 1) {
                    final IZegoCopyrightedMusicGetKrcLyricByTokenCallback getKrcLyricByTokenCallback =
                            entry.getValue().getKrcLyricByTokenCallbackHashMap.get(seq);

                    entry.getValue().getKrcLyricByTokenCallbackHashMap.remove(seq);
                    if (getKrcLyricByTokenCallback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getKrcLyricByTokenCallback.onGetKrcLyricByTokenCallback(errorCode, lyrics);
                        }
                    });
                }
            }
        }
    }

    /**
     * Resolves a song request: the callback stored under seq in requestSongCallbackHashMap
     * receives errorCode and resourceID. Example: with seq 7 registered, onRequestSongCallback(7,
     * 0, "r1") removes entry 7 and posts onRequestSongCallback(0, "r1").
     */
    public static void onRequestSongCallback(final int seq, final int errorCode, final String resourceID) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> entry : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (entry.getValue().kCopyrightedMusicIdx == 1) {
                    final IZegoCopyrightedMusicRequestSongCallback requestSongCallback =
                            entry.getValue().requestSongCallbackHashMap.get(seq);

                    entry.getValue().requestSongCallbackHashMap.remove(seq);
                    if (requestSongCallback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            requestSongCallback.onRequestSongCallback(errorCode, resourceID);
                        }
                    });
                }
            }
        }
    }

    /**
     * Has the same shape as onRequestSongCallback but reads requestAccompanimentCallbackHashMap.
     * Each request kind has its own map, so a seq is matched only against pending requests of that
     * kind.
     */
    public static void onRequestAccompanimentCallback(final int seq, final int errorCode, final String resourceID) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> entry : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (entry.getValue().kCopyrightedMusicIdx == 1) {
                    final IZegoCopyrightedMusicRequestAccompanimentCallback requestAccompanimentCallback =
                            entry.getValue().requestAccompanimentCallbackHashMap.get(seq);

                    entry.getValue().requestAccompanimentCallbackHashMap.remove(seq);
                    if (requestAccompanimentCallback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            requestAccompanimentCallback.onRequestAccompanimentCallback(errorCode, resourceID);
                        }
                    });
                }
            }
        }
    }

    /**
     * Resolves an accompaniment-clip request from requestAccompanimentClipCallbackHashMap. This
     * map is separate from the plain accompaniment map, so the two request kinds never consume
     * each other's seq entries.
     */
    public static void onRequestAccompanimentClipCallback(final int seq, final int errorCode, final String resourceID) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> entry : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (entry.getValue().kCopyrightedMusicIdx == 1) {
                    final IZegoCopyrightedMusicRequestAccompanimentClipCallback requestAccompanimentClipCallback =
                            entry.getValue().requestAccompanimentClipCallbackHashMap.get(seq);

                    entry.getValue().requestAccompanimentClipCallbackHashMap.remove(seq);
                    if (requestAccompanimentClipCallback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            requestAccompanimentClipCallback.onRequestAccompanimentClipCallback(errorCode, resourceID);
                        }
                    });
                }
            }
        }
    }

    /**
     * Completes a fetch-by-token request. It passes errorCode and resourceID to the callback
     * removed from getMusicByTokenCallbackHashMap, with the same at-most-once delivery per seq.
     */
    public static void onGetMusicByTokenCallback(final int seq, final int errorCode, final String resourceID) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> entry : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (entry.getValue().kCopyrightedMusicIdx == 1) {
                    final IZegoCopyrightedMusicGetMusicByTokenCallback getMusicByTokenCallback =
                            entry.getValue().getMusicByTokenCallbackHashMap.get(seq);

                    entry.getValue().getMusicByTokenCallbackHashMap.remove(seq);
                    if (getMusicByTokenCallback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getMusicByTokenCallback.onGetMusicByTokenCallback(errorCode, resourceID);
                        }
                    });
                }
            }
        }
    }

    /**
     * Completes a resource request using requestResourceCallbackHashMap. Duplicate deliveries for
     * one seq are dropped because the first delivery removes the entry.
     */
    public static void onRequestResourceCallback(final int seq, final int errorCode, final String resourceID) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> entry : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (entry.getValue().kCopyrightedMusicIdx == 1) {
                    final IZegoCopyrightedMusicRequestResourceCallback requestResourceCallback =
                            entry.getValue().requestResourceCallbackHashMap.get(seq);

                    entry.getValue().requestResourceCallbackHashMap.remove(seq);
                    if (requestResourceCallback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            requestResourceCallback.onRequestResourceCallback(errorCode, resourceID);
                        }
                    });
                }
            }
        }
    }

    /**
     * Completes a shared-resource request from getSharedResourceCallbackHashMap. resourceID
     * reaches the listener exactly as this method received it.
     */
    public static void onGetSharedResourceCallback(final int seq, final int errorCode, final String resourceID) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> entry : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (entry.getValue().kCopyrightedMusicIdx == 1) {
                    final IZegoCopyrightedMusicGetSharedResourceCallback getSharedResourceCallback =
                            entry.getValue().getSharedResourceCallbackHashMap.get(seq);

                    entry.getValue().getSharedResourceCallbackHashMap.remove(seq);
                    if (getSharedResourceCallback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getSharedResourceCallback.onGetSharedResourceCallback(errorCode, resourceID);
                        }
                    });
                }
            }
        }
    }

    /**
     * Reports the end of a download with only errorCode. Progress reports arrive separately
     * through onDownloadProgressUpdate on the event handler, not through this one-shot callback.
     */
    public static void onDownloadCallback(final int seq, final int errorCode) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> entry : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (entry.getValue().kCopyrightedMusicIdx == 1) {
                    final IZegoCopyrightedMusicDownloadCallback downloadCallback =
                            entry.getValue().downloadCallbackHashMap.get(seq);

                    entry.getValue().downloadCallbackHashMap.remove(seq);
                    if (downloadCallback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            downloadCallback.onDownloadCallback(errorCode);
                        }
                    });
                }
            }
        }
    }

    /**
     * Delivers the pitch data as an unparsed String to the callback from
     * getStandardPitchCallbackHashMap. It follows the same order as the other result methods: get,
     * remove, return on null, then post.
     */
    public static void onGetStandardPitchCallback(final int seq, final int errorCode, final String pitch) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            for (Map.Entry<ZegoCopyrightedMusic, ZegoCopyrightedMusicInternalImpl.IdxAndHandler> entry : ZegoCopyrightedMusicInternalImpl.copyrightedMusicToIdxAndEventhandler.entrySet()) {
                if (entry.getValue().kCopyrightedMusicIdx == 1) {
                    final IZegoCopyrightedMusicGetStandardPitchCallback getStandardPitchCallback =
                            entry.getValue().getStandardPitchCallbackHashMap.get(seq);

                    entry.getValue().getStandardPitchCallbackHashMap.remove(seq);
                    if (getStandardPitchCallback == null) {
                        return;
                    }
                    ZegoCopyrightedMusicInternalImpl.mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getStandardPitchCallback.onGetStandardPitchCallback(errorCode, pitch);
                        }
                    });
                }
            }
        }
    }
}
