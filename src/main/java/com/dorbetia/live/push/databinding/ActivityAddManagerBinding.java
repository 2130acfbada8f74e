package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontEditText;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public final class ActivityAddManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView btnSearchManager;

  @NonNull
  public final FontEditText edtId;

  @NonNull
  public final RecyclerView rvManager;

  private ActivityAddManagerBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView btnSearchManager, @NonNull FontEditText edtId,
      @NonNull RecyclerView rvManager) {
    this.rootView = rootView;
    this.btnSearchManager = btnSearchManager;
    this.edtId = edtId;
    this.rvManager = rvManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_search_manager;
      FontTextView btnSearchManager = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchManager == null) {
        break missingId;
      }

      id = R.id.edt_id;
      FontEditText edtId = ViewBindings.findChildViewById(rootView, id);
      if (edtId == null) {
        break missingId;
      }

      id = R.id.rv_manager;
      RecyclerView rvManager = ViewBindings.findChildViewById(rootView, id);
      if (rvManager == null) {
        break missingId;
      }

      return new ActivityAddManagerBinding((LinearLayout) rootView, btnSearchManager, edtId,
          rvManager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
