package com.dorbetia.live.push.faceunity.module;

/**
 * Body-shaping effect; each setter passes one intensity to the effect created by create.
 */
public interface IBodySlimModule extends IEffectModule{

    /**
     * 设置大小头参数
     * @param value 大小头值
     */
    void setHeadSlimIntensity(float value);

    /**
     * 设置瘦身参数
     * @param value 瘦身值
     */
    void setBodySlimIntensity(float value);

    /**
     * 设置长腿参数
     * @param value 长腿值
     */
    void setLegSlimIntensity(float value);

    /**
     * 设置细腿参数
     * @param value 细腿值
     */
    void setLegThinSlimIntensity(float value);

    /**
     * 设置瘦腰参数
     * @param value 瘦腰值
     */
    void setWaistSlimIntensity(float value);
    /**
     * 设置美臀参数
     * @param value 美臀值
     */
    void setHipSlimIntensity(float value);
    /**
     * 设置瘦肩参数
     * @param value 瘦肩值
     */
    void setShoulderSlimIntensity(float value);

    /**
     * 设置最多识别人数
     * @param number 人数
     */
    void setMaxHumans(int number);
}
