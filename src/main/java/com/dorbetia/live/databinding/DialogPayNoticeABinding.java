/*
 * Declares the typed view holder for the dialog_pay_notice_a layout. Each child view the layout
 * exposes is kept in a public final field, and the current PayNoticeA item is kept in mItem, which
 * the concrete subclass copies into the text views. The static inflate overloads build the view
 * tree from that layout and bind to it, while the bind overloads attach to a view tree that has
 * already been inflated. The overloads without a component argument forward the data binding
 * library's default component. Callers feed data in through setItem, which the subclass
 * implements.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.bean.payNoticeDialog.PayNoticeA;

/**
 * DialogPayNoticeABindingImpl extends this class. It looks up each view and hands it to the
 * constructor below, so every field points at the same view for the binding's whole lifetime.
 */
public abstract class DialogPayNoticeABinding extends ViewDataBinding {
  @NonNull
  public final View guidelineLeft;

  @NonNull
  public final View guidelineRight;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivNoOneHelp;

  @NonNull
  public final ImageView ivPkBlue;

  @NonNull
  public final ImageView ivPkDivider;

  @NonNull
  public final ImageView ivPkRed;

  @NonNull
  public final View layoutBg;

  @NonNull
  public final FrameLayout layoutClose;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final FrameLayout layoutOk;

  @NonNull
  public final RelativeLayout layoutPk;

  @NonNull
  public final FrameLayout layoutPkBlue;

  @NonNull
  public final FrameLayout layoutPkRed;

  @NonNull
  public final RecyclerView rvAudience;

  @NonNull
  public final RecyclerView rvRechargeItems;

  @NonNull
  public final FontTextView tvMessage;

  @NonNull
  public final FontTextView tvMessage1;

  @NonNull
  public final FontTextView tvOk;

  @NonNull
  public final FontTextView tvPkLeft;

  @NonNull
  public final FontTextView tvPkRight;

  @NonNull
  public final FontTextView tvTitle;

  @Bindable
  protected PayNoticeA mItem;

  /**
   * _localFieldCount is the number of observable fields the binding watches, and the subclass
   * passes 0. The view arguments are stored in the same order as the fields are declared.
   */
  protected DialogPayNoticeABinding(Object _bindingComponent, View _root, int _localFieldCount,
      View guidelineLeft, View guidelineRight, ImageView ivHeader, ImageView ivNoOneHelp,
      ImageView ivPkBlue, ImageView ivPkDivider, ImageView ivPkRed, View layoutBg,
      FrameLayout layoutClose, LinearLayout layoutContent, FrameLayout layoutOk,
      RelativeLayout layoutPk, FrameLayout layoutPkBlue, FrameLayout layoutPkRed,
      RecyclerView rvAudience, RecyclerView rvRechargeItems, FontTextView tvMessage,
      FontTextView tvMessage1, FontTextView tvOk, FontTextView tvPkLeft, FontTextView tvPkRight,
      FontTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivHeader = ivHeader;
    this.ivNoOneHelp = ivNoOneHelp;
    this.ivPkBlue = ivPkBlue;
    this.ivPkDivider = ivPkDivider;
    this.ivPkRed = ivPkRed;
    this.layoutBg = layoutBg;
    this.layoutClose = layoutClose;
    this.layoutContent = layoutContent;
    this.layoutOk = layoutOk;
    this.layoutPk = layoutPk;
    this.layoutPkBlue = layoutPkBlue;
    this.layoutPkRed = layoutPkRed;
    this.rvAudience = rvAudience;
    this.rvRechargeItems = rvRechargeItems;
    this.tvMessage = tvMessage;
    this.tvMessage1 = tvMessage1;
    this.tvOk = tvOk;
    this.tvPkLeft = tvPkLeft;
    this.tvPkRight = tvPkRight;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the item, marks it dirty and asks for a rebind, so the text views change
   * only after that rebind runs.
   */
  public abstract void setItem(@Nullable PayNoticeA item);

  /**
   * Returns null until setItem has been called with a non-null item.
   */
  @Nullable
  public PayNoticeA getItem() {
    return mItem;
  }

  @NonNull
  public static DialogPayNoticeABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPayNoticeABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root keeps only the layout's own attributes,
    // and the caller is left to attach it, for example as dialog content.
    return ViewDataBinding.<DialogPayNoticeABinding>inflateInternal(inflater, R.layout.dialog_pay_notice_a, null, false, component);
  }

  @NonNull
  public static DialogPayNoticeABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPayNoticeABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root during inflation. The binding
    // still refers to the inflated layout, not to the parent.
    return ViewDataBinding.<DialogPayNoticeABinding>inflateInternal(inflater, R.layout.dialog_pay_notice_a, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPayNoticeABinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPayNoticeABinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the given view tree, and the
    // result is cast to this type.
    return (DialogPayNoticeABinding)bind(component, view, R.layout.dialog_pay_notice_a);
  }
}
