/*
 * Binds the views of the dialog_red_paper layout to typed fields, so callers can reach 39 child
 * views without doing their own lookups. inflate builds the view tree from the layout and hands
 * its root to bind. bind finds each required child by id in a fixed order. It then either passes
 * all of them to the private constructor or throws on the first one it cannot find. The object
 * holds no state beyond these view references, all fixed at construction, and getRoot returns the
 * ConstraintLayout at the top of the tree.
 */
package com.dorbetia.live.redpacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.shadow.ShadowLayout;
import com.dorbetia.live.redpacket.R;
import com.dorbetia.live.widget.CountDownProgressBar;

public final class DialogRedPaperBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the view it receives to
   * ConstraintLayout, so a root of another class fails with ClassCastException and no binding is
   * built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the child whose layout id is the field name in snake case, for example
   * bgTop from R.id.bg_top. ivFollowStatus is the one looked up by an id spelled like the field
   * itself. Every field is non-null because bind throws rather than construct with a missing view.
   */
  @NonNull
  public final ImageView bgTop;

  /**
   * The declared type is enforced when bind assigns the found view. A view of another class under
   * that id therefore gives a ClassCastException at that lookup, not a wrongly typed field.
   */
  @NonNull
  public final FontButton btDetail;

  @NonNull
  public final FontButton btFollow;

  @NonNull
  public final FontButton btSendGift;

  @NonNull
  public final FontButton btShare;

  @NonNull
  public final FontButton btThank;

  @NonNull
  public final FrameLayout flOpen;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivFollowStatus;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final LinearLayout layoutGainNothing;

  /**
   * A ConstraintLayout nested under the root; it is a separate view from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout layoutGainSuccess;

  @NonNull
  public final FontTextView layoutGainTimeout;

  @NonNull
  public final FontTextView layoutGained;

  @NonNull
  public final LinearLayout llBeforeOpen;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llFollowAnchor;

  @NonNull
  public final LinearLayout llGain;

  @NonNull
  public final LinearLayout llSendGift;

  @NonNull
  public final LinearLayout llShareRoom;

  @NonNull
  public final LinearLayout llThank;

  @NonNull
  public final LinearLayout llTotalCount;

  @NonNull
  public final LinearLayout llTotalDiamond;

  /**
   * Only the reference is held; nothing in this binding configures or starts this view.
   */
  @NonNull
  public final CountDownProgressBar progressRedPaper;

  /**
   * Found but not configured here. No adapter or layout manager is set, so the owner of the
   * binding must supply them before it can show items.
   */
  @NonNull
  public final RecyclerView rvGainDetail;

  @NonNull
  public final ShadowLayout slFollow;

  @NonNull
  public final ShadowLayout slSendGift;

  @NonNull
  public final ShadowLayout slShare;

  @NonNull
  public final ShadowLayout slThank;

  @NonNull
  public final FontTextView tvCongratulation;

  @NonNull
  public final FontTextView tvGain;

  @NonNull
  public final FontTextView tvGainDiamond;

  @NonNull
  public final FontTextView tvGiftCount;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvThank;

  @NonNull
  public final FontTextView tvThankName;

  @NonNull
  public final FontTextView tvTotalCount;

  @NonNull
  public final FontTextView tvTotalDiamond;

  /**
   * Held as an ImageView, the class bind casts this view to, not as a FontTextView.
   */
  @NonNull
  public final ImageView tvWhiteDiamond;

  /**
   * Private, so the only way to get an instance is bind, directly or through inflate. That
   * guarantees every argument was found non-null, and the constructor stores them without further
   * checks.
   */
  private DialogRedPaperBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgTop,
      @NonNull FontButton btDetail, @NonNull FontButton btFollow, @NonNull FontButton btSendGift,
      @NonNull FontButton btShare, @NonNull FontButton btThank, @NonNull FrameLayout flOpen,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivFollowStatus, @NonNull ImageView ivGift,
      @NonNull LinearLayout layoutGainNothing, @NonNull ConstraintLayout layoutGainSuccess,
      @NonNull FontTextView layoutGainTimeout, @NonNull FontTextView layoutGained,
      @NonNull LinearLayout llBeforeOpen, @NonNull LinearLayout llDetail,
      @NonNull LinearLayout llFollowAnchor, @NonNull LinearLayout llGain,
      @NonNull LinearLayout llSendGift, @NonNull LinearLayout llShareRoom,
      @NonNull LinearLayout llThank, @NonNull LinearLayout llTotalCount,
      @NonNull LinearLayout llTotalDiamond, @NonNull CountDownProgressBar progressRedPaper,
      @NonNull RecyclerView rvGainDetail, @NonNull ShadowLayout slFollow,
      @NonNull ShadowLayout slSendGift, @NonNull ShadowLayout slShare, @NonNull ShadowLayout slThank,
      @NonNull FontTextView tvCongratulation, @NonNull FontTextView tvGain,
      @NonNull FontTextView tvGainDiamond, @NonNull FontTextView tvGiftCount,
      @NonNull FontTextView tvName, @NonNull FontTextView tvThank,
      @NonNull FontTextView tvThankName, @NonNull FontTextView tvTotalCount,
      @NonNull FontTextView tvTotalDiamond, @NonNull ImageView tvWhiteDiamond) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.btDetail = btDetail;
    this.btFollow = btFollow;
    this.btSendGift = btSendGift;
    this.btShare = btShare;
    this.btThank = btThank;
    this.flOpen = flOpen;
    this.ivAvatar = ivAvatar;
    this.ivFollowStatus = ivFollowStatus;
    this.ivGift = ivGift;
    this.layoutGainNothing = layoutGainNothing;
    this.layoutGainSuccess = layoutGainSuccess;
    this.layoutGainTimeout = layoutGainTimeout;
    this.layoutGained = layoutGained;
    this.llBeforeOpen = llBeforeOpen;
    this.llDetail = llDetail;
    this.llFollowAnchor = llFollowAnchor;
    this.llGain = llGain;
    this.llSendGift = llSendGift;
    this.llShareRoom = llShareRoom;
    this.llThank = llThank;
    this.llTotalCount = llTotalCount;
    this.llTotalDiamond = llTotalDiamond;
    this.progressRedPaper = progressRedPaper;
    this.rvGainDetail = rvGainDetail;
    this.slFollow = slFollow;
    this.slSendGift = slSendGift;
    this.slShare = slShare;
    this.slThank = slThank;
    this.tvCongratulation = tvCongratulation;
    this.tvGain = tvGain;
    this.tvGainDiamond = tvGainDiamond;
    this.tvGiftCount = tvGiftCount;
    this.tvName = tvName;
    this.tvThank = tvThank;
    this.tvThankName = tvThankName;
    this.tvTotalCount = tvTotalCount;
    this.tvTotalDiamond = tvTotalDiamond;
    this.tvWhiteDiamond = tvWhiteDiamond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind. If inflate was called without attaching, the
    // caller must add it to a container.
    return rootView;
  }

  /**
   * Shortcut with no parent and no attach, so the root gets no layout params from a parent.
   */
  @NonNull
  public static DialogRedPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, LayoutInflater uses it only to build the root's layout params.
   * attachToParent set to true requires a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static DialogRedPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflate returns the layout's own root rather
    // than parent. Attaching is then done by hand below, and bind receives the right view in both
    // cases.
    View root = inflater.inflate(R.layout.dialog_red_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout containing all the listed ids, not
   * only on one produced by inflate.
   */
  @NonNull
  public static DialogRedPaperBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up at that moment, so after a break it names the view
    // that was not found. It is declared outside the labeled block so the error path after the
    // block can read it.
    int id;
    // A break leaves this labeled block, skips the constructor call and falls through to the error
    // path. Lookups stop at the first missing id, so later ids are never checked. For example, if
    // bt_follow is absent, bgTop and btDetail are found, the third lookup returns null, and the
    // exception names bt_follow.
    missingId: {
      id = R.id.bg_top;
      // findChildViewById searches below rootView and returns null for an id it cannot find
      // instead of throwing, which is what lets each step test the result and break.
      ImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.bt_detail;
      FontButton btDetail = ViewBindings.findChildViewById(rootView, id);
      if (btDetail == null) {
        break missingId;
      }

      id = R.id.bt_follow;
      FontButton btFollow = ViewBindings.findChildViewById(rootView, id);
      if (btFollow == null) {
        break missingId;
      }

      id = R.id.bt_send_gift;
      FontButton btSendGift = ViewBindings.findChildViewById(rootView, id);
      if (btSendGift == null) {
        break missingId;
      }

      id = R.id.bt_share;
      FontButton btShare = ViewBindings.findChildViewById(rootView, id);
      if (btShare == null) {
        break missingId;
      }

      id = R.id.bt_thank;
      FontButton btThank = ViewBindings.findChildViewById(rootView, id);
      if (btThank == null) {
        break missingId;
      }

      id = R.id.fl_open;
      FrameLayout flOpen = ViewBindings.findChildViewById(rootView, id);
      if (flOpen == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivFollowStatus;
      ImageView ivFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowStatus == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.layout_gain_nothing;
      LinearLayout layoutGainNothing = ViewBindings.findChildViewById(rootView, id);
      if (layoutGainNothing == null) {
        break missingId;
      }

      id = R.id.layout_gain_success;
      ConstraintLayout layoutGainSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutGainSuccess == null) {
        break missingId;
      }

      id = R.id.layout_gain_timeout;
      FontTextView layoutGainTimeout = ViewBindings.findChildViewById(rootView, id);
      if (layoutGainTimeout == null) {
        break missingId;
      }

      id = R.id.layout_gained;
      FontTextView layoutGained = ViewBindings.findChildViewById(rootView, id);
      if (layoutGained == null) {
        break missingId;
      }

      id = R.id.ll_before_open;
      LinearLayout llBeforeOpen = ViewBindings.findChildViewById(rootView, id);
      if (llBeforeOpen == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.ll_follow_anchor;
      LinearLayout llFollowAnchor = ViewBindings.findChildViewById(rootView, id);
      if (llFollowAnchor == null) {
        break missingId;
      }

      id = R.id.ll_gain;
      LinearLayout llGain = ViewBindings.findChildViewById(rootView, id);
      if (llGain == null) {
        break missingId;
      }

      id = R.id.ll_send_gift;
      LinearLayout llSendGift = ViewBindings.findChildViewById(rootView, id);
      if (llSendGift == null) {
        break missingId;
      }

      id = R.id.ll_share_room;
      LinearLayout llShareRoom = ViewBindings.findChildViewById(rootView, id);
      if (llShareRoom == null) {
        break missingId;
      }

      id = R.id.ll_thank;
      LinearLayout llThank = ViewBindings.findChildViewById(rootView, id);
      if (llThank == null) {
        break missingId;
      }

      id = R.id.ll_total_count;
      LinearLayout llTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (llTotalCount == null) {
        break missingId;
      }

      id = R.id.ll_total_diamond;
      LinearLayout llTotalDiamond = ViewBindings.findChildViewById(rootView, id);
      if (llTotalDiamond == null) {
        break missingId;
      }

      id = R.id.progress_red_paper;
      CountDownProgressBar progressRedPaper = ViewBindings.findChildViewById(rootView, id);
      if (progressRedPaper == null) {
        break missingId;
      }

      id = R.id.rv_gain_detail;
      RecyclerView rvGainDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvGainDetail == null) {
        break missingId;
      }

      id = R.id.sl_follow;
      ShadowLayout slFollow = ViewBindings.findChildViewById(rootView, id);
      if (slFollow == null) {
        break missingId;
      }

      id = R.id.sl_send_gift;
      ShadowLayout slSendGift = ViewBindings.findChildViewById(rootView, id);
      if (slSendGift == null) {
        break missingId;
      }

      id = R.id.sl_share;
      ShadowLayout slShare = ViewBindings.findChildViewById(rootView, id);
      if (slShare == null) {
        break missingId;
      }

      id = R.id.sl_thank;
      ShadowLayout slThank = ViewBindings.findChildViewById(rootView, id);
      if (slThank == null) {
        break missingId;
      }

      id = R.id.tv_congratulation;
      FontTextView tvCongratulation = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratulation == null) {
        break missingId;
      }

      id = R.id.tv_gain;
      FontTextView tvGain = ViewBindings.findChildViewById(rootView, id);
      if (tvGain == null) {
        break missingId;
      }

      id = R.id.tv_gain_diamond;
      FontTextView tvGainDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvGainDiamond == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      FontTextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_thank;
      FontTextView tvThank = ViewBindings.findChildViewById(rootView, id);
      if (tvThank == null) {
        break missingId;
      }

      id = R.id.tv_thank_name;
      FontTextView tvThankName = ViewBindings.findChildViewById(rootView, id);
      if (tvThankName == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      FontTextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_total_diamond;
      FontTextView tvTotalDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDiamond == null) {
        break missingId;
      }

      // Last lookup; getting past it means all 39 children were found.
      id = R.id.tv_white_diamond;
      ImageView tvWhiteDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteDiamond == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. The argument order must
      // match the constructor's parameter list. Many neighbouring parameters share a type, so a
      // swap would still compile but bind the wrong views to fields.
      return new DialogRedPaperBinding((ConstraintLayout) rootView, bgTop, btDetail, btFollow,
          btSendGift, btShare, btThank, flOpen, ivAvatar, ivFollowStatus, ivGift,
          layoutGainNothing, layoutGainSuccess, layoutGainTimeout, layoutGained, llBeforeOpen,
          llDetail, llFollowAnchor, llGain, llSendGift, llShareRoom, llThank, llTotalCount,
          llTotalDiamond, progressRedPaper, rvGainDetail, slFollow, slSendGift, slShare, slThank,
          tvCongratulation, tvGain, tvGainDiamond, tvGiftCount, tvName, tvThank, tvThankName,
          tvTotalCount, tvTotalDiamond, tvWhiteDiamond);
    }
    // getResourceName turns the leftover id into its full package:type/entry name, for example
    // ending in id/bt_follow, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws instead of returning null, so callers of bind and inflate never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
