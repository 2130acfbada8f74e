/*
 * Exposes the item_live_play layout's FrameLayout root plus three ImageViews and four
 * FontTextViews as final fields. inflate builds the tree from the layout resource and passes its
 * root to bind. bind resolves the seven children by id one after another, keeping the id being
 * sought in a single local so a failure can report it. A binding therefore exists only when every
 * listed view is present in the inflated tree.
 */
package com.dorbetia.live.push.databinding;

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
import com.dorbetia.live.push.R;

public final class ItemLivePlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMark;

  @NonNull
  public final ImageView ivRed;

  @NonNull
  public final FontTextView tvAvailableTime;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvLimit;

  @NonNull
  public final FontTextView tvTitle;

  private ItemLivePlayBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivMark, @NonNull ImageView ivRed, @NonNull FontTextView tvAvailableTime,
      @NonNull FontTextView tvDesc, @NonNull FontTextView tvLimit, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivMark = ivMark;
    this.ivRed = ivRed;
    this.tvAvailableTime = tvAvailableTime;
    this.tvDesc = tvDesc;
    this.tvLimit = tvLimit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLivePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLivePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attach stays false so the root, not the parent,
    // comes back and is handed to bind.
    View root = inflater.inflate(R.layout.item_live_play, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null; addView places the root as its last
      // child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLivePlayBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // findChildViewById searches among rootView's descendants. For example, if tv_desc and
      // tv_title are both absent, the first four checks pass, the search stops at tv_desc, and
      // tv_title is never looked up.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.iv_red;
      ImageView ivRed = ViewBindings.findChildViewById(rootView, id);
      if (ivRed == null) {
        break missingId;
      }

      id = R.id.tv_available_time;
      FontTextView tvAvailableTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableTime == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      FontTextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven references are non-null here; the cast needs a FrameLayout root, matching
      // getRoot's return type.
      return new ItemLivePlayBinding((FrameLayout) rootView, ivIcon, ivMark, ivRed, tvAvailableTime,
          tvDesc, tvLimit, tvTitle);
    }
    // id still holds the value set just before the failed lookup, so the name reflects the first
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
