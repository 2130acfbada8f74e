/*
 * Binds the effect layout, whose only element is a FuEffectControlView acting as its root. bind
 * performs no id lookups: it rejects null, casts the root view, and uses that one object for both
 * getRoot() and fuEffectControl. inflate creates the layout unattached, optionally adds it to a
 * parent, and then calls bind, so callers get the control view directly.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.push.R;
import com.dorbetia.push.videofilter.faceunity.widget.FuEffectControlView;

public final class LayoutFuEffectBinding implements ViewBinding {
  @NonNull
  private final FuEffectControlView rootView;

  @NonNull
  public final FuEffectControlView fuEffectControl;

  private LayoutFuEffectBinding(@NonNull FuEffectControlView rootView,
      @NonNull FuEffectControlView fuEffectControl) {
    this.rootView = rootView;
    this.fuEffectControl = fuEffectControl;
  }

  @Override
  @NonNull
  public FuEffectControlView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFuEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFuEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fu_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFuEffectBinding bind(@NonNull View rootView) {
    // The annotation on the parameter does not stop a null being passed at runtime, so this check
    // throws with the message rootView rather than failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails this cast with ClassCastException. rootView and
    // fuEffectControl end up as the same instance.
    FuEffectControlView fuEffectControl = (FuEffectControlView) rootView;
    return new LayoutFuEffectBinding((FuEffectControlView) rootView, fuEffectControl);
  }
}
