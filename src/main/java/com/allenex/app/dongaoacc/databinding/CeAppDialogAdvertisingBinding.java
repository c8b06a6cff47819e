/*
 * Binds the ce_app_dialog_advertising layout, a LinearLayout root holding two BaseImageView
 * children. inflate creates the tree and forwards it to bind. bind finds both ids in order and
 * builds the binding, or throws naming the first id that is missing.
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
import com.allenex.lib.base_module.view.BaseImageView;

public final class CeAppDialogAdvertisingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseImageView appDialogCancle;

  @NonNull
  public final BaseImageView bivAdvertis;

  private CeAppDialogAdvertisingBinding(@NonNull LinearLayout rootView,
      @NonNull BaseImageView appDialogCancle, @NonNull BaseImageView bivAdvertis) {
    this.rootView = rootView;
    this.appDialogCancle = appDialogCancle;
    this.bivAdvertis = bivAdvertis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppDialogAdvertisingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAppDialogAdvertisingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here only supplies layout params; the root is attached below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.ce_app_dialog_advertising, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppDialogAdvertisingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked first, so if both views are missing only this id appears in the exception.
      id = R.id.app_dialog_cancle;
      BaseImageView appDialogCancle = ViewBindings.findChildViewById(rootView, id);
      if (appDialogCancle == null) {
        break missingId;
      }

      id = R.id.biv_advertis;
      BaseImageView bivAdvertis = ViewBindings.findChildViewById(rootView, id);
      if (bivAdvertis == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children were found; a root of another
      // type throws ClassCastException.
      return new CeAppDialogAdvertisingBinding((LinearLayout) rootView, appDialogCancle,
          bivAdvertis);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
