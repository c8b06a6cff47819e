/*
 * Holds the views of webview_common_normal_activity: the LinearLayout root, the FrameLayout
 * fl_lib_webview_common, and the included toolbar as its own binding. Both inflate overloads end
 * in bind(). bind() checks each required id in turn and throws as soon as one is missing.
 */
package com.allenex.webview_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.webview_module.R;

public final class WebviewCommonNormalActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLibWebviewCommon;

  @NonNull
  public final WebviewCommonToolbarBinding toolbar;

  private WebviewCommonNormalActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flLibWebviewCommon, @NonNull WebviewCommonToolbarBinding toolbar) {
    this.rootView = rootView;
    this.flLibWebviewCommon = flLibWebviewCommon;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewCommonNormalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewCommonNormalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind() works on a detached root. When attachToParent is true,
    // parent must be non-null and receives the root afterwards.
    View root = inflater.inflate(R.layout.webview_common_normal_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewCommonNormalActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing id, so
    // the exception below names exactly that view.
    missingId: {
      id = R.id.fl_lib_webview_common;
      FrameLayout flLibWebviewCommon = ViewBindings.findChildViewById(rootView, id);
      if (flLibWebviewCommon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound through its own binding, which in turn throws if tv_title is absent.
      WebviewCommonToolbarBinding binding_toolbar = WebviewCommonToolbarBinding.bind(toolbar);

      // The layout root must be a LinearLayout or this cast throws.
      return new WebviewCommonNormalActivityBinding((LinearLayout) rootView, flLibWebviewCommon,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
