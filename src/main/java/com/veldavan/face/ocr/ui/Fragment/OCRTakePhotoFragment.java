/*
 * Drives the camera screen that captures one side of an identity document for OCR. The host
 * supplies the camera preview and receives user actions through ITakePhotoCallback.
 * onSurfaceChanged sizes the preview, the captured-image view and the mask so they cover the
 * frame, and places the mask's capture rectangle. A shutter tap goes to the host, which later
 * hands the frame back through setTakenPicture; that switches the screen to review and records the
 * crop rectangle. Confirm passes the bitmap and crop on to the host, and retake returns to
 * preview. View lookups are cached in fields by lazy getters, so those fields are shared by every
 * method.
 */
package com.veldavan.face.ocr.ui.Fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldavan.face.ToygerConfig;
import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.api.IDTUIListener;
import com.veldavan.face.camera.ICamCallback;
import com.veldavan.face.camera.utils.DisplayUtil;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.ocr.OCRConst;
import com.veldavan.face.ocr.OCRCustomConfigUtil;
import com.veldavan.face.ocr.R;
import com.veldavan.face.ocr.api.IDTOCRTakePhotoFragment;
import com.veldavan.face.ocr.ui.OCRUIUtil;
import com.veldavan.face.ocr.ui.widget.RectMaskView;
import com.veldavan.face.ui.FaceBaseActivity;
import com.veldavan.face.utils.MultiLangUtils;
import com.veldavan.face.utils.ResourceUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class OCRTakePhotoFragment extends OCRBaseFragment implements IDTOCRTakePhotoFragment {
    private View btnTakePhoto;
    private View btnRetake;
    private View btnClose;
    private View btnFlash;
    private View btnConfirmPhoto;
    private ImageView ivTakenPhoto;
    private View viewMask;
    private View viewPhotoRect;
    private SurfaceView surfaceView;

    /**
     * Crop area as fractions (0..1) of the mask's size. It stays null until setTakenPicture runs,
     * and it is handed to onClickConfirmPhoto together with takenPicture.
     */
    private RectF rectCrop = null;

    /**
     * Changed only from the camera's reported result, never when the button is tapped, so the icon
     * follows the real torch state.
     */
    private boolean isFlashOpen = false;
    private IDTOCRTakePhotoFragment.ITakePhotoCallback iOCRTakePhotoCallback;
    /**
     * Resolved lazily by isFront and then kept, so a later change in the callback's stage is not
     * picked up.
     */
    public OCRConst.OCRStage stage;
    private Bitmap takenPicture;

    /**
     * Mask opacity while the preview is showing. The 0.8 default is replaced from the document
     * config in initView. While a taken photo is shown the mask uses 1.
     */
    private double takePhotoAlpha = 0.8f;
    /**
     * Last known screen size in dp. onConfigurationChanged compares its x (width) to detect a
     * width change.
     */
    private Point screenSizeDp = new Point(0, 0);

    @Override
    public int getLayoutID() {
        return R.layout.dtf_fragment_ocr_take_photo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Must run after super.onCreateView has inflated mRootView, because fixImmersiveStyle
        // looks up title views without null checks.
        fixImmersiveStyle();

        // 记录分辨率
        screenSizeDp = DisplayUtil.getScreenDp(null);
        // The callback must be set before onCreateView runs. Otherwise the preview surface is
        // never added to preview_container here.
        if (iOCRTakePhotoCallback != null) {
            FrameLayout previewContainer = (FrameLayout) findViewById(R.id.preview_container);
            surfaceView = iOCRTakePhotoCallback.getSurfaceView();
            if (previewContainer != null && surfaceView != null) {
                previewContainer.addView(surfaceView);
            }
        }
        return mRootView;
    }

    @Override
    public void setOCRCallback(IDTOCRTakePhotoFragment.ITakePhotoCallback callback) {
        iOCRTakePhotoCallback = callback;
    }

    @Override
    public void onSurfaceChanged(final double width, final double height) {
        if (mRootView != null) {
            // Posting defers the sizing until the root view has been laid out, so the frame and
            // rect views report real widths and heights.
            mRootView.post(new Runnable() {
                @Override
                public void run() {
                    // Screen size in pixels. In landscape it drives both the photo rect width and
                    // the mask rectangle placement.
                    Point screenSize = DisplayUtil.getScreenMetrics(ToygerConfig.getInstance().getContext());
                    final float screenWidth = screenSize.x;
                    // In landscape the photo rect is first resized to half the screen width. A
                    // second post waits for the resulting relayout, so initRectMaskUI reads the
                    // rect's new height and top.
                    if (ToygerConfig.getInstance().isLand()) {
                        viewPhotoRect = getPhotoRect();
                        ViewGroup.LayoutParams params = viewPhotoRect.getLayoutParams();
                        params.width = (int) (screenWidth * 0.5);
                        viewPhotoRect.setLayoutParams(params);

                        viewPhotoRect.post(new Runnable() {
                            @Override
                            public void run() {
                                initRectMaskUI((int) width, (int) height, screenWidth);
                            }
                        });
                    } else {
                        initRectMaskUI((int) width, (int) height, screenWidth);
                    }
                }
            });
        }
    }

    /**
     * Resizes the preview surface so its aspect ratio (surfaceViewHeight/surfaceViewWidth) is kept
     * while it covers the whole take_photo_screen_frame. Example: a 1920x1080 surface (ratio
     * 0.5625) in a 1080x1920 frame (ratio 1.78) gives svWidth = 1920 / 0.5625 = 3413 and svHeight
     * = 1920. A 1080x1920 surface (1.78) in a 1080x1600 frame (1.48) gives svHeight = 1080 * 1.78
     * = 1920. If the frame view is absent both sizes stay 0.
     */
    public void initRectMaskUI(double surfaceViewWidth, double surfaceViewHeight, float screenWidth) {
        View takePhotoScreenFrame = findViewById(R.id.take_photo_screen_frame);
        int svWidth = 0;
        int svHeight = 0;
        if (takePhotoScreenFrame != null) {
            svWidth = takePhotoScreenFrame.getWidth();
            svHeight = takePhotoScreenFrame.getHeight();
            // Stretch one side so the preview keeps its aspect ratio and covers the frame
            if (surfaceViewHeight / surfaceViewWidth < (double) svHeight / (double) svWidth) {
                svWidth = (int) ((double) svHeight / (surfaceViewHeight / surfaceViewWidth));
            } else {
                svHeight = (int) ((double) svWidth * (surfaceViewHeight / surfaceViewWidth));
            }
        }
        ViewGroup.LayoutParams layoutParam = null;
        if (surfaceView != null) {
            layoutParam = surfaceView.getLayoutParams();
            layoutParam.width = svWidth;
            layoutParam.height = svHeight;
            surfaceView.setLayoutParams(layoutParam);
        }
        // The captured image and the mask get the same size as the surface, so the mask
        // coordinates that getCropRect later divides by match the preview and the photo.
        adjustPictureViews(svWidth, svHeight);
        int rectWidth = 0;
        int rectHeight = 0;
        int rectTopMargin = 0;

        // The rectangle's size and top offset come from the photo rect's current layout, so that
        // view must already be laid out.
        if (viewPhotoRect != null) {
            rectWidth = viewPhotoRect.getWidth();
            rectHeight = viewPhotoRect.getHeight();
            rectTopMargin = viewPhotoRect.getTop();
        }
        int rectLeftMargin = (int) ToygerConfig.getInstance().getContext().getResources().getDimension(R.dimen.dtf_comm_margin_size_30);
        // The mask rectangle sits one margin below the photo rect's top. The same dimen also gives
        // the portrait left margin.
        int rectTop = (int) (rectTopMargin + ToygerConfig.getInstance().getContext().getResources().getDimension(R.dimen.dtf_comm_margin_size_30));

        viewMask = getMask();
        if (viewMask != null && viewMask instanceof RectMaskView) {
            RectMaskView rectMaskView = (RectMaskView) viewMask;
            rectMaskView.setRectTop(rectTop);
            // Landscape centres a half-screen-wide rectangle. For a 2400 px screen: left = 600,
            // width = 1200, right edge = 1800. Portrait uses the dimen margin and the photo rect's
            // width. Height comes from the photo rect in both orientations.
            rectMaskView.setRectLeft(((ToygerConfig.getInstance().isLand()) ? (int) (screenWidth * 0.5 * 0.5) : rectLeftMargin));
            rectMaskView.setRectWidth((ToygerConfig.getInstance().isLand()) ? (int) (screenWidth * 0.5) : rectWidth);
            rectMaskView.setRectHeight(rectHeight);
            rectMaskView.setRectRoundCx(1);
            // Preview-mode opacity. showTakenPicture switches it between this value and 1.
            viewMask.setAlpha((float) takePhotoAlpha);
            rectMaskView.invalidate();
        }
    }

    @Override
    public void onVerifyBegin() {

    }

    @Override
    public void onVerifyEnd() {

    }

    /**
     * From API 26 (O) on, an entering fragment slides in from the right screen edge to x = 0 over
     * 250 ms with an accelerating curve. A leaving fragment gets an AnimatorSet with nothing to
     * play. Below API 26 it returns null, which leaves the fragment's default transition.
     */
    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        AnimatorSet animatorSet = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            animatorSet = new AnimatorSet();
            if (enter) {
                DisplayMetrics metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                ObjectAnimator item2 = ObjectAnimator.ofFloat(getView(), "translationX", new float[]{(float) metrics.widthPixels, (float) 0});
                animatorSet.setInterpolator(new AccelerateInterpolator());
                animatorSet.setDuration(250);
                animatorSet.play(item2);
            }
        }
        return animatorSet;
    }

    /**
     * Keeps the captured-image view and the mask the same size as the preview surface. Each view
     * is resolved through its lazy getter, so a missing view is simply skipped.
     */
    private void adjustPictureViews(int width, int height) {
        ivTakenPhoto = getIvTakenPhoto();
        if (ivTakenPhoto != null) {
            ViewGroup.LayoutParams layoutParam = ivTakenPhoto.getLayoutParams();
            layoutParam.width = width;
            layoutParam.height = height;
            ivTakenPhoto.setLayoutParams(layoutParam);
        }
        viewMask = getMask();
        if (viewMask != null) {
            ViewGroup.LayoutParams layoutParam = viewMask.getLayoutParams();
            layoutParam.width = width;
            layoutParam.height = height;
            viewMask.setLayoutParams(layoutParam);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Loaded before any mask alpha is applied, so both onSurfaceChanged and showTakenPicture
        // use the configured value.
        takePhotoAlpha = OCRCustomConfigUtil.getDocConfig().getTakePhotoCoverAlpha();
        viewPhotoRect = getPhotoRect();

        btnTakePhoto = getBtnTakePhoto();
        if (btnTakePhoto != null) {
            btnTakePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOCRTakePhotoCallback != null) {
                        // The shutter is disabled before the host is asked to capture, which
                        // blocks repeated taps. It is enabled again only through the retake path.
                        // With no callback the tap does nothing and the button stays enabled.
                        btnTakePhoto.setEnabled(false);
                        iOCRTakePhotoCallback.onClickTakePhoto();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            Drawable customDrawable = OCRCustomConfigUtil.getOCRTakePhotoIcon();
            if (customDrawable != null) {
                OCRUIUtil.setViewDrawable(btnTakePhoto, customDrawable);
            }
        }
        btnConfirmPhoto = getBtnConfirm();
        if (btnConfirmPhoto != null) {
            btnConfirmPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOCRTakePhotoCallback != null) {
                        // All three buttons are disabled so the confirm cannot be sent twice. The
                        // host receives the bitmap and crop first and then a close request.
                        enableTakePhotoButtons(false);
                        iOCRTakePhotoCallback.onClickConfirmPhoto(takenPicture, rectCrop);
                        iOCRTakePhotoCallback.onClickClose();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            Drawable confirmIcon = OCRCustomConfigUtil.getOCRConfirmIcon();
            if (confirmIcon != null) {
                OCRUIUtil.setViewDrawable(btnConfirmPhoto, confirmIcon);
            } else {
                // With no configured icon, a resource named ocr_take_photo_confirm is looked up,
                // and -1 means none exists. An ImageView gets it as its image; any other view gets
                // it as its background.
                int imageId = ResourceUtil.getResourceID("ocr_take_photo_confirm");
                if (imageId != -1) {
                    if (btnConfirmPhoto instanceof ImageView) {
                        ((ImageView) btnConfirmPhoto).setImageResource(imageId);
                    } else {
                        Drawable drawable = ToygerConfig.getInstance().getContext().getDrawable(ResourceUtil.getResourceID("ocr_take_photo_confirm"));
                        btnConfirmPhoto.setBackground(drawable);
                    }
                }
            }
        }
        btnRetake = getBtnRetake();
        if (btnRetake != null) {
            btnRetake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOCRTakePhotoCallback != null) {
                        // The host restarts the preview first. showTakenPicture(false, null) then
                        // hides the photo and the retry/confirm layout and brings back the shutter
                        // and rect, and the buttons are enabled for the next capture.
                        iOCRTakePhotoCallback.reTakePhoto();
                    }
                    btnRetake.setEnabled(false);
                    showTakenPicture(false, null);
                    enableTakePhotoButtons(true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            Drawable customRetakeDrawable = OCRCustomConfigUtil.getOCRRetakeTakeIcon();
            if (customRetakeDrawable != null) {
                OCRUIUtil.setViewDrawable(btnRetake, customRetakeDrawable);
            }
        }
        btnClose = getBtnClose();
        if (btnClose != null) {
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing shares the back-key path, which delegates to the host's
                    // onClickClose.
                    onBackPressed();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            Drawable customDrawable = OCRCustomConfigUtil.getOCRTakePhotoExitIcon();
            OCRUIUtil.setViewDrawable(btnClose, customDrawable);
        }

        btnFlash = getBtnFlash();
        if (btnFlash != null) {
            // The flash starts drawn as off: the configured off icon, or the dtf_ocr_close_shark
            // mipmap as fallback.
            Drawable customDrawable = OCRCustomConfigUtil.getOCRFlashOffIcon();
            final View viewFlash = findViewById(R.id.ocr_close_shark_img);
            if (viewFlash != null) {
                OCRUIUtil.setViewDrawable(viewFlash, customDrawable, R.mipmap.dtf_ocr_close_shark);
            }
            btnFlash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iOCRTakePhotoCallback != null) {
                        // Requests the opposite of the last confirmed state. The result may arrive
                        // off the UI thread, which is why the icon update below is posted to
                        // viewFlash. A null result leaves isFlashOpen unchanged and is recorded,
                        // so the icon is redrawn in its previous state.
                        iOCRTakePhotoCallback.switchFlash(!isFlashOpen,
                                new ICamCallback<Boolean>() {
                                    @Override
                                    public void onResult(Boolean data) {
                                        if (data != null) {
                                            isFlashOpen = data;
                                        } else {
                                            RecordService.getInstance().recordEvent(3, "ocrTakePhotoSwitchFlash", "errMsg", "dataIsNull");
                                        }
                                        // The icon follows isFlashOpen once the camera has
                                        // reported this tap's result.
                                        if (viewFlash != null) {
                                            viewFlash.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Drawable customOnDrawable = OCRCustomConfigUtil.getOCRFlashOnIcon();
                                                    if (isFlashOpen) {
                                                        OCRUIUtil.setViewDrawable(viewFlash, customOnDrawable, R.mipmap.dtf_ocr_open_shark);
                                                    } else {
                                                        OCRUIUtil.setViewDrawable(viewFlash, customDrawable, R.mipmap.dtf_ocr_close_shark);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        //自定义返回icon
        IDTUIListener customListener = ToygerConfig.getInstance().getUiCustomListener();
        // The custom listener chooses the side for the close button. The flash button is always
        // placed on the opposite side.
        if (customListener != null) {
            boolean imageLeft = customListener.onIsPageScanCloseImageLeft();
            DisplayUtil.setViewLeft(imageLeft, btnClose, findViewById(R.id.ocr_close_icon));
            DisplayUtil.setViewLeft(!imageLeft, btnFlash, findViewById(R.id.ocr_close_shark_img));
        }
        setTakePhotoTips();
    }

    /**
     * Enables or disables the shutter, retake and confirm buttons together.
     */
    private void enableTakePhotoButtons(boolean enable) {
        btnTakePhoto = getBtnTakePhoto();
        if (btnTakePhoto != null) {
            btnTakePhoto.setEnabled(enable);
        }

        btnRetake = findViewById(R.id.ocr_take_photo_retry);
        if (btnRetake != null) {
            btnRetake.setEnabled(enable);
        }
        btnConfirmPhoto = getBtnConfirm();
        if (btnConfirmPhoto != null) {
            btnConfirmPhoto.setEnabled(enable);
        }
    }

    /**
     * Converts the mask rectangle from pixels into fractions of the mask's size. Example: mask
     * 1080x1920, rect left 90, top 300, size 900x570 gives left 0.083, top 0.156, right 0.917,
     * bottom 0.453. Rect coordinates are truncated to int first.
     */
    private RectF getCropRect() {
        if (viewMask != null && viewMask instanceof RectMaskView) {
            RectMaskView mask = (RectMaskView) viewMask;
            int scanMaskW = mask.getWidth();
            int scanMaskH = mask.getHeight();
            int left = (int) mask.getRectLeft();
            int top = (int) mask.getRectTop();

            int intRectW = (int) mask.getRectWidth();
            int intRectH = (int) mask.getRectHeigth();
            RectF rectCrop = new RectF();
            rectCrop.left = ((float) left / scanMaskW);
            rectCrop.top = ((float) top / scanMaskH);
            rectCrop.right = rectCrop.left + ((float) intRectW / scanMaskW);
            rectCrop.bottom = rectCrop.top + ((float) intRectH / scanMaskH);
            return rectCrop;
        } else {
            // When the mask is not a RectMaskView, the field keeps its current value, which is
            // null unless it was set earlier.
            return rectCrop;
        }
    }

    /**
     * Switches between preview mode (shutter and photo rect visible) and review mode (taken photo
     * and retry/confirm layout visible). The other group is made INVISIBLE, not GONE, so the
     * layout keeps its size.
     */
    private void showTakenPicture(boolean isShowTakenPhoto, Bitmap picture) {
        btnTakePhoto = getBtnTakePhoto();

        final View retryConfirmLayout = findViewById(R.id.ocr_take_photo_button_retry_confirm);
        viewPhotoRect = getPhotoRect();

        viewMask = getMask();
        final RectMaskView rectMaskView;
        if (viewMask != null && viewMask instanceof RectMaskView) {
            rectMaskView = (RectMaskView) viewMask;
        } else {
            rectMaskView = null;
        }
        ivTakenPhoto = getIvTakenPhoto();
        if (isShowTakenPhoto) {
            if (ivTakenPhoto != null) {
                ivTakenPhoto.setImageBitmap(picture);
            }
            DisplayUtil.setVisibility(View.INVISIBLE, btnTakePhoto, viewPhotoRect);
            DisplayUtil.setVisibility(View.VISIBLE, retryConfirmLayout, ivTakenPhoto);
        } else {
            DisplayUtil.setVisibility(View.INVISIBLE, ivTakenPhoto, retryConfirmLayout);
            DisplayUtil.setVisibility(View.VISIBLE, btnTakePhoto, viewPhotoRect);
        }
        if (rectMaskView != null) {
            // The mask is fully opaque while a taken photo is reviewed and uses the configured
            // alpha during preview.
            rectMaskView.setAlpha(isShowTakenPhoto ? 1f : (float) takePhotoAlpha);
        }

    }

    /**
     * Moves the title bar and its click area down by the status bar height in pixels. The casts
     * require rl_title_bar to sit in a LinearLayout and rl_title_click in a FrameLayout, and both
     * views must exist.
     */
    public void fixImmersiveStyle() {
        getOCRActivity().fixStatusBar(false, false);
        int statusBarHeight = DisplayUtil.getStatusBarHeightPx(ToygerConfig.getInstance().getContext());
        View rlTitle = findViewById(R.id.rl_title_bar);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rlTitle.getLayoutParams();
        lp.topMargin = statusBarHeight;
        rlTitle.setLayoutParams(lp);

        View rlClick = findViewById(R.id.rl_title_click);
        FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) rlClick.getLayoutParams();
        lp2.topMargin = statusBarHeight;
        rlClick.setLayoutParams(lp2);
    }

    /**
     * Each of these getters finds its view once and caches it. A null lookup is not cached, so the
     * next call tries again.
     */
    public View getMask() {
        if (viewMask == null) {
            viewMask = findViewById(R.id.ocr_take_photo_rect_mask);
        }
        return viewMask;
    }

    public View getPhotoRect() {
        if (viewPhotoRect == null) {
            viewPhotoRect = findViewById(R.id.ocr_photo_rect);
        }
        return viewPhotoRect;
    }

    public View getBtnFlash() {
        if (btnFlash == null) {
            btnFlash = findViewById(R.id.ocr_take_photo_shark);
        }
        return btnFlash;
    }

    public View getBtnClose() {
        if (btnClose == null) {
            btnClose = findViewById(R.id.ocr_take_photo_close);
        }
        return btnClose;
    }

    public View getBtnRetake() {
        if (btnRetake == null) {
            btnRetake = findViewById(R.id.ocr_take_photo_retry);
        }
        return btnRetake;
    }

    public View getBtnConfirm() {
        if (btnConfirmPhoto == null) {
            btnConfirmPhoto = findViewById(R.id.ocr_take_photo_confirm);
        }
        return btnConfirmPhoto;
    }

    public View getBtnTakePhoto() {
        if (btnTakePhoto == null) {
            btnTakePhoto = findViewById(R.id.ocr_do_take_picture);
        }
        return btnTakePhoto;
    }

    public ImageView getIvTakenPhoto() {
        if (ivTakenPhoto == null) {
            ivTakenPhoto = (ImageView) findViewById(R.id.ocr_taken_picture_img);
        }
        return ivTakenPhoto;
    }

    /**
     * The stage is taken from the callback the first time this runs, or defaults to the front side
     * when no callback is set yet. If it runs before setOCRCallback, front is kept.
     */
    public boolean isFront() {
        if (stage == null) {
            stage = (iOCRTakePhotoCallback != null) ? iOCRTakePhotoCallback.getStage() : OCRConst.OCRStage.DTFOCRVerifyFront;
        }
        return OCRConst.OCRStage.DTFOCRVerifyFront == stage;
    }

    /**
     * Text colour comes from the document config, with white as fallback. The tip text is resolved
     * by both a string resource and a language key, chosen by side.
     */
    public void setTakePhotoTips() {
        TextView textView = (TextView) findViewById(R.id.ocr_take_photo_rect_frame_tips);
        if (textView != null) {
            textView.setTextColor(OCRCustomConfigUtil.getDocConfig().getTakePhotoTipColor(ToygerConfig.getInstance().getContext(), R.color.dtf_ocr_white));
            int tipsRid = (isFront()) ? R.string.dtf_ocr_take_photo_front_tips : R.string.dtf_ocr_take_photo_back_tips;
            String tipsStr = (isFront()) ? "takeFrontTips" : "takeBackTips";
            String languageStr = MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(), tipsRid, tipsStr);
            textView.setText(languageStr);
        }
    }

    /**
     * Exceptions thrown by the parent's teardown are recorded, not propagated.
     */
    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
        } catch (Throwable t) {
            RecordService.getInstance().recordException(t);
        }
    }

    /**
     * A change in screen width (new width nonzero) is logged and ends the flow through
     * onClickClose, because the preview and mask sizing was computed for the old size.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Point newScreenSize = DisplayUtil.getScreenDp(newConfig);
        if (newScreenSize.x != 0 && (screenSizeDp.x != newScreenSize.x)) {
            RecordService.getInstance().recordEvent(2, "ocrScreenSizeChanged",
                    "screenSize", screenSizeDp.toString(), "newScreenSize", newScreenSize.toString());
            if (iOCRTakePhotoCallback != null) {
                iOCRTakePhotoCallback.onClickClose();
            }
        }
        // The stored size is replaced on every configuration change, whether or not it closed the
        // flow.
        screenSizeDp = newScreenSize;
    }

    /**
     * Can be called from any thread. Off the main looper it re-posts itself to the UI thread; if
     * no activity is available, the picture is dropped and an event is recorded.
     */
    @Override
    public void setTakenPicture(final Bitmap picture) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            if (mOCRActivity != null) {
                mOCRActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setTakenPicture(picture);
                    }
                });
            } else {
                RecordService.getInstance().recordEvent(4, "ocrTakePhoto", "errMsg", "mOCRActivityIsNull");
            }
        } else {
            takenPicture = picture;
            // Showing runs before the crop is computed, because showTakenPicture resolves viewMask
            // through getMask, which getCropRect then reads.
            showTakenPicture(true, picture);
            rectCrop = getCropRect();
        }
    }

    @Override
    public boolean onBackPressed() {
        if (iOCRTakePhotoCallback != null) {
            iOCRTakePhotoCallback.onClickClose();
        }
        return true;
    }

    @Override
    public boolean onMessageBoxShow(String title, String msg, String button1, String button2, String cameraString, IDTUICallBack.MessageBoxCallBack callback) {
        return false;
    }
}
