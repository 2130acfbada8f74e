/*
 * Binds the fragment_gradient_shape_demo layout, exposing its MagicIndicator and ZPViewPager2 as
 * typed fields on a LinearLayout root. inflate builds the tree and passes it to bind. bind looks
 * up both views in that order and only then calls the private constructor, so an instance never
 * holds a null view.
 */
package com.dorbetia.baseui.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.baseui.demo.R;
import com.dorbetia.live.base.widget.ZPViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentGradientShapeDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ZPViewPager2 viewPager;

  private FragmentGradientShapeDemoBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull ZPViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGradientShapeDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGradientShapeDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create LayoutParams; adding the root to it happens on the next
    // line, so passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gradient_shape_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGradientShapeDemoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // This ID is camel case, so the field and the resource share one spelling.
      id = R.id.viewPager;
      ZPViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentGradientShapeDemoBinding((LinearLayout) rootView, indicator, viewPager);
    }
    // id still holds the ID of the lookup that failed: if indicator was found but viewPager was
    // not, the message names viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
