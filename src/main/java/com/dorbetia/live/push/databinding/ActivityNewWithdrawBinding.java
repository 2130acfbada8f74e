/*
 * Binds the activity_new_withdraw layout to typed fields, including a nested binding for an
 * included toolbar. inflate inflates the layout and passes its root to bind. bind looks up each
 * required view in order and stops at the first absent id, throwing with its resource name;
 * otherwise it builds the instance through the private constructor. The root must be a
 * ConstraintLayout, because bind casts it. The zpuiNavigation view is not kept as a plain view:
 * bind wraps it in IncludeLiveToolbarLightBinding, so the toolbar's own children are reached
 * through that field.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.databinding.IncludeLiveToolbarLightBinding;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public final class ActivityNewWithdrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText edtMoney;

  @NonNull
  public final ImageView ivProtocol;

  @NonNull
  public final FrameLayout layoutAlipay;

  @NonNull
  public final LinearLayout layoutProtocol;

  @NonNull
  public final FrameLayout layoutWechat;

  @NonNull
  public final LinearLayout layoutWithdrawMoney;

  @NonNull
  public final FontTextView tvAllWithdraw;

  @NonNull
  public final FontTextView tvCanWithdrawMoney;

  @NonNull
  public final FontTextView tvEdtMoneyHint;

  @NonNull
  public final FontTextView tvProtocol;

  /**
   * Held as a nested binding, not a View; zpuiNavigation.getRoot() gives the included view itself,
   * and its other fields give that layout's children.
   */
  @NonNull
  public final IncludeLiveToolbarLightBinding zpuiNavigation;

  /**
   * Private; only bind creates instances, after checking every view it passes.
   */
  private ActivityNewWithdrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText edtMoney, @NonNull ImageView ivProtocol,
      @NonNull FrameLayout layoutAlipay, @NonNull LinearLayout layoutProtocol,
      @NonNull FrameLayout layoutWechat, @NonNull LinearLayout layoutWithdrawMoney,
      @NonNull FontTextView tvAllWithdraw, @NonNull FontTextView tvCanWithdrawMoney,
      @NonNull FontTextView tvEdtMoneyHint, @NonNull FontTextView tvProtocol,
      @NonNull IncludeLiveToolbarLightBinding zpuiNavigation) {
    this.rootView = rootView;
    this.edtMoney = edtMoney;
    this.ivProtocol = ivProtocol;
    this.layoutAlipay = layoutAlipay;
    this.layoutProtocol = layoutProtocol;
    this.layoutWechat = layoutWechat;
    this.layoutWithdrawMoney = layoutWithdrawMoney;
    this.tvAllWithdraw = tvAllWithdraw;
    this.tvCanWithdrawMoney = tvCanWithdrawMoney;
    this.tvEdtMoneyHint = tvEdtMoneyHint;
    this.tvProtocol = tvProtocol;
    this.zpuiNavigation = zpuiNavigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off here and done by hand below, so the parent only supplies layout
    // params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewWithdrawBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On any failed lookup, break leaves this block with id set to the absent view, jumping past
    // the return to the throw.
    missingId: {
      id = R.id.edt_money;
      AppCompatEditText edtMoney = ViewBindings.findChildViewById(rootView, id);
      if (edtMoney == null) {
        break missingId;
      }

      id = R.id.iv_protocol;
      ImageView ivProtocol = ViewBindings.findChildViewById(rootView, id);
      if (ivProtocol == null) {
        break missingId;
      }

      id = R.id.layout_alipay;
      FrameLayout layoutAlipay = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlipay == null) {
        break missingId;
      }

      id = R.id.layout_protocol;
      LinearLayout layoutProtocol = ViewBindings.findChildViewById(rootView, id);
      if (layoutProtocol == null) {
        break missingId;
      }

      id = R.id.layout_wechat;
      FrameLayout layoutWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutWechat == null) {
        break missingId;
      }

      id = R.id.layout_withdraw_money;
      LinearLayout layoutWithdrawMoney = ViewBindings.findChildViewById(rootView, id);
      if (layoutWithdrawMoney == null) {
        break missingId;
      }

      id = R.id.tv_all_withdraw;
      FontTextView tvAllWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvAllWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_can_withdraw_money;
      FontTextView tvCanWithdrawMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvCanWithdrawMoney == null) {
        break missingId;
      }

      id = R.id.tv_edt_money_hint;
      FontTextView tvEdtMoneyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEdtMoneyHint == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      FontTextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.zpui_navigation;
      // Found as a plain View; its children are bound next through the nested binding, not by this
      // class.
      View zpuiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (zpuiNavigation == null) {
        break missingId;
      }
      // Runs only after the null check, so an absent zpui_navigation is reported under its own id
      // before the nested bind is tried.
      IncludeLiveToolbarLightBinding binding_zpuiNavigation = IncludeLiveToolbarLightBinding.bind(zpuiNavigation);

      // Every lookup succeeded; the cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ActivityNewWithdrawBinding((ConstraintLayout) rootView, edtMoney, ivProtocol,
          layoutAlipay, layoutProtocol, layoutWechat, layoutWithdrawMoney, tvAllWithdraw,
          tvCanWithdrawMoney, tvEdtMoneyHint, tvProtocol, binding_zpuiNavigation);
    }
    // Converts the recorded id to its resource name, so an absent tv_protocol, for example, is
    // reported by name rather than as a bare number; only the first absent view in lookup order is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
