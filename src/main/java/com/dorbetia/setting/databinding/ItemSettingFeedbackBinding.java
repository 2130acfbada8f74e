/*
 * Holds the views of the item_setting_feedback layout: a BackgroundShapeFrameLayout root, three
 * FontTextViews, an ImageView and a FrameLayout. inflate builds the tree and passes it to bind,
 * which finds the five children in a fixed order and either constructs the binding or throws for
 * the first one missing. Since the constructor is private and the fields are final, any binding in
 * use holds the same non-null views for its whole life.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.round.BackgroundShapeFrameLayout;
import com.dorbetia.setting.R;

public final class ItemSettingFeedbackBinding implements ViewBinding {
  @NonNull
  private final BackgroundShapeFrameLayout rootView;

  @NonNull
  public final FontTextView contentTv;

  @NonNull
  public final ImageView goToDetail;

  @NonNull
  public final FrameLayout goToDetailLayout;

  @NonNull
  public final FontTextView titleTv;

  @NonNull
  public final FontTextView tvUpdageTime;

  /**
   * contentTv, titleTv and tvUpdageTime are all FontTextView, so the order of these parameters is
   * what keeps each one tied to its field.
   */
  private ItemSettingFeedbackBinding(@NonNull BackgroundShapeFrameLayout rootView,
      @NonNull FontTextView contentTv, @NonNull ImageView goToDetail,
      @NonNull FrameLayout goToDetailLayout, @NonNull FontTextView titleTv,
      @NonNull FontTextView tvUpdageTime) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.goToDetail = goToDetail;
    this.goToDetailLayout = goToDetailLayout;
    this.titleTv = titleTv;
    this.tvUpdageTime = tvUpdageTime;
  }

  @Override
  @NonNull
  public BackgroundShapeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root gets no LayoutParams from its layout attributes
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView. A non-null parent still lets the inflater produce matching
    // LayoutParams, and attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_setting_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run from content_tv to tv_updage_time, and the first one that returns null breaks
      // out with id still naming it.
      id = R.id.content_tv;
      FontTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.go_to_detail;
      ImageView goToDetail = ViewBindings.findChildViewById(rootView, id);
      if (goToDetail == null) {
        break missingId;
      }

      // Example: if go_to_detail is found but go_to_detail_layout is not, id is
      // R.id.go_to_detail_layout when the block breaks, the message names it, and title_tv and
      // tv_updage_time are never looked up.
      id = R.id.go_to_detail_layout;
      FrameLayout goToDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (goToDetailLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      FontTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_updage_time;
      FontTextView tvUpdageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdageTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a
      // BackgroundShapeFrameLayout. The arguments must stay in the constructor's parameter order.
      return new ItemSettingFeedbackBinding((BackgroundShapeFrameLayout) rootView, contentTv,
          goToDetail, goToDetailLayout, titleTv, tvUpdageTime);
    }
    // The message carries the resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
