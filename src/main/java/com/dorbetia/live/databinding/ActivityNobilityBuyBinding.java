/*
 * Gives typed access to the views of the activity_nobility_buy layout, so callers reach each child
 * through a field instead of looking it up again. The inflate methods build the view tree from the
 * layout resource, attach it to a parent if asked, and pass the root to bind. bind finds each
 * required child by resource ID in a fixed order. It either builds an instance holding all of them
 * or throws, naming the first ID it could not find. getRoot hands back the top ConstraintLayout so
 * the caller can display the whole tree.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;

/**
 * Instances come only from bind, through the private constructor, so every public field refers to
 * a view that was found in the inflated tree.
 */
public final class ActivityNobilityBuyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the supplied root to ConstraintLayout
   * before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView btnBuy;

  /**
   * The three cb fields are typed as ImageView, so callers get only the ImageView API on them.
   */
  @NonNull
  public final ImageView cbAlipay;

  @NonNull
  public final ImageView cbDiamond;

  @NonNull
  public final ImageView cbWechat;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivDiamondIcon;

  @NonNull
  public final ImageView ivDiamondPay;

  @NonNull
  public final ImageView ivLogoWechat;

  @NonNull
  public final ImageView ivNobility;

  @NonNull
  public final LinearLayout layoutFrom;

  @NonNull
  public final LinearLayout layoutFromRoom;

  /**
   * Each layoutPay field is a ConstraintLayout container and not a single widget, so it can carry
   * the matching icon and text views inside it.
   */
  @NonNull
  public final ConstraintLayout layoutPayAlipay;

  @NonNull
  public final ConstraintLayout layoutPayDiamond;

  @NonNull
  public final ConstraintLayout layoutPayWechat;

  @NonNull
  public final LinearLayout llContentLive;

  /**
   * Typed as NestedScrollView, so scrolling calls can be made on it directly.
   */
  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final FontTextView tvAlipay;

  @NonNull
  public final FontTextView tvAlipayTag;

  @NonNull
  public final FontTextView tvDiamondCount;

  @NonNull
  public final FontTextView tvDiamondPay;

  @NonNull
  public final FontTextView tvFromDesc;

  @NonNull
  public final FontTextView tvFromName;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvPayYuan;

  @NonNull
  public final FontTextView tvTips0;

  @NonNull
  public final FontTextView tvWechat;

  @NonNull
  public final FontTextView tvWechatTag;

  /**
   * Typed as the app's NavigationBar widget and not a platform view.
   */
  @NonNull
  public final NavigationBar zpuiNavigation;

  /**
   * Private so that bind, after checking each view for null, is the only way to create an
   * instance; it stores each argument in the field of the same name.
   */
  private ActivityNobilityBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView btnBuy, @NonNull ImageView cbAlipay, @NonNull ImageView cbDiamond,
      @NonNull ImageView cbWechat, @NonNull ImageView ivAlipay, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivDiamondIcon, @NonNull ImageView ivDiamondPay,
      @NonNull ImageView ivLogoWechat, @NonNull ImageView ivNobility,
      @NonNull LinearLayout layoutFrom, @NonNull LinearLayout layoutFromRoom,
      @NonNull ConstraintLayout layoutPayAlipay, @NonNull ConstraintLayout layoutPayDiamond,
      @NonNull ConstraintLayout layoutPayWechat, @NonNull LinearLayout llContentLive,
      @NonNull NestedScrollView nsv, @NonNull FontTextView tvAlipay,
      @NonNull FontTextView tvAlipayTag, @NonNull FontTextView tvDiamondCount,
      @NonNull FontTextView tvDiamondPay, @NonNull FontTextView tvFromDesc,
      @NonNull FontTextView tvFromName, @NonNull FontTextView tvName,
      @NonNull FontTextView tvPayYuan, @NonNull FontTextView tvTips0,
      @NonNull FontTextView tvWechat, @NonNull FontTextView tvWechatTag,
      @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.cbAlipay = cbAlipay;
    this.cbDiamond = cbDiamond;
    this.cbWechat = cbWechat;
    this.ivAlipay = ivAlipay;
    this.ivAvatar = ivAvatar;
    this.ivDiamondIcon = ivDiamondIcon;
    this.ivDiamondPay = ivDiamondPay;
    this.ivLogoWechat = ivLogoWechat;
    this.ivNobility = ivNobility;
    this.layoutFrom = layoutFrom;
    this.layoutFromRoom = layoutFromRoom;
    this.layoutPayAlipay = layoutPayAlipay;
    this.layoutPayDiamond = layoutPayDiamond;
    this.layoutPayWechat = layoutPayWechat;
    this.llContentLive = llContentLive;
    this.nsv = nsv;
    this.tvAlipay = tvAlipay;
    this.tvAlipayTag = tvAlipayTag;
    this.tvDiamondCount = tvDiamondCount;
    this.tvDiamondPay = tvDiamondPay;
    this.tvFromDesc = tvFromDesc;
    this.tvFromName = tvFromName;
    this.tvName = tvName;
    this.tvPayYuan = tvPayYuan;
    this.tvTips0 = tvTips0;
    this.tvWechat = tvWechat;
    this.tvWechatTag = tvWechatTag;
    this.zpuiNavigation = zpuiNavigation;
  }

  /**
   * Returns the same ConstraintLayout on every call; the binding never swaps it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static ActivityNobilityBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNobilityBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, because LayoutInflater would otherwise return the
    // parent and not the layout's own root. For example, with a FrameLayout parent and true passed
    // here, bind would then try to cast the FrameLayout to ConstraintLayout and fail.
    View root = inflater.inflate(R.layout.activity_nobility_buy, parent, false);
    // Attaching is done by hand after inflation; passing true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast at the return throws ClassCastException, even
   * after all lookups have passed.
   */
  @NonNull
  public static ActivityNobilityBuyBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break it names the view that was
    // missing.
    int id;
    // A labelled block: each failed lookup breaks out, skipping the return and falling through to
    // the exception below.
    missingId: {
      id = R.id.btn_buy;
      // findChildViewById searches the descendants of rootView, and its generic result is cast to
      // the variable's type. A view with this ID but of another class throws ClassCastException,
      // not the missing-view error.
      FontTextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.cb_alipay;
      ImageView cbAlipay = ViewBindings.findChildViewById(rootView, id);
      if (cbAlipay == null) {
        break missingId;
      }

      id = R.id.cb_diamond;
      ImageView cbDiamond = ViewBindings.findChildViewById(rootView, id);
      if (cbDiamond == null) {
        break missingId;
      }

      id = R.id.cb_wechat;
      ImageView cbWechat = ViewBindings.findChildViewById(rootView, id);
      if (cbWechat == null) {
        break missingId;
      }

      id = R.id.iv_alipay;
      ImageView ivAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_diamond_icon;
      ImageView ivDiamondIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamondIcon == null) {
        break missingId;
      }

      id = R.id.iv_diamond_pay;
      ImageView ivDiamondPay = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamondPay == null) {
        break missingId;
      }

      id = R.id.iv_logo_wechat;
      ImageView ivLogoWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoWechat == null) {
        break missingId;
      }

      id = R.id.iv_nobility;
      ImageView ivNobility = ViewBindings.findChildViewById(rootView, id);
      if (ivNobility == null) {
        break missingId;
      }

      // The layout_from views are typed as LinearLayout; the same type rule applies, so changing
      // their class in the XML means changing these declarations too.
      id = R.id.layout_from;
      LinearLayout layoutFrom = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrom == null) {
        break missingId;
      }

      id = R.id.layout_from_room;
      LinearLayout layoutFromRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutFromRoom == null) {
        break missingId;
      }

      id = R.id.layout_pay_alipay;
      ConstraintLayout layoutPayAlipay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayAlipay == null) {
        break missingId;
      }

      id = R.id.layout_pay_diamond;
      ConstraintLayout layoutPayDiamond = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayDiamond == null) {
        break missingId;
      }

      id = R.id.layout_pay_wechat;
      ConstraintLayout layoutPayWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayWechat == null) {
        break missingId;
      }

      id = R.id.ll_content_live;
      LinearLayout llContentLive = ViewBindings.findChildViewById(rootView, id);
      if (llContentLive == null) {
        break missingId;
      }

      // Looked up like any other child, so views inside the scroll container are still found,
      // because the search covers descendants at any depth.
      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.tv_alipay;
      FontTextView tvAlipay = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.tv_alipay_tag;
      FontTextView tvAlipayTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipayTag == null) {
        break missingId;
      }

      id = R.id.tv_diamond_count;
      FontTextView tvDiamondCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondCount == null) {
        break missingId;
      }

      id = R.id.tv_diamond_pay;
      FontTextView tvDiamondPay = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondPay == null) {
        break missingId;
      }

      id = R.id.tv_from_desc;
      FontTextView tvFromDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDesc == null) {
        break missingId;
      }

      id = R.id.tv_from_name;
      FontTextView tvFromName = ViewBindings.findChildViewById(rootView, id);
      if (tvFromName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pay_yuan;
      FontTextView tvPayYuan = ViewBindings.findChildViewById(rootView, id);
      if (tvPayYuan == null) {
        break missingId;
      }

      id = R.id.tv_tips_0;
      FontTextView tvTips0 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips0 == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      FontTextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.tv_wechat_tag;
      FontTextView tvWechatTag = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatTag == null) {
        break missingId;
      }

      // The last of 29 child lookups. The order fixes which ID is reported when several are
      // missing: if both tv_wechat and zpui_navigation are absent, the message names tv_wechat.
      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      // Reached only when every lookup returned a non-null view, which makes the NonNull
      // annotations on the constructor hold.
      return new ActivityNobilityBuyBinding((ConstraintLayout) rootView, btnBuy, cbAlipay,
          cbDiamond, cbWechat, ivAlipay, ivAvatar, ivDiamondIcon, ivDiamondPay, ivLogoWechat,
          ivNobility, layoutFrom, layoutFromRoom, layoutPayAlipay, layoutPayDiamond,
          layoutPayWechat, llContentLive, nsv, tvAlipay, tvAlipayTag, tvDiamondCount, tvDiamondPay,
          tvFromDesc, tvFromName, tvName, tvPayYuan, tvTips0, tvWechat, tvWechatTag,
          zpuiNavigation);
    }
    // getResourceName turns the numeric ID into the form package:type/entry, e.g.
    // com.dorbetia.live:id/btn_buy, so the message shows a readable name and not an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is raised here on purpose, so a layout lacking a required view fails at
    // bind time and not later at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
