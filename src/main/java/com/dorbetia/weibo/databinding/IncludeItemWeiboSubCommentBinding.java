/*
 * Binds one inflated sub-comment row to typed fields. The row has a ConstraintLayout root and
 * eleven children, including an inner container and a nested title-info row. Both inflate
 * overloads feed bind. bind checks each child by resource id in a fixed order and throws on the
 * first absent one. Only a complete set reaches the private constructor. The title row is handed
 * to IncludeWeiboCommentTitleInfoBinding.bind, which checks its children during the same call.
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
 * Every instance is built by bind, so all twelve fields are non-null for the object's whole life.
 */
public final class IncludeItemWeiboSubCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LiveHeaddressView headdressView;

  /**
   * A nested binding whose root is the view found under cl_info, not a view itself.
   */
  @NonNull
  public final IncludeWeiboCommentTitleInfoBinding clInfo;

  /**
   * Unlike the plain comment binding, this layout has an inner ConstraintLayout with id container,
   * and it is required like every other child.
   */
  @NonNull
  public final ConstraintLayout container;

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
   * Private so that only bind, after its null checks, can construct an instance; the arguments are
   * stored as given.
   */
  private IncludeItemWeiboSubCommentBinding(@NonNull ConstraintLayout rootView, @NonNull LiveHeaddressView headdressView,
      @NonNull IncludeWeiboCommentTitleInfoBinding clInfo, @NonNull ConstraintLayout container,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivLike,
      @NonNull BZSvgaImageView svgaLike, @NonNull FontTextView tvAuthorLikeTag,
      @NonNull FontTextView tvContent, @NonNull FontTextView tvDelete,
      @NonNull FontTextView tvLikeCount, @NonNull FontTextView tvReply) {
    this.rootView = rootView;
    this.headdressView = headdressView;
    this.clInfo = clInfo;
    this.container = container;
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
   * Returns the view bind received, cast to ConstraintLayout; all other fields sit below it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeItemWeiboSubCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeItemWeiboSubCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The parent only supplies layout params, and addView
    // attaches when asked. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.include_item_weibo_sub_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeItemWeiboSubCommentBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first view that was not found.
    int id;
    // Lookups stop at the first null and id then names that view, so listing order decides what is
    // reported when more than one view is absent.
    missingId: {
      id = R.id.headdressView;
      LiveHeaddressView headdressView = ViewBindings.findChildViewById(rootView, id);
      if (headdressView == null) {
        break missingId;
      }

      id = R.id.cl_info;
      // A problem inside the included title row surfaces as that row's own exception, carrying the
      // child id that the nested bind could not find.
      View clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }
      IncludeWeiboCommentTitleInfoBinding binding_clInfo = IncludeWeiboCommentTitleInfoBinding.bind(clInfo);

      id = R.id.container;
      // findChildViewById is generic and its result is cast to the declared local type. A view
      // with this id but of another class throws ClassCastException here instead of breaking out.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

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

      // Reached only after all eleven lookups pass. The root must be a ConstraintLayout for the
      // cast to succeed.
      return new IncludeItemWeiboSubCommentBinding((ConstraintLayout) rootView, headdressView, binding_clInfo,
          container, ivAvatar, ivLike, svgaLike, tvAuthorLikeTag, tvContent, tvDelete, tvLikeCount,
          tvReply);
    }
    // Converts the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
