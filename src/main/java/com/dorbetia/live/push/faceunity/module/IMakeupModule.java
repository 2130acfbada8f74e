package com.dorbetia.live.push.faceunity.module;

import com.dorbetia.live.push.faceunity.entity.Makeup;

/**
 * Makeup effect whose selection and intensity apply to the current bundle.
 */
public interface IMakeupModule extends IEffectModule {
    /**
     * 选择美妆
     *
     * @param makeup 美妆参数
     */
    void selectMakeup(Makeup makeup);

    /**
     * 设置美妆强度
     *
     * @param intensity 美妆强度
     */
    void setMakeupIntensity(float intensity);

    /**
     * 设置是否镜像美妆贴纸点位
     *
     * @param value 是否镜像美妆贴纸点位 1:镜像 0:不镜像
     */
    void setIsMakeupFlipPoints(int value);

    /**
     * The listener receives the bundle handle once a makeup is selected.
     */
    void setOnMakeupSelectedListener(OnMakeupSelectedListener listener);

    public interface OnMakeupSelectedListener{
        void onMakeupSelected(int bundle);
    }
}
