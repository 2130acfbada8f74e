/*
 * Binds a comment row made of a ConstraintLayout root, a divider view and an included comment
 * layout. The comment layout is wrapped by IncludeItemWeiboCommentBinding.bind. Binding therefore
 * descends three levels: this row, the comment, and the comment's title info. The first view found
 * absent at any level raises the exception.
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
 * Only bind builds instances, so the divider and the nested comment binding are always present.
 */
public final class ItemWeiboCommentStyle1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Nested binding whose root is the view found under layout_comment.
   */
  @NonNull
  public final IncludeItemWeiboCommentBinding layoutComment;

  private ItemWeiboCommentStyle1Binding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull IncludeItemWeiboCommentBinding layoutComment) {
    this.rootView = rootView;
    this.divider = divider;
    this.layoutComment = layoutComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeiboCommentStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeiboCommentStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. attachToParent true needs a non-null parent, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.item_weibo_comment_style1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeiboCommentStyle1Binding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first view that was not found.
    int id;
    // divider is checked before layout_comment, so when both are absent the divider id is the one
    // reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_comment;
      View layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }
      // Any missing view inside the included comment, or inside its title row, throws from the
      // nested bind with that inner id.
      IncludeItemWeiboCommentBinding binding_layoutComment = IncludeItemWeiboCommentBinding.bind(layoutComment);

      // The root must be a ConstraintLayout, or the cast throws.
      return new ItemWeiboCommentStyle1Binding((ConstraintLayout) rootView, divider,
          binding_layoutComment);
    }
    // The message carries the full resource name of the first absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
