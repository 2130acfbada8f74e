/*
 * Holds typed references to the views of the fragment_live_detail layout, so callers reach each
 * view as a final field instead of repeating id lookups. Creation always runs the same way: either
 * inflate method turns the layout into a view tree, then bind walks that tree and looks up each
 * required id in a fixed order. Only when every lookup succeeds does bind call the private
 * constructor, which stores each view in its field. Three included layouts are wrapped by their
 * own binding classes, each bound from the view found under its include id. The root of the tree
 * is reachable both through getRoot and through itemRoot, which are the same object.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.LiveHeaddressView;
import com.dorbetia.live.base.widget.NoTouchRecyclerView;
import com.dorbetia.live.base.widget.animview.BzAnimView;
import com.dorbetia.live.base.widget.kino.NotLiveFrameLayout;
import com.dorbetia.live.film.widget.FilmMicLayout;
import com.dorbetia.live.film.widget.RoomFilmLayout;
import com.dorbetia.live.link.LiveLinkContainer;
import com.dorbetia.live.party.ui.PartySeatLayout;
import com.dorbetia.live.widget.FloatBannerDotLayout;
import com.dorbetia.live.widget.GradientTransparentRecycleView;
import com.dorbetia.live.widget.MaxWidthRecycleView;
import com.dorbetia.live.widget.RoomGestureFrameLayout;
import com.dorbetia.live.widget.StreamerQuitView;
import com.dorbetia.live.widget.anim.GiftEffectsView;
import com.dorbetia.live.widget.giftdanmu.DanmuContainerView;
import com.dorbetia.live.widget.giftworld.GiftWorldContainer;
import com.dorbetia.live.widget.room.DispatchFrameLayout;
import com.dorbetia.live.widget.room.LikeLayout;
import com.dorbetia.live.widget.room.LiveRoomHorizontalScrollView;
import com.dorbetia.live.widget.room.MoreLiveImageView;
import com.dorbetia.live.widget.room.RoomAdvertView;
import com.dorbetia.live.widget.room.RoomFloatBannerView;
import com.dorbetia.live.widget.room.RoomHeadView;
import com.dorbetia.live.widget.room.movie.RoomMovieLayout;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.constraintlayout.widget.Group;
import com.dorbetia.live.widget.room.visibility.RoomFrameLayout;

/**
 * Meets the ViewBinding contract through getRoot. Every field is final and set once by the private
 * constructor, and bind is the only caller of that constructor. An existing instance therefore
 * always has every reference filled and never changes which view a field points to.
 */
public final class FragmentLiveDetailBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, whose return type is narrowed to RoomGestureFrameLayout
   * so callers need no cast. bind passes the same object into the public itemRoot field, so the
   * two never differ.
   */
  @NonNull
  private final RoomGestureFrameLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast. The lookup in
   * bind accepts any view class under this id, because the generic lookup is inferred as View
   * here.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final FrameLayout bottomContainer;

  /**
   * Required like every other field: bind fails if this Button is absent from the inflated tree,
   * whatever its visibility. A layout variant that drops the id would break bind for the whole
   * screen.
   */
  @NonNull
  public final Button btnDebug;

  @NonNull
  public final Button btnPushDebug;

  @NonNull
  public final FrameLayout chatRoomBgContainer;

  @NonNull
  public final FrameLayout chatRoomMainContainer;

  /**
   * The three ConstraintLayout fields from here on are typed as ConstraintLayout. Code can change
   * their constraints through ConstraintSet without casting them.
   */
  @NonNull
  public final ConstraintLayout clLotteryContainer;

  @NonNull
  public final ConstraintLayout clMillionCar;

  @NonNull
  public final ConstraintLayout clNoble;

  /**
   * Typed as the custom FloatBannerDotLayout. If the view under dotLayoutVpLottery is any other
   * class, the assignment in bind throws ClassCastException instead of the missing-id error.
   */
  @NonNull
  public final FloatBannerDotLayout dotLayoutVpLottery;

  @NonNull
  public final View dynamicLineLeft;

  /**
   * Typed as Space, the same as startScrollSpace and guideLineBottomStart. A Space draws nothing,
   * so it only matters through its size and position in its parent.
   */
  @NonNull
  public final Space endScrollSpace;

  @NonNull
  public final RoomFilmLayout filmLayout;

  @NonNull
  public final FilmMicLayout filmMicLayout;

  @NonNull
  public final FrameLayout flMillionCar;

  @NonNull
  public final FrameLayout flNextRoom;

  @NonNull
  public final FrameLayout frameFloatBanner;

  /**
   * Typed as the platform HorizontalScrollView. hvCleanScreen is a separate field typed as the
   * custom LiveRoomHorizontalScrollView, so the two are distinct views under distinct ids.
   */
  @NonNull
  public final HorizontalScrollView gestureView;

  @NonNull
  public final GiftEffectsView giftEffectsView;

  /**
   * This field and the guideLine fields that follow are typed as plain View, except
   * guideLineBottomStart, which is a Space. They are not ConstraintLayout Guideline objects, so
   * Guideline methods need a cast that fails unless the layout really uses that class.
   */
  @NonNull
  public final View guideLineBelowHeaderBottomIgnoreClearScreen;

  @NonNull
  public final View guideLineBottom;

  /**
   * Unlike its View-typed neighbours, this guide is held as a Space. Changing its tag in the
   * layout to another class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final Space guideLineBottomStart;

  @NonNull
  public final View guideLineFinalBottom;

  @NonNull
  public final View guideLineHeadBottom;

  @NonNull
  public final View guideLineNormalLeft;

  @NonNull
  public final View guideLineRoomInfoBottom;

  @NonNull
  public final View guideLineTop;

  @NonNull
  public final View guideLineVerticalEnd;

  @NonNull
  public final View guideLineVerticalStart;

  @NonNull
  public final View guideLineVideoBottom;

  @NonNull
  public final View guideLineVideoLinkBottom;

  @NonNull
  public final View guideLineVideoLinkCall;

  @NonNull
  public final View guideLineVideoPlayTop;

  /**
   * Typed as the custom LiveHeaddressView and found anywhere under the root by id. It is not
   * limited to direct children of the root.
   */
  @NonNull
  public final LiveHeaddressView headdressView;

  /**
   * Typed as the custom LiveRoomHorizontalScrollView, unlike gestureView, which is held as the
   * platform HorizontalScrollView.
   */
  @NonNull
  public final LiveRoomHorizontalScrollView hvCleanScreen;

  /**
   * Not looked up by id: bind casts the root view itself and passes it here, so itemRoot and
   * getRoot() return the same object. Changing listeners or layout params through one also affects
   * the other.
   */
  @NonNull
  public final RoomGestureFrameLayout itemRoot;

  /**
   * Found by the itemView id under the root, so it is a descendant of the root and a separate
   * object from itemRoot.
   */
  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * ivAvatarPendant and ivNobleMount are both typed BzAnimView even though their names start like
   * the ImageView fields. Treating either one as an ImageView needs a cast that fails.
   */
  @NonNull
  public final BzAnimView ivAvatarPendant;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivClose1;

  /**
   * Typed as CircleImageView from the de.hdodenhof library, a subclass of ImageView. The view
   * under this id must be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivCloseApp;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLoading;

  /**
   * Typed as the custom MoreLiveImageView rather than a plain ImageView.
   */
  @NonNull
  public final MoreLiveImageView ivMoreLiveStreamer;

  @NonNull
  public final ImageView ivNetworkDisconnect;

  @NonNull
  public final ImageView ivNextRoom;

  @NonNull
  public final BzAnimView ivNobleMount;

  @NonNull
  public final ImageView ivOfficialNoble;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivRefreshBlurBg;

  /**
   * Held as plain View even though its name starts like the ImageView fields. Only View methods
   * are available on it without a cast.
   */
  @NonNull
  public final View ivRefreshBlurMask;

  @NonNull
  public final FrameLayout ktvBgContainer;

  /**
   * ktvFloatBannerContainer, ktvGameBoxContainer and ktvRedPacketContainer are typed View, while
   * ktvBgContainer and ktvMainContainer are FrameLayout. Only the FrameLayout fields can take
   * children without a cast.
   */
  @NonNull
  public final View ktvFloatBannerContainer;

  @NonNull
  public final View ktvGameBoxContainer;

  @NonNull
  public final FrameLayout ktvMainContainer;

  @NonNull
  public final View ktvRedPacketContainer;

  /**
   * A nested binding for an included layout, not a view. Its views are reached through its own
   * fields, and its root is the view found under the layoutBelowHeaderInclude id. This is a
   * different object from layoutBelowHeader, which is a LinearLayout found under
   * layout_below_header.
   */
  @NonNull
  public final ViewRoomLayoutBelowHeaderBinding layoutBelowHeaderInclude;

  @NonNull
  public final FrameLayout layoutBlurBg;

  /**
   * Another nested binding, built by ViewRoomBottomStartBinding.bind from the view under the
   * layoutBottomStart id. If that inner bind cannot find one of its own views, the error it raises
   * comes out of this class's bind.
   */
  @NonNull
  public final ViewRoomBottomStartBinding layoutBottomStart;

  @NonNull
  public final LinearLayout layoutClose;

  @NonNull
  public final LinearLayout layoutCloseApp;

  @NonNull
  public final DanmuContainerView layoutDanmu;

  @NonNull
  public final LinearLayout layoutDebug;

  @NonNull
  public final LinearLayout layoutFilmListEntry;

  @NonNull
  public final RoomFloatBannerView layoutFloatBanner;

  @NonNull
  public final GiftWorldContainer layoutGiftWorld;

  @NonNull
  public final RoomHeadView layoutHead;

  @NonNull
  public final ConstraintLayout layoutMessage;

  /**
   * layoutMoreLive and layoutMoreLiveAnother are two separate views of the same NotLiveFrameLayout
   * class under different ids. Positional swaps between them in the constructor call would still
   * compile.
   */
  @NonNull
  public final NotLiveFrameLayout layoutMoreLive;

  @NonNull
  public final NotLiveFrameLayout layoutMoreLiveAnother;

  @NonNull
  public final LinearLayout layoutMoreLiveChild;

  @NonNull
  public final ConstraintLayout layoutNetworkDisconnect;

  @NonNull
  public final FrameLayout layoutPublishRetry;

  @NonNull
  public final ConstraintLayout layoutPullLoading;

  @NonNull
  public final ConstraintLayout layoutPullRefresh;

  @NonNull
  public final DispatchFrameLayout layoutRoomPath;

  @NonNull
  public final StreamerQuitView layoutStreamerQuit;

  /**
   * Typed as plain View, while layoutStreamerQuit above is the custom StreamerQuitView.
   */
  @NonNull
  public final View layoutStreamerQuitTop;

  @NonNull
  public final FrameLayout layoutTask;

  @NonNull
  public final LinearLayout layoutWatermark;

  /**
   * likeLayout is the custom LikeLayout. likeLayoutContainer is a separate FrameLayout under its
   * own id, and the code here does not bind them together in any way.
   */
  @NonNull
  public final LikeLayout likeLayout;

  @NonNull
  public final FrameLayout likeLayoutContainer;

  @NonNull
  public final LinearLayout linkAudienceContainer;

  @NonNull
  public final LiveLinkContainer liveLinkContainer;

  @NonNull
  public final LinearLayout mainPlayerContainer;

  @NonNull
  public final FrameLayout maskStatusBar;

  /**
   * One of only two fields typed as the ConstraintLayout Guideline class; officialLeftGuideLine is
   * the other. Guideline methods can be called on it directly.
   */
  @NonNull
  public final Guideline messageTopLine;

  @NonNull
  public final RoomMovieLayout movieLayout;

  @NonNull
  public final FrameLayout musicEntranceContainer;

  /**
   * The music entrance fields typed View are separate views from the FrameLayout
   * musicEntranceContainer. Each one is found under its own id.
   */
  @NonNull
  public final View musicEntranceContainerDoubleCall;

  @NonNull
  public final View musicEntranceContainerParty;

  @NonNull
  public final View musicEntranceContainerParty2;

  @NonNull
  public final View musicEntranceContainerSingle;

  @NonNull
  public final FrameLayout officialContainer;

  @NonNull
  public final Guideline officialLeftGuideLine;

  @NonNull
  public final PartySeatLayout partySeatLayout;

  /**
   * A nested binding built from the view under the pkEndAnimLayout id through
   * LayoutPkEndAnimBinding.bind. It exposes that layout's views through its own fields rather than
   * a view.
   */
  @NonNull
  public final LayoutPkEndAnimBinding pkEndAnimLayout;

  @NonNull
  public final LinearLayout playAudienceContainer;

  @NonNull
  public final FrameLayout pushCountdownContainer;

  @NonNull
  public final FrameLayout pushDurationContainer;

  @NonNull
  public final ConstraintLayout pushPullRootLayout;

  @NonNull
  public final FrameLayout randomCallContainer;

  @NonNull
  public final RoomAdvertView roomAdvertView;

  @NonNull
  public final FrameLayout roomAdvertViewContainer;

  @NonNull
  public final FrameLayout rtcPlayerContainer;

  /**
   * Typed as the custom MaxWidthRecycleView. rvAudienceHeightGuide below is a separate plain View
   * under its own id.
   */
  @NonNull
  public final MaxWidthRecycleView rvAudience;

  @NonNull
  public final View rvAudienceHeightGuide;

  /**
   * The only RecyclerView field here typed as the plain library class. rvMessage and rvVipIn use
   * custom subclasses, GradientTransparentRecycleView and NoTouchRecyclerView.
   */
  @NonNull
  public final RecyclerView rvGiftEffect;

  @NonNull
  public final GradientTransparentRecycleView rvMessage;

  @NonNull
  public final NoTouchRecyclerView rvVipIn;

  @NonNull
  public final Space startScrollSpace;

  /**
   * A ViewStub reference. After the stub is inflated it removes itself from the hierarchy and the
   * inflated layout takes its place, so this field then points to a detached stub, not the
   * inflated content.
   */
  @NonNull
  public final ViewStub stubAudiencePushInfo;

  /**
   * The FontTextView fields from here to tvRefresh share one type. In the positional constructor
   * call, two of them swapped with each other would compile without error.
   */
  @NonNull
  public final FontTextView tvFilmEntry;

  @NonNull
  public final FontTextView tvIdDesc;

  @NonNull
  public final FontTextView tvLiveId;

  @NonNull
  public final FontTextView tvLiveName;

  @NonNull
  public final FontTextView tvMillionNumber;

  @NonNull
  public final FontTextView tvNetworkDisconnect;

  @NonNull
  public final FontTextView tvNewMessageCount;

  @NonNull
  public final FontTextView tvNumber;

  @NonNull
  public final FontTextView tvRefresh;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewNobleTextBg;

  @NonNull
  public final View viewStatusBar;

  /**
   * vpGameBox, vpLottery and vpPendant are the older androidx.viewpager ViewPager, not ViewPager2.
   * Adapters set on them must be PagerAdapter subclasses.
   */
  @NonNull
  public final ViewPager vpGameBox;

  @NonNull
  public final FrameLayout vpGameBoxContainer;

  @NonNull
  public final ViewPager vpLottery;

  @NonNull
  public final ViewPager vpPendant;

  /**
   * This field and the fields after it are found under snake_case ids such as
   * guide_line_video_call_top, while the field names are camelCase. A search for the field name
   * will not find the id in the layout.
   */
  @NonNull
  public final View guideLineVideoCallTop;

  @NonNull
  public final View guideLineVideoCallBottom;

  /**
   * A ConstraintLayout Group. Setting its visibility also sets the visibility of every view it
   * references, so a visibility set directly on a member can be overridden when the group applies
   * its own.
   */
  @NonNull
  public final Group cleanGroup;

  /**
   * A second Group, found under the group_only_pendant id. It follows the same visibility rule as
   * cleanGroup for the views it references.
   */
  @NonNull
  public final Group groupOnlyPendant;

  @NonNull
  public final ImageView closeMicLink;

  /**
   * A LinearLayout found under layout_below_header. It is unrelated in type to the nested binding
   * layoutBelowHeaderInclude, whose root comes from a different id.
   */
  @NonNull
  public final LinearLayout layoutBelowHeader;

  @NonNull
  public final FrameLayout layoutBroadcastDuration;

  @NonNull
  public final LinearLayout layoutIncome;

  /**
   * Typed as the custom RoomFrameLayout from the room visibility package, found under the
   * layout_video_call id.
   */
  @NonNull
  public final RoomFrameLayout layoutVideoCall;

  @NonNull
  public final LinearLayout llBeginPk;

  @NonNull
  public final LinearLayout llPkBtn;

  /**
   * Private, so bind is the only way to build an instance, and bind has already rejected every
   * null. Arguments are positional and many share a type, such as View, FrameLayout or
   * FontTextView. Reordering parameters without reordering the call in bind would still compile
   * and silently swap views between fields.
   */
  private FragmentLiveDetailBinding(@NonNull RoomGestureFrameLayout rootView,
      @NonNull View bgView, @NonNull FrameLayout bottomContainer, @NonNull Button btnDebug,
      @NonNull Button btnPushDebug, @NonNull FrameLayout chatRoomBgContainer,
      @NonNull FrameLayout chatRoomMainContainer, @NonNull ConstraintLayout clLotteryContainer,
      @NonNull ConstraintLayout clMillionCar, @NonNull ConstraintLayout clNoble,
      @NonNull FloatBannerDotLayout dotLayoutVpLottery, @NonNull View dynamicLineLeft,
      @NonNull Space endScrollSpace, @NonNull RoomFilmLayout filmLayout,
      @NonNull FilmMicLayout filmMicLayout, @NonNull FrameLayout flMillionCar,
      @NonNull FrameLayout flNextRoom, @NonNull FrameLayout frameFloatBanner,
      @NonNull HorizontalScrollView gestureView, @NonNull GiftEffectsView giftEffectsView,
      @NonNull View guideLineBelowHeaderBottomIgnoreClearScreen, @NonNull View guideLineBottom,
      @NonNull Space guideLineBottomStart, @NonNull View guideLineFinalBottom,
      @NonNull View guideLineHeadBottom, @NonNull View guideLineNormalLeft,
      @NonNull View guideLineRoomInfoBottom, @NonNull View guideLineTop,
      @NonNull View guideLineVerticalEnd, @NonNull View guideLineVerticalStart,
      @NonNull View guideLineVideoBottom, @NonNull View guideLineVideoLinkBottom,
      @NonNull View guideLineVideoLinkCall, @NonNull View guideLineVideoPlayTop,
      @NonNull LiveHeaddressView headdressView, @NonNull LiveRoomHorizontalScrollView hvCleanScreen,
      @NonNull RoomGestureFrameLayout itemRoot, @NonNull ConstraintLayout itemView,
      @NonNull ImageView ivAvatar, @NonNull BzAnimView ivAvatarPendant, @NonNull ImageView ivBlur,
      @NonNull ImageView ivClose, @NonNull ImageView ivClose1,
      @NonNull CircleImageView ivCloseApp, @NonNull ImageView ivIcon,
      @NonNull ImageView ivLoading, @NonNull MoreLiveImageView ivMoreLiveStreamer,
      @NonNull ImageView ivNetworkDisconnect, @NonNull ImageView ivNextRoom,
      @NonNull BzAnimView ivNobleMount, @NonNull ImageView ivOfficialNoble,
      @NonNull ImageView ivRefresh, @NonNull ImageView ivRefreshBlurBg,
      @NonNull View ivRefreshBlurMask, @NonNull FrameLayout ktvBgContainer,
      @NonNull View ktvFloatBannerContainer, @NonNull View ktvGameBoxContainer,
      @NonNull FrameLayout ktvMainContainer, @NonNull View ktvRedPacketContainer,
      @NonNull ViewRoomLayoutBelowHeaderBinding layoutBelowHeaderInclude,
      @NonNull FrameLayout layoutBlurBg, @NonNull ViewRoomBottomStartBinding layoutBottomStart,
      @NonNull LinearLayout layoutClose, @NonNull LinearLayout layoutCloseApp,
      @NonNull DanmuContainerView layoutDanmu, @NonNull LinearLayout layoutDebug,
      @NonNull LinearLayout layoutFilmListEntry, @NonNull RoomFloatBannerView layoutFloatBanner,
      @NonNull GiftWorldContainer layoutGiftWorld, @NonNull RoomHeadView layoutHead,
      @NonNull ConstraintLayout layoutMessage, @NonNull NotLiveFrameLayout layoutMoreLive,
      @NonNull NotLiveFrameLayout layoutMoreLiveAnother,
      @NonNull LinearLayout layoutMoreLiveChild,
      @NonNull ConstraintLayout layoutNetworkDisconnect, @NonNull FrameLayout layoutPublishRetry,
      @NonNull ConstraintLayout layoutPullLoading, @NonNull ConstraintLayout layoutPullRefresh,
      @NonNull DispatchFrameLayout layoutRoomPath, @NonNull StreamerQuitView layoutStreamerQuit,
      @NonNull View layoutStreamerQuitTop, @NonNull FrameLayout layoutTask,
      @NonNull LinearLayout layoutWatermark, @NonNull LikeLayout likeLayout,
      @NonNull FrameLayout likeLayoutContainer, @NonNull LinearLayout linkAudienceContainer,
      @NonNull LiveLinkContainer liveLinkContainer, @NonNull LinearLayout mainPlayerContainer,
      @NonNull FrameLayout maskStatusBar, @NonNull Guideline messageTopLine,
      @NonNull RoomMovieLayout movieLayout, @NonNull FrameLayout musicEntranceContainer,
      @NonNull View musicEntranceContainerDoubleCall,
      @NonNull View musicEntranceContainerParty, @NonNull View musicEntranceContainerParty2,
      @NonNull View musicEntranceContainerSingle, @NonNull FrameLayout officialContainer,
      @NonNull Guideline officialLeftGuideLine, @NonNull PartySeatLayout partySeatLayout,
      @NonNull LayoutPkEndAnimBinding pkEndAnimLayout, @NonNull LinearLayout playAudienceContainer,
      @NonNull FrameLayout pushCountdownContainer, @NonNull FrameLayout pushDurationContainer,
      @NonNull ConstraintLayout pushPullRootLayout, @NonNull FrameLayout randomCallContainer,
      @NonNull RoomAdvertView roomAdvertView, @NonNull FrameLayout roomAdvertViewContainer,
      @NonNull FrameLayout rtcPlayerContainer, @NonNull MaxWidthRecycleView rvAudience,
      @NonNull View rvAudienceHeightGuide, @NonNull RecyclerView rvGiftEffect,
      @NonNull GradientTransparentRecycleView rvMessage, @NonNull NoTouchRecyclerView rvVipIn,
      @NonNull Space startScrollSpace, @NonNull ViewStub stubAudiencePushInfo,
      @NonNull FontTextView tvFilmEntry, @NonNull FontTextView tvIdDesc,
      @NonNull FontTextView tvLiveId, @NonNull FontTextView tvLiveName,
      @NonNull FontTextView tvMillionNumber, @NonNull FontTextView tvNetworkDisconnect,
      @NonNull FontTextView tvNewMessageCount, @NonNull FontTextView tvNumber,
      @NonNull FontTextView tvRefresh, @NonNull View viewBottomLine,
      @NonNull View viewNobleTextBg, @NonNull View viewStatusBar, @NonNull ViewPager vpGameBox,
      @NonNull FrameLayout vpGameBoxContainer, @NonNull ViewPager vpLottery,
      @NonNull ViewPager vpPendant, @NonNull View guideLineVideoCallTop,
      @NonNull View guideLineVideoCallBottom, @NonNull Group cleanGroup,
      @NonNull Group groupOnlyPendant, @NonNull ImageView closeMicLink,
      @NonNull LinearLayout layoutBelowHeader, @NonNull FrameLayout layoutBroadcastDuration,
      @NonNull LinearLayout layoutIncome, @NonNull RoomFrameLayout layoutVideoCall,
      @NonNull LinearLayout llBeginPk, @NonNull LinearLayout llPkBtn) {
    // Each parameter is copied into the field of the same name without any check. The null
    // guarantee comes from bind, not from this constructor.
    this.rootView = rootView;
    this.bgView = bgView;
    this.bottomContainer = bottomContainer;
    this.btnDebug = btnDebug;
    this.btnPushDebug = btnPushDebug;
    this.chatRoomBgContainer = chatRoomBgContainer;
    this.chatRoomMainContainer = chatRoomMainContainer;
    this.clLotteryContainer = clLotteryContainer;
    this.clMillionCar = clMillionCar;
    this.clNoble = clNoble;
    this.dotLayoutVpLottery = dotLayoutVpLottery;
    this.dynamicLineLeft = dynamicLineLeft;
    this.endScrollSpace = endScrollSpace;
    this.filmLayout = filmLayout;
    this.filmMicLayout = filmMicLayout;
    this.flMillionCar = flMillionCar;
    this.flNextRoom = flNextRoom;
    this.frameFloatBanner = frameFloatBanner;
    this.gestureView = gestureView;
    this.giftEffectsView = giftEffectsView;
    this.guideLineBelowHeaderBottomIgnoreClearScreen = guideLineBelowHeaderBottomIgnoreClearScreen;
    this.guideLineBottom = guideLineBottom;
    this.guideLineBottomStart = guideLineBottomStart;
    this.guideLineFinalBottom = guideLineFinalBottom;
    this.guideLineHeadBottom = guideLineHeadBottom;
    this.guideLineNormalLeft = guideLineNormalLeft;
    this.guideLineRoomInfoBottom = guideLineRoomInfoBottom;
    this.guideLineTop = guideLineTop;
    this.guideLineVerticalEnd = guideLineVerticalEnd;
    this.guideLineVerticalStart = guideLineVerticalStart;
    this.guideLineVideoBottom = guideLineVideoBottom;
    this.guideLineVideoLinkBottom = guideLineVideoLinkBottom;
    this.guideLineVideoLinkCall = guideLineVideoLinkCall;
    this.guideLineVideoPlayTop = guideLineVideoPlayTop;
    this.headdressView = headdressView;
    this.hvCleanScreen = hvCleanScreen;
    // Receives gestureRoot from bind, which is the same object passed as rootView on the first
    // assignment. That is why itemRoot and getRoot() agree.
    this.itemRoot = itemRoot;
    this.itemView = itemView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarPendant = ivAvatarPendant;
    this.ivBlur = ivBlur;
    this.ivClose = ivClose;
    this.ivClose1 = ivClose1;
    this.ivCloseApp = ivCloseApp;
    this.ivIcon = ivIcon;
    this.ivLoading = ivLoading;
    this.ivMoreLiveStreamer = ivMoreLiveStreamer;
    this.ivNetworkDisconnect = ivNetworkDisconnect;
    this.ivNextRoom = ivNextRoom;
    this.ivNobleMount = ivNobleMount;
    this.ivOfficialNoble = ivOfficialNoble;
    this.ivRefresh = ivRefresh;
    this.ivRefreshBlurBg = ivRefreshBlurBg;
    this.ivRefreshBlurMask = ivRefreshBlurMask;
    this.ktvBgContainer = ktvBgContainer;
    this.ktvFloatBannerContainer = ktvFloatBannerContainer;
    this.ktvGameBoxContainer = ktvGameBoxContainer;
    this.ktvMainContainer = ktvMainContainer;
    this.ktvRedPacketContainer = ktvRedPacketContainer;
    // Stores the nested binding object, not a view. Callers go one level deeper, through this
    // object's own fields, to reach the included views.
    this.layoutBelowHeaderInclude = layoutBelowHeaderInclude;
    this.layoutBlurBg = layoutBlurBg;
    this.layoutBottomStart = layoutBottomStart;
    this.layoutClose = layoutClose;
    this.layoutCloseApp = layoutCloseApp;
    this.layoutDanmu = layoutDanmu;
    this.layoutDebug = layoutDebug;
    this.layoutFilmListEntry = layoutFilmListEntry;
    this.layoutFloatBanner = layoutFloatBanner;
    this.layoutGiftWorld = layoutGiftWorld;
    this.layoutHead = layoutHead;
    this.layoutMessage = layoutMessage;
    this.layoutMoreLive = layoutMoreLive;
    this.layoutMoreLiveAnother = layoutMoreLiveAnother;
    this.layoutMoreLiveChild = layoutMoreLiveChild;
    this.layoutNetworkDisconnect = layoutNetworkDisconnect;
    this.layoutPublishRetry = layoutPublishRetry;
    this.layoutPullLoading = layoutPullLoading;
    this.layoutPullRefresh = layoutPullRefresh;
    this.layoutRoomPath = layoutRoomPath;
    this.layoutStreamerQuit = layoutStreamerQuit;
    this.layoutStreamerQuitTop = layoutStreamerQuitTop;
    this.layoutTask = layoutTask;
    this.layoutWatermark = layoutWatermark;
    this.likeLayout = likeLayout;
    this.likeLayoutContainer = likeLayoutContainer;
    this.linkAudienceContainer = linkAudienceContainer;
    this.liveLinkContainer = liveLinkContainer;
    this.mainPlayerContainer = mainPlayerContainer;
    this.maskStatusBar = maskStatusBar;
    this.messageTopLine = messageTopLine;
    this.movieLayout = movieLayout;
    this.musicEntranceContainer = musicEntranceContainer;
    this.musicEntranceContainerDoubleCall = musicEntranceContainerDoubleCall;
    this.musicEntranceContainerParty = musicEntranceContainerParty;
    this.musicEntranceContainerParty2 = musicEntranceContainerParty2;
    this.musicEntranceContainerSingle = musicEntranceContainerSingle;
    this.officialContainer = officialContainer;
    this.officialLeftGuideLine = officialLeftGuideLine;
    this.partySeatLayout = partySeatLayout;
    this.pkEndAnimLayout = pkEndAnimLayout;
    this.playAudienceContainer = playAudienceContainer;
    this.pushCountdownContainer = pushCountdownContainer;
    this.pushDurationContainer = pushDurationContainer;
    this.pushPullRootLayout = pushPullRootLayout;
    this.randomCallContainer = randomCallContainer;
    this.roomAdvertView = roomAdvertView;
    this.roomAdvertViewContainer = roomAdvertViewContainer;
    this.rtcPlayerContainer = rtcPlayerContainer;
    this.rvAudience = rvAudience;
    this.rvAudienceHeightGuide = rvAudienceHeightGuide;
    this.rvGiftEffect = rvGiftEffect;
    this.rvMessage = rvMessage;
    this.rvVipIn = rvVipIn;
    this.startScrollSpace = startScrollSpace;
    // Keeps the stub itself. This reference does not follow the stub's content once the stub has
    // been inflated.
    this.stubAudiencePushInfo = stubAudiencePushInfo;
    this.tvFilmEntry = tvFilmEntry;
    this.tvIdDesc = tvIdDesc;
    this.tvLiveId = tvLiveId;
    this.tvLiveName = tvLiveName;
    this.tvMillionNumber = tvMillionNumber;
    this.tvNetworkDisconnect = tvNetworkDisconnect;
    this.tvNewMessageCount = tvNewMessageCount;
    this.tvNumber = tvNumber;
    this.tvRefresh = tvRefresh;
    this.viewBottomLine = viewBottomLine;
    this.viewNobleTextBg = viewNobleTextBg;
    this.viewStatusBar = viewStatusBar;
    this.vpGameBox = vpGameBox;
    this.vpGameBoxContainer = vpGameBoxContainer;
    this.vpLottery = vpLottery;
    this.vpPendant = vpPendant;
    this.guideLineVideoCallTop = guideLineVideoCallTop;
    this.guideLineVideoCallBottom = guideLineVideoCallBottom;
    // Stores a Group. Group is a helper that references other views by id, and it carries no
    // content of its own.
    this.cleanGroup = cleanGroup;
    this.groupOnlyPendant = groupOnlyPendant;
    this.closeMicLink = closeMicLink;
    this.layoutBelowHeader = layoutBelowHeader;
    this.layoutBroadcastDuration = layoutBroadcastDuration;
    this.layoutIncome = layoutIncome;
    this.layoutVideoCall = layoutVideoCall;
    this.llBeginPk = llBeginPk;
    this.llPkBtn = llPkBtn;
  }

  /**
   * Narrows the ViewBinding return type from View to RoomGestureFrameLayout. The cast that makes
   * this valid happens in bind, so a root of any other class fails there first.
   */
  @Override
  @NonNull
  public RoomGestureFrameLayout getRoot() {
    // Returns the same object as itemRoot, the root of the whole inflated tree.
    return rootView;
  }

  /**
   * Inflates with no parent. The root element's layout_ attributes then cannot be turned into
   * LayoutParams, so the caller must supply layout params when adding the root to a container.
   */
  @NonNull
  public static FragmentLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which never reaches the addView
    // branch. A null parent is therefore allowed here.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the method calls parent.addView
   * with no null check. A non-null parent with attachToParent false only lets the inflater build
   * LayoutParams that fit that parent.
   */
  @NonNull
  public static FragmentLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when the caller asked to attach. With true the
    // inflater would return the parent instead of the layout root, and bind would then search the
    // wrong view.
    View root = inflater.inflate(R.layout.fragment_live_detail, parent, false);
    // Attaching is done by hand after inflation, so the value returned stays the layout root and
    // not the parent.
    if (attachToParent) {
      // Adds the root as the last child of parent. With attachToParent true and a null parent,
      // this call throws NullPointerException.
      parent.addView(root);
    }
    // Any missing required id makes bind throw. In that case the root may already have been added
    // to parent even though no binding is returned.
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in a fixed order and stops at the first absent one.
   * rootView must be a RoomGestureFrameLayout, because bind casts it both for itemRoot and for the
   * constructor call. bind works on any tree with these ids, not only on one produced by inflate.
   */
  @NonNull
  public static FragmentLiveDetailBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. Each step assigns it before its lookup, so after a
    // break it still names the view that was missing.
    int id;
    // A labeled block. Every failed lookup breaks out of it, and the success path returns from
    // inside it, so the code after the block runs only when some view was missing.
    missingId: {
      id = R.id.bgView;
      // The lookup is generic, so the declared local type acts as a cast. A view of the wrong
      // class under this id throws ClassCastException at the assignment, not the missing-view
      // error at the end.
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      // Lookups run in this order, which is also the order of the constructor parameters. If two
      // ids are both absent, only the earlier one is reported.
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btnDebug;
      Button btnDebug = ViewBindings.findChildViewById(rootView, id);
      if (btnDebug == null) {
        break missingId;
      }

      id = R.id.btnPushDebug;
      Button btnPushDebug = ViewBindings.findChildViewById(rootView, id);
      if (btnPushDebug == null) {
        break missingId;
      }

      id = R.id.chatRoomBgContainer;
      FrameLayout chatRoomBgContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomBgContainer == null) {
        break missingId;
      }

      id = R.id.chatRoomMainContainer;
      FrameLayout chatRoomMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMainContainer == null) {
        break missingId;
      }

      id = R.id.clLotteryContainer;
      ConstraintLayout clLotteryContainer = ViewBindings.findChildViewById(rootView, id);
      if (clLotteryContainer == null) {
        break missingId;
      }

      id = R.id.clMillionCar;
      ConstraintLayout clMillionCar = ViewBindings.findChildViewById(rootView, id);
      if (clMillionCar == null) {
        break missingId;
      }

      id = R.id.clNoble;
      ConstraintLayout clNoble = ViewBindings.findChildViewById(rootView, id);
      if (clNoble == null) {
        break missingId;
      }

      id = R.id.dotLayoutVpLottery;
      FloatBannerDotLayout dotLayoutVpLottery = ViewBindings.findChildViewById(rootView, id);
      if (dotLayoutVpLottery == null) {
        break missingId;
      }

      id = R.id.dynamicLineLeft;
      View dynamicLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (dynamicLineLeft == null) {
        break missingId;
      }

      id = R.id.endScrollSpace;
      Space endScrollSpace = ViewBindings.findChildViewById(rootView, id);
      if (endScrollSpace == null) {
        break missingId;
      }

      id = R.id.filmLayout;
      RoomFilmLayout filmLayout = ViewBindings.findChildViewById(rootView, id);
      if (filmLayout == null) {
        break missingId;
      }

      id = R.id.filmMicLayout;
      FilmMicLayout filmMicLayout = ViewBindings.findChildViewById(rootView, id);
      if (filmMicLayout == null) {
        break missingId;
      }

      id = R.id.flMillionCar;
      FrameLayout flMillionCar = ViewBindings.findChildViewById(rootView, id);
      if (flMillionCar == null) {
        break missingId;
      }

      id = R.id.flNextRoom;
      FrameLayout flNextRoom = ViewBindings.findChildViewById(rootView, id);
      if (flNextRoom == null) {
        break missingId;
      }

      id = R.id.frameFloatBanner;
      FrameLayout frameFloatBanner = ViewBindings.findChildViewById(rootView, id);
      if (frameFloatBanner == null) {
        break missingId;
      }

      id = R.id.gestureView;
      // Assigned to a HorizontalScrollView local, so any subclass of it in the layout is accepted
      // here.
      HorizontalScrollView gestureView = ViewBindings.findChildViewById(rootView, id);
      if (gestureView == null) {
        break missingId;
      }

      id = R.id.giftEffectsView;
      GiftEffectsView giftEffectsView = ViewBindings.findChildViewById(rootView, id);
      if (giftEffectsView == null) {
        break missingId;
      }

      id = R.id.guideLineBelowHeaderBottomIgnoreClearScreen;
      View guideLineBelowHeaderBottomIgnoreClearScreen = ViewBindings.findChildViewById(rootView, id);
      if (guideLineBelowHeaderBottomIgnoreClearScreen == null) {
        break missingId;
      }

      id = R.id.guideLineBottom;
      View guideLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideLineBottom == null) {
        break missingId;
      }

      id = R.id.guideLineBottomStart;
      Space guideLineBottomStart = ViewBindings.findChildViewById(rootView, id);
      if (guideLineBottomStart == null) {
        break missingId;
      }

      id = R.id.guideLineFinalBottom;
      View guideLineFinalBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideLineFinalBottom == null) {
        break missingId;
      }

      id = R.id.guideLineHeadBottom;
      View guideLineHeadBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideLineHeadBottom == null) {
        break missingId;
      }

      id = R.id.guideLineNormalLeft;
      View guideLineNormalLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLineNormalLeft == null) {
        break missingId;
      }

      id = R.id.guideLineRoomInfoBottom;
      View guideLineRoomInfoBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideLineRoomInfoBottom == null) {
        break missingId;
      }

      id = R.id.guideLineTop;
      View guideLineTop = ViewBindings.findChildViewById(rootView, id);
      if (guideLineTop == null) {
        break missingId;
      }

      id = R.id.guideLineVerticalEnd;
      View guideLineVerticalEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideLineVerticalEnd == null) {
        break missingId;
      }

      id = R.id.guideLineVerticalStart;
      View guideLineVerticalStart = ViewBindings.findChildViewById(rootView, id);
      if (guideLineVerticalStart == null) {
        break missingId;
      }

      id = R.id.guideLineVideoBottom;
      View guideLineVideoBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideLineVideoBottom == null) {
        break missingId;
      }

      id = R.id.guideLineVideoLinkBottom;
      View guideLineVideoLinkBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideLineVideoLinkBottom == null) {
        break missingId;
      }

      id = R.id.guideLineVideoLinkCall;
      View guideLineVideoLinkCall = ViewBindings.findChildViewById(rootView, id);
      if (guideLineVideoLinkCall == null) {
        break missingId;
      }

      id = R.id.guideLineVideoPlayTop;
      View guideLineVideoPlayTop = ViewBindings.findChildViewById(rootView, id);
      if (guideLineVideoPlayTop == null) {
        break missingId;
      }

      id = R.id.headdressView;
      LiveHeaddressView headdressView = ViewBindings.findChildViewById(rootView, id);
      if (headdressView == null) {
        break missingId;
      }

      id = R.id.hvCleanScreen;
      // Declared as LiveRoomHorizontalScrollView, so a plain HorizontalScrollView under
      // hvCleanScreen would fail this assignment with ClassCastException.
      LiveRoomHorizontalScrollView hvCleanScreen = ViewBindings.findChildViewById(rootView, id);
      if (hvCleanScreen == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups, and not checked by id. A root of
      // another class throws ClassCastException at this point, after the lookups above have
      // already succeeded.
      RoomGestureFrameLayout gestureRoot = (RoomGestureFrameLayout) rootView;

      id = R.id.itemView;
      // Searched under the root like every other id. It does not refer back to the root, which is
      // held separately as gestureRoot.
      ConstraintLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarPendant;
      BzAnimView ivAvatarPendant = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarPendant == null) {
        break missingId;
      }

      id = R.id.ivBlur;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivClose1;
      ImageView ivClose1 = ViewBindings.findChildViewById(rootView, id);
      if (ivClose1 == null) {
        break missingId;
      }

      id = R.id.ivCloseApp;
      // Requires the view under ivCloseApp to be a CircleImageView or a subclass of it.
      CircleImageView ivCloseApp = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseApp == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivMoreLiveStreamer;
      MoreLiveImageView ivMoreLiveStreamer = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreLiveStreamer == null) {
        break missingId;
      }

      id = R.id.ivNetworkDisconnect;
      ImageView ivNetworkDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkDisconnect == null) {
        break missingId;
      }

      id = R.id.ivNextRoom;
      ImageView ivNextRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivNextRoom == null) {
        break missingId;
      }

      id = R.id.ivNobleMount;
      BzAnimView ivNobleMount = ViewBindings.findChildViewById(rootView, id);
      if (ivNobleMount == null) {
        break missingId;
      }

      id = R.id.ivOfficialNoble;
      ImageView ivOfficialNoble = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficialNoble == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ivRefreshBlurBg;
      ImageView ivRefreshBlurBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshBlurBg == null) {
        break missingId;
      }

      id = R.id.ivRefreshBlurMask;
      View ivRefreshBlurMask = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshBlurMask == null) {
        break missingId;
      }

      id = R.id.ktvBgContainer;
      FrameLayout ktvBgContainer = ViewBindings.findChildViewById(rootView, id);
      if (ktvBgContainer == null) {
        break missingId;
      }

      id = R.id.ktvFloatBannerContainer;
      View ktvFloatBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (ktvFloatBannerContainer == null) {
        break missingId;
      }

      id = R.id.ktvGameBoxContainer;
      View ktvGameBoxContainer = ViewBindings.findChildViewById(rootView, id);
      if (ktvGameBoxContainer == null) {
        break missingId;
      }

      id = R.id.ktvMainContainer;
      FrameLayout ktvMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (ktvMainContainer == null) {
        break missingId;
      }

      id = R.id.ktvRedPacketContainer;
      View ktvRedPacketContainer = ViewBindings.findChildViewById(rootView, id);
      if (ktvRedPacketContainer == null) {
        break missingId;
      }

      id = R.id.layoutBelowHeaderInclude;
      // Finds the root of the included layout by the id given to the include, not by an id inside
      // the included file.
      View layoutBelowHeaderIncludeRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutBelowHeaderIncludeRoot == null) {
        break missingId;
      }
      // Binds the included layout through its own binding class. A missing view inside that layout
      // fails there, with that class's own error, before the remaining lookups here run.
      ViewRoomLayoutBelowHeaderBinding layoutBelowHeaderInclude = ViewRoomLayoutBelowHeaderBinding.bind(layoutBelowHeaderIncludeRoot);

      id = R.id.layoutBlurBg;
      FrameLayout layoutBlurBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlurBg == null) {
        break missingId;
      }

      id = R.id.layoutBottomStart;
      // Same pattern as layoutBelowHeaderInclude: the view found under the include id becomes the
      // root passed to the nested bind.
      View layoutBottomStartRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomStartRoot == null) {
        break missingId;
      }
      // Any failure in ViewRoomBottomStartBinding.bind surfaces from this bind, even though the
      // outer lookup of layoutBottomStart succeeded.
      ViewRoomBottomStartBinding layoutBottomStart = ViewRoomBottomStartBinding.bind(layoutBottomStartRoot);

      id = R.id.layoutClose;
      LinearLayout layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.layoutCloseApp;
      LinearLayout layoutCloseApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloseApp == null) {
        break missingId;
      }

      id = R.id.layoutDanmu;
      DanmuContainerView layoutDanmu = ViewBindings.findChildViewById(rootView, id);
      if (layoutDanmu == null) {
        break missingId;
      }

      id = R.id.layoutDebug;
      LinearLayout layoutDebug = ViewBindings.findChildViewById(rootView, id);
      if (layoutDebug == null) {
        break missingId;
      }

      id = R.id.layoutFilmListEntry;
      LinearLayout layoutFilmListEntry = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilmListEntry == null) {
        break missingId;
      }

      id = R.id.layoutFloatBanner;
      RoomFloatBannerView layoutFloatBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutFloatBanner == null) {
        break missingId;
      }

      id = R.id.layoutGiftWorld;
      GiftWorldContainer layoutGiftWorld = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftWorld == null) {
        break missingId;
      }

      id = R.id.layoutHead;
      RoomHeadView layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.layoutMessage;
      ConstraintLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.layoutMoreLive;
      NotLiveFrameLayout layoutMoreLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreLive == null) {
        break missingId;
      }

      id = R.id.layoutMoreLiveAnother;
      NotLiveFrameLayout layoutMoreLiveAnother = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreLiveAnother == null) {
        break missingId;
      }

      id = R.id.layoutMoreLiveChild;
      LinearLayout layoutMoreLiveChild = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreLiveChild == null) {
        break missingId;
      }

      id = R.id.layoutNetworkDisconnect;
      ConstraintLayout layoutNetworkDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetworkDisconnect == null) {
        break missingId;
      }

      id = R.id.layoutPublishRetry;
      FrameLayout layoutPublishRetry = ViewBindings.findChildViewById(rootView, id);
      if (layoutPublishRetry == null) {
        break missingId;
      }

      id = R.id.layoutPullLoading;
      ConstraintLayout layoutPullLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutPullLoading == null) {
        break missingId;
      }

      id = R.id.layoutPullRefresh;
      ConstraintLayout layoutPullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutPullRefresh == null) {
        break missingId;
      }

      id = R.id.layoutRoomPath;
      DispatchFrameLayout layoutRoomPath = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomPath == null) {
        break missingId;
      }

      id = R.id.layoutStreamerQuit;
      StreamerQuitView layoutStreamerQuit = ViewBindings.findChildViewById(rootView, id);
      if (layoutStreamerQuit == null) {
        break missingId;
      }

      id = R.id.layoutStreamerQuitTop;
      View layoutStreamerQuitTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutStreamerQuitTop == null) {
        break missingId;
      }

      id = R.id.layoutTask;
      FrameLayout layoutTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutTask == null) {
        break missingId;
      }

      id = R.id.layoutWatermark;
      LinearLayout layoutWatermark = ViewBindings.findChildViewById(rootView, id);
      if (layoutWatermark == null) {
        break missingId;
      }

      id = R.id.likeLayout;
      LikeLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.likeLayoutContainer;
      FrameLayout likeLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (likeLayoutContainer == null) {
        break missingId;
      }

      id = R.id.linkAudienceContainer;
      LinearLayout linkAudienceContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkAudienceContainer == null) {
        break missingId;
      }

      id = R.id.liveLinkContainer;
      LiveLinkContainer liveLinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveLinkContainer == null) {
        break missingId;
      }

      id = R.id.mainPlayerContainer;
      LinearLayout mainPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainPlayerContainer == null) {
        break missingId;
      }

      id = R.id.maskStatusBar;
      FrameLayout maskStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (maskStatusBar == null) {
        break missingId;
      }

      id = R.id.messageTopLine;
      // Declared as the ConstraintLayout Guideline class, unlike the View-typed guideLine lookups
      // above. The layout must use Guideline or a subclass under messageTopLine.
      Guideline messageTopLine = ViewBindings.findChildViewById(rootView, id);
      if (messageTopLine == null) {
        break missingId;
      }

      id = R.id.movieLayout;
      RoomMovieLayout movieLayout = ViewBindings.findChildViewById(rootView, id);
      if (movieLayout == null) {
        break missingId;
      }

      id = R.id.musicEntranceContainer;
      FrameLayout musicEntranceContainer = ViewBindings.findChildViewById(rootView, id);
      if (musicEntranceContainer == null) {
        break missingId;
      }

      id = R.id.musicEntranceContainerDoubleCall;
      View musicEntranceContainerDoubleCall = ViewBindings.findChildViewById(rootView, id);
      if (musicEntranceContainerDoubleCall == null) {
        break missingId;
      }

      id = R.id.musicEntranceContainerParty;
      View musicEntranceContainerParty = ViewBindings.findChildViewById(rootView, id);
      if (musicEntranceContainerParty == null) {
        break missingId;
      }

      id = R.id.musicEntranceContainerParty2;
      View musicEntranceContainerParty2 = ViewBindings.findChildViewById(rootView, id);
      if (musicEntranceContainerParty2 == null) {
        break missingId;
      }

      id = R.id.musicEntranceContainerSingle;
      View musicEntranceContainerSingle = ViewBindings.findChildViewById(rootView, id);
      if (musicEntranceContainerSingle == null) {
        break missingId;
      }

      id = R.id.officialContainer;
      FrameLayout officialContainer = ViewBindings.findChildViewById(rootView, id);
      if (officialContainer == null) {
        break missingId;
      }

      id = R.id.officialLeftGuideLine;
      // The second Guideline lookup. The same class requirement applies under
      // officialLeftGuideLine.
      Guideline officialLeftGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (officialLeftGuideLine == null) {
        break missingId;
      }

      id = R.id.partySeatLayout;
      PartySeatLayout partySeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (partySeatLayout == null) {
        break missingId;
      }

      id = R.id.pkEndAnimLayout;
      // The include root for the PK end animation layout. If this id is absent, bind breaks out
      // before LayoutPkEndAnimBinding.bind is called.
      View pkEndAnimLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (pkEndAnimLayoutRoot == null) {
        break missingId;
      }
      // Builds the nested binding from the included root. Errors from its own lookups propagate
      // out of this method.
      LayoutPkEndAnimBinding pkEndAnimLayout = LayoutPkEndAnimBinding.bind(pkEndAnimLayoutRoot);

      id = R.id.playAudienceContainer;
      LinearLayout playAudienceContainer = ViewBindings.findChildViewById(rootView, id);
      if (playAudienceContainer == null) {
        break missingId;
      }

      id = R.id.pushCountdownContainer;
      FrameLayout pushCountdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (pushCountdownContainer == null) {
        break missingId;
      }

      id = R.id.pushDurationContainer;
      FrameLayout pushDurationContainer = ViewBindings.findChildViewById(rootView, id);
      if (pushDurationContainer == null) {
        break missingId;
      }

      id = R.id.pushPullRootLayout;
      ConstraintLayout pushPullRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushPullRootLayout == null) {
        break missingId;
      }

      id = R.id.randomCallContainer;
      FrameLayout randomCallContainer = ViewBindings.findChildViewById(rootView, id);
      if (randomCallContainer == null) {
        break missingId;
      }

      id = R.id.roomAdvertView;
      RoomAdvertView roomAdvertView = ViewBindings.findChildViewById(rootView, id);
      if (roomAdvertView == null) {
        break missingId;
      }

      id = R.id.roomAdvertViewContainer;
      FrameLayout roomAdvertViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomAdvertViewContainer == null) {
        break missingId;
      }

      id = R.id.rtcPlayerContainer;
      FrameLayout rtcPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (rtcPlayerContainer == null) {
        break missingId;
      }

      id = R.id.rvAudience;
      MaxWidthRecycleView rvAudience = ViewBindings.findChildViewById(rootView, id);
      if (rvAudience == null) {
        break missingId;
      }

      id = R.id.rvAudienceHeightGuide;
      View rvAudienceHeightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rvAudienceHeightGuide == null) {
        break missingId;
      }

      id = R.id.rvGiftEffect;
      RecyclerView rvGiftEffect = ViewBindings.findChildViewById(rootView, id);
      if (rvGiftEffect == null) {
        break missingId;
      }

      id = R.id.rvMessage;
      GradientTransparentRecycleView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.rvVipIn;
      NoTouchRecyclerView rvVipIn = ViewBindings.findChildViewById(rootView, id);
      if (rvVipIn == null) {
        break missingId;
      }

      id = R.id.startScrollSpace;
      Space startScrollSpace = ViewBindings.findChildViewById(rootView, id);
      if (startScrollSpace == null) {
        break missingId;
      }

      id = R.id.stubAudiencePushInfo;
      // Finds the stub only while it is still in the tree. If bind runs on a tree where the stub
      // was already inflated and removed, this lookup can return null and bind throws.
      ViewStub stubAudiencePushInfo = ViewBindings.findChildViewById(rootView, id);
      if (stubAudiencePushInfo == null) {
        break missingId;
      }

      id = R.id.tvFilmEntry;
      FontTextView tvFilmEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvFilmEntry == null) {
        break missingId;
      }

      id = R.id.tvIdDesc;
      FontTextView tvIdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvIdDesc == null) {
        break missingId;
      }

      id = R.id.tvLiveId;
      FontTextView tvLiveId = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveId == null) {
        break missingId;
      }

      id = R.id.tvLiveName;
      FontTextView tvLiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveName == null) {
        break missingId;
      }

      id = R.id.tvMillionNumber;
      FontTextView tvMillionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMillionNumber == null) {
        break missingId;
      }

      id = R.id.tvNetworkDisconnect;
      FontTextView tvNetworkDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkDisconnect == null) {
        break missingId;
      }

      id = R.id.tvNewMessageCount;
      FontTextView tvNewMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMessageCount == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      FontTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      FontTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.viewBottomLine;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.viewNobleTextBg;
      View viewNobleTextBg = ViewBindings.findChildViewById(rootView, id);
      if (viewNobleTextBg == null) {
        break missingId;
      }

      id = R.id.viewStatusBar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.vpGameBox;
      // The ViewPager lookups expect the androidx.viewpager class, so a ViewPager2 under these ids
      // would fail the assignment.
      ViewPager vpGameBox = ViewBindings.findChildViewById(rootView, id);
      if (vpGameBox == null) {
        break missingId;
      }

      id = R.id.vpGameBoxContainer;
      FrameLayout vpGameBoxContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpGameBoxContainer == null) {
        break missingId;
      }

      id = R.id.vpLottery;
      ViewPager vpLottery = ViewBindings.findChildViewById(rootView, id);
      if (vpLottery == null) {
        break missingId;
      }

      id = R.id.vpPendant;
      ViewPager vpPendant = ViewBindings.findChildViewById(rootView, id);
      if (vpPendant == null) {
        break missingId;
      }

      // From here on the R ids are snake_case, for example guide_line_video_call_top, and they map
      // onto camelCase locals and fields.
      id = R.id.guide_line_video_call_top;
      View guideLineVideoCallTop = ViewBindings.findChildViewById(rootView, id);
      if (guideLineVideoCallTop == null) {
        break missingId;
      }

      id = R.id.guide_line_video_call_bottom;
      View guideLineVideoCallBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideLineVideoCallBottom == null) {
        break missingId;
      }

      id = R.id.clean_group;
      // Declared as a ConstraintLayout Group. A Group under clean_group is found like any other
      // view, even though it draws nothing.
      Group cleanGroup = ViewBindings.findChildViewById(rootView, id);
      if (cleanGroup == null) {
        break missingId;
      }

      id = R.id.group_only_pendant;
      Group groupOnlyPendant = ViewBindings.findChildViewById(rootView, id);
      if (groupOnlyPendant == null) {
        break missingId;
      }

      id = R.id.close_mic_link;
      ImageView closeMicLink = ViewBindings.findChildViewById(rootView, id);
      if (closeMicLink == null) {
        break missingId;
      }

      id = R.id.layout_below_header;
      LinearLayout layoutBelowHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutBelowHeader == null) {
        break missingId;
      }

      id = R.id.layout_broadcast_duration;
      FrameLayout layoutBroadcastDuration = ViewBindings.findChildViewById(rootView, id);
      if (layoutBroadcastDuration == null) {
        break missingId;
      }

      id = R.id.layout_income;
      LinearLayout layoutIncome = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncome == null) {
        break missingId;
      }

      id = R.id.layout_video_call;
      // Requires the custom RoomFrameLayout class under layout_video_call.
      RoomFrameLayout layoutVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoCall == null) {
        break missingId;
      }

      id = R.id.ll_begin_pk;
      LinearLayout llBeginPk = ViewBindings.findChildViewById(rootView, id);
      if (llBeginPk == null) {
        break missingId;
      }

      id = R.id.ll_pk_btn;
      // The last required lookup. Reaching the return below means every earlier id was found with
      // the expected class.
      LinearLayout llPkBtn = ViewBindings.findChildViewById(rootView, id);
      if (llPkBtn == null) {
        break missingId;
      }

      // Passes the root again, cast, as the constructor's rootView and passes gestureRoot in the
      // itemRoot slot, so both hold the same object. Every other argument follows the parameter
      // order of the constructor.
      return new FragmentLiveDetailBinding((RoomGestureFrameLayout) rootView, bgView, bottomContainer,
          btnDebug, btnPushDebug, chatRoomBgContainer, chatRoomMainContainer, clLotteryContainer,
          clMillionCar, clNoble, dotLayoutVpLottery, dynamicLineLeft, endScrollSpace, filmLayout,
          filmMicLayout, flMillionCar, flNextRoom, frameFloatBanner, gestureView, giftEffectsView,
          guideLineBelowHeaderBottomIgnoreClearScreen, guideLineBottom, guideLineBottomStart,
          guideLineFinalBottom, guideLineHeadBottom, guideLineNormalLeft, guideLineRoomInfoBottom,
          guideLineTop, guideLineVerticalEnd, guideLineVerticalStart, guideLineVideoBottom,
          guideLineVideoLinkBottom, guideLineVideoLinkCall, guideLineVideoPlayTop, headdressView,
          hvCleanScreen, gestureRoot, itemView, ivAvatar, ivAvatarPendant, ivBlur, ivClose,
          ivClose1, ivCloseApp, ivIcon, ivLoading, ivMoreLiveStreamer, ivNetworkDisconnect,
          ivNextRoom, ivNobleMount, ivOfficialNoble, ivRefresh, ivRefreshBlurBg, ivRefreshBlurMask,
          ktvBgContainer, ktvFloatBannerContainer, ktvGameBoxContainer, ktvMainContainer,
          ktvRedPacketContainer, layoutBelowHeaderInclude, layoutBlurBg, layoutBottomStart,
          layoutClose, layoutCloseApp, layoutDanmu, layoutDebug, layoutFilmListEntry,
          layoutFloatBanner, layoutGiftWorld, layoutHead, layoutMessage, layoutMoreLive,
          layoutMoreLiveAnother, layoutMoreLiveChild, layoutNetworkDisconnect, layoutPublishRetry,
          layoutPullLoading, layoutPullRefresh, layoutRoomPath, layoutStreamerQuit,
          layoutStreamerQuitTop, layoutTask, layoutWatermark, likeLayout, likeLayoutContainer,
          linkAudienceContainer, liveLinkContainer, mainPlayerContainer, maskStatusBar,
          messageTopLine, movieLayout, musicEntranceContainer, musicEntranceContainerDoubleCall,
          musicEntranceContainerParty, musicEntranceContainerParty2, musicEntranceContainerSingle,
          officialContainer, officialLeftGuideLine, partySeatLayout, pkEndAnimLayout,
          playAudienceContainer, pushCountdownContainer, pushDurationContainer, pushPullRootLayout,
          randomCallContainer, roomAdvertView, roomAdvertViewContainer, rtcPlayerContainer,
          rvAudience, rvAudienceHeightGuide, rvGiftEffect, rvMessage, rvVipIn, startScrollSpace,
          stubAudiencePushInfo, tvFilmEntry, tvIdDesc, tvLiveId, tvLiveName, tvMillionNumber,
          tvNetworkDisconnect, tvNewMessageCount, tvNumber, tvRefresh, viewBottomLine,
          viewNobleTextBg, viewStatusBar, vpGameBox, vpGameBoxContainer, vpLottery, vpPendant,
          guideLineVideoCallTop, guideLineVideoCallBottom, cleanGroup, groupOnlyPendant,
          closeMicLink, layoutBelowHeader, layoutBroadcastDuration, layoutIncome, layoutVideoCall,
          llBeginPk, llPkBtn);
    }
    // Reached only after a break. The label and this local share the name missingId, which Java
    // allows because labels and variables have separate namespaces. getResourceName gives a
    // package:type/entry string; for example, if clNoble is the first absent id, this becomes the
    // layout's package followed by :id/clNoble.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException, not a dedicated exception type, so a caller that wants to
    // handle a missing view must catch NullPointerException. The message names only the first
    // missing id, because later lookups never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
