/*
 * Binds the activity_live_room_manage layout's three child views to typed final fields, the
 * toolbar through its own included binding. Both inflate overloads inflate the layout and pass the
 * root to bind. bind returns an instance only when all three IDs are found, and otherwise throws
 * naming the first missing one.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.databinding.IncludeLiveToolbarLightBinding;
import com.dorbetia.live.base.widget.ZPViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityLiveRoomManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final IncludeLiveToolbarLightBinding toolbar;

  @NonNull
  public final ZPViewPager2 viewPager;

  private ActivityLiveRoomManageBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull IncludeLiveToolbarLightBinding toolbar,
      @NonNull ZPViewPager2 viewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveRoomManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveRoomManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters and addView below
    // attaches; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_live_room_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveRoomManageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View, then bound by the nested binding class, so checks on the toolbar's
      // own children happen inside that call.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeLiveToolbarLightBinding binding_toolbar = IncludeLiveToolbarLightBinding.bind(toolbar);

      id = R.id.view_pager;
      ZPViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The instance holds the nested toolbar binding, not the toolbar view; the root cast assumes
      // a LinearLayout.
      return new ActivityLiveRoomManageBinding((LinearLayout) rootView, magicIndicator,
          binding_toolbar, viewPager);
    }
    // For example, a missing view_pager gives a message ending in id/view_pager, since id was set
    // just before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
