/*
 * Binds the hot_task_name_item layout: a RelativeLayout root with a check icon image and a task
 * name text. inflate builds it, then bind looks up the two children by id and wraps them, or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class HotTaskNameItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final FontTextView taskNameTv;

  private HotTaskNameItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkIcon,
      @NonNull FontTextView taskNameTv) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.taskNameTv = taskNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotTaskNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotTaskNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the item root. When
    // attachToParent is true the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.hot_task_name_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotTaskNameItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // check_icon is looked up before task_name_tv, so a layout missing both reports check_icon.
    missingId: {
      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.task_name_tv;
      FontTextView taskNameTv = ViewBindings.findChildViewById(rootView, id);
      if (taskNameTv == null) {
        break missingId;
      }

      // Reached only when both views were found. The root must be a RelativeLayout or the cast
      // throws.
      return new HotTaskNameItemBinding((RelativeLayout) rootView, checkIcon, taskNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
