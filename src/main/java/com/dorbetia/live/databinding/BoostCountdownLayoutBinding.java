/*
 * Binds the boost_countdown_layout tree. inflate creates it detached and optionally adds it to a
 * parent; then bind resolves each child view by id and either builds the binding or throws, naming
 * the first missing id. The countDownLayout field is the root itself, so it and getRoot() refer to
 * one view.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

/**
 * Fields are final after construction, and instances come only from bind.
 */
public final class BoostCountdownLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout countDownLayout;

  @NonNull
  public final TextView hourTv;

  @NonNull
  public final FontTextView launchRemainTip;

  @NonNull
  public final TextView minTv;

  @NonNull
  public final TextView secondTv;

  @NonNull
  public final TextView seperateHour;

  @NonNull
  public final TextView seperateMin;

  @NonNull
  public final RelativeLayout timeCounterLayout;

  private BoostCountdownLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout countDownLayout, @NonNull TextView hourTv,
      @NonNull FontTextView launchRemainTip, @NonNull TextView minTv, @NonNull TextView secondTv,
      @NonNull TextView seperateHour, @NonNull TextView seperateMin,
      @NonNull RelativeLayout timeCounterLayout) {
    this.rootView = rootView;
    this.countDownLayout = countDownLayout;
    this.hourTv = hourTv;
    this.launchRemainTip = launchRemainTip;
    this.minTv = minTv;
    this.secondTv = secondTv;
    this.seperateHour = seperateHour;
    this.seperateMin = seperateMin;
    this.timeCounterLayout = timeCounterLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoostCountdownLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the attach step calls
   * parent.addView. Inflation itself never attaches, so bind receives the layout's own root.
   */
  @NonNull
  public static BoostCountdownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.boost_countdown_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoostCountdownLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The root is taken by cast rather than by lookup, because findChildViewById searches only
      // below the root. A root that is not a RelativeLayout throws ClassCastException before any
      // id is checked.
      RelativeLayout countDownLayout = (RelativeLayout) rootView;

      id = R.id.hour_tv;
      // Lookups run in field order. If both min_tv and second_tv are missing, the break at min_tv
      // means only min_tv is reported.
      TextView hourTv = ViewBindings.findChildViewById(rootView, id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.launch_remain_tip;
      FontTextView launchRemainTip = ViewBindings.findChildViewById(rootView, id);
      if (launchRemainTip == null) {
        break missingId;
      }

      id = R.id.min_tv;
      TextView minTv = ViewBindings.findChildViewById(rootView, id);
      if (minTv == null) {
        break missingId;
      }

      id = R.id.second_tv;
      TextView secondTv = ViewBindings.findChildViewById(rootView, id);
      if (secondTv == null) {
        break missingId;
      }

      id = R.id.seperate_hour;
      TextView seperateHour = ViewBindings.findChildViewById(rootView, id);
      if (seperateHour == null) {
        break missingId;
      }

      id = R.id.seperate_min;
      TextView seperateMin = ViewBindings.findChildViewById(rootView, id);
      if (seperateMin == null) {
        break missingId;
      }

      id = R.id.time_counter_layout;
      RelativeLayout timeCounterLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeCounterLayout == null) {
        break missingId;
      }

      // The root is cast a second time here, so rootView and countDownLayout end up as the same
      // reference.
      return new BoostCountdownLayoutBinding((RelativeLayout) rootView, countDownLayout, hourTv,
          launchRemainTip, minTv, secondTv, seperateHour, seperateMin, timeCounterLayout);
    }
    // Reached only through a break, so id is the first missing view's id, and its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
