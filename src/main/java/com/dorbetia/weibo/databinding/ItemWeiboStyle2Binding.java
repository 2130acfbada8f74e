/*
 * Binds the item_weibo_style2 layout, whose only looked-up child is the view with id weibo, and
 * nests that child's own binding inside this one. inflate creates the view tree and passes it to
 * bind. bind finds the child, hands it to IncludeItemWeiboBinding.bind, and then wraps the result
 * with the root.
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

public final class ItemWeiboStyle2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the nested layout found under the weibo id; its views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final IncludeItemWeiboBinding weibo;

  private ItemWeiboStyle2Binding(@NonNull ConstraintLayout rootView,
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
  public static ItemWeiboStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeiboStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_weibo_style2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeiboStyle2Binding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id.
    int id;
    missingId: {
      id = R.id.weibo;
      View weibo = ViewBindings.findChildViewById(rootView, id);
      if (weibo == null) {
        break missingId;
      }
      // Only the weibo container itself is checked here; the views inside it are left to
      // IncludeItemWeiboBinding.bind.
      IncludeItemWeiboBinding binding_weibo = IncludeItemWeiboBinding.bind(weibo);

      return new ItemWeiboStyle2Binding((ConstraintLayout) rootView, binding_weibo);
    }
    // Reached only when the weibo view is absent, because that is the sole break, so the message
    // always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
