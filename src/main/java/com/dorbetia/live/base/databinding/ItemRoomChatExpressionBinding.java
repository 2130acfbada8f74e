/*
 * Wraps the item_room_chat_expression layout, a FrameLayout root with an ImageView child whose id
 * is iv_expression, exposed as ivExpression. Both inflate overloads end in bind, which searches
 * for that child and either builds the binding or throws when it is absent.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;

public final class ItemRoomChatExpressionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivExpression;

  private ItemRoomChatExpressionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivExpression) {
    this.rootView = rootView;
    this.ivExpression = ivExpression;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomChatExpressionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomChatExpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent only sets layout parameters; the optional
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_room_chat_expression, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomChatExpressionBinding bind(@NonNull View rootView) {
    // The labeled block lets a failed lookup jump to one shared error path. id still holds
    // iv_expression there, and getResourceName turns it into the full resource name for the
    // message.
    int id;
    missingId: {
      id = R.id.iv_expression;
      ImageView ivExpression = ViewBindings.findChildViewById(rootView, id);
      if (ivExpression == null) {
        break missingId;
      }

      return new ItemRoomChatExpressionBinding((FrameLayout) rootView, ivExpression);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
