/*
 * Binds the activity_live_record layout's child views to typed final fields, from a LinearLayout
 * root. Both inflate overloads inflate the layout and pass the root to bind, which can also take
 * an already inflated root. bind looks up fourteen IDs in a fixed order and returns an instance
 * only when every one is found; otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.ZPViewPager2;
import com.google.android.material.tabs.TabLayout;

public final class ActivityLiveRecordBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateSelectDateListLayout;

  @NonNull
  public final LinearLayout dateSelectLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDateSelect;

  @NonNull
  public final ImageView ivDateSelectDateList;

  @NonNull
  public final ImageView ivRecordDetail;

  @NonNull
  public final LinearLayout llDayTitle;

  /**
   * The binding only stores this tab layout and the pager below as references; it does not link
   * them to each other or set any adapter.
   */
  @NonNull
  public final TabLayout pagerTablayout;

  @NonNull
  public final ZPViewPager2 recordPager;

  @NonNull
  public final RecyclerView rvDayRecord;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final FontTextView tvDateSelect;

  @NonNull
  public final FontTextView tvDateSelectDateList;

  @NonNull
  public final FontTextView tvDay;

  /**
   * Private; bind is the only caller, so every reference passed here has been checked non-null.
   * The fourteen parameters are positional and must stay in the same order as the bind call.
   */
  private ActivityLiveRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dateSelectDateListLayout, @NonNull LinearLayout dateSelectLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivDateSelect,
      @NonNull ImageView ivDateSelectDateList, @NonNull ImageView ivRecordDetail,
      @NonNull LinearLayout llDayTitle, @NonNull TabLayout pagerTablayout,
      @NonNull ZPViewPager2 recordPager, @NonNull RecyclerView rvDayRecord,
      @NonNull ConstraintLayout titleLayout, @NonNull FontTextView tvDateSelect,
      @NonNull FontTextView tvDateSelectDateList, @NonNull FontTextView tvDay) {
    this.rootView = rootView;
    this.dateSelectDateListLayout = dateSelectDateListLayout;
    this.dateSelectLayout = dateSelectLayout;
    this.ivBack = ivBack;
    this.ivDateSelect = ivDateSelect;
    this.ivDateSelectDateList = ivDateSelectDateList;
    this.ivRecordDetail = ivRecordDetail;
    this.llDayTitle = llDayTitle;
    this.pagerTablayout = pagerTablayout;
    this.recordPager = recordPager;
    this.rvDayRecord = rvDayRecord;
    this.titleLayout = titleLayout;
    this.tvDateSelect = tvDateSelect;
    this.tvDateSelectDateList = tvDateSelectDateList;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no parent to build layout parameters
    // from, so the root has none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent only supplies layout parameters. Attaching is
    // done by addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_live_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so breaking out on a null leaves id naming the missing
    // view; if several are absent, only the first in this order is reported.
    missingId: {
      id = R.id.date_select_date_list_layout;
      LinearLayout dateSelectDateListLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectDateListLayout == null) {
        break missingId;
      }

      id = R.id.date_select_layout;
      LinearLayout dateSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_date_select;
      ImageView ivDateSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivDateSelect == null) {
        break missingId;
      }

      id = R.id.iv_date_select_date_list;
      ImageView ivDateSelectDateList = ViewBindings.findChildViewById(rootView, id);
      if (ivDateSelectDateList == null) {
        break missingId;
      }

      id = R.id.iv_record_detail;
      ImageView ivRecordDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordDetail == null) {
        break missingId;
      }

      id = R.id.ll_day_title;
      LinearLayout llDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (llDayTitle == null) {
        break missingId;
      }

      id = R.id.pager_tablayout;
      TabLayout pagerTablayout = ViewBindings.findChildViewById(rootView, id);
      if (pagerTablayout == null) {
        break missingId;
      }

      id = R.id.record_pager;
      // findChildViewById returns a generic type, so the result is cast to ZPViewPager2 on
      // assignment. A view of another class under this ID would raise ClassCastException rather
      // than the missing-view error.
      ZPViewPager2 recordPager = ViewBindings.findChildViewById(rootView, id);
      if (recordPager == null) {
        break missingId;
      }

      id = R.id.rv_day_record;
      RecyclerView rvDayRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvDayRecord == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_date_select;
      FontTextView tvDateSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvDateSelect == null) {
        break missingId;
      }

      id = R.id.tv_date_select_date_list;
      FontTextView tvDateSelectDateList = ViewBindings.findChildViewById(rootView, id);
      if (tvDateSelectDateList == null) {
        break missingId;
      }

      id = R.id.tv_day;
      FontTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      // Casts the root to LinearLayout to match the field and getRoot type; another root type
      // fails with ClassCastException.
      return new ActivityLiveRecordBinding((LinearLayout) rootView, dateSelectDateListLayout,
          dateSelectLayout, ivBack, ivDateSelect, ivDateSelectDateList, ivRecordDetail, llDayTitle,
          pagerTablayout, recordPager, rvDayRecord, titleLayout, tvDateSelect, tvDateSelectDateList,
          tvDay);
    }
    // Converts the ID to its resource name; for example, a missing tv_day gives a message ending
    // in id/tv_day.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
