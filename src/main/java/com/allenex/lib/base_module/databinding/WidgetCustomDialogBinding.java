/*
 * Binds the widget_custom_dialog tree, exposing four required TextViews for cancel, confirm,
 * content and title under a RelativeLayout root. The inflate overloads build the tree and delegate
 * to bind. bind searches for the four ids in a fixed order and throws on the first one missing.
 * Callers can therefore rely on every field being non-null once a binding exists.
 */
package com.allenex.lib.base_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.lib.base_module.R;

public final class WidgetCustomDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView customDialogCancleTv;

  @NonNull
  public final TextView customDialogConfirmTv;

  @NonNull
  public final TextView customDialogContentTv;

  @NonNull
  public final TextView customDialogTitleTv;

  private WidgetCustomDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView customDialogCancleTv, @NonNull TextView customDialogConfirmTv,
      @NonNull TextView customDialogContentTv, @NonNull TextView customDialogTitleTv) {
    this.rootView = rootView;
    this.customDialogCancleTv = customDialogCancleTv;
    this.customDialogConfirmTv = customDialogConfirmTv;
    this.customDialogContentTv = customDialogContentTv;
    this.customDialogTitleTv = customDialogTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the dialog's own root while still using parent for layout
    // params. The manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCustomDialogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break carries the failing id to the error path. For
    // example, if cancel and confirm are found but custom_dialog_content_tv is missing, the
    // exception names that id and the title lookup never runs.
    missingId: {
      id = R.id.custom_dialog_cancle_tv;
      TextView customDialogCancleTv = ViewBindings.findChildViewById(rootView, id);
      if (customDialogCancleTv == null) {
        break missingId;
      }

      id = R.id.custom_dialog_confirm_tv;
      TextView customDialogConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (customDialogConfirmTv == null) {
        break missingId;
      }

      id = R.id.custom_dialog_content_tv;
      TextView customDialogContentTv = ViewBindings.findChildViewById(rootView, id);
      if (customDialogContentTv == null) {
        break missingId;
      }

      id = R.id.custom_dialog_title_tv;
      TextView customDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (customDialogTitleTv == null) {
        break missingId;
      }

      // The cast is reached only after all four children are found, and it throws
      // ClassCastException if the root is not a RelativeLayout.
      return new WidgetCustomDialogBinding((RelativeLayout) rootView, customDialogCancleTv,
          customDialogConfirmTv, customDialogContentTv, customDialogTitleTv);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
