/*
 * Binds the fragment_gift_panel layout, rooted in a FrameLayout, to five required children: a
 * LineIndicator, a LinearLayout, a FontTextView, a plain View and a ZPViewPager2. Either inflate
 * overload creates the tree and hands its root to bind. bind resolves each child by ID in a fixed
 * order and builds the holder only when all five exist, so no field is ever null.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.ZPViewPager2;
import com.dorbetia.live.gift.view.LineIndicator;

public final class FragmentGiftPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LineIndicator lineIndicator;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final FontTextView tvGiftTips;

  @NonNull
  public final View viewGiftTips;

  @NonNull
  public final ZPViewPager2 viewPager;

  private FragmentGiftPanelBinding(@NonNull FrameLayout rootView,
      @NonNull LineIndicator lineIndicator, @NonNull LinearLayout llContent,
      @NonNull FontTextView tvGiftTips, @NonNull View viewGiftTips,
      @NonNull ZPViewPager2 viewPager) {
    this.rootView = rootView;
    this.lineIndicator = lineIndicator;
    this.llContent = llContent;
    this.tvGiftTips = tvGiftTips;
    this.viewGiftTips = viewGiftTips;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters and bind sees the layout
    // root; attaching is done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gift_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftPanelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With lineIndicator and ll_content found but tv_gift_tips missing, id keeps
    // R.id.tv_gift_tips, view_gift_tips and viewPager are skipped, and the exception names
    // tv_gift_tips.
    missingId: {
      id = R.id.lineIndicator;
      LineIndicator lineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lineIndicator == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_gift_tips;
      FontTextView tvGiftTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTips == null) {
        break missingId;
      }

      id = R.id.view_gift_tips;
      View viewGiftTips = ViewBindings.findChildViewById(rootView, id);
      if (viewGiftTips == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ZPViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentGiftPanelBinding((FrameLayout) rootView, lineIndicator, llContent,
          tvGiftTips, viewGiftTips, viewPager);
    }
    // getResourceName converts the failing ID into its full resource name, so the message
    // identifies the layout child that the binding could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
