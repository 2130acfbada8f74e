/*
 * Gives typed access to the five required children of the fragment_message_center layout: a
 * settings image, a top frame, an indicator, a title text and a ViewPager. inflate builds the
 * layout and then calls bind, and bind may also be used on an existing root. bind checks each
 * child in declaration order and creates the instance only when all five are present. Otherwise it
 * throws, naming the first id it could not find.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentMessageCenterBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivSettings;

  public final FrameLayout layoutTop;

  public final MagicIndicator magicIndicator;

  public final FontTextView tvTitle;

  public final ViewPager viewPager;

  private FragmentMessageCenterBinding(LinearLayout rootView, ImageView ivSettings,
      FrameLayout layoutTop, MagicIndicator magicIndicator, FontTextView tvTitle,
      ViewPager viewPager) {
    this.rootView = rootView;
    this.ivSettings = ivSettings;
    this.layoutTop = layoutTop;
    this.magicIndicator = magicIndicator;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMessageCenterBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied and the view unattached.
    return inflate(inflater, null, false);
  }

  public static FragmentMessageCenterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params while the attach flag decides
    // separately whether to addView.
    View root = inflater.inflate(R.layout.fragment_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMessageCenterBinding bind(View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // id always holds the id of the lookup in progress, so breaking out of this block reports
    // exactly the view that was not found.
    missingId: {
      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.layout_top;
      FrameLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // bind expects the root to be a LinearLayout, since it is cast to that type here.
      return new FragmentMessageCenterBinding((LinearLayout) rootView, ivSettings, layoutTop,
          magicIndicator, tvTitle, viewPager);
    }
    // getResourceName gives the full resource name of the missing id for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
