/*
 * Loads an SVGA animation from a URL, a file or an asset path through one shared SVGAParser, wraps
 * the parsed entity in an SVGADrawable and starts playback on this view. Results reach both the
 * caller's SimpleSVGACallback and the view-wide onFinished/onError lambdas. File loads keep a
 * per-file in-flight flag in parsingMap to drop duplicate requests, while asset loads remember
 * currentAssetsPath so a repeat can restart the existing drawable. cancel() detaches the callback,
 * stops playback, clears the drawable and sends onCancel; it runs on detach and after a
 * non-looping play finishes.
 */
package com.dorbetia.live.base.widget.animview.svga;

import android.content.Context;
import android.util.AttributeSet;

import com.dorbetia.live.base.sa.SaLog;
import com.dorbetia.live.base.utils.LogManager;
import com.dorbetia.live.base.utils.ViewExtKt;
import com.opensource.svgaplayer.ISVGACallback;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGACallbackWrapper;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SimpleParseCompletion;
import com.opensource.svgaplayer.SimpleSVGACallback;

import java.io.File;
import java.io.FileInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

public class BZSvgaImageView extends SVGAImageView {

    private static final String TAG = "BZSvgaImageView";
    private static final String SA_SOURCE = "BZSvgaImageView";
    File currentFile;
    SVGAParser parser;
    /**
     * Captured once per instance and used only in log lines, so output from several views can be
     * told apart.
     */
    int hashCode = hashCode();

    public BZSvgaImageView(Context context) {
        this(context, null);
    }

    public BZSvgaImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BZSvgaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Any Throwable from building the parser is printed and swallowed, so constructing the
        // view itself never fails here.
        try {
            parser = new SVGAParser(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * View-wide listeners, invoked after the per-call callback; null means nothing extra runs.
     */
    public Function0<Unit> onFinished = null;
    public Function0<Unit> onError = null;

    public void setSvgaUrl(String url, SimpleSVGACallback callback) {
        try {
            // A malformed URL is printed and reported through callback.onError and onError.
            parser.decodeFromURL(
                    new URL(url),
                    new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                            setImageDrawable(drawable);
                            startAnimation();
                            // The wrapper is installed after startAnimation and only when a
                            // callback was given; this loader neither changes the loop count nor
                            // cancels at the end, unlike the file and asset loaders.
                            if (callback != null) {
                                setCallback(new SVGACallbackWrapper(callback) {
                                    @Override
                                    public void onFinished() {
                                        super.onFinished();
                                        if (onFinished != null) {
                                            onFinished.invoke();
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError() {
                            if (callback != null) {
                                callback.onError();
                            }
                            if (onError != null) {
                                onError.invoke();
                            }
                        }
                    }
            , null);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError();
            }
            if (onError != null) {
                onError.invoke();
            }
        }
    }

    public void setSvgaPath(String path, SimpleSVGACallback callback) {
        setSvgaFile(new File(path), callback);
    }

    public void setSvgaFile(File file, SimpleSVGACallback callback) {
        setSvgaFile(file, callback, false);
    }

    /**
     * Maps a file to true while its decode is in flight; keys compare by File equality, so two
     * File objects with the same path share one entry.
     */
    private Map<File, Boolean> parsingMap = new HashMap<>();

    public void setSvgaFile(File file, SimpleSVGACallback callback, boolean isLoop) {
        // 同一个文件正在解析中时忽略重复请求
        if (parsingMap.get(file) != null && parsingMap.get(file)) {
            return;
        }
        // A running animation is cancelled before the new load so its old callback receives
        // onCancel rather than a later finish.
        if (isAnimating()) {
            LogManager.d(TAG, "isAnimating");
            cancel();
        }
        LogManager.d(TAG, "setSvgaFile: " + file.getPath());
        // Set before any decode starts; the cache-check failure, the exception path, onComplete
        // and onError each put it back to false.
        parsingMap.put(file, true);
        currentFile = file;
        if (callback != null) {
            callback.onStart();
        }
        SimpleParseCompletion parseCompletion = new SimpleParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                super.onComplete(videoItem);
                LogManager.d(TAG,
                        "onComplete: " + hashCode + ", width=" + videoItem.getVideoSize().getWidth() + ", height=" + videoItem.getVideoSize().getHeight() + ", file=" + file.getPath());
                SVGADrawable drawable = new SVGADrawable(videoItem);
                setImageDrawable(drawable);
                startAnimation();
                // Cleared only after the new drawable is playing, so a request for the same file
                // arriving during setup is still ignored.
                parsingMap.put(file, false);
                setCallback(new SVGACallbackWrapper(callback) {
                    @Override
                    public void onFinished() {
                        super.onFinished();
                        if (onFinished != null) {
                            onFinished.invoke();
                        }
                        // A non-looping play ends by cancelling, which clears the drawable; a
                        // looping one keeps its frames.
                        if (!isLoop) {
                            cancel();
                        }
                    }
                });
            }

            @Override
            public void onError() {
                super.onError();
                LogManager.e(TAG, "onError");
                if (callback != null) {
                    callback.onError();
                }
                if (onError != null) {
                    onError.invoke();
                }
                parsingMap.put(file, false);
                cancel();
            }
        };
        int raw = this.getLoops();
        // Loops of 0 mean endless repeat in SVGAImageView; otherwise the current count is kept but
        // raised to at least 1, e.g. raw 0 becomes 1 and raw 3 stays 3, so a count of 0 left by an
        // earlier looping call does not make this play endless.
        this.setLoops(isLoop ? 0 : Math.max(raw, 1));
        try {
            // When the cache check fails, an event is posted, a log is written, the callback and
            // onError are invoked, and the file's parsing entry is reset.
            if (!SVGAUtils.checkCacheFile(parser, file)) {
                EventBus.getDefault().post(new SvgaLoadFailEvent(file));
                SaLog.INSTANCE.e("setSvgaFile", "checkCacheFile-fail", "path=" + file.getPath(), SA_SOURCE, false);
                parsingMap.put(file, false);
                if (callback != null) {
                    callback.onError();
                }
                if (onError != null) {
                    onError.invoke();
                }
                return;
            }

            FileInputStream inputStream = new FileInputStream(file);
            // The absolute path is passed as the parser's cache key, so the same file decodes to
            // the same cache entry regardless of how the path was written.
            parser.decodeFromInputStream(inputStream, file.getAbsolutePath(), parseCompletion, true, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            SaLog.INSTANCE.e("setSvgaFile", "decodeFromInputStream-exception", e.getMessage() + ", path=" + file.getPath(), SA_SOURCE, false);
            parsingMap.put(file, false);
            if (callback != null) {
                callback.onError();
            }
            if (onError != null) {
                onError.invoke();
            }
        }
    }

    /**
     * Logs the reused file, then restarts the current drawable through the shared reuse path.
     */
    private void reuseDrawableAndStart(File file, ISVGACallback callback) {
        LogManager.d(TAG, "两次使用同一个svga文件: " + file.getPath());
        reuseDrawableAndStart(callback);
    }

    /**
     * Same as the file variant, but logs the asset path.
     */
    private void reuseAssetsDrawableAndStart(String assestPath, ISVGACallback callback) {
        LogManager.d(TAG, "两次使用同一个svga文件: " + assestPath);
        reuseDrawableAndStart(callback);
    }

    /**
     * Restarts whatever drawable is already set without parsing again.
     */
    private void reuseDrawableAndStart(ISVGACallback callback) {
        // The previous callback is told onCancel first, since its play is being interrupted rather
        // than finished.
        SVGACallback oldCallback = this.getCallback();
        if (oldCallback instanceof ISVGACallback) {
            ((ISVGACallback) oldCallback).onCancel();
        }
        // Cleared before stopping so the stop is not reported to the old wrapper;
        // stopAnimation(false) keeps the drawable in place to be reused.
        this.setCallback(null);
        this.stopAnimation(false);
        setImageDrawable(this.getDrawable());
        startAnimation();
        this.setCallback(new SVGACallbackWrapper(callback) {
            @Override
            public void onFinished() {
                super.onFinished();
                if (onFinished != null) {
                    onFinished.invoke();
                }
                // Unlike the loaders, this always cancels at the end regardless of looping, and
                // onStart is sent only after playback restarts.
                cancel();
            }
        });
        if (callback != null) {
            callback.onStart();
        }
    }

    /**
     * Empty until the first asset load; it is compared in setSvgaAssetsPath to detect a repeat of
     * the same asset.
     */
    String currentAssetsPath = "";

    public void setSvgaAssetsPath(String svgaAssetsPath, SimpleSVGACallback callback, boolean isLoop) {
        if (isAnimating()) {
            LogManager.d(TAG, "isAnimating");
            // Reuse happens only while still animating, with the same path and a drawable present;
            // otherwise the old play is cancelled and the asset is parsed again.
            if (svgaAssetsPath.equals(currentAssetsPath) && getDrawable() != null) {
                reuseAssetsDrawableAndStart(svgaAssetsPath, callback);
                return;
            }
            cancel();
        }
        LogManager.d(TAG, "SvgaAssetsPath: " + svgaAssetsPath);
        // Stored before decoding, so a failed load still counts as the current path for the next
        // repeat check.
        currentAssetsPath = svgaAssetsPath;
        if (callback != null) {
            callback.onStart();
        }
        SimpleParseCompletion parseCompletion = new SimpleParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                super.onComplete(videoItem);
                LogManager.d(TAG,
                        "onComplete: " + hashCode + ", width=" + videoItem.getVideoSize().getWidth() + ", height=" + videoItem.getVideoSize().getHeight() + ", svgaAssetsPath: " + svgaAssetsPath);
                SVGADrawable drawable = new SVGADrawable(videoItem);
                setImageDrawable(drawable);
                startAnimation();
                setCallback(new SVGACallbackWrapper(callback) {
                    @Override
                    public void onFinished() {
                        super.onFinished();
                        if (onFinished != null) {
                            onFinished.invoke();
                        }
                        if (!isLoop) {
                            cancel();
                        }
                    }
                });
            }

            @Override
            public void onError() {
                super.onError();
                LogManager.e(TAG, "onError");
                if (callback != null) {
                    callback.onError();
                }
                if (onError != null) {
                    onError.invoke();
                }
                cancel();
            }
        };
        int raw = this.getLoops();
        // Same loop rule as the file loader: 0 when looping, otherwise at least 1.
        this.setLoops(isLoop ? 0 : Math.max(raw, 1));
        try {
            // Unlike the file loader, this path has no in-flight guard and posts no failure event,
            // so only the log and the two error listeners report a failed cache check.
            if (!SVGAUtils.checkCacheAssetsFile(parser, svgaAssetsPath)) {
                SaLog.INSTANCE.e("setSvgaAssetsPath", "checkCacheAssetsFile-fail", "path=" + svgaAssetsPath, SA_SOURCE, false);
                if (callback != null) {
                    callback.onError();
                }
                if (onError != null) {
                    onError.invoke();
                }
                return;
            }
            parser.decodeFromAssets(svgaAssetsPath, parseCompletion, null);
        } catch (Exception e) {
            e.printStackTrace();
            SaLog.INSTANCE.e("setSvgaAssetsPath", "decodeFromAssets-exception", e.getMessage() + ", path=" + svgaAssetsPath, SA_SOURCE, false);
            if (callback != null) {
                callback.onError();
            }
            if (onError != null) {
                onError.invoke();
            }
        }
    }

    public void cancel() {
        // The callback is read before it is cleared, so it can still be told onCancel after
        // playback stops.
        SVGACallback callback = this.getCallback();
        this.getDrawable();
        this.setCallback(null);
        this.stopAnimation();
        // Removing the drawable drops the parsed animation, so a later load must parse again.
        this.setImageDrawable(null);
        // Only callbacks implementing ISVGACallback get onCancel; plain SVGACallback instances are
        // dropped silently.
        if (callback instanceof ISVGACallback) {
            ((ISVGACallback) callback).onCancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs after the superclass attach handling completes.
        ViewExtKt.debugTipLayoutSoftWave(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling before the superclass detach ensures the callback gets onCancel and the
        // drawable is released while the view is leaving the window.
        cancel();
        super.onDetachedFromWindow();
    }

    public String getFileName() {
        // currentFile is set as soon as a file load begins and never reset, so this reports the
        // last requested file even if it failed or was cancelled, and an empty string only if no
        // file load was ever made.
        if (currentFile == null) {
            return "";
        }
        return currentFile.getName();
    }
}
