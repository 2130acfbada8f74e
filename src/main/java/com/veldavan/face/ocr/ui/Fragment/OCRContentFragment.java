/*
 * Runs the identity-card OCR page: it finds its child views by id, keeps those that implement the
 * IDTOCRContentFragment view interfaces, and routes their clicks to the IOCRCallback given through
 * setOCRCallback. A card click opens either a photo-source chooser or a camera fragment hosted in
 * a full-screen container. The captured bitmap comes back through onPhotoTakenCompleted, is
 * cropped and handed to startOCRIdentify. The result in onIdentityResult fills the info view,
 * enables the bottom button and shows the cropped card image. The bottom button runs onClickNext,
 * which checks the front-side info, asks the callback for the next stage and redraws through
 * updateStateUI.
 */
package com.veldavan.face.ocr.ui.Fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.veldavan.face.ToygerConfig;
import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.api.IDTUIListener;
import com.veldavan.face.camera.utils.DisplayUtil;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.ocr.ITakePhotoPresenter;
import com.veldavan.face.ocr.OCRConst;
import com.veldavan.face.ocr.OCRCustomConfigUtil;
import com.veldavan.face.ocr.R;
import com.veldavan.face.ocr.api.IDTOCRContentFragment;
import com.veldavan.face.ocr.api.IDTOCRTakePhotoFragment;
import com.veldavan.face.ocr.api.IOCRCallback;
import com.veldavan.face.ocr.entify.ErrorModel;
import com.veldavan.face.ocr.ui.overlay.OcrCommonOverlay;
import com.veldavan.face.ocr.ui.overlay.OcrLoadingOverlay;
import com.veldavan.face.ocr.ui.overlay.OcrPhotoRequiredOverlay;
import com.veldavan.face.ocr.ui.widget.PhotoSourceChooseOverlay;
import com.veldavan.face.ocr.verify.DTFOcrFacade;
import com.veldavan.face.utils.ClientConfigUtil;
import com.veldavan.face.utils.CustomConfigUtil;
import com.veldavan.face.utils.MiscUtil;
import com.veldavan.face.utils.MultiLangUtils;
import com.veldavan.face.verify.IOcrResultCallback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import elnedor.MessageBoxAdapter;

public class OCRContentFragment extends OCRBaseFragment implements IDTOCRContentFragment {
    private IDTOCRContentFragment.IGuideStageView iGuideStageView;
    private IDTOCRContentFragment.IInfoView iOCRInfoView;
    private View ocrContainer;
    private View livenessGuide;
    private IDTOCRContentFragment.ICardPhotoView iCardPhotoView;
    private View infoView;
    private View bottomView;
    private IDTOCRContentFragment.IBottomBtnView iBottomBtnView;
    private View takeRequiredDialog;
    private View commonDialog;
    private View photoSourceChooseOverlay;
    /**
     * Debounce window in milliseconds shared by the card click and the bottom button, each of
     * which keeps its own last-click timestamp below.
     */
    private final long minDoubleClickInterval = 1000;
    /**
     * Starting at -1 lets the first click through, since any current time minus -1 is larger than
     * 1000.
     */
    private long lastBottomClickTime = -1;
    private long imageClickTime = -1;
    private View loadingView;
    /**
     * Last captured bitmap, already cropped to the camera frame. It is set in
     * onPhotoTakenCompleted and read in onIdentityResult, whose card coordinates are measured
     * against it.
     */
    private Bitmap bitmapCrop = null;
    private Fragment ocrTakePhotoFragment;
    private FrameLayout takePhotoFragmentContainer;
    private IOCRCallback iOCRCallback;
    private int screenWidth;
    /**
     * Created on the main looper by finishTakePhotoPage and cleared both when the slide-out
     * animation ends and in onDestroyView, so the fallback close never fires after the view is
     * gone.
     */
    private Handler handler = null;
    /**
     * Fallback that closes the camera page if the slide-out animation's end callback has not done
     * it within the posted delay.
     */
    private final Runnable closeTakePhotoRunnable = new Runnable() {
        @Override
        public void run() {
            closeTakePhotoFragment();
        }
    };

    /**
     * Each doc-config color getter is given a resource color as its second argument, and the
     * divider is only recolored when the layout contains it.
     */
    private void applyUIConfig() {
        View container = getContainer();
        ocrContainer = container;
        if (container != null) {
            ocrContainer.setBackgroundColor(OCRCustomConfigUtil.getDocConfig().getInfoPageBgColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_white));
        }
        View view = findViewById(R.id.view_divider);
        if (view != null) {
            view.setBackgroundColor(OCRCustomConfigUtil.getDocConfig().getInfoDividerColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_background_gray));
        }
    }

    /**
     * Looked up once and cached, because both the open and close paths for the camera page reuse
     * the same container.
     */
    private FrameLayout getTakePhotoFragmentContainer() {
        if (takePhotoFragmentContainer == null) {
            takePhotoFragmentContainer = (FrameLayout) this.findViewById(R.id.fl_ocr_take_photo_container);
        }
        return takePhotoFragmentContainer;
    }

    /**
     * 更新阶段和拍照结果UI
     *
     */
    private void updateStateUI(OCRConst.OCRStage nextStage) {
        // Only the stage indicator receives nextStage. The card-photo reset below uses isFront(),
        // which reads the callback's current stage instead.
        if (iGuideStageView != null) {
            iGuideStageView.setStage(nextStage);
        }
        if (iCardPhotoView != null) {
            iCardPhotoView.setCardPhoto(isFront(), null);
        }

        // First, 控制拍照信息是否可见, 只有进入DTFOCRVerifyBack才算真正进入反面
        if (OCRConst.OCRStage.DTFOCRVerifyBack == nextStage) {
            infoView = getInfoView();
            DisplayUtil.setVisibility(View.INVISIBLE, infoView);
            if (iBottomBtnView != null) {
                iBottomBtnView.setTxtAndEnable(MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(),R.string.dtf_ocr_next_step, "nextTxt"),false);
            }
        } else if (OCRConst.OCRStage.DTFOCRVerifyTransition == nextStage) {
            // 如果到了过度状态，设置loading状态
            livenessGuide = getLivenessGuide();
            DisplayUtil.setVisibility(View.VISIBLE, livenessGuide);
            // 隐藏引导
            DisplayUtil.setVisibility(View.GONE, findViewById(R.id.ll_ocr_guide));
            // 显示loading状态
            setLoadingVisibility(View.VISIBLE, true);
        }
    }

    public void closeTakePhotoFragment() {
        // Can run twice for one close, once from the animation end and once from the delayed
        // runnable. The second pass finds the field null and only resets the container, so it
        // removes nothing a second time.
        try {
            if (ocrTakePhotoFragment != null && ocrTakePhotoFragment.isAdded() && !ocrTakePhotoFragment.isDetached() && !ocrTakePhotoFragment.isRemoving()) {
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    if (fragmentTransaction != null) {
                        fragmentTransaction.remove(ocrTakePhotoFragment);
                        fragmentTransaction.commit();
                    }
                }
            }
            // Cleared whether or not a transaction ran, so onBackPressed stops treating the camera
            // page as open.
            ocrTakePhotoFragment = null;

            if (takePhotoFragmentContainer != null) {
                DisplayUtil.setVisibility(View.INVISIBLE, takePhotoFragmentContainer);
                // Undoes the slide-out translation so the next showTakePhotoFragment displays the
                // container in place rather than off screen.
                takePhotoFragmentContainer.setTranslationX(0);
            }
        } catch (Throwable t) {
            RecordService.getInstance().recordException(t);
        }
    }

    @Override
    public void finishTakePhotoPage() {
        this.getOCRActivity().fixStatusBar(true, true);
        if (ocrTakePhotoFragment != null) {
            takePhotoFragmentContainer = getTakePhotoFragmentContainer();
            // 动画未结束时延时兜底关闭拍照页
            Looper looper = Looper.getMainLooper();
            if (looper != null) {
                // A new Handler is made on every call. Its pending runnable is what onAnimationEnd
                // and onDestroyView clear.
                handler = new Handler(looper);
            }
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(takePhotoFragmentContainer, "translationX", 0, screenWidth).setDuration(250);
            objectAnimator1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    closeTakePhotoFragment();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            objectAnimator1.start();
            if (handler != null) {
                handler.postDelayed(closeTakePhotoRunnable, 500);
            }
        }
    }


    public View getBottomBtnView() {
        if (bottomView == null) {
            bottomView = findViewById(R.id.view_ocr_bottom);
        }
        return bottomView;
    }

    /**
     * Not cached, so every call searches the view tree again.
     */
    public View getCardPhotoView() {
        return findViewById(R.id.view_photo);
    }

    /**
     * Re-queried and stored on every call; the exit dialog's cancel branch and onMessageBoxShow
     * read the stored field.
     */
    public View getCommonDialog() {
        commonDialog = findViewById(R.id.common_overlay);
        return commonDialog;
    }

    public View getContainer() {
        if (ocrContainer == null) {
            ocrContainer = findViewById(R.id.ocr_container);
        }
        return ocrContainer;
    }

    /**
     * Builds a tag from this class's simple name, the container id and the class, for example
     * "OCRContentFragment:<id>:class …OCRTakePhotoFragment", because Class.toString adds the
     * "class " prefix. A fragment already registered under that tag is re-attached; otherwise a
     * new one is built through its no-argument constructor. A class that does not implement
     * IDTOCRTakePhotoFragment is recorded and the activity exits, but the instance is still
     * returned, so callers must check its type. Any exception is recorded, and whatever was
     * assigned by then is returned.
     */
    public Fragment getFragment() {
        int id = R.id.fl_ocr_take_photo_container;
        Fragment fragment = null;

        try {
            Class clz = getFragmentClass();
            String name = null;
            if (clz == null) {
                RecordService.getInstance().recordEvent(4, "OCRActivityInit", "msg", "OCRTakePhotoFragmentClz Null");
            } else {
                name = this.getClass().getSimpleName() + ":" + id + ":" + clz;
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                fragment = fragmentManager.findFragmentByTag(name);

                if (fragment != null) {
                    transaction.attach(fragment);
                } else {
                    fragment = (Fragment) clz.newInstance();
                    if (fragment instanceof IDTOCRTakePhotoFragment) {
                        transaction.replace(id, fragment, name);
                    } else {
                        RecordService.getInstance().recordEvent(4, "invalidOCRTakePhotoFragment", "errMsg", fragment.getClass().getName());
                        getOCRActivity().invalidFragmentExit();
                    }
                }
                // commitAllowingStateLoss lets the transaction go through even after the activity
                // has saved its state.
                transaction.commitAllowingStateLoss();
            }
        } catch (Throwable t) {
            RecordService.getInstance().recordEvent(2, "OCRActivityInit", "msg", RecordService.getStackTraceString(t));
        }

        return fragment;
    }

    /**
     * A configured class is used only if it extends Fragment. Otherwise, and when nothing is
     * configured, the built-in OCRTakePhotoFragment is returned, so the result is never null.
     */
    public Class getFragmentClass() {
        Class clz = OCRCustomConfigUtil.getInstance().getOcrTakePhotoFragment();
        if (clz != null) {
            if (!Fragment.class.isAssignableFrom(clz)) {
                clz = null;
            }
        }
        if (clz == null) {
            clz = OCRTakePhotoFragment.class;
        }
        return clz;
    }

    public View getInfoView() {
        if (infoView == null) {
            infoView = findViewById(R.id.view_ocr_info);
        }
        return infoView;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dtf_fragment_ocr_content;
    }

    public View getLivenessGuide() {
        if (livenessGuide == null) {
            livenessGuide = findViewById(R.id.view_liveness_guide);
        }
        return livenessGuide;
    }

    public View getLoadingView() {
        if (loadingView == null) {
            loadingView = findViewById(R.id.view_loading);
        }
        return loadingView;
    }

    public View getPhotoSourceChooseView() {
        if (photoSourceChooseOverlay == null) {
            photoSourceChooseOverlay = findViewById(R.id.view_photo_source_choose);
        }
        return photoSourceChooseOverlay;
    }

    public View getStageView() {
        return findViewById(R.id.view_stage);
    }

    /**
     * Re-registers the OK listener on every call. OK opens the source chooser when album selection
     * is enabled and otherwise goes straight to showTakePhotoFragment.
     */
    public View getTakeRequiredDialog() {
        if (takeRequiredDialog == null) {
            takeRequiredDialog = findViewById(R.id.view_require_overlay);
        }
        if (takeRequiredDialog instanceof OcrPhotoRequiredOverlay) {
            ((OcrPhotoRequiredOverlay) takeRequiredDialog).setOnClickListener(new IDTUICallBack.MessageBoxCallBack() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onOK() {
                    if (ClientConfigUtil.isOCRSourceAlbumEnable()) {
                        photoSourceChooseOverlay.setVisibility(View.VISIBLE);
                    } else {
                        showTakePhotoFragment();
                    }
                }
            });
        }
        return takeRequiredDialog;
    }

    public View getTitleView() {
        return findViewById(R.id.view_title);
    }

    @Override
    public void hideLoading() {
        setLoadingVisibility(View.INVISIBLE, false);
    }

    /**
     * With no callback the page counts as front. With a callback, only the front stage counts, so
     * the back and transition stages both return false.
     */
    public boolean isFront() {
        return iOCRCallback == null || OCRConst.OCRStage.DTFOCRVerifyFront == iOCRCallback.getCurrentStage();
    }

    @Override
    public boolean onBackPressed() {
        // 隐藏照片来源选择
        if (photoSourceChooseOverlay != null && photoSourceChooseOverlay.getVisibility() == View.VISIBLE) {
            photoSourceChooseOverlay.setVisibility(View.GONE);
        } else {
            if (ocrTakePhotoFragment != null) {
                finishTakePhotoPage();
            } else {
                // The message is looked up with resource id -1, so it comes only from the
                // "dialogExitMsg" language key. "Z1008" selects the dialog styling that
                // onMessageBoxShow applies.
                onMessageBoxShow(
                        MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_exit_title, "dialogExitTitle"),
                        MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), -1, "dialogExitMsg"),
                        MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_exit_sure, "dialogExitConfirm"),
                        MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_exit_cancel, "dialogExitCancel"),
                        "Z1008", new IDTUICallBack.MessageBoxCallBack() {
                            @Override
                            public void onCancel() {
                                //再继续，关闭对话框
                                DisplayUtil.setVisibility(View.INVISIBLE, commonDialog);
                            }

                            @Override
                            public void onOK() {
                                //退出，直接关闭页面
                                if (iOCRCallback != null) {
                                    iOCRCallback.onExit();
                                }
                            }
                        });
            }
        }
        return true;
    }

    /**
     * 点击下一步
     */
    public void onClickNext() {
        boolean doUpdate = true;
        // 去更新的是OCR的身份证人像面信息，否则点击下一步年就是调取下一个阶段的执行
        if (isFront()) {
            if (iOCRInfoView != null) {
                OCRInfo ocrInfo = iOCRInfoView.getInfo();
                if (ocrInfo != null && iOCRCallback != null) {
                    String errTip = iOCRCallback.updateOcrInfo(ocrInfo);
                    // name为空   invalid cert name  invalid cert no
                    switch (errTip) {
                        case "ocr_cert_name_empty":
                            Toast.makeText(ToygerConfig.getInstance().getContext(),
                                    MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_empty_cert_name, "emptyCertName"), Toast.LENGTH_SHORT).show();
                            doUpdate = false;
                            break;
                        case "ocr_cert_name_invalid":
                            Toast.makeText(ToygerConfig.getInstance().getContext(),
                                    MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_invalid_cert_name, "invalidCertName"), Toast.LENGTH_SHORT).show();
                            doUpdate = false;
                            break;
                        case "ocr_cert_no_invalid_empty":
                            Toast.makeText(ToygerConfig.getInstance().getContext(),
                                    MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_empty_cert_no, "emptyCertNo"), Toast.LENGTH_SHORT).show();
                            doUpdate = false;
                            break;
                        case "ocr_cert_no_invalid":
                            Toast.makeText(ToygerConfig.getInstance().getContext(),
                                    MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_invalid_cert_no, "invalidCertNo"), Toast.LENGTH_SHORT).show();
                            doUpdate = false;
                            break;
                        default:
                            doUpdate = true;
                            break;
                    }
                }
            }
        }

        // 如果不是输入错误，则去更新状态
        if (doUpdate) {
            ErrorModel result = new ErrorModel();
            if (null != iOCRCallback) {
                OCRConst.OCRStage nextStage = iOCRCallback.nextStage(result);
                if (TextUtils.isEmpty(result.errCode)) {//没有收到错误，则正常进入下一个阶段
                    updateStateUI(nextStage);
                }
            }
        }
    }

    @Override
    public boolean onMessageBoxShow(String title, String message, String confirm, String cancel, String errCode, IDTUICallBack.MessageBoxCallBack messageBoxCallBack) {
        boolean ret = false;
        IDTUIListener iDTUIRepeat = null;
        OcrCommonOverlay commView = (OcrCommonOverlay) commonDialog;
        CustomConfigUtil.applyDialogConfig(commView, OCRCustomConfigUtil.getDocDialogConfig(ToygerConfig.getInstance().getContext(), errCode));

        if (commView != null) {
            //是否单个按钮
            commView.setButtonType(null != cancel);
            commView.setCommAlertOverlayListener(new MessageBoxAdapter(commView, messageBoxCallBack));

            IOcrResultCallback ocrListener = DTFOcrFacade.ocrListener;
            if (ocrListener != null) {
                iDTUIRepeat = ocrListener.getUiCustomListener();
            }
            String uiMessage = title;
            boolean isCustomByUser = false;
            if (iDTUIRepeat != null) {
                uiMessage = iDTUIRepeat.onAlertTitle(title);
                if (TextUtils.isEmpty(uiMessage)) {
                    uiMessage = title;
                    isCustomByUser = false;
                } else {
                    isCustomByUser = true;
                }
            }
            commView.setTitleText(uiMessage, isCustomByUser);
            uiMessage = message;
            isCustomByUser = false;
            if (iDTUIRepeat != null) {
                uiMessage = iDTUIRepeat.onAlertMessage(message);
                if (TextUtils.isEmpty(uiMessage)) {
                    uiMessage = message;
                    isCustomByUser = false;
                } else {
                    isCustomByUser = true;
                }
            }
            commView.setMessageText(uiMessage, isCustomByUser);
            uiMessage = cancel;
            isCustomByUser = false;
            if (iDTUIRepeat != null) {
                uiMessage = iDTUIRepeat.onAlertCancelButton(MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_exit_cancel, "dialogExitCancel"));
                if (TextUtils.isEmpty(uiMessage)) {
                    uiMessage = cancel;
                    isCustomByUser = false;
                } else {
                    isCustomByUser = true;
                }
            }
            commView.setCancelText(uiMessage, isCustomByUser);
            uiMessage = confirm;
            isCustomByUser = false;
            if (iDTUIRepeat != null) {
                uiMessage = iDTUIRepeat.onAlertOKButton(MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_exit_sure, "dialogExitConfirm"));
                if (TextUtils.isEmpty(uiMessage)) {
                    uiMessage = confirm;
                    isCustomByUser = false;
                } else {
                    isCustomByUser = true;
                }
            }
            commView.setConfirmText(uiMessage, isCustomByUser);
            DisplayUtil.setVisibility(View.VISIBLE, commView);
            ret = true;
        }
        return ret;
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        mRootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.getOCRActivity().fixStatusBar(true, true);
        screenWidth = DisplayUtil.getScreenMetrics(ToygerConfig.getInstance().getContext()).x;
        // 标题，状态区域，身份照片

        View titleView = getTitleView();
        if (titleView instanceof IDTOCRContentFragment.ITitleView) {
            IDTOCRContentFragment.ITitleView iTitleView = (IDTOCRContentFragment.ITitleView) titleView;
            iTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        View stageView = getStageView();
        if (stageView instanceof IDTOCRContentFragment.IGuideStageView) {
            iGuideStageView = (IDTOCRContentFragment.IGuideStageView) stageView;
        }
        View photoView = getCardPhotoView();
        if (null != photoView) {
            if (photoView instanceof IDTOCRContentFragment.ICardPhotoView) {
                iCardPhotoView = (IDTOCRContentFragment.ICardPhotoView) photoView;
                iCardPhotoView.setOnClickListener(new IDTOCRContentFragment.ICardPhotoView.IClickListener() {
                    @Override
                    public void onCardClick() {
                        // Ignores card taps within one second of the last accepted one, so a
                        // double tap cannot open the chooser or camera twice.
                        if (System.currentTimeMillis() - imageClickTime > minDoubleClickInterval) {
                            imageClickTime = System.currentTimeMillis();

                            // 是否允许从相册选择
                            if (ClientConfigUtil.isOCRSourceAlbumEnable()) {
                                if (null != photoSourceChooseOverlay) {
                                    if (photoSourceChooseOverlay instanceof PhotoSourceChooseOverlay) {
                                        PhotoSourceChooseOverlay overlay = (PhotoSourceChooseOverlay) photoSourceChooseOverlay;
                                        Activity activity = mOCRActivity;

                                        overlay.setVisibility(View.VISIBLE);
                                        LinearLayout ll = (LinearLayout) overlay.findViewById(R.id.ll_container);
                                        if (null != ll) {
                                            try {
                                                DisplayMetrics metrics = new DisplayMetrics();
                                                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                                                // Before layout the container's height is 0, so a
                                                // 164 dp fallback is used. The list starts pushed
                                                // down by that amount and slides up to 0 over 300 ms
                                                // with deceleration.
                                                float toX = ll.getHeight();
                                                if (toX == 0) {
                                                    toX = DisplayUtil.dip2px(activity, 164);
                                                }

                                                ll.setTranslationY(toX);
                                                ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(ll, "translationY", toX, 0);
                                                objectAnimator1.setDuration(300);
                                                objectAnimator1.setInterpolator(new DecelerateInterpolator());
                                                objectAnimator1.start();
                                            } catch (Throwable t) { // 只一个动画未执行而已
                                                RecordService.getInstance().recordException(t);
                                                ll.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else {
                                        photoSourceChooseOverlay.setVisibility(View.VISIBLE);
                                    }
                                    // With the album enabled and an overlay present, the chooser
                                    // replaces the camera path entirely. A null overlay is logged
                                    // and the code falls through to the camera below.
                                    return;
                                } else {
                                    RecordService.getInstance().recordEvent(4, "ocrSourceEx", "errMsg", "photoSourceChooseOverlayIsNull");
                                }
                            }

                            // 不允许直接拍照,否则权限回调去拍照
                            if (null != iOCRCallback) {
                                // When permission is not yet granted, nothing opens here; the page
                                // is shown later from onPermissionGranted.
                                if (iOCRCallback.checkPermission()) {
                                    showTakePhotoFragment();
                                }
                            }
                        }
                    }

                    @Override
                    public void onRequireClick() {
                        showRequireDialog();
                    }
                });
            }
        }
        infoView = getInfoView();
        if (null != infoView) {
            if (infoView instanceof IDTOCRContentFragment.IInfoView) {
                iOCRInfoView = (IDTOCRContentFragment.IInfoView) infoView;
            }
            // 初始隐藏OCR信息View
            DisplayUtil.setVisibility(View.INVISIBLE, infoView);
        }

        bottomView = getBottomBtnView();
        if (null != bottomView) {
            if (bottomView instanceof IDTOCRContentFragment.IBottomBtnView) {
                iBottomBtnView = (IDTOCRContentFragment.IBottomBtnView) bottomView;
                iBottomBtnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same one-second debounce as the card, using its own timestamp.
                        if (System.currentTimeMillis() - lastBottomClickTime > minDoubleClickInterval) {
                            lastBottomClickTime = System.currentTimeMillis();
                            onClickNext();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // The button starts disabled and is enabled only once onIdentityResult accepts a
                // result.
                iBottomBtnView.setTxtAndEnable(MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_next_step, "nextTxt"), false);
            }
        }


        // Stored in fields because the error dialog, back handling and chooser listeners read
        // these views later.
        takeRequiredDialog = getTakeRequiredDialog();
        commonDialog = getCommonDialog();
        photoSourceChooseOverlay = getPhotoSourceChooseView();
        if (null != photoSourceChooseOverlay) {
            if (photoSourceChooseOverlay instanceof IDTOCRContentFragment.IPhotoSourceChooseView) {
                IDTOCRContentFragment.IPhotoSourceChooseView iPhotoSourceChooseView = (IDTOCRContentFragment.IPhotoSourceChooseView) photoSourceChooseOverlay;
                iPhotoSourceChooseView.setPhotoSourceChooseClickListener(new IDTOCRContentFragment.IPhotoSourceChooseView.PhotoSourceChooseClickListener() {
                    @Override
                    public void onChoosePhotoFromAlbum() {
                        // 提交相册选择, 提交callback
                        if (null != iOCRCallback) {
                            iOCRCallback.choosePhoto();
                        }
                    }

                    @Override
                    public void onTakePhotoClick() {
                        //在相机的callback判断校验
                        if (null != iOCRCallback) {
                            if (iOCRCallback.checkPermission()) {
                                showTakePhotoFragment();
                            }
                        }
                    }
                });
            }
        }

        // Front is the default when no callback was set before the view was created.
        OCRConst.OCRStage stage = OCRConst.OCRStage.DTFOCRVerifyFront;
        if (null != iOCRCallback) {
            stage = iOCRCallback.getCurrentStage();
        }
        updateStateUI(stage);
        applyUIConfig();
        onUILoadSuccess();
        return mRootView;
    }


    @Override
    public void onDestroyView() {
        // Drops any pending fallback close so it cannot run against a destroyed view.
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onIdentityResult(OCRInfo value, ErrorModel error) {
        boolean isFront = true;
        if (iOCRCallback != null) {
            if (OCRConst.OCRStage.DTFOCRVerifyBack.equals(iOCRCallback.getCurrentStage())) {
                isFront = false;
            }
        }
        if (null != error) {
            if (!"1000".equals(error.errCode)) {
                if ("Z6001".equals(error.errCode)) {
                    onMessageBoxShow(error.title, error.message, error.passTip, error.cancelTip, error.errCode, error.messageBoxCallBack);
                } else {
                    // 显示错误提示
                    showIdentifyErrDialog(error.source);
                    if (iCardPhotoView != null) {
                        iCardPhotoView.setCardPhoto(isFront, null);
                    }

                    // 隐藏信息
                    if (isFront) {
                        DisplayUtil.setVisibility(View.INVISIBLE, infoView);
                    }

                    // 显示下一步
                    if (iBottomBtnView != null) {
                        iBottomBtnView.setTxtAndEnable(MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), R.string.dtf_ocr_next_step, "nextTxt"), false);
                    }
                }
                return;
            }
        }

        // 能到这里，只证明识别接口是调取OK的，但是识别是否准确不知道
        // 如果是正面，去显示识别结果
        // 可能会回去多次结果，只要信息不为空，哪怕是空白照片，也应该去显示
        if (isFront) {
            // Shows whatever name and number came back, even empty ones, because the call only
            // proves the service replied.
            if (null != iOCRInfoView && null != value) {
                iOCRInfoView.setInfo(value.name, value.num);
                DisplayUtil.setVisibility(View.VISIBLE, infoView);
            } else {
                RecordService.getInstance().recordEvent(3, "ocrContentEx", "errMsg",
                        iOCRInfoView == null ? "iOCRInfoViewIsNull" : "OcrInfoIsNull", "isFront", String.valueOf(true));
            }
        }

        // 显示下一步或者确定按钮
        if (null != iBottomBtnView) {
            // The front side offers a confirm label and the back side a next label, and both
            // enable the button.
            iBottomBtnView.setTxtAndEnable(MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(),
                            isFront ? R.string.dtf_action_id_info_sure : R.string.dtf_ocr_next_step , isFront ? "confirmTxt" : "nextTxt"),
                    true);
        } else {
            RecordService.getInstance().recordEvent(3, "ocrContentEx", "errMsg", "iBottomBtnViewIsNull", "isFront", String.valueOf(false));
        }

        // 需要裁剪图片
        RectF cropResult = null;
        // Converts the returned pixel box into fractions of bitmapCrop. For a 1000×600 bitmap with
        // left 100, top 50, width 800 and height 500, the result is RectF(0.1, 0.083, 0.9, 0.917).
        // A parse failure is recorded and leaves cropResult null, so the uncropped bitmap is
        // shown.
        try {
            if (null != value &&
                    !TextUtils.isEmpty(value.cardLeft) &&
                    !TextUtils.isEmpty(value.cardTop) &&
                    !TextUtils.isEmpty(value.cardWidth) &&
                    !TextUtils.isEmpty(value.cardHeight)) {
                int bmpW = bitmapCrop.getWidth();
                int bmpH = bitmapCrop.getHeight();
                cropResult = new RectF(Float.parseFloat(value.cardLeft) / bmpW,
                        Float.parseFloat(value.cardTop) / bmpH,
                        ( Float.parseFloat(value.cardLeft) + Float.parseFloat(value.cardWidth)) / bmpW,
                        ( Float.parseFloat(value.cardTop) + Float.parseFloat(value.cardHeight)) / bmpH);
            }
        } catch (Throwable throwable) {
            RecordService.getInstance().recordException(throwable);
        }

        Bitmap cardBitmap = bitmapCrop;
        if (null != cropResult) {
            cardBitmap = MiscUtil.cropBitmap(bitmapCrop, cropResult);
        }

        // 更新图片
        if (null != iCardPhotoView && null != cardBitmap) {
            iCardPhotoView.setCardPhoto(isFront, cardBitmap);
        }
    }

    @Override
    public void onPermissionGranted() {
        showTakePhotoFragment();
    }

    @Override
    public void onPhotoTakenCompleted(Bitmap bitMap, RectF cropRectF, String ocrMode) {
        // 照片拍摄完毕，裁剪后开始识别
        bitmapCrop = bitMap;
        if (cropRectF != null) {
            bitmapCrop = MiscUtil.cropBitmap(bitMap, cropRectF);
        }
        if (null != iOCRCallback) {
            iOCRCallback.startOCRIdentify(bitmapCrop, ocrMode);
        }
    }

    public void onUILoadSuccess() {
    }

    @Override
    public void onVerifyBegin() {

    }

    @Override
    public void onVerifyEnd() {

    }

    /**
     * getLoadingView fills the loadingView field before the type check below reads it. The
     * face-loading text is set only for the transition-stage loading, not for showLoading.
     */
    public void setLoadingVisibility(int show, boolean isFaceLoading) {
        DisplayUtil.setVisibility(show, getLoadingView());
        if (isFaceLoading) {
            if(loadingView instanceof OcrLoadingOverlay){
                ((OcrLoadingOverlay)loadingView).setLoadingText(MultiLangUtils.getDocLanguageValue(
                        ToygerConfig.getInstance().getContext(),R.string.dtf_ocr_face_guid_loading, "livenessLoadingMsg"));
            }
        }
    }

    @Override
    public void setOCRCallback(IOCRCallback callback) {
        iOCRCallback = callback;
    }

    /**
     * Passes true and the failing source to the required-photo overlay, whereas showRequireDialog
     * passes false and "photo", so the same overlay shows retake or prompt wording.
     */
    public void showIdentifyErrDialog(String source) {
        if (takeRequiredDialog != null) {
            if (takeRequiredDialog instanceof OcrPhotoRequiredOverlay) {
                ((OcrPhotoRequiredOverlay) takeRequiredDialog).showTakePhotoDialog(true, source);
            }
            DisplayUtil.setVisibility(View.VISIBLE, takeRequiredDialog);
        }
    }

    @Override
    public void showLoading() {
        setLoadingVisibility(View.VISIBLE, false);
    }

    public void showRequireDialog() {
        if (takeRequiredDialog != null) {
            if (takeRequiredDialog instanceof OcrPhotoRequiredOverlay) {
                ((OcrPhotoRequiredOverlay) takeRequiredDialog).showTakePhotoDialog(false, "photo");
            }
            DisplayUtil.setVisibility(View.VISIBLE, takeRequiredDialog);
        }
    }

    /**
     * The presenter is taken from the callback before the fragment is built or reused. Storing the
     * fragment marks the camera page as open for onBackPressed and finishTakePhotoPage, and the
     * presenter is then bound to the activity, the fragment and the same callback.
     */
    public void showTakePhotoFragment() {
        ITakePhotoPresenter iTakePhotoPresenter = iOCRCallback.getOCRTakePhotoPresenter();
        Fragment fragment = getFragment();
        if (fragment != null && fragment instanceof IDTOCRTakePhotoFragment) {
            takePhotoFragmentContainer = getTakePhotoFragmentContainer();
            DisplayUtil.setVisibility(View.VISIBLE, takePhotoFragmentContainer);
            this.ocrTakePhotoFragment = fragment;
            IDTOCRTakePhotoFragment iocrTakePhotoFragment = (IDTOCRTakePhotoFragment) fragment;
            iTakePhotoPresenter.newFragment(getOCRActivity(), iocrTakePhotoFragment);
            iTakePhotoPresenter.setOCRCallBack(iOCRCallback);
        }
    }
}
