/*
 * Runs the OCR flow in one activity around a shared identify session. On creation it picks a
 * content fragment, either a configured class or the default, gives it the session's callback and
 * starts verification. Back presses, camera or gallery photos and permission results then reach
 * the fragment through the session. A denied permission shows a dialog that can lead to system
 * settings. When the window regains focus after that, permission is checked again. On destroy the
 * activity clears pending handler work and logs how long the session lasted.
 */
package com.veldavan.face.ocr.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.veldavan.face.ToygerConfig;
import com.veldavan.face.camera.utils.DisplayUtil;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.ocr.OCRConst;
import com.veldavan.face.ocr.OCRCustomConfigUtil;
import com.veldavan.face.ocr.R;
import com.veldavan.face.ocr.api.IDTOCRContentFragment;
import com.veldavan.face.ocr.ui.Fragment.OCRContentFragment;
import com.veldavan.face.ocr.ui.Fragment.OCRTakePhotoPresenter;
import com.veldavan.face.ocr.verify.DTFOcrFacade;
import com.veldavan.face.ui.FaceBaseActivity;
import com.veldavan.face.utils.MiscUtil;
import com.veldavan.face.utils.MultiLangUtils;

import java.util.List;

import elnedor.OcrIdentifySession;
import elnedor.SettingsRedirectCallback;

public class OCRActivity extends FaceBaseActivity {
    /**
     * Holds the state this activity reads and writes: fragment view, take-photo presenter, current
     * stage, cropped bitmap, handler, pending data and start time.
     */
    private final OcrIdentifySession ocrPresenter = new OcrIdentifySession();
    private Fragment ocrContentFragment;
    /**
     * Request code for the gallery picker, checked again in onActivityResult.
     */
    public static final int CHOOSE_REQUEST = 188;
    /**
     * When true and the window regains focus, permission is checked again and the flag is cleared,
     * so this happens only once.
     */
    public boolean fromSettings = false;

    @Override
    public void onBackPressed() {
        // Back is handed to the fragment; super is never called, so with no fragment view the
        // press does nothing.
        if (ocrPresenter.ocrView != null) {
            ocrPresenter.ocrView.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class already sees true during its own setup.
        hasKeyboard = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dtf_activity_ocr);
        ocrPresenter.activity = this;
        ocrPresenter.takePhotoPresenter = new OCRTakePhotoPresenter();

        if (DTFOcrFacade.ocrListener != null) {
            DTFOcrFacade.ocrListener.init();
        }

        ToygerConfig.getInstance().setFlowCode("ocrFront");

        // A null result, or a fragment without the interface, occurs only on paths that have
        // already started an error exit. ocrView then stays null and onVerifyBegin is skipped.
        Fragment fragment = getOCRContentFragment();
        if (fragment != null && fragment instanceof IDTOCRContentFragment) {
            IDTOCRContentFragment tmpOCRContentFragment = (IDTOCRContentFragment) fragment;
            if (ocrContentFragment == null) {
                ocrContentFragment = fragment;
            }
            ocrPresenter.ocrView = tmpOCRContentFragment;
            ocrPresenter.ocrView.setOCRCallback(ocrPresenter.ocrCallback);
        }

        if (ocrPresenter.ocrView != null) {
            ocrPresenter.ocrView.onVerifyBegin();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued work so nothing runs against this destroyed activity.
        ocrPresenter.handler.removeCallbacksAndMessages(null);
        ocrPresenter.pendingData = null;
        // Elapsed milliseconds since the session's start time; for example, a start at 1000 and
        // destroy at 4500 logs "3500".
        String cost = Long.toString(System.currentTimeMillis() - ocrPresenter.startTime);
        RecordService.getInstance().
                recordEvent(2, "destroyOCRActivity", "cost", String.valueOf(cost));
        OCRCustomConfigUtil.getInstance().release();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flag is cleared whether or not permission was granted, so later focus changes do
        // nothing.
        if (fromSettings && hasFocus) {
            boolean hasPermission = checkAndRequestPermissions();
            if (hasPermission) {
                ocrPresenter.startVerify();
            }
            fromSettings = false;
        }
    }

    public void onPhotoTakeCompleted(final Bitmap bitmap, final RectF realCardRect, String source) {
        if (ocrPresenter.ocrView != null) {
            // A camera shot is cropped from the presenter's full frame using the card rectangle,
            // while a gallery image is kept whole. For any other source this is logged,
            // croppedBitmap keeps its old value, and the fragment is still notified.
            if ("camera".equals(source)) {
                ocrPresenter.croppedBitmap = MiscUtil.cropBitmap(ocrPresenter.takePhotoPresenter.getBitmapTaken(), realCardRect);
            } else if ("photo".equals(source)){
                ocrPresenter.croppedBitmap = bitmap;
            } else {
                RecordService.getInstance().recordEvent(4, "ocrSourceError",
                        "source", TextUtils.isEmpty(source)? "NULL": source);
            }
            ocrPresenter.ocrView.onPhotoTakenCompleted(bitmap, realCardRect, source);
        }
    }

    @Override
    public void onRequestPermissionsEnd(List<String> noGrantedPermissions) {
        super.onRequestPermissionsEnd(noGrantedPermissions);
        // A null or empty list counts as all granted. Any denial shows a dialog with code Z1019
        // whose settings choice goes to SettingsRedirectCallback. A full grant in the
        // verify-transition stage restarts verification; in any other stage it only tells the
        // fragment.
        if (noGrantedPermissions != null && noGrantedPermissions.size() > 0) {
            RecordService.getInstance().recordEvent(2, "ocrError", "status", "No permission");
            if (ocrPresenter.ocrView != null) {
                String title = MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(),
                        R.string.dtf_ocr_camera_permission_warm_tip, "dialogNoPermissionTitle");
                String message = MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(),
                        R.string.dtf_camera_permission_open_hint, "dialogNoPermissionMsg");
                String cancelTip = MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(),
                        R.string.dtf_permission_setting_refuse, "dialogNoPermissionCancel");
                String settingTip = MultiLangUtils.getDocLanguageValue(ToygerConfig.getInstance().getContext(),
                        R.string.dtf_permission_setting, "dialogNoPermissionToSet");
                ocrPresenter.ocrView.onMessageBoxShow(title, message, settingTip, cancelTip, "Z1019",
                        new SettingsRedirectCallback(ocrPresenter));
            }
        } else if (OCRConst.OCRStage.DTFOCRVerifyTransition.equals(ocrPresenter.currentStage)) {
            ocrPresenter.startVerify();
        } else {
            if (ocrPresenter.ocrView != null) {
                ocrPresenter.ocrView.onPermissionGranted();
            }
        }
    }

    public void choosePhoto() {
        // Opens the system image picker; the result returns to onActivityResult under
        // CHOOSE_REQUEST.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, CHOOSE_REQUEST);
    }

    public void fixStatusBar(boolean lightMode, boolean fullScreen) {
        isActivityLight = lightMode;
        this.hasKeyboard = fullScreen;
        DisplayUtil.fixStatusBar(getWindow(), ToygerConfig.getInstance().isEnableImmersive(), lightMode, fullScreen,
                needTransparentBar);
    }

    public Fragment getOCRContentFragment() {
        Fragment fragment = null;
        int containerId = R.id.fl_ocr_content_container;
        Class fragmentClass = OCRCustomConfigUtil.getInstance().getOcrContentFragment();
        // A configured class that is not a Fragment, such as an Activity class, falls back to
        // OCRContentFragment.
        if (fragmentClass != null && !Fragment.class.isAssignableFrom(fragmentClass)) {
            fragmentClass = null;
        }
        if (fragmentClass == null) {
            fragmentClass = OCRContentFragment.class;
        }
        // The tag joins activity name, container id and class, so a fragment this manager already
        // holds is reattached instead of added twice.
        String tag = this.getClass().getSimpleName() + ":" + containerId + ":" + fragmentClass;
        try {

            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {//如果之前添加过
                fragmentTransaction.attach(fragment);//显示出来
            } else {//首次添加
                // Needs an accessible no-argument constructor. If it fails, the catch logs the
                // error and exits the flow, as for an invalid class.
                fragment = (Fragment) fragmentClass.newInstance();
                if (fragment instanceof IDTOCRContentFragment) {
                    fragmentTransaction.replace(containerId, fragment, tag);
                } else {
                    // A non-conforming instance is never added, but the empty transaction still
                    // commits and the instance is returned; onCreate then ignores it.
                    RecordService.getInstance().recordEvent(4, "invalidOCRContentFragment",
                            "errMsg", fragment.getClass().getName());
                    invalidFragmentExit();
                }
            }
            // Allowing state loss avoids an exception if the state was already saved, but the
            // change may then be lost.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            RecordService.getInstance().recordEvent(2, "OCRContentFragmentInit",
                    "msg", RecordService.getStackTraceString(e));
            invalidFragmentExit();
        }
        return fragment;
    }

    public void invalidFragmentExit() {
        // Both the invalid-class path and the creation-failure path end here with code Z7001.
        ocrPresenter.exitWithError("Z7001");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            // A null URI is ignored.
            if (uri != null) {
                try {
                    // Opening, decoding and closing share one try. Any exception is recorded and
                    // the fragment is not notified, even if decoding had already succeeded.
                    ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
                    Bitmap image = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
                    parcelFileDescriptor.close();

                    // Gallery images carry no card rectangle, so the whole image becomes the
                    // cropped bitmap.
                    onPhotoTakeCompleted(image, null, "photo");
                } catch (Exception e) {
                    RecordService.getInstance().recordException(e);
                }
            }
        }
    }
}
