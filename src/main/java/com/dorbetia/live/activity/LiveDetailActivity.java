/*
 * Hosts one live room screen. onCreate reads the room id and launch source from the intent and
 * leaves early when a voice call is running, the id is invalid, or another live screen already
 * shows the same room; otherwise it installs a LiveDetailPullFragment for that room. When no room
 * id was given, the first id from LiveViewModel's online room list is used, then the offline list,
 * and on errors the fragment's hot list is shown. A room switch from the fragment's listener
 * starts a fresh copy of this activity for the new room and finishes the current one. EventBus
 * events mark creation and destruction by hashCode, close rooms other than a pushed one, and defer
 * a garage gift dialog until the next resume.
 */
package com.dorbetia.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.live.lifecycle.DefaultObserver;

import com.dorbetia.live.LiveBridge;
import com.dorbetia.live.R;
import com.dorbetia.live.base.LivePullKt;
import com.dorbetia.live.base.LivePullPage;
import com.dorbetia.live.base.activity.RTLSupportActivity;
import com.dorbetia.live.base.bean.room.JoinRoomClientSource;
import com.dorbetia.live.base.bean.room.RoomJoinSource;
import com.dorbetia.live.base.config.utils.SysPropertiesUtils;
import com.dorbetia.live.base.sa.LiveEventUtils;
import com.dorbetia.live.base.sa.SaCol;
import com.dorbetia.live.base.sa.SaData;
import com.dorbetia.live.base.sa.SaPage;
import com.dorbetia.teledata.SaUtils;
import com.dorbetia.live.base.utils.AnyExtKt;
import com.dorbetia.live.base.utils.AppTimeReport;
import com.dorbetia.live.base.utils.BuildConfigUtils;
import com.dorbetia.live.base.utils.LiveBaseHook;
import com.dorbetia.live.base.utils.LogManager;
import com.dorbetia.live.base.utils.StatusbarColorUtils;
import com.dorbetia.live.base.utils.device.BzRomUtils;
import com.dorbetia.live.base.utils.socket.SocketManager;
import com.dorbetia.live.databinding.ActivityLiveDetailBinding;
import com.dorbetia.live.event.EnterLiveRoomEvent;
import com.dorbetia.live.event.PushLiveRoomEvent;
import com.dorbetia.live.event.gift.GarageOpenGiftEvent;
import com.dorbetia.live.event.room.LiveRoomCreateEvent;
import com.dorbetia.live.event.room.LiveRoomDestoryEvent;
import com.dorbetia.live.fragment.LiveDetailFragment;
import com.dorbetia.live.fragment.LiveDetailPullFragment;
import com.dorbetia.live.utils.definition.DefinitionUtils;
import com.dorbetia.live.viewmodel.LiveViewModel;
import com.dorbetia.live.widget.player.PlayerTypeUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.Utils;
import com.lorrelix.pay.sdk.library.LantarexSdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveDetailActivity extends RTLSupportActivity implements LivePullPage {

    public static final String TAG = "LiveDetailActivity";

    /**
     * Intent extra keys shared with the switch intent; KEY_CLIENT_SOURCE holds a
     * JoinRoomClientSource as JSON that onCreate parses back, and KEY_SOURCE holds a Serializable
     * RoomJoinSource.
     */
    public static final String KEY_IS_CATEGORY = "key_is_category";
    public static final String KEY_SOURCE = "key_source";
    public static final String KEY_CLIENT_SOURCE = "key_client_source";

    /**
     * Set true in every onCreate, before any early exit, and never cleared in this class.
     */
    public static boolean isInited = false;

    LiveDetailPullFragment fragment;
    LiveViewModel liveViewModel;

    /**
     * Room shown by this instance; 0 means none was given, and observe then adopts the first id
     * from the online or offline list. Other instances read it in isExistMoreOne.
     */
    int roomId = 0;
    int preRoomId = 0;
    int nextRoomId = 0;
    String from = "";
    String startFromDetail = "";
    private String activityUrl = "";
    private String fromScence = "";
    private String params = "";
    /**
     * Seeded from the DAO's cached online ids, replaced by each non-null online list result, and
     * copied into the room switch intent.
     */
    List<Integer> roomIds = new ArrayList<>();
    private boolean isCategory = false;
    private RoomJoinSource roomJoinSource = null;
    private JoinRoomClientSource joinRoomClientSource = null;
    private ActivityLiveDetailBinding binding;

    // 超过该时间后恢复页面时需要重新请求在线房间列表，默认是1分钟
    private static final long MAX_TIME_GAP = BuildConfigUtils.isMaiJingxing() ? 10000L : 60000;
    /**
     * Static, so it is shared by every instance: a room switch that creates a new activity within
     * MAX_TIME_GAP does not refetch. It starts at 0, so the first resume in a process always
     * requests.
     */
    private static long lastRequestRoomsTime = 0;
    /**
     * Set by GarageOpenGiftEvent and consumed once in onPostResume, so the dialog opens only after
     * the activity is fully resumed.
     */
    private boolean showGift4Garage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bundle is emptied before super.onCreate, so the superclass finds no saved entries to
        // restore; the reference stays non-null and still marks a recreation for the checks below.
        if (savedInstanceState != null) {
            savedInstanceState.clear();
        }
        super.onCreate(savedInstanceState);
        AppTimeReport.INSTANCE.reportOnRoomCreated();
        DefinitionUtils.INSTANCE.setStreamer(false);
        isInited = true;
        Intent intent = getIntent();
        Bundle bundle = intent != null ? intent.getExtras() : null;
        if (bundle == null) {
            bundle = new Bundle();
        }
        // "roomId" wins over "room_id"; with neither present the id is 0, the no-room case.
        roomId = intent.getIntExtra("roomId", intent.getIntExtra("room_id", 0));
        from = bundle.getString("From", bundle.getString("from", ""));
        startFromDetail = bundle.getString("start_from_detail", "");
        activityUrl = bundle.getString("activity", "");
        fromScence = bundle.getString("from_scence", "");
        params = bundle.getString("join_params", "");

        final SaData saData = new SaData();
        saData.putInt(SaCol.ROOM_ID, roomId);
        saData.putString(SaCol.FROM, from);
        saData.putString(SaCol.START_FROM_DETAIL, startFromDetail);
        // A running voice call blocks entry: toast, track an error only for launches without a
        // home screen or from a push, then finish.
        if((Boolean) LiveBaseHook.INSTANCE.isVoiceCalling().invoke()){
            AnyExtKt.toast(R.string.live_room_sirdax_voicing);
            if(!LiveBaseHook.homeExist() || from.equals("push")){
                saData.putBoolean(SaCol.IS_ERROR, true);
                saData.putString(SaCol.ERROR_MESSAGE, "isVoiceCalling=true");
                SaUtils.track(SaPage.LiveRoomOnCreate, saData);
            }
            finish();
            return;
        }else{
            // The launch is tracked only when there is no home screen, the launch comes from a
            // push, or the activity is being recreated.
            if(!LiveBaseHook.homeExist() || from.equals("push") || savedInstanceState != null){
                if(savedInstanceState != null){
                    saData.putString(SaCol.STATUS_STRING, "savedInstanceState!=null");
                }
                SaUtils.track(SaPage.LiveRoomOnCreate, saData);
            }
        }

        saData.putString(SaCol.PARAM_2, PlayerTypeUtils.INSTANCE.getPlayerTypeName(PlayerTypeUtils.INSTANCE.getPlayerType()));
        saData.putString(SaCol.PARAM_3, PlayerTypeUtils.INSTANCE.getPlayerTypeInfo());
        saData.putString(SaCol.CONFIG, "remote="+ SysPropertiesUtils.INSTANCE.getRemote()+", "+PlayerTypeUtils.INSTANCE.getPlayerConfigString());
        SaUtils.track(SaPage.EnterLiveRoomStart, saData);

        binding = ActivityLiveDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BarUtils.setNavBarColor(this, Color.BLACK);

        preRoomId = intent.getIntExtra("preRoomId", 0);
        nextRoomId = intent.getIntExtra("nextRoomId", 0);
        isCategory = intent.getBooleanExtra(KEY_IS_CATEGORY, false);
        roomJoinSource = (RoomJoinSource) intent.getSerializableExtra(KEY_SOURCE);

        // A missing client source falls back to an empty JoinRoomClientSource, so the fragment
        // always receives a non-null value.
        final String clientSource = intent.getStringExtra(KEY_CLIENT_SOURCE);
        if (clientSource != null) {
            joinRoomClientSource = LivePullKt.INSTANCE.fromIntentExtra(clientSource);
        } else {
            joinRoomClientSource = new JoinRoomClientSource();
        }

        if (LiveBridge.isSoftKeyboard(getApplication().getPackageName())) {
            // 预先加载webSocketUrl
            SocketManager.INSTANCE.getWebSocketUrl();
        }
        int anim = intent.getIntExtra("anim", 0);
        if (!LiveBridge.isOnlyLiveRoom(roomId)) {
            overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
        }
        LogManager.d(TAG, String.format("onCreate{"+hashCode()+"} roomId=%s, preRoomId=%s, nextRoomId=%s, anim=%s", roomId, preRoomId, nextRoomId, anim));

        EventBus.getDefault().register(this);

        // A negative id always ends the screen. An id of 0 ends it only in the app build, which
        // opens the live home instead; elsewhere 0 continues and observe picks a room from the
        // lists.
        if (roomId < 0 || (BuildConfigUtils.isApp() && roomId == 0)) {
            LogManager.d(TAG, "roomId=" + roomId + ",roomId<=0, finish");
            if (BuildConfigUtils.isApp()) {
                LiveDetailActivityHelper.INSTANCE.startLiveHome("", from);
            }
            finish();
            return;
        }
        // Runs after EventBus registration, so finish paths here rely on onDestroy to unregister.
        if (isExistMoreOne()) {
            LogManager.d(TAG, "roomId=" + roomId + "isExistMoreOne, finish");
            finish();
            return;
        }
        liveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        roomIds = liveViewModel.getLiveDAO().getOLRoomIds();
        LogManager.d(TAG, "缓存在线roomIds=" + roomIds);

        // On recreation the fragment is looked up by the same tag createRoomFragment uses, so
        // createRoomFragment can remove it before adding a new one.
        if (savedInstanceState != null) {
            String tag = LiveDetailPullFragment.class.getName();
            Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragmentByTag instanceof LiveDetailPullFragment) {
                LogManager.d(TAG, "onCreate() called with: savedInstanceState = [" + savedInstanceState + "], fragment=" + fragmentByTag);
                fragment = (LiveDetailPullFragment) fragmentByTag;
            }
        }

        // createRoomFragment must run before observe: the error observer calls the fragment
        // without a null check.
        createRoomFragment();
        observe();
        if (BzRomUtils.Companion.isMeizu()) {
            StatusbarColorUtils.setStatusBarDarkIcon(this, -1);
        }

        reportDrawn();
        LiveEventUtils.INSTANCE.checkDisposed();
        // Paired with the LiveRoomDestoryEvent in onDestroy; both carry this instance's hashCode
        // so listeners can match them.
        EventBus.getDefault().post(new LiveRoomCreateEvent(hashCode()));
    }

    private void createRoomFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Removing and adding in one transaction replaces a restored fragment, or the one from an
        // earlier call when observe picks a room, without two fragments briefly sharing the
        // container.
        if (fragment != null) {
            transaction.remove(fragment);
        }
        fragment = LiveDetailPullFragment.newInstance(
                roomId,
                from,
                isCategory,
                joinRoomClientSource,
                roomJoinSource,
                startFromDetail,
                activityUrl,
                fromScence,
                params
        );
        final String tag = LiveDetailPullFragment.class.getName();
        // commitAllowingStateLoss lets this run from LiveData callbacks without throwing if state
        // was already saved.
        transaction.add(R.id.fragmentContainer, fragment, tag).commitAllowingStateLoss();
        fragment.setListener(new LiveDetailListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning after a long pause refreshes the online list.
        requestIfNeed();
        EventBus.getDefault().post(new EnterLiveRoomEvent());
    }


    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (showGift4Garage) {
            showGift4Garage = false;
            if (fragment != null) {
                fragment.openGiftDialogForGarage();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first keeps this instance from receiving its own destroy event or any
        // event posted during teardown.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new LiveRoomDestoryEvent(hashCode()));
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also handed to the payment SDK, which starts its own screens
        // from here.
        LantarexSdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    private void observe() {
        liveViewModel.getRoomsLiveData().observe(this, result -> {
            // The timestamp is updated even for a null result, so a failed or empty response still
            // delays the next refetch by MAX_TIME_GAP.
            lastRequestRoomsTime = System.currentTimeMillis();
            if (result != null) {
                roomIds = result.getRoomIds();
            }
            // Only an instance with no room, outside live builds, adopts a room; an instance that
            // already has a room just keeps the refreshed list.
            if (roomId == 0 && !LiveBridge.isLive(getPackageName())) {
                // An empty online list triggers the offline request, whose observer below gets the
                // next chance.
                if (roomIds.size() > 0) {
                    roomId = roomIds.get(0);
                    createRoomFragment();
                } else {
                    requestOffline();
                }
            }
        });
        if (!LiveBridge.isLive(getPackageName())) {
            liveViewModel.getOfflineRoomsLiveData().observe(this, result -> {
                // The offline list is used only while still roomless and the online list is empty,
                // so a late offline reply cannot override a room already chosen.
                if (roomId == 0 && roomIds.isEmpty()) {
                    // This local list shadows the field, so offline ids are not stored in roomIds
                    // or passed on to switch intents.
                    List<Integer> roomIds = result.getRoomIds();
                    if (roomIds.size() > 0) {
                        roomId = roomIds.get(0);
                        createRoomFragment();
                    }
                }
            });
            // 在线列表或离线列表请求失败且没有房间时显示热门
            DefaultObserver observer = o -> {
                if (roomId == 0) {
                    fragment.showMoreLiveButton();
                    fragment.showHotList();
                }
            };
            liveViewModel.getRoomsLiveData().getErrorLiveData().observe(this, observer);
            liveViewModel.getOfflineRoomsLiveData().getErrorLiveData().observe(this, observer);
        }
    }

    /**
     * The online and offline requests differ only in their third and sixth arguments.
     */
    private void request() {
        liveViewModel.rooms("live_room", "", 1, false, false, 200, 0);
    }

    private void requestOffline() {
        liveViewModel.rooms("live_room", "", 2, false, false, 100, 0);
    }

    /**
     * 超过最大时间或还没有roomId时才需要重新请求在线roomIds
     */
    private void requestIfNeed() {
        // With MAX_TIME_GAP at 60000, a last request at time 0 and a resume at 70000 gives 70000 >
        // 60000, so it refetches; a resume at 50000 does not unless roomId is 0.
        if (System.currentTimeMillis() - lastRequestRoomsTime > MAX_TIME_GAP || roomId == 0) {
            request();
        }
    }

    /**
     * Counts live instances of this activity showing the same room. For alive instances with ids
     * [5, 8, 5] and roomId 5, retainAll leaves [5, 5]; size 2 is over 1, so true.
     */
    private boolean isExistMoreOne() {
        List<Activity> activityList = ActivityUtils.getActivityList();
        List<Integer> liveRoomIds = new ArrayList<>();
        for (Activity activity : activityList) {
            if (activity instanceof LiveDetailActivity && ActivityUtils.isActivityAlive(activity)) {
                liveRoomIds.add(((LiveDetailActivity) activity).roomId);
            }
        }
        List<Integer> retainAll = new ArrayList<>(liveRoomIds);
        retainAll.retainAll(Arrays.asList(roomId));
        if (retainAll.size() > 1) {
            LogManager.d(TAG, "存在多个roomId=" + roomId + ", retains=" + retainAll + ", roomIds=" + liveRoomIds);
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {

        boolean processed = false;
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f instanceof LiveDetailFragment) {
                // The non-short-circuit |= asks every LiveDetailFragment even after one has
                // consumed the press; any true stops the activity from closing.
                processed |= ((LiveDetailFragment) f).onBackPressed();
            }
        }
        if (processed) {
            return;
        }

        // Outside live builds, leaving the room releases the socket, and in soft keyboard builds
        // it is first marked closed.
        if (!LiveBridge.isLive(Utils.getApp().getPackageName())) {
            if (LiveBridge.isSoftKeyboard(Utils.getApp().getPackageName())) {
                SocketManager.INSTANCE.setClose(true);
            }
            SocketManager.INSTANCE.onRelease();
        }
        LiveDetailActivityHelper.INSTANCE.onBackPress(this, from, "home");
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushLiveRoomEvent(PushLiveRoomEvent event) {
        LogManager.d(TAG, "onPushLiveRoomEvent roomId=" + roomId + ", event.roomId=" + event.getRoomId());
        // A pushed room replaces this screen only if it is a different room; the same room stays
        // open.
        if (roomId != event.getRoomId()) {
            LogManager.d(TAG, "finish, roomId=" + roomId);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGarageOpenGiftEvent(GarageOpenGiftEvent event) {
        // Only flags the request here; opening the dialog waits for onPostResume.
        showGift4Garage = true;
    }

    @Override
    public void finish() {
        // Every finish path, including the early exits in onCreate where the fragment is still
        // null, notifies the fragment first.
        if (fragment != null) {
            fragment.onActivityFinish();
        }
        super.finish();
    }

    protected class LiveDetailListener implements LiveDetailFragment.Listener {

        @Override
        public void prevFragment(int nextRoomId, int prevRoomId) {
            // The current instance's fields are updated before building the intent, because
            // getSwitchRoomIntent reads roomId.
            from = "room_switch";
            LiveDetailActivity.this.nextRoomId = nextRoomId;
            LiveDetailActivity.this.roomId = prevRoomId;
            final Intent intent = getSwitchRoomIntent();
            // The new activity is started before this one finishes, with no transition, so the
            // switch looks seamless; onPushLiveRoomEvent and isExistMoreOne then see the new
            // instance.
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }

        @Override
        public void nextFragment(int preRoomId, int nextRoomId) {
            from = "room_switch";
            LiveDetailActivity.this.preRoomId = preRoomId;
            LiveDetailActivity.this.roomId = nextRoomId;
            final Intent intent = getSwitchRoomIntent();
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }

        /**
         * The client source is serialized to JSON as Room/SwitchRoom, matching what onCreate
         * parses through LivePullKt.
         */
        private Intent getSwitchRoomIntent() {
            final String clientSource = AnyExtKt.getDisableHtmlGson().toJson(
                    new JoinRoomClientSource(
                            JoinRoomClientSource.Page.Room,
                            JoinRoomClientSource.Source.SwitchRoom,
                            null,
                            null,
                            null
                    )
            );
            return gotoLiveDetailIntent(roomId)
                    .putExtra("anim", 0)
                    .putExtra(KEY_CLIENT_SOURCE, clientSource);
        }

        @Override
        public void onClose() {
            // Closing uses the same navigation helper as an unhandled back press, passing the
            // current from value.
            LiveDetailActivityHelper.INSTANCE.onBackPress(LiveDetailActivity.this, LiveDetailActivity.this.from, "home");
            finish();
        }
    }

    /**
     * "From" is always "room_switch" here, whatever the current from field holds.
     */
    private Intent gotoLiveDetailIntent(int roomId) {
        Intent intent = new Intent(getApplication(), LiveDetailActivity.class);
        intent.putExtra("From", "room_switch");
        intent.putExtra("roomId", roomId);
        intent.putExtra(KEY_IS_CATEGORY, isCategory);
        intent.putIntegerArrayListExtra("roomIds", new ArrayList<>(roomIds));
        return intent;
    }

    public LiveDetailPullFragment getLiveDetailFragment() {
        return fragment;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape turns fullscreen on and portrait turns it off; any other orientation leaves
        // the window flags as they are.
        if (newConfig != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }


    public int getRoomId() {
        return roomId;
    }

    private void reportDrawn() {
        // The listener fetches the current observer on each pre-draw. It removes itself and
        // reports only while that observer is alive, so the drawn time is reported once at the
        // first usable frame, and returning true never cancels a draw.
        getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                final ViewTreeObserver observer = getWindow().getDecorView().getViewTreeObserver();
                if (observer.isAlive()) {
                    observer.removeOnPreDrawListener(this);
                    AppTimeReport.INSTANCE.reportOnRoomDrawn();
                }
                return true;
            }
        });
    }
}
