// Stand-in for the FaceUnity beauty SDK (com.faceunity), which no registry serves; only what the tree uses.
package com.faceunity.core.faceunity;

import com.faceunity.core.enumeration.FUAITypeEnum;
import com.faceunity.core.enumeration.FUPortraitSegmentationEnum;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

/**
 * The AI models (face, hand gesture, human) and their settings. A model loads only for a
 * registered (licensed) renderer from a file that exists; see FURenderManager.
 */
public final class FUAIKit {

    private static final FUAIKit instance = new FUAIKit();

    private final Map<FUAITypeEnum, String> loaded = new EnumMap<>(FUAITypeEnum.class);
    private FUPortraitSegmentationEnum humanSegMode;
    private boolean faceDelayLeaveEnable = true;
    private int faceLandmarkQuality;
    private boolean detectSmallFace;

    private FUAIKit() {
    }

    public static FUAIKit getInstance() {
        return instance;
    }

    public synchronized void loadAIProcessor(String path, FUAITypeEnum type) {
        if (!FURenderManager.authorized || path == null || !new File(path).isFile()) return;
        loaded.put(type, path);
    }

    public synchronized void releaseAIProcessor(FUAITypeEnum type) {
        loaded.remove(type);
    }

    public synchronized boolean isAIProcessorLoaded(FUAITypeEnum type) {
        return loaded.containsKey(type);
    }

    /** How the human (portrait) segmentation runs. */
    /** Landmark quality of the face processor, from 1 (low end) up. */
    public synchronized void faceProcessorSetFaceLandmarkQuality(int quality) {
        faceLandmarkQuality = quality;
    }

    public synchronized void fuFaceProcessorSetDetectSmallFace(boolean enable) {
        detectSmallFace = enable;
    }

    public synchronized void fuSetHumanSegMode(FUPortraitSegmentationEnum mode) {
        humanSegMode = mode;
    }

    /** Whether a face that leaves the picture is kept tracked for a moment. */
    public synchronized boolean getFaceDelayLeaveEnable() {
        return faceDelayLeaveEnable;
    }

    public synchronized void setFaceDelayLeaveEnable(boolean enable) {
        faceDelayLeaveEnable = enable;
    }
}
