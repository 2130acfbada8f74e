/*
 * Callback a content fragment uses to drive the OCR flow. It reads and advances the stage, starts
 * identification on a bitmap with its source, opens the gallery, checks camera permission, updates
 * recognized info, and reports errors or exit.
 */
package com.veldavan.face.ocr.api;

import android.graphics.Bitmap;

import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.ocr.ITakePhotoPresenter;
import com.veldavan.face.ocr.OCRConst;
import com.veldavan.face.ocr.entify.ErrorModel;

public interface IOCRCallback {
    /**
     * 获取当前阶段
     */
    public OCRConst.OCRStage getCurrentStage();

    /**
     * 下一个阶段
     */
    public OCRConst.OCRStage nextStage(ErrorModel errorModel);

    /**
     * 异常退出处理
     */
    public void onExit();

    /**
     * 关闭拍摄界面
     */
    public void onTakePhotoCloseClick();

    /**
     * 获取摄像头权限
     */
    public boolean checkPermission();

    /**
     * 从相册选择图片
     */
    public void choosePhoto();

    /**
     * 获取ocr的拍照presenter
     */
    public ITakePhotoPresenter getOCRTakePhotoPresenter();

    /**
     * 更新OCRInfo
     */
    public String updateOcrInfo(OCRInfo ocrInfo);

    /**
     * verify错误信息回调
     */
    public void onError(String errCode);

    /**
     * 发起验证请求
     */
    public void startOCRIdentify(Bitmap bitmap, String source);
}
