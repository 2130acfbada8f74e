/*
 * Wraps media data publishers that live in native code and are identified by an int index, keeping
 * a static registry that pairs each index with its Java publisher and event handler.
 * createMediaDataPublisher gets an index from JNI and either reuses the registered Java object or
 * creates and registers a new one. destroyMediaDataPublisher releases the native side and drops
 * the entry. Instance methods just forward to JNI with the stored index. The registry is read and
 * written under the class lock, which the JNI callback class also takes when it looks up handlers
 * to deliver events on the main thread.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.ZegoMediaDataPublisher;
import im.zego.zegoexpress.callback.IZegoMediaDataPublisherEventHandler;

import java.util.HashMap;

/**
 * 广播类。
 */
public final class ZegoMediaDataInternalImpl extends ZegoMediaDataPublisher {


    // 静态变量

    // 主线程
    public static Handler mUIHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by native index; HashMap gives no thread safety of its own, so each access in these
     * files is wrapped in synchronized(ZegoMediaDataInternalImpl.class).
     */
    public static HashMap<Integer, PublisherAndHandler> mediaDataInternalHandler = new HashMap<>();

    /**
     * 创建广播对象
     * <p>
     * 若该索引已有广播对象，则直接返回已有对象。
     *
     * @param  mode 读取模式，阻塞读取或非阻塞读取
     *
     * @param  publishChannel 推流通道
     *
     * @return 广播对象，创建失败时返回 null
     */
    public static ZegoMediaDataPublisher createMediaDataPublisher(int mode, int publishChannel) {

        // The native side picks the index; a negative value means creation failed and the method
        // returns null without touching the registry.
        int index = ZegoMediaDataJniApi.createMediaDataPublisher(mode, publishChannel);
        if (index >= 0) {

            synchronized (ZegoMediaDataInternalImpl.class) {

                // If native returns an index that is already registered, the same Java object is
                // handed back so one index maps to one publisher; an entry with a null holder or
                // publisher is removed and rebuilt below.
                if (mediaDataInternalHandler.containsKey(index)) {

                    PublisherAndHandler publisherAndHandler = mediaDataInternalHandler.get(index);
                    if (publisherAndHandler != null && publisherAndHandler.publisher != null) {
                        return publisherAndHandler.publisher;
                    } else {

                        mediaDataInternalHandler.remove(index);
                    }
                }

                // The new holder starts with no event handler, so events for this index are
                // skipped until setEventHandler fills it in.
                ZegoMediaDataInternalImpl publisher = new ZegoMediaDataInternalImpl(index);
                PublisherAndHandler publisherAndHandler = new PublisherAndHandler(publisher);
                mediaDataInternalHandler.put(index, publisherAndHandler);

                return publisher;
            }
        } else {
            return null;
        }
    }

    /**
     * 销毁广播对象
     * <p>
     *
     * @param mediaDataPublisher 需要销毁的广播对象
     */
    public static void destroyMediaDataPublisher(ZegoMediaDataPublisher mediaDataPublisher) {

        synchronized (ZegoMediaDataInternalImpl.class) {

            // Passing null is a no-op, checked inside the lock.
            if (mediaDataPublisher == null) {
                return;
            }

            int index = mediaDataPublisher.getIndex();
            // Native release happens first, then the entry is removed while still holding the
            // lock, so a later callback for this index finds no entry.
            ZegoMediaDataJniApi.destroyMediaDataPublisher(index);

            mediaDataInternalHandler.remove(index);
        }
    }

    // 实例变量
    private int index;  // 索引

    /**
     * ZegoMediaDataPublisher 的构造函数。
     * <p>
     *
     * @param index 广播对象的 ID。
     */
    private ZegoMediaDataInternalImpl(int index) {

        // The index is the only instance state; every forwarding method passes it to JNI.
        this.index = index;
    }

    /**
     * 传入媒体文件的路径，支持本地路径、网络 URL
     * <p>
     * @note 如果播放列表中已有路径，默认会在列表尾追加此次传入的路径信息，通过 `isClear` 设置为 true 可以先清空列表中的路径，然后再添加路径。
     *
     * @param path 本地文件路径或 网络 URL 路径
     *
     * @param isClear 是否先清空播放列表: true - 先清空播放列表，再添加;false - 不清空播放列表
     */
    @Override
    public void addMediaFilePath(String path, boolean isClear) {

        ZegoMediaDataJniApi.addMediaFilePath(index, path, isClear);
    }

    /**
     * 重置媒体播放器配置，清空播放路径列表、循环次数等配置。
     */
    @Override
    public void reset() {

        ZegoMediaDataJniApi.reset(index);
    }

    /**
     * 设置视频发送延时
     * <p>
     * 延时单位为毫秒，正数表示延迟，负数表示提前
     *
     * @param delayTime 视频发送延时时间
     */
    @Override
    public void setVideoSendDelayTime(int delayTime) {

        ZegoMediaDataJniApi.setVideoSendDelayTime(index, delayTime);
    }

    /**
     * 从指定位置开始播放。
     * <p>
     *
     * @param millisecond 进度, 以毫秒为单位
     */
    @Override
    public void seekTo(long millisecond) {

        ZegoMediaDataJniApi.seekTo(index, millisecond);
    }

    /**
     * 获得对象的总时长。
     * <p>
     *
     * @return 总时长，毫秒为单位
     */
    @Override
    public long getTotalDuration() {

        return ZegoMediaDataJniApi.getTotalDuration(index);
    }

    /**
     * 获取当前计时进度。
     * <p>
     *
     * @return 当前计时进度时间，毫秒为单位
     */
    @Override
    public long getCurrentDuration() {

        return ZegoMediaDataJniApi.getCurrentDuration(index);
    }

    /**
     * 设置回调，设置回调程序后，可以获取到媒体操作事件的回调。
     * <p>
     *
     * @param handler 回调
     */
    @Override
    public void setEventHandler(IZegoMediaDataPublisherEventHandler handler) {

        synchronized (ZegoMediaDataInternalImpl.class) {

            // If the index is no longer registered, for example after destroy, the handler is
            // dropped without error; passing null clears it so callbacks stop posting.
            PublisherAndHandler publisherAndHandler = mediaDataInternalHandler.get(index);
            if (publisherAndHandler != null) {

                publisherAndHandler.eventHandler = handler;
            }
        }
    }

    @Override
    public int getIndex() {
        return index;
    }


    /**
     * eventHandler is mutable and is read again by each posted Runnable when it runs, so delivery
     * uses whatever handler is set at that moment.
     */
    static class PublisherAndHandler {
        ZegoMediaDataPublisher publisher;
        IZegoMediaDataPublisherEventHandler eventHandler;
        PublisherAndHandler(ZegoMediaDataPublisher publisher) {

            this.publisher = publisher;
        }
    }
}
