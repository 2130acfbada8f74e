/*
 * Binds the gift dialog layout, whose root is a FrameLayout, to typed references for 23 of its
 * descendant views. Callers get an instance through either inflate overload, which inflates the
 * layout and then calls bind, or by calling bind directly on a view they already have. bind looks
 * up each id in a fixed order and stops at the first one it cannot find. It reports that id by
 * name in a NullPointerException, so a returned binding never holds a null field. The root view is
 * stored twice, as rootView and as root.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.ZPViewPager2;
import com.dorbetia.live.base.widget.animview.BzMp4View;
import com.dorbetia.live.base.widget.animview.svga.BZSvgaImageView;
import com.dorbetia.live.gift.view.GiftDescView;
import com.dorbetia.live.gift.view.GiftDialogParty2TipsView;
import com.dorbetia.live.widget.StrokeTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentNewGiftDialogBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout. getRoot returns it, and the public root field
   * refers to the same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDebug;

  @NonNull
  public final RelativeLayout flBottom;

  @NonNull
  public final GiftDescView giftDescView;

  @NonNull
  public final BzMp4View ivAnimFirst;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivRechargeWelfare;

  @NonNull
  public final ImageView ivSendToArrow;

  @NonNull
  public final LinearLayout layoutCharge;

  @NonNull
  public final FrameLayout layoutCombo;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final GiftDialogParty2TipsView layoutPartyTips;

  @NonNull
  public final FrameLayout layoutPaySuccessTips;

  @NonNull
  public final LinearLayout layoutSendToWho;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Not looked up by id: bind casts rootView itself, so root and getRoot() always return the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final StrokeTextView stvCombo;

  @NonNull
  public final BZSvgaImageView svgaBuyAnim;

  @NonNull
  public final FontTextView tvBuyCombo;

  @NonNull
  public final FontTextView tvBuyGift;

  @NonNull
  public final FontTextView tvContent;

  @NonNull
  public final FontTextView tvDiamondCount;

  @NonNull
  public final FontTextView tvSendToWho;

  /**
   * Declared as plain View, so only View methods are reachable here without a cast.
   */
  @NonNull
  public final View viewAnimMask;

  @NonNull
  public final ZPViewPager2 viewPager;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned non-null.
   */
  private FragmentNewGiftDialogBinding(@NonNull FrameLayout rootView, @NonNull Button btnDebug,
      @NonNull RelativeLayout flBottom, @NonNull GiftDescView giftDescView,
      @NonNull BzMp4View ivAnimFirst, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivRechargeWelfare, @NonNull ImageView ivSendToArrow,
      @NonNull LinearLayout layoutCharge, @NonNull FrameLayout layoutCombo,
      @NonNull FrameLayout layoutContent, @NonNull GiftDialogParty2TipsView layoutPartyTips,
      @NonNull FrameLayout layoutPaySuccessTips, @NonNull LinearLayout layoutSendToWho,
      @NonNull MagicIndicator magicIndicator, @NonNull FrameLayout root,
      @NonNull StrokeTextView stvCombo, @NonNull BZSvgaImageView svgaBuyAnim,
      @NonNull FontTextView tvBuyCombo, @NonNull FontTextView tvBuyGift,
      @NonNull FontTextView tvContent, @NonNull FontTextView tvDiamondCount,
      @NonNull FontTextView tvSendToWho, @NonNull View viewAnimMask,
      @NonNull ZPViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnDebug = btnDebug;
    this.flBottom = flBottom;
    this.giftDescView = giftDescView;
    this.ivAnimFirst = ivAnimFirst;
    this.ivAvatar = ivAvatar;
    this.ivRechargeWelfare = ivRechargeWelfare;
    this.ivSendToArrow = ivSendToArrow;
    this.layoutCharge = layoutCharge;
    this.layoutCombo = layoutCombo;
    this.layoutContent = layoutContent;
    this.layoutPartyTips = layoutPartyTips;
    this.layoutPaySuccessTips = layoutPaySuccessTips;
    this.layoutSendToWho = layoutSendToWho;
    this.magicIndicator = magicIndicator;
    this.root = root;
    this.stvCombo = stvCombo;
    this.svgaBuyAnim = svgaBuyAnim;
    this.tvBuyCombo = tvBuyCombo;
    this.tvBuyGift = tvBuyGift;
    this.tvContent = tvContent;
    this.tvDiamondCount = tvDiamondCount;
    this.tvSendToWho = tvSendToWho;
    this.viewAnimMask = viewAnimMask;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied until some caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit the
    // parent's type without adding the view. The next lines then add it only on request.
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_new_gift_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewGiftDialogBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched for, so after a break it still names the view that was
    // missing.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, skipping the return, so the
    // order of lookups decides which missing id gets reported.
    missingId: {
      id = R.id.btn_debug;
      // findChildViewById searches the descendants of rootView. The generic result is cast to the
      // declared type, so a view with this id but a different class throws ClassCastException here
      // rather than a missing-id error.
      Button btnDebug = ViewBindings.findChildViewById(rootView, id);
      if (btnDebug == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      RelativeLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.gift_desc_view;
      GiftDescView giftDescView = ViewBindings.findChildViewById(rootView, id);
      if (giftDescView == null) {
        break missingId;
      }

      id = R.id.iv_anim_first;
      BzMp4View ivAnimFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimFirst == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_recharge_welfare;
      ImageView ivRechargeWelfare = ViewBindings.findChildViewById(rootView, id);
      if (ivRechargeWelfare == null) {
        break missingId;
      }

      id = R.id.iv_send_to_arrow;
      ImageView ivSendToArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSendToArrow == null) {
        break missingId;
      }

      id = R.id.layout_charge;
      LinearLayout layoutCharge = ViewBindings.findChildViewById(rootView, id);
      if (layoutCharge == null) {
        break missingId;
      }

      id = R.id.layout_combo;
      FrameLayout layoutCombo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCombo == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_party_tips;
      GiftDialogParty2TipsView layoutPartyTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutPartyTips == null) {
        break missingId;
      }

      id = R.id.layout_pay_success_tips;
      FrameLayout layoutPaySuccessTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaySuccessTips == null) {
        break missingId;
      }

      id = R.id.layout_send_to_who;
      LinearLayout layoutSendToWho = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendToWho == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // The root is taken by casting, not by lookup. If the layout's top element is not a
      // FrameLayout this throws ClassCastException, even though later ids have not been checked
      // yet.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.stv_combo;
      StrokeTextView stvCombo = ViewBindings.findChildViewById(rootView, id);
      if (stvCombo == null) {
        break missingId;
      }

      id = R.id.svga_buy_anim;
      BZSvgaImageView svgaBuyAnim = ViewBindings.findChildViewById(rootView, id);
      if (svgaBuyAnim == null) {
        break missingId;
      }

      id = R.id.tv_buy_combo;
      FontTextView tvBuyCombo = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCombo == null) {
        break missingId;
      }

      id = R.id.tv_buy_gift;
      FontTextView tvBuyGift = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyGift == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_diamond_count;
      FontTextView tvDiamondCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondCount == null) {
        break missingId;
      }

      id = R.id.tv_send_to_who;
      FontTextView tvSendToWho = ViewBindings.findChildViewById(rootView, id);
      if (tvSendToWho == null) {
        break missingId;
      }

      id = R.id.view_anim_mask;
      View viewAnimMask = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimMask == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ZPViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed. Arguments must keep the constructor's parameter
      // order, because several share a type, such as the five FontTextViews and four FrameLayouts,
      // and a swap would still compile.
      return new FragmentNewGiftDialogBinding((FrameLayout) rootView, btnDebug, flBottom,
          giftDescView, ivAnimFirst, ivAvatar, ivRechargeWelfare, ivSendToArrow, layoutCharge,
          layoutCombo, layoutContent, layoutPartyTips, layoutPaySuccessTips, layoutSendToWho,
          magicIndicator, root, stvCombo, svgaBuyAnim, tvBuyCombo, tvBuyGift, tvContent,
          tvDiamondCount, tvSendToWho, viewAnimMask, viewPager);
    }
    // Example: if btn_debug and fl_bottom exist but gift_desc_view does not, id still equals
    // R.id.gift_desc_view. getResourceName then yields the full name in package:id/gift_desc_view
    // form, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
