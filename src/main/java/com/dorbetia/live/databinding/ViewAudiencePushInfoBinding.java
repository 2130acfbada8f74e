/*
 * Binds view_audience_push_info, a LinearLayout root with one TextView child, tvDefinitionFlag.
 * Both inflate overloads end in bind, which fails with the child's resource name if the child is
 * absent.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class ViewAudiencePushInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDefinitionFlag;

  private ViewAudiencePushInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDefinitionFlag) {
    this.rootView = rootView;
    this.tvDefinitionFlag = tvDefinitionFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudiencePushInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout params during inflation. Attaching happens afterward through
   * addView and needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ViewAudiencePushInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_audience_push_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single required child, reaching the constructor means tv_definition_flag exists below
   * the root. A root that is not a LinearLayout throws ClassCastException at the cast.
   */
  @NonNull
  public static ViewAudiencePushInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_definition_flag;
      TextView tvDefinitionFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvDefinitionFlag == null) {
        break missingId;
      }

      return new ViewAudiencePushInfoBinding((LinearLayout) rootView, tvDefinitionFlag);
    }
    // Here id still holds R.id.tv_definition_flag, because a failed lookup is the only way to
    // leave the block without returning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
