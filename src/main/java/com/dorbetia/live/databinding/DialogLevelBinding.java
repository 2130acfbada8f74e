/*
 * Binds the dialog_level layout, whose LinearLayout root must contain a LevelView with id ll_info,
 * exposed as llInfo. inflate creates the tree and hands it to bind. bind throws
 * NullPointerException naming ll_info if that view is absent.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.widget.LevelView;

public final class DialogLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LevelView llInfo;

  private DialogLevelBinding(@NonNull LinearLayout rootView, @NonNull LevelView llInfo) {
    this.rootView = rootView;
    this.llInfo = llInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately so that bind gets
    // the layout's root rather than parent.
    View root = inflater.inflate(R.layout.dialog_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLevelBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.ll_info;
      LevelView llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      // Only one child is required; the cast fails if the layout's top view is not a LinearLayout.
      return new DialogLevelBinding((LinearLayout) rootView, llInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
