package com.dorbetia.live.push.faceunity.module;

import com.dorbetia.live.push.faceunity.entity.Sticker;

/**
 * Sticker effect; setItemParam passes a named parameter to the selected sticker item.
 */
public interface IStickerModule extends IEffectModule{
    /**
     * 选择贴纸
     */
    void selectSticker(Sticker sticker);

    /**
     * 设置道具参数
     * @param key 参数名
     * @param value 参数值
     */
    void setItemParam(String key,Object value);

}
