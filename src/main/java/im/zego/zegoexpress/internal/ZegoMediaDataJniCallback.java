/*
 * Static entry points that receive media data publisher events keyed by a native index and relay
 * them to the app's handler. Each of the four methods follows the same shape. It looks up the
 * holder in ZegoMediaDataInternalImpl's registry under that class's lock and returns early if the
 * index is unregistered or has no handler. Otherwise it posts a Runnable to the main-thread
 * Handler, which passes the registered publisher and the event arguments to the handler.
 */
package im.zego.zegoexpress.internal;

import im.zego.zegoexpress.callback.IZegoMediaDataPublisherEventHandler;

class ZegoMediaDataJniCallback {


    // 广播媒体事件回调
    public static void onMediaDataPublisherFileOpen(final int index, final String path) {

        // Same lock as create, destroy and setEventHandler, so the lookup cannot interleave with a
        // registry change.
        synchronized (ZegoMediaDataInternalImpl.class) {

            if (ZegoMediaDataInternalImpl.mediaDataInternalHandler.containsKey(index)) {

                ZegoMediaDataInternalImpl.PublisherAndHandler publisherAndHandler = ZegoMediaDataInternalImpl.mediaDataInternalHandler.get(index);

                // Skips posting when nobody listens; the Runnable checks again because the handler
                // may change before it runs.
                if (publisherAndHandler.eventHandler == null) {
                    return;
                }

                // Delivery is asynchronous on the main looper; the calling thread returns without
                // waiting for the app's handler.
                ZegoMediaDataInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Read without the lock at run time: if the handler was cleared after
                        // posting, the event is dropped; if it was replaced, the new handler
                        // receives it.
                        IZegoMediaDataPublisherEventHandler eventHandler = publisherAndHandler.eventHandler;
                        if (eventHandler != null) {
                            eventHandler.onMediaDataPublisherFileOpen(publisherAndHandler.publisher, path);
                        }
                    }
                });
            }
        }
    }

    /**
     * errorCode and path are passed to the handler unchanged.
     */
    public static void onMediaDataPublisherFileClose(final int index, final int errorCode, final String path) {

        synchronized (ZegoMediaDataInternalImpl.class) {

            if (ZegoMediaDataInternalImpl.mediaDataInternalHandler.containsKey(index)) {

                ZegoMediaDataInternalImpl.PublisherAndHandler publisherAndHandler = ZegoMediaDataInternalImpl.mediaDataInternalHandler.get(index);

                if (publisherAndHandler.eventHandler == null) {
                    return;
                }

                ZegoMediaDataInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        IZegoMediaDataPublisherEventHandler eventHandler = publisherAndHandler.eventHandler;
                        if (eventHandler != null) {
                            eventHandler.onMediaDataPublisherFileClose(publisherAndHandler.publisher, errorCode, path);
                        }
                    }
                });
            }
        }
    }

    /**
     * Same lookup and posting pattern as the file-open event.
     */
    public static void onMediaDataPublisherFileDataBegin(final int index, final String path) {

        synchronized (ZegoMediaDataInternalImpl.class) {

            if (ZegoMediaDataInternalImpl.mediaDataInternalHandler.containsKey(index)) {

                ZegoMediaDataInternalImpl.PublisherAndHandler publisherAndHandler = ZegoMediaDataInternalImpl.mediaDataInternalHandler.get(index);

                if (publisherAndHandler.eventHandler == null) {
                    return;
                }

                ZegoMediaDataInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        IZegoMediaDataPublisherEventHandler eventHandler = publisherAndHandler.eventHandler;
                        if (eventHandler != null) {
                            eventHandler.onMediaDataPublisherFileDataBegin(publisherAndHandler.publisher, path);
                        }
                    }
                });

            }
        }
    }

    /**
     * Same lookup and posting pattern as the file-open event.
     */
    public static void onMediaDataPublisherFileDataEnd(final int index, final String path) {

        synchronized (ZegoMediaDataInternalImpl.class) {

            if (ZegoMediaDataInternalImpl.mediaDataInternalHandler.containsKey(index)) {

                ZegoMediaDataInternalImpl.PublisherAndHandler publisherAndHandler = ZegoMediaDataInternalImpl.mediaDataInternalHandler.get(index);

                if (publisherAndHandler.eventHandler == null) {
                    return;
                }

                ZegoMediaDataInternalImpl.mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        IZegoMediaDataPublisherEventHandler eventHandler = publisherAndHandler.eventHandler;
                        if (eventHandler != null) {
                            eventHandler.onMediaDataPublisherFileDataEnd(publisherAndHandler.publisher, path);
                        }
                    }
                });
            }
        }
    }

}
