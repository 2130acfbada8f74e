/*
 * Keeps typed references to the activity_decoration_mall layout's views: a MagicIndicator, a
 * NavigationBar and a ZPViewPager2 under a LinearLayout root. inflate creates the tree and
 * delegates to bind, which finds the three views by ID and throws a NullPointerException naming
 * the first missing one.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.ZPViewPager2;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityDecorationMallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final NavigationBar navi;

  @NonNull
  public final ZPViewPager2 viewPager;

  private ActivityDecorationMallBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull NavigationBar navi,
      @NonNull ZPViewPager2 viewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.navi = navi;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDecorationMallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDecorationMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_decoration_mall, parent, false);
    // The root is added here rather than by the inflater, and parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDecorationMallBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run magic_indicator, then navi, then view_pager, and id keeps the one just tried; if
    // both navi and view_pager are missing, the exception names navi, the first one reached.
    missingId: {
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.navi;
      NavigationBar navi = rootView.findViewById(id);
      if (navi == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ZPViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree whose top view is another type fails
      // here.
      return new ActivityDecorationMallBinding((LinearLayout) rootView, magicIndicator, navi,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
