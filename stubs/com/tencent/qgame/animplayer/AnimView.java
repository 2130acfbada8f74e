// Stand-in for VAP (com.tencent.qgame.animplayer): the view that plays an alpha video. It hosts an
// InnerTextureView sized by the scale type and runs an AnimPlayer, which reports the play without
// drawing the video.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.tencent.qgame.animplayer.file.AssetsFileContainer;
import com.tencent.qgame.animplayer.file.FileContainer;
import com.tencent.qgame.animplayer.file.IFileContainer;
import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import com.tencent.qgame.animplayer.inter.IFrameRenderListener;
import com.tencent.qgame.animplayer.inter.IFrameRenderNewListener;
import com.tencent.qgame.animplayer.inter.OnResourceClickListener;
import com.tencent.qgame.animplayer.mask.MaskConfig;
import com.tencent.qgame.animplayer.mix.MixAnimPlugin;
import com.tencent.qgame.animplayer.textureview.InnerTextureView;
import com.tencent.qgame.animplayer.util.IScaleType;
import com.tencent.qgame.animplayer.util.ScaleType;
import com.tencent.qgame.animplayer.util.ScaleTypeUtil;

import java.io.File;

import kotlin.Pair;

public class AnimView extends FrameLayout implements IAnimView {
    private final AnimPlayer player;
    private final ScaleTypeUtil scaleTypeUtil = new ScaleTypeUtil();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private IAnimListener animListener;
    private IFileContainer lastFile;
    private InnerTextureView innerTextureView;
    private Surface surface;
    private AnimConfig config;
    private boolean keepLastFrame;

    /** Keeps the layout in step with the video and closes the played file before forwarding. */
    private final IAnimListener animProxyListener = new IAnimListener() {
        @Override
        public boolean onVideoConfigReady(AnimConfig config) {
            AnimView.this.config = config;
            scaleTypeUtil.setVideoSize(config.getWidth(), config.getHeight());
            uiHandler.post(AnimView.this::updateTextureViewLayout);
            return animListener == null || animListener.onVideoConfigReady(config);
        }

        @Override
        public void onVideoStart() {
            uiHandler.post(() -> {
                if (innerTextureView != null) innerTextureView.setVisibility(VISIBLE);
            });
            if (animListener != null) animListener.onVideoStart();
        }

        @Override
        public void onVideoRender(int frameIndex, boolean outputDone, AnimConfig config) {
            if (animListener != null) animListener.onVideoRender(frameIndex, outputDone, config);
        }

        @Override
        public void onVideoComplete() {
            hide();
            if (!keepLastFrame) {
                uiHandler.post(() -> {
                    if (innerTextureView != null) innerTextureView.setVisibility(INVISIBLE);
                });
            }
            if (animListener != null) animListener.onVideoComplete();
        }

        @Override
        public void onVideoDestroy() {
            hide();
            if (animListener != null) animListener.onVideoDestroy();
        }

        @Override
        public void onFailed(int errorType, String errorMsg) {
            if (animListener != null) animListener.onFailed(errorType, errorMsg);
        }
    };

    public AnimView(Context context) {
        this(context, null);
    }

    public AnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        player = new AnimPlayer(this);
        player.setAnimListener(animProxyListener);
    }

    public InnerTextureView getInnerTextureView() {
        return innerTextureView;
    }

    /** With keep on, the video view stays shown after a play ends; otherwise it is hidden until the next start. */
    public void setKeepLastFrame(boolean keep) {
        keepLastFrame = keep;
    }

    @Override
    public Surface getSurface() {
        return surface;
    }

    /** Adds the texture view on first use. */
    @Override
    public void prepareTextureView() {
        if (innerTextureView != null) {
            return;
        }
        innerTextureView = new InnerTextureView(getContext());
        innerTextureView.setOpaque(false);
        innerTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                player.onSurfaceTextureAvailable(width, height);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                player.onSurfaceTextureSizeChanged(width, height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                player.onSurfaceTextureDestroyed();
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                // The stand-in player draws no frames, so there is nothing to follow here.
            }
        });
        addView(innerTextureView, scaleTypeUtil.getLayoutParam(
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)));
    }

    private void updateTextureViewLayout() {
        if (innerTextureView != null && innerTextureView.getLayoutParams() instanceof LayoutParams) {
            innerTextureView.setLayoutParams(
                    scaleTypeUtil.getLayoutParam((LayoutParams) innerTextureView.getLayoutParams()));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scaleTypeUtil.setLayoutSize(w, h);
        updateTextureViewLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        player.setDetachedFromWindow(false);
    }

    /** A detached view loses its surface: the play stops and the render is destroyed. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        player.setDetachedFromWindow(true);
        player.onSurfaceTextureDestroyed();
    }

    /** A tap on a mix resource of the shown frame goes to the resource click listener. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        MixAnimPlugin plugin = player.getPluginManager().getMixAnimPlugin();
        if (ev.getAction() == MotionEvent.ACTION_UP && plugin != null && config != null
                && innerTextureView != null && innerTextureView.getWidth() > 0 && innerTextureView.getHeight() > 0) {
            int x = (int) ((ev.getX() - innerTextureView.getLeft()) * config.getWidth() / innerTextureView.getWidth());
            int y = (int) ((ev.getY() - innerTextureView.getTop()) * config.getHeight() / innerTextureView.getHeight());
            if (plugin.onClick(x, y)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setAnimListener(IAnimListener animListener) {
        this.animListener = animListener;
    }

    @Override
    public void setFetchResource(IFetchResource fetchResource) {
        MixAnimPlugin plugin = player.getPluginManager().getMixAnimPlugin();
        if (plugin != null) plugin.setResourceRequest(fetchResource);
    }

    public void setFrameRenderListener(IFrameRenderListener frameRenderListener) {
        MixAnimPlugin plugin = player.getPluginManager().getMixAnimPlugin();
        if (plugin != null) plugin.setFrameRenderListener(frameRenderListener);
    }

    @Override
    public void setIFrameRenderListenerNew(IFrameRenderNewListener frameRenderListener) {
        MixAnimPlugin plugin = player.getPluginManager().getMixAnimPlugin();
        if (plugin != null) plugin.setFrameRenderListenerNew(frameRenderListener);
    }

    @Override
    public void setOnResourceClickListener(OnResourceClickListener resourceClickListener) {
        MixAnimPlugin plugin = player.getPluginManager().getMixAnimPlugin();
        if (plugin != null) plugin.setResourceClickListener(resourceClickListener);
    }

    @Override
    public void setLoop(int playLoop) {
        player.setPlayLoop(playLoop);
    }

    @Override
    public void supportMask(boolean isSupport, boolean isEdgeBlur) {
        player.setSupportMaskBoolean(isSupport);
        player.setMaskEdgeBlurBoolean(isEdgeBlur);
    }

    @Override
    public void updateMaskConfig(MaskConfig maskConfig) {
        player.updateMaskConfig(maskConfig);
    }

    @Override
    public void setFps(int fps) {
        player.setDefaultFps(fps);
    }

    @Override
    public void setScaleType(ScaleType type) {
        scaleTypeUtil.setCurrentScaleType(type);
        updateTextureViewLayout();
    }

    @Override
    public void setScaleType(IScaleType scaleType) {
        scaleTypeUtil.setScaleTypeImpl(scaleType);
        updateTextureViewLayout();
    }

    @Override
    public void setMute(boolean isMute) {
        player.muteSound(isMute);
    }

    @Override
    public void releaseSurface(boolean release) {
        player.setReleaseSurface(release);
    }

    /** A file that can't be opened is reported as error 10007, then as complete. */
    @Override
    public void startPlay(File file) {
        try {
            startPlay(new FileContainer(file));
        } catch (Throwable t) {
            animProxyListener.onFailed(10007, "0x7 file can't read");
            animProxyListener.onVideoComplete();
        }
    }

    @Override
    public void startPlay(AssetManager assetManager, String assetsPath) {
        try {
            startPlay(new AssetsFileContainer(assetManager, assetsPath));
        } catch (Throwable t) {
            animProxyListener.onFailed(10007, "0x7 file can't read");
            animProxyListener.onVideoComplete();
        }
    }

    /** Ignored while playing. */
    @Override
    public void startPlay(IFileContainer fileContainer) {
        prepareTextureView();
        if (!player.isRunning()) {
            lastFile = fileContainer;
            player.startPlay(fileContainer);
        }
    }

    @Override
    public void stopPlay() {
        player.stopPlay();
    }

    @Override
    public boolean isRunning() {
        return player.isRunning();
    }

    @Override
    public Pair<Integer, Integer> getRealSize() {
        return scaleTypeUtil.getRealSize();
    }

    private void hide() {
        if (lastFile != null) {
            lastFile.close();
        }
    }
}
