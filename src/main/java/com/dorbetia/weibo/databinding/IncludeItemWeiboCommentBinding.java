/*
 * Holds typed references to the ten children of one inflated comment row: a ConstraintLayout root,
 * several views and a nested title-info row. Both inflate overloads end in bind. bind looks up
 * each child by resource id in a fixed order and builds an instance only when every lookup
 * succeeds; otherwise it throws naming the first absent id. The title row is passed on to
 * IncludeWeiboCommentTitleInfoBinding.bind, so its own children are checked in the same call.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorbetia.live.base.widget.LiveHeaddressView;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.animview.svga.BZSvgaImageView;
import com.dorbetia.weibo.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The constructor is private, so instances come only from bind, and each public field refers to a
 * view that was found under the root.
 */
public final class IncludeItemWeiboCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LiveHeaddressView headdressView;

  /**
   * Holds a nested binding rather than a view; its getRoot is the view found under cl_info.
   */
  @NonNull
  public final IncludeWeiboCommentTitleInfoBinding clInfo;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final BZSvgaImageView svgaLike;

  @NonNull
  public final FontTextView tvAuthorLikeTag;

  @NonNull
  public final FontTextView tvContent;

  @NonNull
  public final FontTextView tvDelete;

  @NonNull
  public final FontTextView tvLikeCount;

  @NonNull
  public final FontTextView tvReply;

  /**
   * Stores the references without any checks; the null checks all happen in bind before this is
   * called.
   */
  private IncludeItemWeiboCommentBinding(@NonNull ConstraintLayout rootView, @NonNull LiveHeaddressView headdressView,
      @NonNull IncludeWeiboCommentTitleInfoBinding clInfo, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivLike, @NonNull BZSvgaImageView svgaLike,
      @NonNull FontTextView tvAuthorLikeTag, @NonNull FontTextView tvContent,
      @NonNull FontTextView tvDelete, @NonNull FontTextView tvLikeCount,
      @NonNull FontTextView tvReply) {
    this.rootView = rootView;
    this.headdressView = headdressView;
    this.clInfo = clInfo;
    this.ivAvatar = ivAvatar;
    this.ivLike = ivLike;
    this.svgaLike = svgaLike;
    this.tvAuthorLikeTag = tvAuthorLikeTag;
    this.tvContent = tvContent;
    this.tvDelete = tvDelete;
    this.tvLikeCount = tvLikeCount;
    this.tvReply = tvReply;
  }

  /**
   * Returns the same view that was passed to bind, already cast; every other field is a descendant
   * of it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeItemWeiboCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_*
    // attributes are not applied until something else supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeItemWeiboCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but it still gets the parent so the root receives
    // matching layout params. Attaching is done afterwards by addView. A true attachToParent
    // therefore needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.include_item_weibo_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is absent the exception is thrown while the root
    // is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static IncludeItemWeiboCommentBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first view that was not found.
    int id;
    // Each lookup assigns id before searching and breaks out on the first null. When several views
    // are absent, the order here decides which id is reported.
    missingId: {
      id = R.id.headdressView;
      LiveHeaddressView headdressView = ViewBindings.findChildViewById(rootView, id);
      if (headdressView == null) {
        break missingId;
      }

      id = R.id.cl_info;
      // cl_info is fetched as a plain View and then wrapped. If it is present but lacks one of its
      // own children, the nested bind throws with that child's id, not cl_info's.
      View clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }
      IncludeWeiboCommentTitleInfoBinding binding_clInfo = IncludeWeiboCommentTitleInfoBinding.bind(clInfo);

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.svga_like;
      BZSvgaImageView svgaLike = ViewBindings.findChildViewById(rootView, id);
      if (svgaLike == null) {
        break missingId;
      }

      id = R.id.tv_author_like_tag;
      FontTextView tvAuthorLikeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorLikeTag == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      FontTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      FontTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      FontTextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast needs the root to be a ConstraintLayout,
      // or a ClassCastException is thrown here.
      return new IncludeItemWeiboCommentBinding((ConstraintLayout) rootView, headdressView, binding_clInfo,
          ivAvatar, ivLike, svgaLike, tvAuthorLikeTag, tvContent, tvDelete, tvLikeCount, tvReply);
    }
    // getResourceName gives the full package:type/entry name, so a missing tv_reply appears in the
    // message under its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
