/*
 * Binds the activity_decorate_center layout to typed fields for a MagicIndicator and a
 * ZPViewPager2 under a LinearLayout root, so callers can wire the two without lookups. The inflate
 * methods inflate the layout and hand its root to bind, which finds both children and throws a
 * NullPointerException naming the first missing id.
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
import com.dorbetia.live.base.widget.ZPViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityDecorateCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator tabType;

  @NonNull
  public final ZPViewPager2 viewPager;

  private ActivityDecorateCenterBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator tabType, @NonNull ZPViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabType = tabType;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDecorateCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDecorateCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added by hand only if requested, so bind always
    // receives the layout's root rather than the parent, which needs to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_decorate_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDecorateCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // tab_type is checked before view_pager, so if both are absent the error names tab_type.
      id = R.id.tab_type;
      MagicIndicator tabType = ViewBindings.findChildViewById(rootView, id);
      if (tabType == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ZPViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new ActivityDecorateCenterBinding((LinearLayout) rootView, tabType, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
