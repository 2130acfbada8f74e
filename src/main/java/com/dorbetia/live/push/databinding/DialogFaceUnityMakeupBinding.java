/*
 * Wraps the makeup dialog layout, whose root is itself a MakeupCustomControlView with no child ids
 * to look up. inflate builds the view, and bind only checks it for null and casts it.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.push.R;
import com.dorbetia.push.videofilter.faceunity.widget.MakeupCustomControlView;

public final class DialogFaceUnityMakeupBinding implements ViewBinding {
  @NonNull
  private final MakeupCustomControlView rootView;

  private DialogFaceUnityMakeupBinding(@NonNull MakeupCustomControlView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MakeupCustomControlView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFaceUnityMakeupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFaceUnityMakeupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_face_unity_makeup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFaceUnityMakeupBinding bind(@NonNull View rootView) {
    // An explicit null check, because no child lookup here would otherwise reject a missing root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a MakeupCustomControlView.
    return new DialogFaceUnityMakeupBinding((MakeupCustomControlView) rootView);
  }
}
