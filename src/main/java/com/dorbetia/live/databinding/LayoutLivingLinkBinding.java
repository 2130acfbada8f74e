/*
 * Wraps the layout_living_link tree: a FrameLayout root holding three nested sub-layouts, each
 * exposed through its own binding type. Inflation and binding both funnel into bind. bind looks up
 * layout2, layout3 and layout4 in that order and binds each nested layout at once, so all three
 * must exist in the tree together.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class LayoutLivingLinkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutLivingLinkItem2Binding layout2;

  @NonNull
  public final LayoutLivingLinkItem3Binding layout3;

  @NonNull
  public final LayoutLivingLinkItem4Binding layout4;

  private LayoutLivingLinkBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutLivingLinkItem2Binding layout2,
      @NonNull LayoutLivingLinkItem3Binding layout3,
      @NonNull LayoutLivingLinkItem4Binding layout4) {
    this.rootView = rootView;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLivingLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and then adds the view manually, so the value passed to bind is this
   * layout's FrameLayout rather than the parent.
   */
  @NonNull
  public static LayoutLivingLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_living_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLivingLinkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being searched, so a break reports the first missing sub-layout. If
    // layout3 is absent, the message names layout3 and layout4 is never looked up.
    missingId: {
      id = R.id.layout2;
      View layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }
      // Binding the nested layout right away means a seat missing inside it throws from the nested
      // bind before layout3 or layout4 are searched.
      LayoutLivingLinkItem2Binding binding_layout2 = LayoutLivingLinkItem2Binding.bind(layout2);

      id = R.id.layout3;
      View layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }
      LayoutLivingLinkItem3Binding binding_layout3 = LayoutLivingLinkItem3Binding.bind(layout3);

      id = R.id.layout4;
      View layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }
      LayoutLivingLinkItem4Binding binding_layout4 = LayoutLivingLinkItem4Binding.bind(layout4);

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutLivingLinkBinding((FrameLayout) rootView, binding_layout2, binding_layout3,
          binding_layout4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
