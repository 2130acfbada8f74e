/*
 * Binds the views of the guild profit detail layout to typed fields so an activity can use them
 * without looking each one up. The layout is inflated by one of the two inflate methods, or an
 * already inflated root is passed to bind. bind finds each required child by id and builds the
 * binding only if all seven are present; otherwise it throws with the resource name of the first
 * missing id.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.dorbetia.live.widget.table.TableViewLayout;

public final class ActivityProfitGuildDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullRefreshLayout layoutRefresh;

  @NonNull
  public final LinearLayout llActiveTime;

  @NonNull
  public final CommonStateLayout state;

  @NonNull
  public final TableViewLayout tableInner;

  @NonNull
  public final TableViewLayout tableOuter;

  @NonNull
  public final FontTextView tvTime;

  @NonNull
  public final NavigationBar zpuiNavigation;

  /**
   * Private, so bind is the only way to create an instance, and every field it receives has
   * already been checked as non-null.
   */
  private ActivityProfitGuildDetailBinding(@NonNull LinearLayout rootView,
      @NonNull PullRefreshLayout layoutRefresh, @NonNull LinearLayout llActiveTime,
      @NonNull CommonStateLayout state, @NonNull TableViewLayout tableInner,
      @NonNull TableViewLayout tableOuter, @NonNull FontTextView tvTime,
      @NonNull NavigationBar zpuiNavigation) {
    this.rootView = rootView;
    this.layoutRefresh = layoutRefresh;
    this.llActiveTime = llActiveTime;
    this.state = state;
    this.tableInner = tableInner;
    this.tableOuter = tableOuter;
    this.tvTime = tvTime;
    this.zpuiNavigation = zpuiNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same view bind received, cast to LinearLayout, so it is the root of the inflated
    // layout.
    return rootView;
  }

  @NonNull
  public static ActivityProfitGuildDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the root view to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfitGuildDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand afterwards. If attachToParent is true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_profit_guild_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfitGuildDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the error path below, with id still holding
    // the id that failed. For example, if tv_time is absent, the first five lookups succeed and
    // the error names tv_time.
    missingId: {
      id = R.id.layout_refresh;
      PullRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.ll_active_time;
      LinearLayout llActiveTime = ViewBindings.findChildViewById(rootView, id);
      if (llActiveTime == null) {
        break missingId;
      }

      id = R.id.state;
      CommonStateLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.table_inner;
      TableViewLayout tableInner = ViewBindings.findChildViewById(rootView, id);
      if (tableInner == null) {
        break missingId;
      }

      id = R.id.table_outer;
      TableViewLayout tableOuter = ViewBindings.findChildViewById(rootView, id);
      if (tableOuter == null) {
        break missingId;
      }

      id = R.id.tv_time;
      FontTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.zpui_navigation;
      NavigationBar zpuiNavigation = ViewBindings.findChildViewById(rootView, id);
      if (zpuiNavigation == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root type would throw
      // ClassCastException here.
      return new ActivityProfitGuildDetailBinding((LinearLayout) rootView, layoutRefresh,
          llActiveTime, state, tableInner, tableOuter, tvTime, zpuiNavigation);
    }
    // Turns the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
