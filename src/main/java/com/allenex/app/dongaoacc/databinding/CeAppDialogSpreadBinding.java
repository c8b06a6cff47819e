/*
 * Binds the ce_app_dialog_spread layout: a RelativeLayout root holding a BaseTextView, a nested
 * RelativeLayout, a BaseImageView and a CustomerVideoView. inflate creates the tree and passes it
 * to bind. bind looks up the four ids in order and builds the binding only when all four are
 * found; otherwise it throws naming the first missing id.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.utils.CustomerVideoView;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;

public final class CeAppDialogSpreadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseTextView appBtvLaunchAdActivity;

  /**
   * A nested RelativeLayout with its own id; it is distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final RelativeLayout appRlLaunchAdActivity;

  @NonNull
  public final BaseImageView bivAdImage;

  /**
   * The only app-specific view type in this layout, found by id like the others.
   */
  @NonNull
  public final CustomerVideoView videoview;

  private CeAppDialogSpreadBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseTextView appBtvLaunchAdActivity,
      @NonNull RelativeLayout appRlLaunchAdActivity, @NonNull BaseImageView bivAdImage,
      @NonNull CustomerVideoView videoview) {
    this.rootView = rootView;
    this.appBtvLaunchAdActivity = appBtvLaunchAdActivity;
    this.appRlLaunchAdActivity = appRlLaunchAdActivity;
    this.bivAdImage = bivAdImage;
    this.videoview = videoview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppDialogSpreadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAppDialogSpreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment, if requested, happens below and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.ce_app_dialog_spread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Views are bound after attachment, so a missing id throws while the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static CeAppDialogSpreadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, with id holding the
    // failed id; only complete success returns from inside.
    missingId: {
      id = R.id.app_btv_LaunchAdActivity;
      BaseTextView appBtvLaunchAdActivity = ViewBindings.findChildViewById(rootView, id);
      if (appBtvLaunchAdActivity == null) {
        break missingId;
      }

      id = R.id.app_rl_LaunchAdActivity;
      RelativeLayout appRlLaunchAdActivity = ViewBindings.findChildViewById(rootView, id);
      if (appRlLaunchAdActivity == null) {
        break missingId;
      }

      id = R.id.biv_ad_image;
      BaseImageView bivAdImage = ViewBindings.findChildViewById(rootView, id);
      if (bivAdImage == null) {
        break missingId;
      }

      id = R.id.videoview;
      // The assignment casts the result, so a view with this id that is not a CustomerVideoView
      // throws ClassCastException instead of the missing-view error.
      CustomerVideoView videoview = ViewBindings.findChildViewById(rootView, id);
      if (videoview == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, after every child was found, to match the type of
      // the stored root and of getRoot.
      return new CeAppDialogSpreadBinding((RelativeLayout) rootView, appBtvLaunchAdActivity,
          appRlLaunchAdActivity, bivAdImage, videoview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
