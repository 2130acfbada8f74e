/*
 * Gives typed access to the views of the activity_feedback_detail layout. Either inflate overload
 * inflates the layout and passes the root to bind. bind resolves the seven required children by
 * id, wraps the included toolbar in its own binding, and returns a populated instance. bind throws
 * at the first id it cannot find, so every field of a returned binding is set.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.databinding.IncludeLiveToolbarLightBinding;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.shadow.ShadowLayout;
import com.dorbetia.setting.R;

public final class ActivityFeedbackDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to RelativeLayout, so handing it a view of
   * another type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView feedbackContent;

  @NonNull
  public final ShadowLayout feedbackContentLayout;

  /**
   * bind sets no adapter or layout manager on this list; it only locates it.
   */
  @NonNull
  public final RecyclerView imgList;

  @NonNull
  public final ConstraintLayout replyContentLayout;

  @NonNull
  public final FontTextView replyContentTv;

  @NonNull
  public final FontTextView replyStatusTv;

  /**
   * Binding of the included toolbar layout, so its inner views are accessed through this object.
   */
  @NonNull
  public final IncludeLiveToolbarLightBinding toolbar;

  private ActivityFeedbackDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView feedbackContent, @NonNull ShadowLayout feedbackContentLayout,
      @NonNull RecyclerView imgList, @NonNull ConstraintLayout replyContentLayout,
      @NonNull FontTextView replyContentTv, @NonNull FontTextView replyStatusTv,
      @NonNull IncludeLiveToolbarLightBinding toolbar) {
    this.rootView = rootView;
    this.feedbackContent = feedbackContent;
    this.feedbackContentLayout = feedbackContentLayout;
    this.imgList = imgList;
    this.replyContentLayout = replyContentLayout;
    this.replyContentTv = replyContentTv;
    this.replyStatusTv = replyStatusTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false, leaving the root
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, when given, only supplies layout params.
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_feedback_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The order of these lookups decides which id the error names: if feedback_content and
      // reply_status_tv are both absent, feedback_content is reported.
      id = R.id.feedback_content;
      FontTextView feedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContent == null) {
        break missingId;
      }

      id = R.id.feedback_content_layout;
      ShadowLayout feedbackContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContentLayout == null) {
        break missingId;
      }

      id = R.id.img_list;
      RecyclerView imgList = ViewBindings.findChildViewById(rootView, id);
      if (imgList == null) {
        break missingId;
      }

      id = R.id.reply_content_layout;
      ConstraintLayout replyContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyContentLayout == null) {
        break missingId;
      }

      id = R.id.reply_content_tv;
      FontTextView replyContentTv = ViewBindings.findChildViewById(rootView, id);
      if (replyContentTv == null) {
        break missingId;
      }

      id = R.id.reply_status_tv;
      FontTextView replyStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (replyStatusTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar comes from an include, so it is fetched as a View and then wrapped by its own
      // binding's bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeLiveToolbarLightBinding binding_toolbar = IncludeLiveToolbarLightBinding.bind(toolbar);

      return new ActivityFeedbackDetailBinding((RelativeLayout) rootView, feedbackContent,
          feedbackContentLayout, imgList, replyContentLayout, replyContentTv, replyStatusTv,
          binding_toolbar);
    }
    // Converts the id kept from the failed step into its package:type/entry name; an id unknown to
    // these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
