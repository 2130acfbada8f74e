/*
 * Gives typed references to the four child views of the activity_modify_name layout. Both inflate
 * overloads inflate the layout and pass its root to bind. bind finds each child by id and returns
 * a binding only when all are present; otherwise it throws, naming the first missing id. No child
 * here is an included layout, so each view is used as found without a nested binding.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontEditText;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.dorbetia.setting.R;

public final class ActivityModifyNameBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to LinearLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontEditText etInput;

  @NonNull
  public final NavigationBar layoutTop;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final FontTextView tvModifyTip;

  private ActivityModifyNameBinding(@NonNull LinearLayout rootView, @NonNull FontEditText etInput,
      @NonNull NavigationBar layoutTop, @NonNull PullRefreshLayout pullRefreshLayout,
      @NonNull FontTextView tvModifyTip) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.layoutTop = layoutTop;
    this.pullRefreshLayout = pullRefreshLayout;
    this.tvModifyTip = tvModifyTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root stays unattached with no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; attaching happens below and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_modify_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyNameBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in field order, so if et_input and tv_modify_tip are both absent the message
      // names et_input.
      id = R.id.et_input;
      FontEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.layout_top;
      NavigationBar layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.pullRefreshLayout;
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_modify_tip;
      FontTextView tvModifyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyTip == null) {
        break missingId;
      }

      return new ActivityModifyNameBinding((LinearLayout) rootView, etInput, layoutTop,
          pullRefreshLayout, tvModifyTip);
    }
    // Turns the kept id into a package:type/entry name; an id the resources do not know throws
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
