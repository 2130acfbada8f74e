/*
 * Binds the delete button and BzMp4View of fragment_bzmp4_demo, under a LinearLayout root. inflate
 * inflates the layout detached, adds it to a parent on request, then calls bind, which looks up
 * both children and throws a NullPointerException naming whichever id is missing first.
 */
package com.dorbetia.baseui.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.baseui.demo.R;
import com.dorbetia.live.base.widget.animview.BzMp4View;

public final class FragmentBzmp4DemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDeleteFile;

  @NonNull
  public final BzMp4View bzMp4View;

  private FragmentBzmp4DemoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDeleteFile, @NonNull BzMp4View bzMp4View) {
    this.rootView = rootView;
    this.btnDeleteFile = btnDeleteFile;
    this.bzMp4View = bzMp4View;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBzmp4DemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBzmp4DemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching via addView after a detached inflate keeps the binding's root the LinearLayout
    // itself; a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_bzmp4_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBzmp4DemoBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out with id still set, so the message names the id that was not found.
    missingId: {
      id = R.id.btn_delete_file;
      Button btnDeleteFile = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteFile == null) {
        break missingId;
      }

      id = R.id.bzMp4View;
      BzMp4View bzMp4View = ViewBindings.findChildViewById(rootView, id);
      if (bzMp4View == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FragmentBzmp4DemoBinding((LinearLayout) rootView, btnDeleteFile, bzMp4View);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
