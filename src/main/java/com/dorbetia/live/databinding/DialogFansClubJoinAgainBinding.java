/*
 * Wraps the dialog_fans_club_join_again layout, whose root is a LinearLayout, and exposes its
 * action button, club icon, content text and title as fields. Both inflate overloads create the
 * view hierarchy and then pass it to bind, which resolves all four children by ID. Binding
 * succeeds only when every child is present, so no half-filled binding is ever returned.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontButton;
import com.dorbetia.live.base.widget.FontTextView;

public final class DialogFansClubJoinAgainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontButton btnAction;

  @NonNull
  public final ImageView ivFansClubIcon;

  @NonNull
  public final FontTextView tvContent;

  @NonNull
  public final FontTextView tvTitle;

  private DialogFansClubJoinAgainBinding(@NonNull LinearLayout rootView,
      @NonNull FontButton btnAction, @NonNull ImageView ivFansClubIcon,
      @NonNull FontTextView tvContent, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivFansClubIcon = ivFansClubIcon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFansClubJoinAgainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFansClubJoinAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be resolved; attach stays false here and
    // is done separately, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fans_club_join_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFansClubJoinAgainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit. Any null lookup breaks out with id still holding
    // the ID that failed, and the code after the block reports it.
    missingId: {
      id = R.id.btn_action;
      FontButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.iv_fans_club_icon;
      ImageView ivFansClubIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFansClubIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views. The cast assumes the inflated
      // or supplied root is a LinearLayout.
      return new DialogFansClubJoinAgainBinding((LinearLayout) rootView, btnAction,
          ivFansClubIcon, tvContent, tvTitle);
    }
    // Converts the numeric ID into its resource name, in the package:type/entry form, so the
    // NullPointerException message names the view the layout lacks instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
