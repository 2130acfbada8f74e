/*
 * Binds a reply row: a ConstraintLayout root with a divider and an included sub-comment layout.
 * The sub-comment layout is handed to IncludeItemWeiboSubCommentBinding.bind. That call checks the
 * sub-comment's children and, through it, the title-info row. An absent view at any of the three
 * levels stops binding with a NullPointerException naming it.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.weibo.R;

/**
 * Instances exist only after bind, so both public fields are non-null.
 */
public final class ItemWeiboCommentStyle2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * A nested binding rooted at the view found under sub_comment; its container and other children
   * are reachable through it.
   */
  @NonNull
  public final IncludeItemWeiboSubCommentBinding subComment;

  private ItemWeiboCommentStyle2Binding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull IncludeItemWeiboSubCommentBinding subComment) {
    this.rootView = rootView;
    this.divider = divider;
    this.subComment = subComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeiboCommentStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeiboCommentStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToParent true requires it to be non-null
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.item_weibo_comment_style2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeiboCommentStyle2Binding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first view that was not found.
    int id;
    // The divider is looked up first, so it is named when both it and sub_comment are absent.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.sub_comment;
      View subComment = ViewBindings.findChildViewById(rootView, id);
      if (subComment == null) {
        break missingId;
      }
      // Inner lookups happen here; an absent inner view throws with its own id rather than
      // sub_comment.
      IncludeItemWeiboSubCommentBinding binding_subComment = IncludeItemWeiboSubCommentBinding.bind(subComment);

      // The cast requires a ConstraintLayout root.
      return new ItemWeiboCommentStyle2Binding((ConstraintLayout) rootView, divider,
          binding_subComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
