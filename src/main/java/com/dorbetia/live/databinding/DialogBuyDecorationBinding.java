/*
 * Keeps typed references to the nineteen views of the dialog_buy_decoration layout, which sits
 * under a ConstraintLayout root. inflate creates the tree and passes the root to bind, and bind
 * can also be used on a tree inflated elsewhere. bind looks up each view by ID in field order and
 * throws a NullPointerException naming the first one not found, so a returned instance never holds
 * a null field. The layout must therefore contain every listed ID, including both copies of the
 * cancel and confirm views.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.BzAnimView;

public final class DialogBuyDecorationBinding implements ViewBinding {
  /**
   * The layout's top view, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A BzAnimView from the app's widget package, found by the anim_view ID.
   */
  @NonNull
  public final BzAnimView animView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final FrameLayout layoutCover;

  @NonNull
  public final LinearLayout layoutDiamondBalance;

  @NonNull
  public final LinearLayout layoutDiamondBuy;

  @NonNull
  public final LinearLayout layoutValidPeriod;

  /**
   * The ProgressBar under the loading ID; like every field here it is required, so the layout
   * cannot omit it.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final FontTextView tvAddValidPeriod;

  @NonNull
  public final FontTextView tvBuyConsume;

  @NonNull
  public final FontTextView tvBuyTips;

  @NonNull
  public final FontTextView tvCancel;

  /**
   * A second cancel view with its own ID, tv_cancel_1, distinct from tvCancel; bind requires both.
   */
  @NonNull
  public final FontTextView tvCancel1;

  @NonNull
  public final LiveButton tvConfirm;

  /**
   * A second LiveButton under tv_confirm_1, distinct from tvConfirm; both must be present for bind
   * to succeed.
   */
  @NonNull
  public final LiveButton tvConfirm1;

  @NonNull
  public final FontTextView tvDiamondBalance;

  @NonNull
  public final FontTextView tvEffectiveTips;

  @NonNull
  public final FontTextView tvPrice;

  /**
   * Private so that instances come only from bind, which has already checked every argument.
   */
  private DialogBuyDecorationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BzAnimView animView, @NonNull ImageView ivAvatar, @NonNull ImageView ivCover,
      @NonNull ImageView ivDiamond, @NonNull FrameLayout layoutCover,
      @NonNull LinearLayout layoutDiamondBalance, @NonNull LinearLayout layoutDiamondBuy,
      @NonNull LinearLayout layoutValidPeriod, @NonNull ProgressBar loading,
      @NonNull FontTextView tvAddValidPeriod, @NonNull FontTextView tvBuyConsume,
      @NonNull FontTextView tvBuyTips, @NonNull FontTextView tvCancel,
      @NonNull FontTextView tvCancel1, @NonNull LiveButton tvConfirm,
      @NonNull LiveButton tvConfirm1, @NonNull FontTextView tvDiamondBalance,
      @NonNull FontTextView tvEffectiveTips, @NonNull FontTextView tvPrice) {
    this.rootView = rootView;
    this.animView = animView;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.ivDiamond = ivDiamond;
    this.layoutCover = layoutCover;
    this.layoutDiamondBalance = layoutDiamondBalance;
    this.layoutDiamondBuy = layoutDiamondBuy;
    this.layoutValidPeriod = layoutValidPeriod;
    this.loading = loading;
    this.tvAddValidPeriod = tvAddValidPeriod;
    this.tvBuyConsume = tvBuyConsume;
    this.tvBuyTips = tvBuyTips;
    this.tvCancel = tvCancel;
    this.tvCancel1 = tvCancel1;
    this.tvConfirm = tvConfirm;
    this.tvConfirm1 = tvConfirm1;
    this.tvDiamondBalance = tvDiamondBalance;
    this.tvEffectiveTips = tvEffectiveTips;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyDecorationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyDecorationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's root instead of the parent; when
    // attachToParent is true the root is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_buy_decoration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyDecorationBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes its ID into id before searching, so a break leaves id at the first absent
    // view; for example, if tv_cancel_1 and tv_price are both missing, the message names
    // tv_cancel_1 because it is checked earlier.
    missingId: {
      id = R.id.anim_view;
      // findViewById searches rootView and its descendants and returns null when the ID is absent,
      // which is what each check below tests.
      BzAnimView animView = rootView.findViewById(id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_diamond;
      ImageView ivDiamond = rootView.findViewById(id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      FrameLayout layoutCover = rootView.findViewById(id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_diamond_balance;
      LinearLayout layoutDiamondBalance = rootView.findViewById(id);
      if (layoutDiamondBalance == null) {
        break missingId;
      }

      id = R.id.layout_diamond_buy;
      LinearLayout layoutDiamondBuy = rootView.findViewById(id);
      if (layoutDiamondBuy == null) {
        break missingId;
      }

      id = R.id.layout_valid_period;
      LinearLayout layoutValidPeriod = rootView.findViewById(id);
      if (layoutValidPeriod == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_add_valid_period;
      FontTextView tvAddValidPeriod = rootView.findViewById(id);
      if (tvAddValidPeriod == null) {
        break missingId;
      }

      id = R.id.tv_buy_consume;
      FontTextView tvBuyConsume = rootView.findViewById(id);
      if (tvBuyConsume == null) {
        break missingId;
      }

      id = R.id.tv_buy_tips;
      FontTextView tvBuyTips = rootView.findViewById(id);
      if (tvBuyTips == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      FontTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cancel_1;
      FontTextView tvCancel1 = rootView.findViewById(id);
      if (tvCancel1 == null) {
        break missingId;
      }

      // tv_confirm is looked up as a LiveButton, so a view of another type under this ID fails
      // with a ClassCastException rather than the missing-view message.
      id = R.id.tv_confirm;
      LiveButton tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_confirm_1;
      LiveButton tvConfirm1 = rootView.findViewById(id);
      if (tvConfirm1 == null) {
        break missingId;
      }

      id = R.id.tv_diamond_balance;
      FontTextView tvDiamondBalance = rootView.findViewById(id);
      if (tvDiamondBalance == null) {
        break missingId;
      }

      id = R.id.tv_effective_tips;
      FontTextView tvEffectiveTips = rootView.findViewById(id);
      if (tvEffectiveTips == null) {
        break missingId;
      }

      id = R.id.tv_price;
      FontTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and all nineteen found views are passed in the same
      // order as the constructor's parameters.
      return new DialogBuyDecorationBinding((ConstraintLayout) rootView, animView, ivAvatar,
          ivCover, ivDiamond, layoutCover, layoutDiamondBalance, layoutDiamondBuy,
          layoutValidPeriod, loading, tvAddValidPeriod, tvBuyConsume, tvBuyTips, tvCancel,
          tvCancel1, tvConfirm, tvConfirm1, tvDiamondBalance, tvEffectiveTips, tvPrice);
    }
    // Reached only through a break, so id is always an ID that was searched for and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
