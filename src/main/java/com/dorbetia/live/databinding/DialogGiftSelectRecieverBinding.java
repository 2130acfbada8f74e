/*
 * Wraps the dialog_gift_select_reciever layout, whose LinearLayout root holds a navigation bar, a
 * pull-to-refresh container and a RecyclerView, and exposes those three as fields. The inflate
 * overloads build the hierarchy and then pass it to bind. bind resolves each child by ID and
 * builds the binding only when all three children are found.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;

public final class DialogGiftSelectRecieverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final NavigationBar toolbar;

  private DialogGiftSelectRecieverBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull PullRefreshLayout refreshLayout,
      @NonNull NavigationBar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftSelectRecieverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftSelectRecieverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned. The manual attach below
    // dereferences parent, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gift_select_reciever, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftSelectRecieverBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order recyclerView, refresh_layout, toolbar. The first one that returns
    // null breaks out with id holding that ID, so only the first absent child is reported, even
    // when several are missing.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PullRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      NavigationBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast requires the root to be a
      // LinearLayout.
      return new DialogGiftSelectRecieverBinding((LinearLayout) rootView, recyclerView,
          refreshLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
