package com.veldavan.face.ocr;

import android.app.Activity;
import android.graphics.Bitmap;

import com.veldavan.face.ocr.api.IDTOCRTakePhotoFragment;
import com.veldavan.face.ocr.api.IOCRCallback;

/**
 *     证件识别 拍照页面 presenter 接口
 */
public interface ITakePhotoPresenter {

  /**
   * 新建拍照Fragment
   */
  void newFragment(Activity activity, IDTOCRTakePhotoFragment container);

  /**
   * 返回拍摄完成的bitmap
   */
  Bitmap getBitmapTaken();

  /**
   * 设置识别结果回调
   */
  void setOCRCallBack(IOCRCallback callBack);

}
