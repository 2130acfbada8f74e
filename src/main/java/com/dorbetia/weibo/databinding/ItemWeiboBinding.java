/*
 * Wraps a ConstraintLayout root whose one required child, found under R.id.weibo, is passed to
 * IncludeItemWeiboBinding.bind. The result is kept as a nested binding. Both inflate overloads end
 * in bind, which throws naming the weibo id if that child is absent.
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
 * The private constructor means instances exist only after bind found the weibo child.
 */
public final class ItemWeiboBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeItemWeiboBinding weibo;

  private ItemWeiboBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeItemWeiboBinding weibo) {
    this.rootView = rootView;
    this.weibo = weibo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeiboBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are built for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeiboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. addView attaches afterwards, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_weibo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeiboBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first view that was not found.
    int id;
    // The single check leaves id set to R.id.weibo whenever the block is exited by break.
    missingId: {
      id = R.id.weibo;
      View weibo = ViewBindings.findChildViewById(rootView, id);
      if (weibo == null) {
        break missingId;
      }
      // The nested bind runs only after the child was found; whatever it returns is stored as the
      // weibo field.
      IncludeItemWeiboBinding binding_weibo = IncludeItemWeiboBinding.bind(weibo);

      // The root must be a ConstraintLayout for this cast.
      return new ItemWeiboBinding((ConstraintLayout) rootView, binding_weibo);
    }
    // Produces the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
