/*
 * Wraps the live_record_tab_item_layout layout, whose root is a single FontTextView, so bind needs
 * no child lookup: rootView and tabText are the same object.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class LiveRecordTabItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FontTextView rootView;

  @NonNull
  public final FontTextView tabText;

  private LiveRecordTabItemLayoutBinding(@NonNull FontTextView rootView,
      @NonNull FontTextView tabText) {
    this.rootView = rootView;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public FontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRecordTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRecordTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_record_tab_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRecordTabItemLayoutBinding bind(@NonNull View rootView) {
    // With no findChildViewById call to fail, a null rootView is rejected here by an explicit
    // check whose message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the tab text view. Any other view type throws ClassCastException, and
    // otherwise getRoot and tabText return the same instance.
    FontTextView tabText = (FontTextView) rootView;

    return new LiveRecordTabItemLayoutBinding((FontTextView) rootView, tabText);
  }
}
