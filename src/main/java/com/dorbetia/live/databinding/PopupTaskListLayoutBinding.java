/*
 * Binds the popup_task_list_layout layout, a RelativeLayout root with one required RecyclerView,
 * task_list. inflate builds the tree and passes the root to bind, which returns a binding holding
 * the list or throws an exception naming task_list's ID. No adapter or layout manager is set here;
 * callers configure the list through the taskList field.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class PopupTaskListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView taskList;

  private PopupTaskListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView taskList) {
    this.rootView = rootView;
    this.taskList = taskList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTaskListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTaskListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below so bind receives the layout root; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.popup_task_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTaskListLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // The only lookup, so a break here always means task_list was not found under the root.
    missingId: {
      id = R.id.task_list;
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this unchecked cast with ClassCastException, not
      // with the missing-view message.
      return new PopupTaskListLayoutBinding((RelativeLayout) rootView, taskList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
