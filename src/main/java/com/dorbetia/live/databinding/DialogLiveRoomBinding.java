/*
 * Binds the dialog_live_room layout, whose BackgroundShapeFrameLayout root holds a LinearLayout,
 * three FontTextView tabs and a ViewPager. Inflation always goes through bind. bind checks each
 * child in order and builds the holder only when all five are present; otherwise it throws with
 * the missing view's resource name.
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
import androidx.viewpager.widget.ViewPager;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.round.BackgroundShapeFrameLayout;

public final class DialogLiveRoomBinding implements ViewBinding {
  @NonNull
  private final BackgroundShapeFrameLayout rootView;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final FontTextView tabAudience;

  @NonNull
  public final FontTextView tabRank;

  @NonNull
  public final FontTextView tabVip;

  @NonNull
  public final ViewPager viewPager;

  private DialogLiveRoomBinding(@NonNull BackgroundShapeFrameLayout rootView,
      @NonNull LinearLayout llTabs, @NonNull FontTextView tabAudience,
      @NonNull FontTextView tabRank, @NonNull FontTextView tabVip,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.llTabs = llTabs;
    this.tabAudience = tabAudience;
    this.tabRank = tabRank;
    this.tabVip = tabVip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public BackgroundShapeFrameLayout getRoot() {
    // The return type is the concrete BackgroundShapeFrameLayout rather than View, so callers
    // reach its own methods without a cast.
    return rootView;
  }

  @NonNull
  public static DialogLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_room, parent, false);
    if (attachToParent) {
      // The root was inflated unattached, so it is added here only on request. A true flag with a
      // null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_tabs;
      // findChildViewById searches beneath the root, not the root itself, so every ID checked here
      // must belong to a descendant view.
      LinearLayout llTabs = ViewBindings.findChildViewById(rootView, id);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.tab_audience;
      FontTextView tabAudience = ViewBindings.findChildViewById(rootView, id);
      if (tabAudience == null) {
        break missingId;
      }

      id = R.id.tab_rank;
      FontTextView tabRank = ViewBindings.findChildViewById(rootView, id);
      if (tabRank == null) {
        break missingId;
      }

      id = R.id.tab_vip;
      FontTextView tabVip = ViewBindings.findChildViewById(rootView, id);
      if (tabVip == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All five lookups have succeeded by this point, so every @NonNull field is truly non-null.
      // The root cast is the last check that can still fail.
      return new DialogLiveRoomBinding((BackgroundShapeFrameLayout) rootView, llTabs, tabAudience,
          tabRank, tabVip, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
