package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogS2sCallableListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView closeLinkBtn;

  @NonNull
  public final View closeLinkBtnShadow;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout linkSeatContainer;

  @NonNull
  public final LinearLayout searchBtnLayout;

  @NonNull
  public final ImageView seat0;

  @NonNull
  public final ImageView seat1;

  @NonNull
  public final ImageView seat2;

  @NonNull
  public final FontTextView tvLinkNum;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private DialogS2sCallableListBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView closeLinkBtn, @NonNull View closeLinkBtnShadow,
      @NonNull MagicIndicator indicator, @NonNull ImageView ivClose, @NonNull ImageView ivSetting,
      @NonNull LinearLayout linkSeatContainer, @NonNull LinearLayout searchBtnLayout,
      @NonNull ImageView seat0, @NonNull ImageView seat1, @NonNull ImageView seat2,
      @NonNull FontTextView tvLinkNum, @NonNull FontTextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeLinkBtn = closeLinkBtn;
    this.closeLinkBtnShadow = closeLinkBtnShadow;
    this.indicator = indicator;
    this.ivClose = ivClose;
    this.ivSetting = ivSetting;
    this.linkSeatContainer = linkSeatContainer;
    this.searchBtnLayout = searchBtnLayout;
    this.seat0 = seat0;
    this.seat1 = seat1;
    this.seat2 = seat2;
    this.tvLinkNum = tvLinkNum;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogS2sCallableListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogS2sCallableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_s2s_callable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogS2sCallableListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_link_btn;
      FontTextView closeLinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeLinkBtn == null) {
        break missingId;
      }

      id = R.id.close_link_btn_shadow;
      View closeLinkBtnShadow = ViewBindings.findChildViewById(rootView, id);
      if (closeLinkBtnShadow == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.link_seat_container;
      LinearLayout linkSeatContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkSeatContainer == null) {
        break missingId;
      }

      id = R.id.search_btn_layout;
      LinearLayout searchBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBtnLayout == null) {
        break missingId;
      }

      id = R.id.seat0;
      ImageView seat0 = ViewBindings.findChildViewById(rootView, id);
      if (seat0 == null) {
        break missingId;
      }

      id = R.id.seat1;
      ImageView seat1 = ViewBindings.findChildViewById(rootView, id);
      if (seat1 == null) {
        break missingId;
      }

      id = R.id.seat2;
      ImageView seat2 = ViewBindings.findChildViewById(rootView, id);
      if (seat2 == null) {
        break missingId;
      }

      id = R.id.tv_link_num;
      FontTextView tvLinkNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new DialogS2sCallableListBinding((LinearLayout) rootView, closeLinkBtn,
          closeLinkBtnShadow, indicator, ivClose, ivSetting, linkSeatContainer, searchBtnLayout,
          seat0, seat1, seat2, tvLinkNum, tvTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
