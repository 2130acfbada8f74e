package com.veldavan.toyger.base.face;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.veldavan.face.network.APICallback;
import com.veldavan.toyger.base.ToygerAttr;

import faceverify.BaseFaceCallback;
import faceverify.FaceVerifyState;

import java.util.List;
import java.util.Map;

/**
 * Callback from the face engine to its host. The boolean methods report whether the callback
 * handled the event. onEncodeFaceInfo hands back its result through the given APICallback rather
 * than a return value.
 */
public interface ToygerFaceCallback extends BaseFaceCallback<ToygerFaceState, ToygerFaceAttr> {
    /**
     * 状态变更回调
     *
     * @param state 当前状态
     * @param attr  各类属性
     * @param extra 附加数据
     * @return 当前回调是否已处理
     */
    boolean onStateUpdated(FaceVerifyState state, ToygerAttr attr, Map extra);

    /**
     * 加密上传回调
     *
     * @param params 需要加密的参数
     */
    void onEncryptUploadInfo(Map<String, Object> params);


    /**
     * 显示加载进度
     */
    void onEncodeLoading();


    /**
     * 编码人脸信息，结果通过callback返回
     */
    void onEncodeFaceInfo(List<ToygerFaceInfo> encodeData, APICallback<String> callback);


    /**
     * 推送埋点事件
     *
     * @param type 埋点类型
     * @param data 事件带的数据
     * @return 当前回调是否已处理
     */
    @Override
    boolean onEvent(int type, Map<String, Object> data);

    /**
     * 证据链动作以及数据
     *
     * @param action 证据链动作
     * @param path   证据链数据
     * @param data   数据
     * @param before 是否上一个验证项的数据
     */
    boolean onComplete(int action, byte[] path, byte[] data, boolean before);

    /**
     * 异步上传
     *
     * @param action 证据链动作
     * @param file   数据
     * @param data   数据
     * @param last   是否是最后一步
     */
    void onAsyncUpload(int action, byte[] file, byte[] data, boolean last);

    /**
     * 高质量帧回调
     */
    boolean onHighQualityFrame(Bitmap bitmaps, ToygerAttr attr);

    /**
     * native数据更新
     *
     * @param isBeforePhinus       阶段
     * @param faceContrastDataList 比对数据
     * @param faceInfoMap          人脸信息
     */
    void onNativeDataUpdate(int isBeforePhinus, List<ToygerPairFaceInfo> faceContrastDataList, Map<String, String> faceInfoMap);

    @Override
    PointF onAlignDepthPoint(PointF pointF);
}
