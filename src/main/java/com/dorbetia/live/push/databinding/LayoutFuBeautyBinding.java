/*
 * Binds the layout whose root element is the FaceUnityControlView itself, so there are no child
 * lookups. bind checks for null, casts the root and stores it as both rootView and
 * fuBeautyControl. Both fields therefore point to the same object: getRoot() and fuBeautyControl
 * are interchangeable. The inflate overloads follow the usual inflate-then-bind path.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.push.R;
import com.dorbetia.push.videofilter.faceunity.widget.FaceUnityControlView;

public final class LayoutFuBeautyBinding implements ViewBinding {
  @NonNull
  private final FaceUnityControlView rootView;

  @NonNull
  public final FaceUnityControlView fuBeautyControl;

  private LayoutFuBeautyBinding(@NonNull FaceUnityControlView rootView,
      @NonNull FaceUnityControlView fuBeautyControl) {
    this.rootView = rootView;
    this.fuBeautyControl = fuBeautyControl;
  }

  @Override
  @NonNull
  public FaceUnityControlView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFuBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFuBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fu_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFuBeautyBinding bind(@NonNull View rootView) {
    // NonNull is only an annotation and is not enforced at runtime, so this explicit check makes a
    // null root fail with a named message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a FaceUnityControlView. The
    // same reference is then passed twice to the constructor.
    FaceUnityControlView fuBeautyControl = (FaceUnityControlView) rootView;
    return new LayoutFuBeautyBinding((FaceUnityControlView) rootView, fuBeautyControl);
  }
}
