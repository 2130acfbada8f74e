/*
 * Binds the item_user_task_receive_record layout to typed fields. inflate turns the layout into a
 * view tree and passes its root to bind. bind looks up an icon, a rewards RecyclerView and two
 * FontTextView children by ID, then wraps them with the RelativeLayout root. Callers read the
 * public final fields instead of calling findViewById, and those fields are set once in the
 * constructor and never change.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.setting.R;

public final class ItemUserTaskReceiveRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RecyclerView rvRewards;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvProgress;

  /**
   * Private, so every instance comes from bind, which has already checked that each of the four
   * child views exists.
   */
  private ItemUserTaskReceiveRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull RecyclerView rvRewards, @NonNull FontTextView tvName,
      @NonNull FontTextView tvProgress) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rvRewards = rvRewards;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserTaskReceiveRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attach set to false, so the root takes its layout params from
   * parent without being added yet. addView then runs only when asked, so parent must be non-null
   * whenever attachToParent is true or addView throws NullPointerException.
   */
  @NonNull
  public static ItemUserTaskReceiveRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_task_receive_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserTaskReceiveRecordBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being searched when a break leaves the block, so the exception names the
    // first missing view. For example, if rv_rewards is absent, ivIcon is found, id stays
    // R.id.rv_rewards, and tv_name and tv_progress are never searched.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rv_rewards;
      RecyclerView rvRewards = ViewBindings.findChildViewById(rootView, id);
      if (rvRewards == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      FontTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemUserTaskReceiveRecordBinding((RelativeLayout) rootView, ivIcon, rvRewards,
          tvName, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
