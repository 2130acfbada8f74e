/*
 * Binds the popup_login_type_tip layout, a BubbleLayout root with one required FontTextView,
 * tv_tip. inflate builds the tree and passes its root to bind, which either returns a binding
 * holding both views or throws, naming tv_tip's ID.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.BubbleLayout;
import com.dorbetia.live.base.widget.FontTextView;

public final class PopupLoginTypeTipBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  @NonNull
  public final FontTextView tvTip;

  private PopupLoginTypeTipBinding(@NonNull BubbleLayout rootView, @NonNull FontTextView tvTip) {
    this.rootView = rootView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLoginTypeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLoginTypeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below so bind gets the layout root; requesting it with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.popup_login_type_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLoginTypeTipBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // With one child to find, any exit through the break means tv_tip was not found under the
    // root.
    missingId: {
      id = R.id.tv_tip;
      FontTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The unchecked cast makes a root of another type fail with ClassCastException, even after
      // tv_tip has been found.
      return new PopupLoginTypeTipBinding((BubbleLayout) rootView, tvTip);
    }
    // The numeric id is turned into its resource name so the message says which view the layout is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
