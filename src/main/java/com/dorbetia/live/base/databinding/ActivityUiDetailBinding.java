/*
 * View binding for the activity_ui_detail layout, holding the fragment container, navigation bar,
 * top divider view and two FontTextViews. inflate delegates to bind, which resolves the five views
 * by ID in a fixed order and constructs the holder only once every one is found; the first missing
 * one aborts with an exception naming its resource.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;

public final class ActivityUiDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final NavigationBar titleBar;

  @NonNull
  public final View topLine;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvSubtitle;

  private ActivityUiDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull NavigationBar titleBar,
      @NonNull View topLine, @NonNull FontTextView tvDesc, @NonNull FontTextView tvSubtitle) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.titleBar = titleBar;
    this.topLine = topLine;
    this.tvDesc = tvDesc;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps it from attaching; when attachToParent is true the root
    // is added to parent explicitly, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_ui_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUiDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in this order: fragment_container, title_bar, topLine, tv_desc, tv_subtitle; if
    // both title_bar and tv_desc were absent, the error names title_bar.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      NavigationBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // topLine is typed only as View, so a view of any class with this ID satisfies the binding.
      id = R.id.topLine;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      FontTextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new ActivityUiDetailBinding((ConstraintLayout) rootView, fragmentContainer, titleBar,
          topLine, tvDesc, tvSubtitle);
    }
    // Reached only via break; getResourceName turns the last assigned ID into its package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
