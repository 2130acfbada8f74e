/*
 * Wraps a user-card dialog layout: inflate reads R.layout.dialog_live_user_card, can add the root
 * to a parent, and passes the root to bind. bind fetches forty-seven required child views by id,
 * in a fixed order. If every lookup succeeds, the private constructor stores the views in final
 * fields, so a returned binding never holds a null view. The first absent id stops the lookups and
 * is reported by name in a NullPointerException. Callers then reach the card through getRoot and
 * the public fields.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.BZAvatarView;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.widget.UserBrandWallView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerImageView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogLiveUserCardBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts the view it receives to ConstraintLayout, so a
   * layout with another root class fails with ClassCastException before the constructor runs.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView btnFollow;

  @NonNull
  public final CircleImageView circleBg;

  @NonNull
  public final ConstraintLayout clCar;

  /**
   * Declared as LinearLayout despite the cl prefix. The lookup in bind takes its type from this
   * declaration, so the layout view with id clMount must be a LinearLayout, or the assignment
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout clMount;

  /**
   * Custom BZAvatarView. The layout view with id ivAvatar must be this class or a subclass of it.
   */
  @NonNull
  public final BZAvatarView ivAvatar;

  @NonNull
  public final ImageView ivCarLogo;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final ImageView ivDecorateBg;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMount;

  /**
   * The view with id layoutAction must be a FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout layoutAction;

  /**
   * Like lineCardTop, viewActionGone, viewAvatarDismiss and viewDismiss, this field is typed as
   * plain View. Any view class carrying its id satisfies bind, and callers get only View methods
   * unless they cast.
   */
  @NonNull
  public final View layoutActionStub;

  @NonNull
  public final ConstraintLayout layoutAvatar;

  @NonNull
  public final LinearLayout layoutCard;

  @NonNull
  public final LinearLayout layoutCardInvisibility;

  @NonNull
  public final LinearLayout layoutCert;

  @NonNull
  public final LinearLayout layoutFollow;

  /**
   * An ImageView, although named as a layout. As with every field, the declared type is what bind
   * requires the layout's view to be.
   */
  @NonNull
  public final ImageView layoutLiveChat;

  @NonNull
  public final RoundCornerImageView layoutLiveRoom;

  @NonNull
  public final RoundCornerImageView layoutParty;

  @NonNull
  public final RoundCornerImageView layoutPrivateMsg;

  @NonNull
  public final LinearLayout layoutReceiveGift;

  @NonNull
  public final LinearLayout layoutSendGift;

  @NonNull
  public final View lineCardTop;

  @NonNull
  public final LinearLayout llCertWarp;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final RoundCornerLinearLayout llGiftValue;

  /**
   * Also a RoundCornerImageView rather than a linear layout, despite the ll prefix.
   */
  @NonNull
  public final RoundCornerImageView llSendGift;

  @NonNull
  public final FontTextView tvCar;

  @NonNull
  public final FontTextView tvCert;

  @NonNull
  public final FontTextView tvFansCount;

  @NonNull
  public final FontTextView tvFollowCount;

  @NonNull
  public final FontTextView tvGiftValue;

  @NonNull
  public final FontTextView tvId;

  @NonNull
  public final FontTextView tvIdDesc;

  @NonNull
  public final FontTextView tvInvisibilityName;

  @NonNull
  public final FontTextView tvInvisibilityTip;

  @NonNull
  public final FontTextView tvMount;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvRecieveGiftValue;

  @NonNull
  public final FontTextView tvSendGiftValue;

  @NonNull
  public final View viewActionGone;

  @NonNull
  public final View viewAvatarDismiss;

  /**
   * Custom UserBrandWallView. bind needs the view with id view_brand_wall to be this class or a
   * subclass of it.
   */
  @NonNull
  public final UserBrandWallView viewBrandWall;

  @NonNull
  public final View viewDismiss;

  /**
   * Private, so bind (called directly or through inflate) is the only way to get an instance, and
   * it passes only views it has found. The arguments are stored as given, in the same order as the
   * field declarations.
   */
  private DialogLiveUserCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView btnFollow, @NonNull CircleImageView circleBg,
      @NonNull ConstraintLayout clCar, @NonNull LinearLayout clMount, @NonNull BZAvatarView ivAvatar,
      @NonNull ImageView ivCarLogo, @NonNull ImageView ivCert, @NonNull ImageView ivDecorateBg,
      @NonNull ImageView ivFollow, @NonNull ImageView ivMore, @NonNull ImageView ivMount,
      @NonNull FrameLayout layoutAction, @NonNull View layoutActionStub,
      @NonNull ConstraintLayout layoutAvatar, @NonNull LinearLayout layoutCard,
      @NonNull LinearLayout layoutCardInvisibility, @NonNull LinearLayout layoutCert,
      @NonNull LinearLayout layoutFollow, @NonNull ImageView layoutLiveChat,
      @NonNull RoundCornerImageView layoutLiveRoom, @NonNull RoundCornerImageView layoutParty,
      @NonNull RoundCornerImageView layoutPrivateMsg, @NonNull LinearLayout layoutReceiveGift,
      @NonNull LinearLayout layoutSendGift, @NonNull View lineCardTop,
      @NonNull LinearLayout llCertWarp, @NonNull LinearLayout llFans,
      @NonNull LinearLayout llFollow, @NonNull RoundCornerLinearLayout llGiftValue,
      @NonNull RoundCornerImageView llSendGift, @NonNull FontTextView tvCar,
      @NonNull FontTextView tvCert, @NonNull FontTextView tvFansCount,
      @NonNull FontTextView tvFollowCount, @NonNull FontTextView tvGiftValue,
      @NonNull FontTextView tvId, @NonNull FontTextView tvIdDesc,
      @NonNull FontTextView tvInvisibilityName, @NonNull FontTextView tvInvisibilityTip,
      @NonNull FontTextView tvMount, @NonNull FontTextView tvName,
      @NonNull FontTextView tvRecieveGiftValue, @NonNull FontTextView tvSendGiftValue,
      @NonNull View viewActionGone, @NonNull View viewAvatarDismiss,
      @NonNull UserBrandWallView viewBrandWall, @NonNull View viewDismiss) {
    // rootView is kept private and is exposed only through getRoot.
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.circleBg = circleBg;
    this.clCar = clCar;
    this.clMount = clMount;
    this.ivAvatar = ivAvatar;
    this.ivCarLogo = ivCarLogo;
    this.ivCert = ivCert;
    this.ivDecorateBg = ivDecorateBg;
    this.ivFollow = ivFollow;
    this.ivMore = ivMore;
    this.ivMount = ivMount;
    this.layoutAction = layoutAction;
    this.layoutActionStub = layoutActionStub;
    this.layoutAvatar = layoutAvatar;
    this.layoutCard = layoutCard;
    this.layoutCardInvisibility = layoutCardInvisibility;
    this.layoutCert = layoutCert;
    this.layoutFollow = layoutFollow;
    this.layoutLiveChat = layoutLiveChat;
    this.layoutLiveRoom = layoutLiveRoom;
    this.layoutParty = layoutParty;
    this.layoutPrivateMsg = layoutPrivateMsg;
    this.layoutReceiveGift = layoutReceiveGift;
    this.layoutSendGift = layoutSendGift;
    this.lineCardTop = lineCardTop;
    this.llCertWarp = llCertWarp;
    this.llFans = llFans;
    this.llFollow = llFollow;
    this.llGiftValue = llGiftValue;
    this.llSendGift = llSendGift;
    this.tvCar = tvCar;
    this.tvCert = tvCert;
    this.tvFansCount = tvFansCount;
    this.tvFollowCount = tvFollowCount;
    this.tvGiftValue = tvGiftValue;
    this.tvId = tvId;
    this.tvIdDesc = tvIdDesc;
    this.tvInvisibilityName = tvInvisibilityName;
    this.tvInvisibilityTip = tvInvisibilityTip;
    this.tvMount = tvMount;
    this.tvName = tvName;
    this.tvRecieveGiftValue = tvRecieveGiftValue;
    this.tvSendGiftValue = tvSendGiftValue;
    this.viewActionGone = viewActionGone;
    this.viewAvatarDismiss = viewAvatarDismiss;
    this.viewBrandWall = viewBrandWall;
    this.viewDismiss = viewDismiss;
  }

  /**
   * Returns the ConstraintLayout that bind received. inflate(inflater) leaves this view without a
   * parent, so this is the view the caller adds to a dialog or window.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, LayoutInflater does not apply
   * the root's own layout_ attributes, and the caller must attach the root itself.
   */
  @NonNull
  public static DialogLiveUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When attachToParent is true, addView
   * dereferences parent, and a null parent throws NullPointerException.
   */
  @NonNull
  public static DialogLiveUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. Passing parent still lets the inflater build
    // LayoutParams for the root from the parent's type. Attaching by hand below means inflate
    // returns the layout root itself rather than parent, and bind needs that root.
    View root = inflater.inflate(R.layout.dialog_live_user_card, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so the card is already in parent's hierarchy during
      // the lookups. If bind then throws, the view stays added.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view. rootView must be a ConstraintLayout whose descendants
   * carry all forty-seven ids with matching types; otherwise this throws ClassCastException or the
   * NullPointerException built below.
   */
  @NonNull
  public static DialogLiveUserCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name below.
    int id;
    // A labeled block replaces nested ifs. Each failed lookup uses break missingId to skip the
    // return and land on the shared error path, so only a complete set of views reaches the
    // constructor.
    missingId: {
      // The order of the checks decides which id is reported. If btn_follow and cl_car were both
      // absent, the error would name btn_follow, because it is looked up first and nothing after
      // the break runs.
      id = R.id.btn_follow;
      FontTextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.circle_bg;
      CircleImageView circleBg = ViewBindings.findChildViewById(rootView, id);
      if (circleBg == null) {
        break missingId;
      }

      id = R.id.cl_car;
      ConstraintLayout clCar = ViewBindings.findChildViewById(rootView, id);
      if (clCar == null) {
        break missingId;
      }

      id = R.id.clMount;
      LinearLayout clMount = ViewBindings.findChildViewById(rootView, id);
      if (clMount == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // A view with id ivAvatar that is not a BZAvatarView fails here with ClassCastException on
      // assignment, not with the missing-view error. The helper returns null when no descendant
      // has the id, not when the type differs.
      BZAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_car_logo;
      ImageView ivCarLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCarLogo == null) {
        break missingId;
      }

      id = R.id.iv_cert;
      ImageView ivCert = ViewBindings.findChildViewById(rootView, id);
      if (ivCert == null) {
        break missingId;
      }

      id = R.id.iv_decorate_bg;
      ImageView ivDecorateBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDecorateBg == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivMount;
      ImageView ivMount = ViewBindings.findChildViewById(rootView, id);
      if (ivMount == null) {
        break missingId;
      }

      id = R.id.layoutAction;
      FrameLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layoutActionStub;
      // Any view class is accepted here, because the variable is a plain View; only a missing id
      // can fail this step.
      View layoutActionStub = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionStub == null) {
        break missingId;
      }

      id = R.id.layoutAvatar;
      ConstraintLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layout_card;
      LinearLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.layoutCardInvisibility;
      LinearLayout layoutCardInvisibility = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardInvisibility == null) {
        break missingId;
      }

      id = R.id.layout_cert;
      LinearLayout layoutCert = ViewBindings.findChildViewById(rootView, id);
      if (layoutCert == null) {
        break missingId;
      }

      id = R.id.layoutFollow;
      LinearLayout layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.layoutLiveChat;
      ImageView layoutLiveChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveChat == null) {
        break missingId;
      }

      id = R.id.layoutLiveRoom;
      RoundCornerImageView layoutLiveRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveRoom == null) {
        break missingId;
      }

      id = R.id.layoutParty;
      RoundCornerImageView layoutParty = ViewBindings.findChildViewById(rootView, id);
      if (layoutParty == null) {
        break missingId;
      }

      id = R.id.layoutPrivateMsg;
      RoundCornerImageView layoutPrivateMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivateMsg == null) {
        break missingId;
      }

      id = R.id.layout_receive_gift;
      LinearLayout layoutReceiveGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceiveGift == null) {
        break missingId;
      }

      // Ids mix camelCase and snake_case: layout_receive_gift just above, layoutSendGift here.
      // Each R.id constant must match the id written in the layout exactly.
      id = R.id.layoutSendGift;
      LinearLayout layoutSendGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendGift == null) {
        break missingId;
      }

      id = R.id.line_card_top;
      View lineCardTop = ViewBindings.findChildViewById(rootView, id);
      if (lineCardTop == null) {
        break missingId;
      }

      id = R.id.ll_cert_warp;
      LinearLayout llCertWarp = ViewBindings.findChildViewById(rootView, id);
      if (llCertWarp == null) {
        break missingId;
      }

      id = R.id.llFans;
      LinearLayout llFans = ViewBindings.findChildViewById(rootView, id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.llFollow;
      LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.llGiftValue;
      RoundCornerLinearLayout llGiftValue = ViewBindings.findChildViewById(rootView, id);
      if (llGiftValue == null) {
        break missingId;
      }

      id = R.id.llSendGift;
      RoundCornerImageView llSendGift = ViewBindings.findChildViewById(rootView, id);
      if (llSendGift == null) {
        break missingId;
      }

      id = R.id.tv_car;
      FontTextView tvCar = ViewBindings.findChildViewById(rootView, id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tv_cert;
      FontTextView tvCert = ViewBindings.findChildViewById(rootView, id);
      if (tvCert == null) {
        break missingId;
      }

      id = R.id.tvFansCount;
      FontTextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tvFollowCount;
      FontTextView tvFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tvGiftValue;
      FontTextView tvGiftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftValue == null) {
        break missingId;
      }

      id = R.id.tv_id;
      FontTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_id_desc;
      FontTextView tvIdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvIdDesc == null) {
        break missingId;
      }

      id = R.id.tvInvisibilityName;
      FontTextView tvInvisibilityName = ViewBindings.findChildViewById(rootView, id);
      if (tvInvisibilityName == null) {
        break missingId;
      }

      id = R.id.tvInvisibilityTip;
      FontTextView tvInvisibilityTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInvisibilityTip == null) {
        break missingId;
      }

      id = R.id.tvMount;
      FontTextView tvMount = ViewBindings.findChildViewById(rootView, id);
      if (tvMount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRecieveGiftValue;
      FontTextView tvRecieveGiftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRecieveGiftValue == null) {
        break missingId;
      }

      id = R.id.tv_send_gift_value;
      FontTextView tvSendGiftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGiftValue == null) {
        break missingId;
      }

      id = R.id.viewActionGone;
      View viewActionGone = ViewBindings.findChildViewById(rootView, id);
      if (viewActionGone == null) {
        break missingId;
      }

      id = R.id.view_avatar_dismiss;
      View viewAvatarDismiss = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatarDismiss == null) {
        break missingId;
      }

      id = R.id.view_brand_wall;
      // This lookup succeeds only if the view with this id is a UserBrandWallView; otherwise the
      // assignment throws ClassCastException.
      UserBrandWallView viewBrandWall = ViewBindings.findChildViewById(rootView, id);
      if (viewBrandWall == null) {
        break missingId;
      }

      id = R.id.viewDismiss;
      View viewDismiss = ViewBindings.findChildViewById(rootView, id);
      if (viewDismiss == null) {
        break missingId;
      }

      // The root cast runs after all lookups, so a root that is not a ConstraintLayout is detected
      // only once every child has been found.
      return new DialogLiveUserCardBinding((ConstraintLayout) rootView, btnFollow, circleBg, clCar,
          clMount, ivAvatar, ivCarLogo, ivCert, ivDecorateBg, ivFollow, ivMore, ivMount,
          layoutAction, layoutActionStub, layoutAvatar, layoutCard, layoutCardInvisibility,
          layoutCert, layoutFollow, layoutLiveChat, layoutLiveRoom, layoutParty, layoutPrivateMsg,
          layoutReceiveGift, layoutSendGift, lineCardTop, llCertWarp, llFans, llFollow, llGiftValue,
          llSendGift, tvCar, tvCert, tvFansCount, tvFollowCount, tvGiftValue, tvId, tvIdDesc,
          tvInvisibilityName, tvInvisibilityTip, tvMount, tvName, tvRecieveGiftValue,
          tvSendGiftValue, viewActionGone, viewAvatarDismiss, viewBrandWall, viewDismiss);
    }
    // Reached only through break, with id still set to the constant of the failed lookup.
    // getResourceName turns it into the package:type/entry form; for example, a missing cl_car
    // gives a name ending in id/cl_car.
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads "Missing required view with ID: " followed by that name. No partial
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
