package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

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
import im.zego.zegoexpress.constants.ZegoCopyrightedMusicResourceType;
import im.zego.zegoexpress.constants.ZegoCopyrightedMusicType;
import im.zego.zegoexpress.constants.ZegoCopyrightedMusicVendorID;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicGetLyricConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicGetSharedConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicGetSharedConfigV2;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicQueryCacheConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicQueryCacheConfigV2;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicRequestConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicRequestConfigV2;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ZegoCopyrightedMusicInternalImpl extends ZegoCopyrightedMusic {

    /**
     * Handler bound to the main looper, so a Runnable posted through it runs on the Android UI
     * thread.
     */
    public static Handler mUIHandler = new Handler(Looper.getMainLooper());
    /**
     * Registry from the public facade object to its native index, handler and pending callbacks.
     * In this class, entries are added only by createCopyrightedMusic and removed only by
     * destroyCopyrightedMusic. Because creation returns the existing singleton, the registry holds
     * at most one entry from this class at any time.
     */
    public static ConcurrentHashMap<ZegoCopyrightedMusic, IdxAndHandler> copyrightedMusicToIdxAndEventhandler = new ConcurrentHashMap<ZegoCopyrightedMusic, IdxAndHandler>();

    /**
     * Returns the existing instance if one is alive, so repeated calls yield the same object until
     * it is destroyed. Returns null when native creation reports a nonzero result. Otherwise it
     * builds the facade, allocates its record with every callback map, and registers it.
     */
    public static ZegoCopyrightedMusic createCopyrightedMusic() {
       // This class-level lock is the same one held by destroyCopyrightedMusic and by every
       // callback put, so creation, teardown and registration never interleave.
       synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            if (mCopyrightedMusic != null) {
                return mCopyrightedMusic;
            }

            // Any nonzero result counts as failure: nothing is registered and mCopyrightedMusic
            // stays null, so a later call attempts native creation again.
            if (ZegoCopyrightedMusicJniAPI.createCopyrightedMusicJni() != 0) {
                return null;
            }

            mCopyrightedMusic = new ZegoCopyrightedMusicInternalImpl();
            // The native index is fixed at 1. It is the value handed back to
            // destroyCopyrightedMusicJni when this instance is torn down.
            IdxAndHandler idxAndEventHandler = new IdxAndHandler(1);
            // Every callback map is created up front; destroy sets them to null, so request methods
            // check a map before putting into it.
            idxAndEventHandler.initCallbackHashMap = new ConcurrentHashMap<Integer, IZegoCopyrightedMusicInitCallback>();
            idxAndEventHandler.sendExtendedRequestCallbackHashMap = new ConcurrentHashMap<Integer, IZegoCopyrightedMusicSendExtendedRequestCallback>();
            idxAndEventHandler.getLrcLyricCallbackHashMap = new ConcurrentHashMap<Integer, IZegoCopyrightedMusicGetLrcLyricCallback>();
            idxAndEventHandler.getKrcLyricByTokenCallbackHashMap = new ConcurrentHashMap<Integer, IZegoCopyrightedMusicGetKrcLyricByTokenCallback>();
            idxAndEventHandler.requestSongCallbackHashMap = new ConcurrentHashMap<Integer, IZegoCopyrightedMusicRequestSongCallback>();
            idxAndEventHandler.requestAccompanimentCallbackHashMap = new ConcurrentHashMap<Integer, IZegoCopyrightedMusicRequestAccompanimentCallback>();
            idxAndEventHandler.requestAccompanimentClipCallbackHashMap = new ConcurrentHashMap<Integer, IZegoCopyrightedMusicRequestAccompanimentClipCallback>();
            idxAndEventHandler.getMusicByTokenCallbackHashMap = new ConcurrentHashMap<Integer, IZegoCopyrightedMusicGetMusicByTokenCallback>();
            idxAndEventHandler.requestResourceCallbackHashMap = new ConcurrentHashMap<Integer, IZegoCopyrightedMusicRequestResourceCallback>();
            idxAndEventHandler.getSharedResourceCallbackHashMap = new ConcurrentHashMap<Integer, IZegoCopyrightedMusicGetSharedResourceCallback>();
            idxAndEventHandler.downloadCallbackHashMap = new ConcurrentHashMap<Integer, IZegoCopyrightedMusicDownloadCallback>();
            idxAndEventHandler.getStandardPitchCallbackHashMap = new ConcurrentHashMap<Integer, IZegoCopyrightedMusicGetStandardPitchCallback>();

            // Registration comes last, once every map exists. Instance methods find the record
            // only through this map, and without an entry they do no native request work.
            copyrightedMusicToIdxAndEventhandler.put(mCopyrightedMusic, idxAndEventHandler);

            return  mCopyrightedMusic;
        }
    }

    /**
     * Ignores null and any object that is not the current singleton. An old reference kept after a
     * destroy and re-create cycle therefore cannot tear down the newer instance.
     */
    public static void destroyCopyrightedMusic(ZegoCopyrightedMusic copyrightedMusic) {
      synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            if (copyrightedMusic == null
                    || copyrightedMusic != mCopyrightedMusic) {
                return;
            }

            // The record is found by identity comparison on the key while walking the entries, and
            // the walk stops after the first match.
            Iterator<Map.Entry<ZegoCopyrightedMusic, IdxAndHandler>> iter = copyrightedMusicToIdxAndEventhandler.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<ZegoCopyrightedMusic, IdxAndHandler> entry = iter.next();
                if (entry.getKey() == copyrightedMusic) {
                    // These fields are cleared while the class lock is held. Request methods check
                    // a map for null under the same lock before putting into it, so a request
                    // finishing after this point drops its callback instead of storing it in a
                    // dead record. Callbacks already waiting are discarded along with their maps.
                    entry.getValue().eventHandler = null;
                    entry.getValue().initCallbackHashMap = null;
                    entry.getValue().sendExtendedRequestCallbackHashMap = null;
                    entry.getValue().getLrcLyricCallbackHashMap = null;
                    entry.getValue().getKrcLyricByTokenCallbackHashMap = null;
                    entry.getValue().requestSongCallbackHashMap = null;
                    entry.getValue().requestAccompanimentCallbackHashMap = null;
                    entry.getValue().requestAccompanimentClipCallbackHashMap = null;
                    entry.getValue().getMusicByTokenCallbackHashMap = null;
                    entry.getValue().requestResourceCallbackHashMap = null;
                    entry.getValue().getSharedResourceCallbackHashMap = null;
                    entry.getValue().downloadCallbackHashMap = null;
                    entry.getValue().getStandardPitchCallbackHashMap = null;

                    // Native teardown uses the index saved at creation, which is 1 for every
                    // instance built by createCopyrightedMusic.
                    ZegoCopyrightedMusicJniAPI.destroyCopyrightedMusicJni(entry.getValue().kCopyrightedMusicIdx);

                    // Removing the entry makes get(this) return null, so every guarded method on
                    // this object becomes a no-op or returns false or 0 from now on.
                    iter.remove();
                    break;
                }
            }
            // Cleared even if no registry entry was found, so the next createCopyrightedMusic call
            // builds a fresh instance instead of returning this one.
            mCopyrightedMusic = null;
        }
    }

    /**
     * Replaces the stored handler, and passing null clears it. After destroy there is no record,
     * so the call does nothing.
     */
    @Override
    public void setEventHandler(IZegoCopyrightedMusicEventHandler eventHandler) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            idxAndEventHandler.eventHandler = eventHandler;
        }
    }

    /**
     * Only a registered instance starts native initialization. The int returned by the native call
     * becomes the key under which the init callback waits.
     */
    @Override
    public void initCopyrightedMusic(ZegoCopyrightedMusicConfig config, IZegoCopyrightedMusicInitCallback callback) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            // The native request is started before the callback is stored, and outside the lock,
            // so the lock is never held across the native call.
            int idx = ZegoCopyrightedMusicJniAPI.initCopyrightedMusic(config);

            // If destroy ran between the native call and this point, the map is null and the
            // callback is silently dropped. A returned number that is already a key replaces the
            // earlier callback. For example, two calls that both get back 5 leave only the second
            // callback stored.
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndEventHandler.initCallbackHashMap != null) {
                    idxAndEventHandler.initCallbackHashMap.put(idx, callback);
                }
            }
        }
    }

    /**
     * Does not consult the registry, so the call is forwarded to native code even when no instance
     * is registered.
     */
    @Override
    public long getCacheSize() {
        return ZegoCopyrightedMusicJniAPI.getCacheSize();
    }

    /**
     * Like getCacheSize, this forwards without a registry check.
     */
    @Override
    public void clearCache() {
        ZegoCopyrightedMusicJniAPI.clearCache();
    }

    /**
     * Follows the same sequence as initCopyrightedMusic: start the native call, take its int
     * result, then store the callback under the class lock only while the map still exists.
     */
    @Override
    public void sendExtendedRequest(String command, String params, IZegoCopyrightedMusicSendExtendedRequestCallback callback) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            int idx = ZegoCopyrightedMusicJniAPI.sendExtendedRequest(command, params);

            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndEventHandler.sendExtendedRequestCallbackHashMap != null) {
                    idxAndEventHandler.sendExtendedRequestCallbackHashMap.put(idx, callback);
                }
            }
        }
    }

    /**
     * All three getLrcLyric overloads store into the same map, so the returned number is the only
     * thing that distinguishes their pending callbacks.
     */
    @Override
    public void getLrcLyric(String songID, IZegoCopyrightedMusicGetLrcLyricCallback callback) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            int idx = ZegoCopyrightedMusicJniAPI.getLrcLyric(songID);

            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndEventHandler.getLrcLyricCallbackHashMap != null) {
                    idxAndEventHandler.getLrcLyricCallbackHashMap.put(idx, callback);
                }
            }
        }
    }

    /**
     * vendorID is dereferenced through value() before the native call, so passing null throws
     * NullPointerException and no callback is stored.
     */
    @Override
    public void getLrcLyric(String songID, ZegoCopyrightedMusicVendorID vendorID, IZegoCopyrightedMusicGetLrcLyricCallback callback) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            int idx = ZegoCopyrightedMusicJniAPI.getLrcLyric(songID, vendorID.value());

            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndEventHandler.getLrcLyricCallbackHashMap != null) {
                    idxAndEventHandler.getLrcLyricCallbackHashMap.put(idx, callback);
                }
            }
        }
    }

    /**
     * Passes the whole lyric config object to native code and keys the callback by the number it
     * returns.
     */
    @Override
    public void getLrcLyric(ZegoCopyrightedMusicGetLyricConfig config , IZegoCopyrightedMusicGetLrcLyricCallback callback) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            int idx = ZegoCopyrightedMusicJniAPI.getLrcLyric(config);

            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndEventHandler.getLrcLyricCallbackHashMap != null) {
                    idxAndEventHandler.getLrcLyricCallbackHashMap.put(idx, callback);
                }
            }
        }
    }

    /**
     * The KRC lyric callback is kept in its own map, separate from the LRC lyric callbacks.
     */
    @Override
    public void getKrcLyricByToken(String krcToken, IZegoCopyrightedMusicGetKrcLyricByTokenCallback callback) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            int idx = ZegoCopyrightedMusicJniAPI.getKrcLyricByToken(krcToken);

            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndEventHandler.getKrcLyricByTokenCallbackHashMap != null) {
                    idxAndEventHandler.getKrcLyricByTokenCallbackHashMap.put(idx, callback);
                }
            }
        }
    }

    /**
     * Song, accompaniment and accompaniment-clip requests take the same config type but use three
     * separate maps. A number returned for one kind never replaces a callback waiting in another.
     */
    @Override
    public void requestSong(ZegoCopyrightedMusicRequestConfig config, IZegoCopyrightedMusicRequestSongCallback callback) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            int idx = ZegoCopyrightedMusicJniAPI.requestSong(config);

            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndEventHandler.requestSongCallbackHashMap != null) {
                    idxAndEventHandler.requestSongCallbackHashMap.put(idx, callback);
                }
            }
        }
    }

    /**
     * Stores the callback only in the accompaniment map, under the number the native call returns.
     */
    @Override
    public void requestAccompaniment(ZegoCopyrightedMusicRequestConfig config, IZegoCopyrightedMusicRequestAccompanimentCallback callback) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            int idx = ZegoCopyrightedMusicJniAPI.requestAccompaniment(config);

            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndEventHandler.requestAccompanimentCallbackHashMap != null) {
                    idxAndEventHandler.requestAccompanimentCallbackHashMap.put(idx, callback);
                }
            }
        }
    }

    /**
     * Stores the callback only in the accompaniment-clip map, under the number the native call
     * returns.
     */
    @Override
    public void requestAccompanimentClip(ZegoCopyrightedMusicRequestConfig config, IZegoCopyrightedMusicRequestAccompanimentClipCallback callback) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            int idx = ZegoCopyrightedMusicJniAPI.requestAccompanimentClip(config);

            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndEventHandler.requestAccompanimentClipCallbackHashMap != null) {
                    idxAndEventHandler.requestAccompanimentClipCallbackHashMap.put(idx, callback);
                }
            }
        }
    }

    /**
     * Looks up music by a token string and keys the callback by the number the native call
     * returns.
     */
    @Override
    public void getMusicByToken(String songToken, IZegoCopyrightedMusicGetMusicByTokenCallback callback) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            int idx = ZegoCopyrightedMusicJniAPI.getMusicByToken(songToken);

            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndEventHandler.getMusicByTokenCallbackHashMap != null) {
                    idxAndEventHandler.getMusicByTokenCallbackHashMap.put(idx, callback);
                }
            }
        }
    }


    /**
     * resourceType is converted to its int value for the native call, so passing null throws
     * before any request starts.
     */
    @Override
    public void requestResource(ZegoCopyrightedMusicRequestConfig config, ZegoCopyrightedMusicResourceType resourceType, IZegoCopyrightedMusicRequestResourceCallback callback) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            int idx = ZegoCopyrightedMusicJniAPI.requestResource(config, resourceType.value());

            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndEventHandler.requestResourceCallbackHashMap != null) {
                    idxAndEventHandler.requestResourceCallbackHashMap.put(idx, callback);
                }
            }
        }
    }



    /**
     * The V2 config overload shares requestResourceCallbackHashMap with the typed overload above.
     */
    @Override
    public void requestResource(ZegoCopyrightedMusicRequestConfigV2 config , IZegoCopyrightedMusicRequestResourceCallback callback) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            int idx = ZegoCopyrightedMusicJniAPI.requestResource(config);

            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndEventHandler.requestResourceCallbackHashMap != null) {
                    idxAndEventHandler.requestResourceCallbackHashMap.put(idx, callback);
                }
            }
        }
    }

    /**
     * As with requestResource, resourceType is dereferenced through value(), and both
     * getSharedResource overloads use one callback map.
     */
    @Override
    public void getSharedResource(ZegoCopyrightedMusicGetSharedConfig config, ZegoCopyrightedMusicResourceType resourceType, IZegoCopyrightedMusicGetSharedResourceCallback callback) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            int idx = ZegoCopyrightedMusicJniAPI.getSharedResource(config, resourceType.value());

            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndEventHandler.getSharedResourceCallbackHashMap != null) {
                    idxAndEventHandler.getSharedResourceCallbackHashMap.put(idx, callback);
                }
            }
        }
    }

    /**
     * The V2 overload passes its config object as is, then registers the callback under the class
     * lock.
     */
    @Override
    public void getSharedResource(ZegoCopyrightedMusicGetSharedConfigV2 config, IZegoCopyrightedMusicGetSharedResourceCallback callback) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            int idx = ZegoCopyrightedMusicJniAPI.getSharedResource(config);
            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndEventHandler.getSharedResourceCallbackHashMap != null) {
                    idxAndEventHandler.getSharedResourceCallbackHashMap.put(idx, callback);
                }
            }
        }
    }

    /**
     * Starts the native download and keys the callback by the number returned.
     */
    @Override
    public void download(String resourceID, IZegoCopyrightedMusicDownloadCallback callback) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            int idx = ZegoCopyrightedMusicJniAPI.download(resourceID);

            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndEventHandler.downloadCallbackHashMap != null) {
                    idxAndEventHandler.downloadCallbackHashMap.put(idx, callback);
                }
            }
        }
    }

    /**
     * Forwards without a registry check and leaves any stored download callback in place.
     */
    @Override
    public void cancelDownload(String resourceID) {
        ZegoCopyrightedMusicJniAPI.cancelDownload(resourceID);
    }

    /**
     * Returns false without calling native code when this object is not registered. In that case
     * the result looks the same as a song that is not cached.
     */
    @Override
    public boolean queryCache(String songID, ZegoCopyrightedMusicType musicType) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            return ZegoCopyrightedMusicJniAPI.queryCache(songID, musicType.value());
        }

        return false;
    }

    /**
     * musicType and vendorID are both dereferenced through value(), so neither may be null when an
     * instance is registered.
     */
    @Override
    public boolean queryCache(String songID, ZegoCopyrightedMusicType musicType, ZegoCopyrightedMusicVendorID vendorID) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            return ZegoCopyrightedMusicJniAPI.queryCache(songID, musicType.value(), vendorID.value());
        }

        return false;
    }

    /**
     * Returns false when no instance is registered, without calling native code.
     */
    @Override
    public boolean queryCache(ZegoCopyrightedMusicQueryCacheConfig config) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            return ZegoCopyrightedMusicJniAPI.queryCache(config);
        }

        return false;
    }

    /**
     * The V2 config variant has the same guard and the same false default.
     */
    @Override
     public boolean queryCache(ZegoCopyrightedMusicQueryCacheConfigV2 config) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            return ZegoCopyrightedMusicJniAPI.queryCache(config);
        }

        return false;
     }


    /**
     * Returns 0 without calling native code when no instance is registered.
     */
    @Override
    public long getDuration(String resourceID) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            return ZegoCopyrightedMusicJniAPI.getDuration(resourceID);
        }

        return 0;
    }

    /**
     * The level is ignored when no instance is registered.
     */
    @Override
    public void setScoringLevel(int level) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            ZegoCopyrightedMusicJniAPI.setScoringLevel(level);
        }
    }

    /**
     * Like every scoring method below, it reaches native code only for a registered instance and
     * otherwise returns 0.
     */
    @Override
    public int startScore(String resourceID, int pitchValueInterval) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            return ZegoCopyrightedMusicJniAPI.startScore(resourceID, pitchValueInterval);
        }

        return 0;
    }

    /**
     * Returns 0 without calling native code when no instance is registered.
     */
    @Override
    public int pauseScore(String resourceID) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            return ZegoCopyrightedMusicJniAPI.pauseScore(resourceID);
        }

        return 0;
    }

    /**
     * Returns 0 without calling native code when no instance is registered.
     */
    @Override
    public int resumeScore(String resourceID) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            return ZegoCopyrightedMusicJniAPI.resumeScore(resourceID);
        }

        return 0;
    }

    /**
     * Returns 0 without calling native code when no instance is registered.
     */
    @Override
    public int stopScore(String resourceID) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            return ZegoCopyrightedMusicJniAPI.stopScore(resourceID);
        }

        return 0;
    }

    /**
     * Returns 0 without calling native code when no instance is registered.
     */
    @Override
    public int resetScore(String resourceID) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            return ZegoCopyrightedMusicJniAPI.resetScore(resourceID);
        }

        return 0;
    }

    /**
     * Returns 0 without calling native code when no instance is registered.
     */
    @Override
    public int getPreviousScore(String resourceID) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            return ZegoCopyrightedMusicJniAPI.getPreviousScore(resourceID);
        }

        return 0;
    }

    /**
     * Returns 0 without calling native code when no instance is registered.
     */
    @Override
    public int getAverageScore(String resourceID) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            return ZegoCopyrightedMusicJniAPI.getAverageScore(resourceID);
        }

        return 0;
    }

    /**
     * Returns 0 without calling native code when no instance is registered.
     */
    @Override
    public int getTotalScore(String resourceID) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            return ZegoCopyrightedMusicJniAPI.getTotalScore(resourceID);
        }

        return 0;
    }

    /**
     * Returns 0 without calling native code when no instance is registered.
     */
    @Override
    public int getFullScore(String resourceID) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            return ZegoCopyrightedMusicJniAPI.getFullScore(resourceID);
        }

        return 0;
    }


    /**
     * The only scoring-related call that is asynchronous. Its callback is stored under the
     * returned number just like the request methods above.
     */
    @Override
    public void getStandardPitch(String resourceID, IZegoCopyrightedMusicGetStandardPitchCallback callback) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            int idx = ZegoCopyrightedMusicJniAPI.getStandardPitch(resourceID);

            synchronized (ZegoCopyrightedMusicInternalImpl.class) {
                if (idxAndEventHandler.getStandardPitchCallbackHashMap != null) {
                    idxAndEventHandler.getStandardPitchCallbackHashMap.put(idx, callback);
                }
            }
        }
    }

    /**
     * A synchronous query that returns 0 when no instance is registered.
     */
    @Override
    public int getCurrentPitch(String resourceID) {
        IdxAndHandler idxAndEventHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idxAndEventHandler != null) {
            return ZegoCopyrightedMusicJniAPI.getCurrentPitch(resourceID);
        }

        return 0;
    }

    // Native instance index plus the event handler and pending callbacks, keyed by request sequence
    static class IdxAndHandler {
        /**
         * Only the index is set here. The maps start as null until createCopyrightedMusic assigns
         * them.
         */
        IdxAndHandler(int idx) {
            kCopyrightedMusicIdx = idx;
        }
        /**
         * Set once at construction and read by destroyCopyrightedMusic for native teardown.
         */
        int kCopyrightedMusicIdx;

        /**
         * Null until setEventHandler is called, and reset to null on destroy.
         */
        IZegoCopyrightedMusicEventHandler eventHandler;
        /**
         * Each map is keyed by the int request number returned from the matching native call. Once
         * destroy runs, each map field is null, which is why every put checks for null first.
         */
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicInitCallback> initCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicSendExtendedRequestCallback> sendExtendedRequestCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicGetLrcLyricCallback> getLrcLyricCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicGetKrcLyricByTokenCallback> getKrcLyricByTokenCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicRequestSongCallback> requestSongCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicRequestAccompanimentCallback> requestAccompanimentCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicRequestAccompanimentClipCallback> requestAccompanimentClipCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicGetMusicByTokenCallback> getMusicByTokenCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicRequestResourceCallback> requestResourceCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicGetSharedResourceCallback> getSharedResourceCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicDownloadCallback> downloadCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicGetStandardPitchCallback> getStandardPitchCallbackHashMap;
    }

    /**
     * Read and written under the class lock in create and destroy. volatile makes a write visible
     * to any thread that reads the field.
     */
    private static volatile ZegoCopyrightedMusic mCopyrightedMusic = null;
}
