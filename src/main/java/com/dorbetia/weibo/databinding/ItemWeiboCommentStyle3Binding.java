package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.weibo.R;

/**
 * Unlike the other comment styles, the root here is a LinearLayout, and getRoot returns that type.
 */
public final class ItemWeiboCommentStyle3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested comment binding rooted at the view found under R.id.comment.
   */
  @NonNull
  public final IncludeItemWeiboCommentBinding comment;

  /**
   * A LinearLayout child with id container, separate from the root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  /**
   * The class comes from androidx.legacy.widget, so the view under R.id.space must be of that
   * class or the generic cast throws.
   */
  @NonNull
  public final Space space;

  /**
   * Private; bind performs every null check before calling it.
   */
  private ItemWeiboCommentStyle3Binding(@NonNull LinearLayout rootView,
      @NonNull IncludeItemWeiboCommentBinding comment, @NonNull LinearLayout container,
      @NonNull View divider, @NonNull Space space) {
    this.rootView = rootView;
    this.comment = comment;
    this.container = container;
    this.divider = divider;
    this.space = space;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeiboCommentStyle3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeiboCommentStyle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. With attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_weibo_comment_style3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeiboCommentStyle3Binding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first view that was not found.
    int id;
    // Lookup order is comment, container, divider, space, and the first absent one is reported.
    missingId: {
      id = R.id.comment;
      View comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }
      // The nested comment bind runs before container is checked, so a gap inside the comment
      // include throws before container, divider or space are looked at.
      IncludeItemWeiboCommentBinding binding_comment = IncludeItemWeiboCommentBinding.bind(comment);

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a LinearLayout for the cast.
      return new ItemWeiboCommentStyle3Binding((LinearLayout) rootView, binding_comment, container,
          divider, space);
    }
    // Builds the message from the full resource name of the first id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
