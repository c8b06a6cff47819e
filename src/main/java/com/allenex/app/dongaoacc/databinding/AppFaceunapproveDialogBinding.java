/*
 * Holds typed references to a dialog layout whose root is a LinearLayout containing two
 * BaseTextView children. Callers either inflate the layout through inflate, which always ends in
 * bind, or hand an existing root straight to bind. bind looks up each child by id and throws if
 * any is absent, so a constructed instance never has a null field.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;
import com.allenex.lib.base_module.view.BaseTextView;

public final class AppFaceunapproveDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTextView appDialogCancleApproveActivity;

  @NonNull
  public final BaseTextView appDialogSureApproveActivity;

  private AppFaceunapproveDialogBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTextView appDialogCancleApproveActivity,
      @NonNull BaseTextView appDialogSureApproveActivity) {
    this.rootView = rootView;
    this.appDialogCancleApproveActivity = appDialogCancleApproveActivity;
    this.appDialogSureApproveActivity = appDialogSureApproveActivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppFaceunapproveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppFaceunapproveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach: parent only supplies layout parameters, and the view
    // is added explicitly below. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.app_faceunapprove_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppFaceunapproveDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id first, so breaking out of the labelled block leaves the id of the
    // first missing view for the error below. appDialogCancleApproveActivity is checked before
    // appDialogSureApproveActivity.
    missingId: {
      id = R.id.app_dialog_cancle_approveActivity;
      BaseTextView appDialogCancleApproveActivity = ViewBindings.findChildViewById(rootView, id);
      if (appDialogCancleApproveActivity == null) {
        break missingId;
      }

      id = R.id.app_dialog_sure_approveActivity;
      BaseTextView appDialogSureApproveActivity = ViewBindings.findChildViewById(rootView, id);
      if (appDialogSureApproveActivity == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new AppFaceunapproveDialogBinding((LinearLayout) rootView,
          appDialogCancleApproveActivity, appDialogSureApproveActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
