// Stand-in for VAP (com.tencent.qgame.animplayer): what a player host (AnimView, VapRender) offers.
package com.tencent.qgame.animplayer;

import android.content.res.AssetManager;
import android.view.Surface;

import com.tencent.qgame.animplayer.file.IFileContainer;
import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import com.tencent.qgame.animplayer.inter.IFrameRenderNewListener;
import com.tencent.qgame.animplayer.inter.OnResourceClickListener;
import com.tencent.qgame.animplayer.mask.MaskConfig;
import com.tencent.qgame.animplayer.util.IScaleType;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;

import kotlin.Pair;

public interface IAnimView {
    Surface getSurface();

    void prepareTextureView();

    void setAnimListener(IAnimListener animListener);

    void setFetchResource(IFetchResource fetchResource);

    void setIFrameRenderListenerNew(IFrameRenderNewListener frameRenderListener);

    void setOnResourceClickListener(OnResourceClickListener resourceClickListener);

    void setLoop(int playLoop);

    void supportMask(boolean isSupport, boolean isEdgeBlur);

    void updateMaskConfig(MaskConfig maskConfig);

    void setFps(int fps);

    void setScaleType(ScaleType type);

    void setScaleType(IScaleType scaleType);

    void setMute(boolean isMute);

    void releaseSurface(boolean release);

    void startPlay(File file);

    void startPlay(AssetManager assetManager, String assetsPath);

    void startPlay(IFileContainer fileContainer);

    void stopPlay();

    boolean isRunning();

    Pair<Integer, Integer> getRealSize();
}
