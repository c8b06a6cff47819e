/*
 * Wraps the refresh-head layout, a LinearLayout root with a single image child. inflate builds the
 * tree, and bind looks up that one image, throwing a NullPointerException with its resource name
 * when it is absent.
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

public final class CeAppLiveRefreshHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseImageView headImg;

  private CeAppLiveRefreshHeadBinding(@NonNull LinearLayout rootView,
      @NonNull BaseImageView headImg) {
    this.rootView = rootView;
    this.headImg = headImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppLiveRefreshHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAppLiveRefreshHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; adding the view happens below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.ce_app_live_refresh_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppLiveRefreshHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.head_img;
      BaseImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      return new CeAppLiveRefreshHeadBinding((LinearLayout) rootView, headImg);
    }
    // With one lookup, id can only be head_img here, so the message ends in ":id/head_img".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
