/*
 * Binds the profit screen's layout to typed view references. inflate builds the view tree from
 * R.layout.activity_profit_layout and hands its root to bind, which looks up nine child views by
 * id and passes them with the root to the private constructor. bind either returns a fully
 * populated binding or throws, so every public field of an instance is non-null. getRoot returns
 * the ConstraintLayout that callers attach or set as content.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityProfitLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind gets it by casting the view it receives, so a layout whose root
   * is not a ConstraintLayout fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgContainer;

  @NonNull
  public final FontTextView btnWithdraw;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final AppCompatImageView ivWithdrawMoney;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final FontTextView tvMoneyCount;

  @NonNull
  public final FontTextView tvWithdrawMoney;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final NavigationBar zpuiNavigation;

  private ActivityProfitLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bgContainer,
      @NonNull FontTextView btnWithdraw, @NonNull ImageView ivHeader,
      @NonNull AppCompatImageView ivWithdrawMoney, @NonNull MagicIndicator magicIndicator,
      @NonNull FontTextView tvMoneyCount, @NonNull FontTextView tvWithdrawMoney,
      @NonNull ViewPager2 viewPager, @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.bgContainer = bgContainer;
    this.btnWithdraw = btnWithdraw;
    this.ivHeader = ivHeader;
    this.ivWithdrawMoney = ivWithdrawMoney;
    this.magicIndicator = magicIndicator;
    this.tvMoneyCount = tvMoneyCount;
    this.tvWithdrawMoney = tvWithdrawMoney;
    this.viewPager = viewPager;
    this.zpuiNavigation = zpuiNavigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent but
    // still return the inflated view rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_profit_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfitLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup jumps out of this block to the error path; id always holds the id
    // currently being tried, so after a break it names the first missing view.
    missingId: {
      id = R.id.bg_container;
      View bgContainer = ViewBindings.findChildViewById(rootView, id);
      if (bgContainer == null) {
        break missingId;
      }

      id = R.id.btn_withdraw;
      FontTextView btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_withdraw_money;
      AppCompatImageView ivWithdrawMoney = ViewBindings.findChildViewById(rootView, id);
      if (ivWithdrawMoney == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tv_money_count;
      FontTextView tvMoneyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyCount == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_money;
      FontTextView tvWithdrawMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawMoney == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view.
      return new ActivityProfitLayoutBinding((ConstraintLayout) rootView, bgContainer, btnWithdraw,
          ivHeader, ivWithdrawMoney, magicIndicator, tvMoneyCount, tvWithdrawMoney, viewPager,
          zpuiNavigation);
    }
    // Example: if bg_container is found but btn_withdraw is absent, id is R.id.btn_withdraw and
    // getResourceName puts that entry's full name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
