/*
 * Holds the views of the item_feedback_layout layout: a RelativeLayout root and three
 * FontTextViews. The inflate overloads build the tree and pass it to bind, which finds each child
 * by id in a fixed order and throws for the first one missing. A returned binding therefore always
 * has all three text views.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.setting.R;

public final class ItemFeedbackLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView feedBackContent;

  @NonNull
  public final FontTextView feedbackTime;

  @NonNull
  public final FontTextView statusTv;

  private ItemFeedbackLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView feedBackContent, @NonNull FontTextView feedbackTime,
      @NonNull FontTextView statusTv) {
    this.rootView = rootView;
    this.feedBackContent = feedBackContent;
    this.feedbackTime = feedbackTime;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container to create LayoutParams from, so the root's
    // layout attributes wait until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets the inflater build fitting LayoutParams. Attaching happens through
    // addView, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_feedback_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order, and the first one that returns null ends the block. If
      // feed_back_content and status_tv are both missing, only feed_back_content is reported.
      id = R.id.feed_back_content;
      FontTextView feedBackContent = ViewBindings.findChildViewById(rootView, id);
      if (feedBackContent == null) {
        break missingId;
      }

      id = R.id.feedback_time;
      FontTextView feedbackTime = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTime == null) {
        break missingId;
      }

      id = R.id.status_tv;
      FontTextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      // All three text views have the same type, so a reordering of these arguments would compile
      // and silently mix up the fields.
      return new ItemFeedbackLayoutBinding((RelativeLayout) rootView, feedBackContent, feedbackTime,
          statusTv);
    }
    // The exception message carries the resource name of the first missing view, taken from id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
