/*
 * Holds string constants for document recognition: a result code, keys for the validation outcome
 * of the certificate name and number, the photo source names, and markers for an incomplete side.
 * The OCRStage enum names the front, back and transition stages.
 */
package com.veldavan.face.ocr;

public class OCRConst {

  public static final String RECOGNIZED_SUCCESS = "1000";

  public static final String OCR_CERT_NAME_EMPTY = "ocr_cert_name_empty";
  public static final String OCR_CERT_NAME_INVALID = "ocr_cert_name_invalid";
  public static final String OCR_CERT_NO_EMPTY = "ocr_cert_no_invalid_empty";
  public static final String OCR_CERT_NO_INVALID = "ocr_cert_no_invalid";
  public static final String OCR_INFO_VALID = "ocr_info_valid";

  //照片来源
  public final static String SOURCE_CAMERA = "camera";
  public final static String SOURCE_PHOTO = "photo";

  public final static String BACK_NOT_COMPLETED = "back_not_completed";
  public final static String FRONT_NOT_COMPLETED = "front_not_completed";

  /**
   * 身份证识别前、后、调整页标识
   *
   */
  public enum OCRStage {
    DTFOCRVerifyFront("DTFOCRVerifyFront"),
    DTFOCRVerifyBack("DTFOCRVerifyBack"),
    DTFOCRVerifyTransition("DTFOCRVerifyTransition")
    ;

    private final String name;

    OCRStage(String name) {
      this.name = name;
    }

    /**
     * Returns the stored string, which for each constant equals its identifier.
     */
    @Override
    public String toString() {
      return name;
    }

  }

}
