/*
 * Binds the title-info strip shared by the comment and sub-comment rows. Those rows' bind methods
 * call bind here with the view found under their cl_info. The strip is a ConstraintLayout with
 * seven required children: a LinearLayout, five text views and one ImageView. bind finds each by
 * id in a fixed order and builds an instance only if none is absent; otherwise it throws naming
 * the first missing id.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.weibo.R;

/**
 * Constructed only through bind, so every field holds a found view.
 */
public final class IncludeWeiboCommentTitleInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutIp;

  @NonNull
  public final FontTextView tvAuthorTag;

  /**
   * IP地址显示
   */
  @NonNull
  public final FontTextView tvIpLocation;

  @NonNull
  public final FontTextView tvNickname;

  @NonNull
  public final ImageView tvReplyAt;

  @NonNull
  public final FontTextView tvReplyNickname;

  @NonNull
  public final FontTextView tvTime;

  /**
   * Private; callers go through bind, which has already rejected any null child.
   */
  private IncludeWeiboCommentTitleInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutIp, @NonNull FontTextView tvAuthorTag,
      @NonNull FontTextView tvIpLocation, @NonNull FontTextView tvNickname,
      @NonNull ImageView tvReplyAt, @NonNull FontTextView tvReplyNickname,
      @NonNull FontTextView tvTime) {
    this.rootView = rootView;
    this.layoutIp = layoutIp;
    this.tvAuthorTag = tvAuthorTag;
    this.tvIpLocation = tvIpLocation;
    this.tvNickname = tvNickname;
    this.tvReplyAt = tvReplyAt;
    this.tvReplyNickname = tvReplyNickname;
    this.tvTime = tvTime;
  }

  /**
   * Returns the view given to bind, which for the nested case is the same object as the parent's
   * cl_info view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWeiboCommentTitleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone with no parent, so no layout params are built for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWeiboCommentTitleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_weibo_comment_title_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWeiboCommentTitleInfoBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first view that was not found.
    int id;
    // The first null lookup exits with id set to that view, so the declaration order of these
    // checks fixes which missing id is reported.
    missingId: {
      id = R.id.layout_ip;
      LinearLayout layoutIp = ViewBindings.findChildViewById(rootView, id);
      if (layoutIp == null) {
        break missingId;
      }

      id = R.id.tv_author_tag;
      FontTextView tvAuthorTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorTag == null) {
        break missingId;
      }

      id = R.id.tv_ip_location;
      FontTextView tvIpLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvIpLocation == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      FontTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_reply_at;
      // The found view is cast to ImageView via the generic return, so a different class under
      // this id throws ClassCastException rather than counting as missing.
      ImageView tvReplyAt = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyAt == null) {
        break missingId;
      }

      id = R.id.tv_reply_nickname;
      FontTextView tvReplyNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyNickname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      FontTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Only reached with all seven views found. rootView must be a ConstraintLayout, or the cast
      // throws.
      return new IncludeWeiboCommentTitleInfoBinding((ConstraintLayout) rootView, layoutIp,
          tvAuthorTag, tvIpLocation, tvNickname, tvReplyAt, tvReplyNickname, tvTime);
    }
    // Turns the id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
