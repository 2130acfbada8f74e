/*
 * Launches H5 web content and holds the image settings that go with it, through one process-wide
 * instance created by get. startupH5Game opens GameBrowseActivity and startupH5Page opens
 * H5WebActivity; both first create a ZipContentLoader when preload info is given. preLoadH5Game
 * fetches zip content ahead of any launch and reports through the caller's listener. The instance
 * keeps an image loader and a placeholder resource and exposes them through getters; a
 * Picasso-backed loader is used until setImageLoader replaces it. initBigData passes its keys to
 * LantarexStatics.init together with this app's version code.
 */
package com.lantarex.sdk.h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lantarex.sdk.H5Manager;
import com.lantarex.sdk.bean.H5GameConfig;
import com.lantarex.sdk.bean.H5PreLoadInfo;
import com.lantarex.sdk.bigdata.LantarexStatics;
import com.lantarex.sdk.ui.GameBrowseActivity;
import com.lantarex.sdk.ui.H5WebActivity;
import com.lantarex.sdk.utils.AppUtils;
import com.lantarex.sdk.web.content.ZipContentLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Set;

public class H5ManagerImpl implements H5Manager {

    private static H5ManagerImpl sH5Manager;

    /**
     * Created on the first call. The context passed then fixes the instance, and contexts given to
     * later calls are ignored.
     */
    public static H5ManagerImpl get(Context context) {
        if (null == sH5Manager) {
            sH5Manager = new H5ManagerImpl(context);
        }
        return sH5Manager;
    }

    private Context mContext;
    private ImageLoader mImageLoader;
    private int mPlaceHolder;

    private H5ManagerImpl(Context context) {
        // Keeps the application context rather than the caller's activity, because the static
        // field holds this object for the life of the process.
        mContext = context.getApplicationContext();
        mImageLoader = new DefaultImageLoaderImpl(mContext);
    }

    @Override
    public void initBigData(Context context, String appKey, String pid, String cid) {
        LantarexStatics.init(context, appKey, pid, cid, AppUtils.getVersionCode(mContext));
    }

    @Override
    public void setImageLoader(ImageLoader imageDownloader) {
        // A null loader is ignored, so the previous loader stays in place; at first that is the
        // Picasso default.
        if (null != imageDownloader) {
            mImageLoader = imageDownloader;
        }
    }

    @Override
    public void setPlaceHolder(int placeHolder) {
        // Zero is ignored, so once a resource is set it cannot be cleared back to the initial 0.
        if (0 != placeHolder) {
            mPlaceHolder = placeHolder;
        }
    }

    @Override
    public void startupH5Game(Activity activity, int requestCode, H5GameConfig gameConfig,
            H5PreLoadInfo preloadInfo) {
        // The loader created here is neither kept nor told to fetch; preLoadH5Game is the path
        // that calls fetchContent.
        if (null != preloadInfo) {
            ZipContentLoader.create(activity, preloadInfo);
        }
        GameBrowseActivity.launcherGame(activity, requestCode, gameConfig);
    }

    @Override
    public void startupH5Page(Activity activity, int requestCode, H5GameConfig gameConfig,
            H5PreLoadInfo preloadInfo) {
        startupH5Page(activity, requestCode, gameConfig, preloadInfo, null);
    }

    @Override
    public void startupH5Page(Activity activity, int requestCode, H5GameConfig gameConfig,
            H5PreLoadInfo preloadInfo, H5WebActivity.Launcher launcher) {
        if (null != preloadInfo) {
            ZipContentLoader.create(activity, preloadInfo);
        }
        H5WebActivity.launcherPage(activity, requestCode, gameConfig, launcher);
    }

    @Override
    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    @Override
    public int getPlaceHolder() {
        return mPlaceHolder;
    }

    @Override
    public Intent createH5GameIntent(Activity activity, H5GameConfig gameConfig) {
        // Returns the game screen's launch intent without starting it, and no preload step runs.
        return GameBrowseActivity.getLauncherIntent(activity, gameConfig);
    }

    @Override
    public void preLoadH5Game(H5PreLoadInfo preloadInfo, ZipContentLoader.LoadListener loadListener) {
        // Builds the loader on the application context and starts fetching at once; the outcome
        // reaches loadListener.
        ZipContentLoader.create(mContext, preloadInfo).fetchContent(loadListener);
    }

    private static class DefaultImageLoaderImpl implements ImageLoader {

        private Context mContext;
        private final Set<Target> mPendingTargets = new HashSet<>();

        public DefaultImageLoaderImpl(Context context) {
            mContext = context;
        }

        @Override
        public void loadIcon(ImageView icon, int placeHolder, String imageUrl) {
            Picasso.get().load(imageUrl).placeholder(placeHolder).into(icon);
        }

        @Override
        public void fetchIcon(String imageUrl, final FetchListener listener) {
            // The Target is kept in mPendingTargets until a result arrives, so it is not
            // collected while the download is still running.
            final Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    mPendingTargets.remove(this);
                    // The target is removed from the pending set before the listener runs, so the
                    // set only holds downloads still in flight.
                    listener.onResult(bitmap);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    mPendingTargets.remove(this);
                    // A failure reaches the listener as a null bitmap, so listeners must handle
                    // null.
                    listener.onResult(null);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            mPendingTargets.add(target);
            Picasso.get().load(imageUrl).into(target);
        }
    }

}
