/*
 * Binds the dialog_livepush_more_setting layout and exposes its two LinearLayout rows and one
 * FontTextView as typed fields. inflate builds the tree and passes it to bind, which resolves the
 * three children by ID in a fixed order. bind throws if any child is absent, so a constructed
 * instance never holds a null view.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public final class DialogLivepushMoreSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAudienceInvisible;

  @NonNull
  public final LinearLayout llTextsizeSetting;

  @NonNull
  public final FontTextView tvInvisible;

  private DialogLivepushMoreSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAudienceInvisible, @NonNull LinearLayout llTextsizeSetting,
      @NonNull FontTextView tvInvisible) {
    this.rootView = rootView;
    this.llAudienceInvisible = llAudienceInvisible;
    this.llTextsizeSetting = llTextsizeSetting;
    this.tvInvisible = tvInvisible;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLivepushMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLivepushMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. Attaching is done by addView
    // afterwards and requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_livepush_more_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLivepushMoreSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip to the error path with id still set to the
    // missing view. For example, the error names tv_invisible if both rows were found but that
    // view was not.
    missingId: {
      id = R.id.ll_audience_invisible;
      LinearLayout llAudienceInvisible = ViewBindings.findChildViewById(rootView, id);
      if (llAudienceInvisible == null) {
        break missingId;
      }

      id = R.id.ll_textsize_setting;
      LinearLayout llTextsizeSetting = ViewBindings.findChildViewById(rootView, id);
      if (llTextsizeSetting == null) {
        break missingId;
      }

      id = R.id.tv_invisible;
      FontTextView tvInvisible = ViewBindings.findChildViewById(rootView, id);
      if (tvInvisible == null) {
        break missingId;
      }

      return new DialogLivepushMoreSettingBinding((LinearLayout) rootView, llAudienceInvisible,
          llTextsizeSetting, tvInvisible);
    }
    // getResourceName turns the numeric ID into its resource name, so the message names the view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
