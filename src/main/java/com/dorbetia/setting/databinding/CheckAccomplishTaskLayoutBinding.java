/*
 * Wraps the check_accomplish_task_layout layout, whose ConstraintLayout root is exposed twice, as
 * getRoot and as goToAccTasks, which are the same object. Nothing is looked up by id, so the
 * layout's inner views are not reachable through this class.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.setting.R;

public final class CheckAccomplishTaskLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout goToAccTasks;

  private CheckAccomplishTaskLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout goToAccTasks) {
    this.rootView = rootView;
    this.goToAccTasks = goToAccTasks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckAccomplishTaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckAccomplishTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.check_accomplish_task_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Null input throws NullPointerException with the message "rootView". Otherwise the one way this
   * can fail is a ClassCastException when the root is not a ConstraintLayout.
   */
  @NonNull
  public static CheckAccomplishTaskLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout goToAccTasks = (ConstraintLayout) rootView;

    return new CheckAccomplishTaskLayoutBinding((ConstraintLayout) rootView, goToAccTasks);
  }
}
