/*
 * Watches the device light sensor from construction onward. It keeps the latest lux reading and
 * counts zero readings and readings above the sensor's reported maximum, and discard reports those
 * counts and unregisters. getCameraExif takes a still picture and answers one APICallback with
 * JSON metadata built from the photo's EXIF tags, the camera's view angles and the light-sensor
 * config. A delayed main-thread task answers with basic metadata instead when the picture is
 * skipped or arrives late. The delayed task and the picture callback share the photoExifCallback
 * and metaData fields; whichever answers first clears the callback. The expected order is:
 * construct, call getCameraExif for each capture, then discard once.
 */
package com.veldavan.face.photinus;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.veldavan.face.ToygerConfig;
import com.veldavan.face.config.AndroidClientConfig;
import com.veldavan.face.config.Upload;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.APICallback;
import com.veldavan.face.utils.ClientConfigUtil;
import com.veldavan.face.utils.MiscUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PhotinusHelper implements SensorEventListener {

    private SensorManager _sensorManager;
    /**
     * Stays -1 until the first sensor event. It is set to -1000000 when the device has no light
     * sensor.
     */
    private float _currentLightSensorValue = -1;

    /**
     * Serialized by getSensorConfig. It holds MAX_RANGE and reference light levels, plus
     * SENSOR_INFO and SENSOR_ACCURACY once accuracy has been reported.
     */
    private Map<String, String> lightSensorDefines;
    private boolean isReady;
    /**
     * -1 means no sensor. The out-of-range check in onSensorChanged runs only when this is above
     * 0.
     */
    private float maxRange = -1;
    /**
     * Anomaly tallies from onSensorChanged that discard reports.
     */
    private int zeroValueCount;
    private List<Float> outOfRangeValues;

    /**
     * Stays -2 until the first onAccuracyChanged call.
     */
    private int accuracy = -2;

    /**
     * Returns null for a missing or empty tag. Otherwise it reads the tag as a double, with NaN as
     * the fallback when parsing fails, and narrows the result to float.
     */
    private static Float photinusGetExifNullableFloat(ExifInterface exif, String tag) {
        final String strValue = exif.getAttribute(tag);
        if (strValue == null || strValue.isEmpty())
            return null;
        return (float) exif.getAttributeDouble(tag, Double.NaN);
    }

    /**
     * Tags copied into "extra-exif" as raw strings; tags that are missing or empty are skipped.
     */
    public final static String[] S_PHOTINUS_EXTRA_EXI_FTAGS = {
            "ApertureValue", "Contrast", "CustomRendered", "DefaultCropSize",
            "DeviceSettingDescription", "DigitalZoomRatio", "DateTime", "ExifVersion",
            "ExposureBiasValue", "ExposureIndex", "ExposureMode", "ExposureProgram",
            "FocalLength", "FocalLengthIn35mmFilm", "FocalPlaneResolutionUnit",
            "FocalPlaneXResolution", "FocalPlaneYResolution", "GainControl", "Make",
            "MeteringMode", "ReferenceBlackWhite", "Saturation", "ShutterSpeedValue",
            "SpectralSensitivity", "WhiteBalance", "WhitePoint",
            ExifInterface.TAG_EXPOSURE_TIME,
            ExifInterface.TAG_F_NUMBER,
            ExifInterface.TAG_ISO_SPEED_RATINGS,
    };

    private String metaData;
    /**
     * A handler on the main looper, used only for the fallback task. This lets
     * removeCallbacksAndMessages(null) cancel the fallback without touching anything else.
     */
    private Handler photinus;
    /**
     * The pending request's callback. It is set by getCameraExif and cleared by whichever path
     * answers first.
     */
    private APICallback<String> photoExifCallback;
    private File cacheFilePath;

    public PhotinusHelper(Context context) {

        lightSensorDefines = new HashMap<String, String>();
        isReady = false;
        outOfRangeValues = new ArrayList<Float>();

        // The main looper means the fallback always runs on the main thread, whatever thread calls
        // getCameraExif.
        photinus = new Handler(Looper.getMainLooper());
        photoExifCallback = null;
        cacheFilePath = context.getCacheDir();

        _sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor lightSensor = _sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);

        if (lightSensor != null) {
            _sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_FASTEST);

            maxRange = lightSensor.getMaximumRange();
            lightSensorDefines.put("MAX_RANGE", String.valueOf(maxRange));
            // A maximum of 0 disables the out-of-range check, so the condition is recorded at
            // construction.
            if (maxRange == 0) {
                String[] errorInfo = new String[]{
                        "maxRange", String.valueOf(maxRange)
                };
                RecordService.getInstance().recordEvent(2,"sensorEx", errorInfo);
            }
        } else {
            // no light sensor: report a sentinel value and be ready immediately
            isReady = true;
            lightSensorDefines.put("MAX_RANGE", String.valueOf(-1000000));
            _currentLightSensorValue = -1000000;
        }
        // These reference levels equal SensorManager's LIGHT_* constants in lux. They are shipped
        // with the config so readings can be compared against them.
        lightSensorDefines.put("NO_MOON", String.valueOf(0.001f));
        lightSensorDefines.put("FULLMOON", String.valueOf(0.25f));
        lightSensorDefines.put("CLOUDY", String.valueOf(100.0f));
        lightSensorDefines.put("SUNRISE", String.valueOf(400.0f));
        lightSensorDefines.put("OVERCAST", String.valueOf(10000.0f));
        lightSensorDefines.put("SHADE", String.valueOf(20000.0f));
        lightSensorDefines.put("SUNLIGHT", String.valueOf(110000.0f));
        lightSensorDefines.put("SUNLIGHT_MAX", String.valueOf(120000.0f));
    }

    public void discard() {
        if (zeroValueCount > 0 || outOfRangeValues.size() > 0) {
            String[] errorInfo = new String[]{
                    "zeroValueCount", String.valueOf(zeroValueCount),
                    "outOfRangeValues", Arrays.toString(outOfRangeValues.toArray()),
                    "maxRange", String.valueOf(maxRange)
            };
            RecordService.getInstance().recordEvent(2,"sensorEx", errorInfo);
            // Only the out-of-range list is cleared; zeroValueCount keeps its value.
            outOfRangeValues.clear();
        }

        // Nulling the manager makes a second discard skip unregistering.
        if (_sensorManager != null) {
            _sensorManager.unregisterListener(this);
            _sensorManager = null;
        }
    }

    /**
     * Answers exif exactly once in the normal case. If config sets photinusPicture to false, it
     * answers at once with basic metadata. On devices listed as native, the delayed task answers
     * at once and restarts the preview. Otherwise it takes a picture, and the delayed task stands
     * in if the picture has not arrived within 800 ms.
     */
    public void getCameraExif(final Camera camera, final APICallback<String> exif) {

        try{
            photoExifCallback = exif;

            AndroidClientConfig clientConfig = ToygerConfig.getInstance().getAndroidClientConfig();
            Upload uploadConfig = clientConfig != null ? clientConfig.getUpload(): null;
            // Only an explicit false disables capture. A missing client config or upload section
            // goes on to the capture path.
            if (uploadConfig != null && uploadConfig.photinusPicture == false) {
                // photo exif disabled by config: report basic metadata only
                if (photoExifCallback != null) {
                    JSONObject metaData = new JSONObject();
                    metaData.put("sdkVersion", "2.3.44");
                    metaData.put("device-name", Build.MODEL);
                    metaData.put("data-source", "antfincloud-production-android-2");
                    this.metaData = metaData.toJSONString();
                    photoExifCallback.onSuccess(this.metaData);
                }
                return;
            }

            // Native devices get a 0 ms delay and no takePicture call, so they only ever receive
            // basic metadata.
            boolean bNativePhotinusExDevice  = ClientConfigUtil.isNativePhotinusExDevice();

            // Delayed task that reports basic metadata and restarts the preview.
            photinus.postDelayed(new Runnable() {
                // The fallback answers with basic metadata and restarts the preview; this covers
                // the case where takePicture left it stopped.
                public void run() {
                    if (photoExifCallback != null) {
                        JSONObject metaData = new JSONObject();
                        metaData.put("sdkVersion", "2.3.44");
                        metaData.put("device-name", Build.MODEL);
                        metaData.put("data-source", "antfincloud-production-android-2");
                        PhotinusHelper.this.metaData = metaData.toJSONString();
                        photoExifCallback.onSuccess(PhotinusHelper.this.metaData);
                    }
                    try {
                        camera.startPreview();
                    } catch (Throwable e) {
                        photoExifCallback.onError("",Log.getStackTraceString(e),"stopPreviewError");
                    }
                    // Clearing the callback makes a late onPictureTaken take its early-return path
                    // instead of answering twice.
                    photoExifCallback = null;
                }
            }, bNativePhotinusExDevice ? 0 : 800);

            if (!bNativePhotinusExDevice) {
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    public void onPictureTaken(byte[] data, Camera cam) {
                        try {
                            // Cancels the fallback task so that it cannot also answer this
                            // request.
                            photinus.removeCallbacksAndMessages(null);
                            // A null callback means the fallback has already answered, so the
                            // method only restarts the preview and records the late picture.
                            if (photoExifCallback == null) {
                                cam.startPreview();
                                RecordService.getInstance().recordEvent(2, "onPictureTaken", "errMsg", "photoExifCallbackIsNull");
                                return;
                            }
                            // ExifInterface reads from a path, so the JPEG bytes go to a fixed
                            // probe.jpg in the cache directory, which each capture overwrites.
                            File temp = new File(cacheFilePath, "probe.jpg");
                            FileOutputStream fos = new FileOutputStream(temp);
                            // The inner finally always closes the stream. If the write or close
                            // fails, the file is deleted and the IOException is rethrown to the
                            // outer catch, which reports onError.
                            try {
                                try {
                                    fos.write(data);
                                } finally {
                                    fos.close();
                                }
                            } catch (IOException e) {
                                temp.delete();
                                throw e;
                            }

                            ExifInterface exif = new ExifInterface(temp.getAbsolutePath());
                            JSONObject metaData = new JSONObject();
                            metaData.put("iso-speed", photinusGetExifNullableFloat(exif, ExifInterface.TAG_ISO_SPEED_RATINGS));
                            metaData.put("exposure-time", photinusGetExifNullableFloat(exif, ExifInterface.TAG_EXPOSURE_TIME));
                            metaData.put("f-number", photinusGetExifNullableFloat(exif, ExifInterface.TAG_F_NUMBER));
                            metaData.put("brightness-value", photinusGetExifNullableFloat(exif, ExifInterface.TAG_BRIGHTNESS_VALUE));

                            // View angles come from the camera's current parameters, not from
                            // EXIF.
                            metaData.put("horizontal-view-angle", cam.getParameters().getHorizontalViewAngle());
                            metaData.put("vertical-view-angle", cam.getParameters().getVerticalViewAngle());
                            metaData.put("sdkVersion", "2.3.44");
                            // The sensor config goes in as a JSON string nested inside this
                            // object.
                            metaData.put("light-sensor-config", PhotinusHelper.this.getSensorConfig());
                            metaData.put("device-name", Build.MODEL);
                            metaData.put("data-source", "antfincloud-production-android-2");

                            JSONObject extra_exif = new JSONObject();
                            for (String tag : PhotinusHelper.S_PHOTINUS_EXTRA_EXI_FTAGS) {
                                final String strValue = exif.getAttribute(tag);
                                if (strValue == null || strValue.isEmpty())
                                    continue;
                                extra_exif.put(tag, strValue);
                            }
                            // Fall back to the current time when the photo has no DateTime.
                            if (!extra_exif.containsKey("DateTime"))
                                extra_exif.put("DateTime", new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).format(new Date()));
                            metaData.put("extra-exif", extra_exif);

                            // Stored in the field, not sent here: the finally block delivers it
                            // with onSuccess.
                            PhotinusHelper.this.metaData = metaData.toJSONString();
                            if (temp.exists() && temp.isFile()) {
                                temp.delete();
                            }

                        } catch (Exception e) {
                            // The callback is cleared after onError, so the finally block does not
                            // also call onSuccess for this request.
                            if (photoExifCallback != null) {
                                photoExifCallback.onError(null, RecordService.getStackTraceString(e), null);
                                photoExifCallback = null;
                            }
                        } finally {
                            // On success the callback is still set and receives metaData. After
                            // onError it is null, so this step is skipped.
                            if (photoExifCallback != null) {
                                photoExifCallback.onSuccess(PhotinusHelper.this.metaData);
                            }
                            try {
                                // The preview is restarted in every outcome, because takePicture
                                // leaves it stopped.
                                cam.startPreview();
                            } catch (Throwable e) {
                                if (photoExifCallback != null) {
                                    photoExifCallback.onError("",Log.getStackTraceString(e),"stopPreviewError");
                                }
                                // The callback is cleared only when restarting the preview fails;
                                // after a normal success it keeps its value.
                                photoExifCallback = null;
                            }
                        }
                    }
                });
            }
        } catch (Throwable t) {
            // If setup throws, the fallback is cancelled so that the only answer is this onError.
            photinus.removeCallbacksAndMessages(null);
            if (photoExifCallback != null) {
                photoExifCallback.onError(null, RecordService.getStackTraceString(t), null);
            }
        }
    }

    public float getReading() {
        // Gives the last lux value, or the -1 or -1000000 values described at the field.
        return _currentLightSensorValue;
    }

    public int getSensorAccuracy() {
        return accuracy;
    }

    public String getSensorConfig() {
        return MiscUtil.object2Json(lightSensorDefines);
    }

    /**
     * True once any sensor event has arrived, or at construction when the device has no light
     * sensor.
     */
    public boolean isReady() {
        return isReady;
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        this.accuracy = accuracy;
        // SENSOR_INFO keeps the first sensor's description. SENSOR_ACCURACY is overwritten on
        // every change.
        if (!lightSensorDefines.containsKey("SENSOR_INFO")) {
            lightSensorDefines.put("SENSOR_INFO", sensor.toString());
        }

        lightSensorDefines.put("SENSOR_ACCURACY", String.valueOf(accuracy));
        // Each report below SENSOR_STATUS_ACCURACY_HIGH is recorded, so fluctuating accuracy can
        // log repeatedly.
        if (accuracy < SensorManager.SENSOR_STATUS_ACCURACY_HIGH) {
            String[] errorInfo = new String[]{
                    "accuracy", String.valueOf(accuracy)
            };
            RecordService.getInstance().recordEvent(2,"sensorEx", errorInfo);
        }
    }

    public void onSensorChanged(SensorEvent event) {
        // Set before the type check, so an event of any type marks the helper ready.
        isReady = true;

        Sensor currentSensor = event.sensor;
        if (currentSensor.getType() != Sensor.TYPE_LIGHT) {
            return;
        }

        // measured in lux
        _currentLightSensorValue = event.values[0];
        if (_currentLightSensorValue == 0.0) {
            zeroValueCount += 1;
        }
        // Example: with a maximum of 10000 and a reading of 12000, 12000 is added to the list.
        // With an unknown maximum of -1, nothing is added.
        if (maxRange > 0 && _currentLightSensorValue > maxRange) {
            outOfRangeValues.add(_currentLightSensorValue);
        }
    }
}
