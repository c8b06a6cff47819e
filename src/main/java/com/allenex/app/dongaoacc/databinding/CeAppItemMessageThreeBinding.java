/*
 * Gives typed access to the third message item variant, a RelativeLayout root carrying an image, a
 * title, message text, a read label and two LinearLayout containers. Inflating always funnels into
 * bind, which walks the six required children in a fixed order and gives up at the first one not
 * found, reporting its resource name in a NullPointerException. rlContentThree reuses the root
 * instead of a lookup, so it is the same view returned by getRoot.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;

public final class CeAppItemMessageThreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseTextView ceAppBtvReadThree;

  @NonNull
  public final BaseImageView ceAppImgMeaaageThree;

  @NonNull
  public final LinearLayout ceAppLlReadThree;

  @NonNull
  public final LinearLayout ceAppLlTopThree;

  @NonNull
  public final BaseTextView ceAppMeaaageThree;

  @NonNull
  public final BaseTextView ceAppTitleMeaaageThree;

  /**
   * Points at the root view itself, not at a nested layout.
   */
  @NonNull
  public final RelativeLayout rlContentThree;

  /**
   * Only bind calls this, after each lookup succeeded, so no field is ever null.
   */
  private CeAppItemMessageThreeBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseTextView ceAppBtvReadThree, @NonNull BaseImageView ceAppImgMeaaageThree,
      @NonNull LinearLayout ceAppLlReadThree, @NonNull LinearLayout ceAppLlTopThree,
      @NonNull BaseTextView ceAppMeaaageThree, @NonNull BaseTextView ceAppTitleMeaaageThree,
      @NonNull RelativeLayout rlContentThree) {
    this.rootView = rootView;
    this.ceAppBtvReadThree = ceAppBtvReadThree;
    this.ceAppImgMeaaageThree = ceAppImgMeaaageThree;
    this.ceAppLlReadThree = ceAppLlReadThree;
    this.ceAppLlTopThree = ceAppLlTopThree;
    this.ceAppMeaaageThree = ceAppMeaaageThree;
    this.ceAppTitleMeaaageThree = ceAppTitleMeaaageThree;
    this.rlContentThree = rlContentThree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppItemMessageThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached view; the caller must add it to a container, which then provides layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAppItemMessageThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params here; attachment happens separately
    // below.
    View root = inflater.inflate(R.layout.ce_app_item_message_three, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppItemMessageThreeBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failing id survives the break out of the labeled block.
    int id;
    missingId: {
      id = R.id.ce_app_btv_read_three;
      BaseTextView ceAppBtvReadThree = ViewBindings.findChildViewById(rootView, id);
      if (ceAppBtvReadThree == null) {
        break missingId;
      }

      id = R.id.ce_app_Img_meaaage_three;
      BaseImageView ceAppImgMeaaageThree = ViewBindings.findChildViewById(rootView, id);
      if (ceAppImgMeaaageThree == null) {
        break missingId;
      }

      id = R.id.ce_app_ll_read_three;
      LinearLayout ceAppLlReadThree = ViewBindings.findChildViewById(rootView, id);
      if (ceAppLlReadThree == null) {
        break missingId;
      }

      id = R.id.ce_app_ll_top_three;
      LinearLayout ceAppLlTopThree = ViewBindings.findChildViewById(rootView, id);
      if (ceAppLlTopThree == null) {
        break missingId;
      }

      id = R.id.ce_app_meaaage_three;
      BaseTextView ceAppMeaaageThree = ViewBindings.findChildViewById(rootView, id);
      if (ceAppMeaaageThree == null) {
        break missingId;
      }

      // Checked last among the lookups, so it is reported only if the five earlier children were
      // all found.
      id = R.id.ce_app_title_meaaage_three;
      BaseTextView ceAppTitleMeaaageThree = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTitleMeaaageThree == null) {
        break missingId;
      }

      // The root layout itself doubles as rl_content_three.
      RelativeLayout rlContentThree = (RelativeLayout) rootView;

      // Needs the layout root to be a RelativeLayout, which the alias cast above has already
      // required.
      return new CeAppItemMessageThreeBinding((RelativeLayout) rootView, ceAppBtvReadThree,
          ceAppImgMeaaageThree, ceAppLlReadThree, ceAppLlTopThree, ceAppMeaaageThree,
          ceAppTitleMeaaageThree, rlContentThree);
    }
    // The message includes the package and type, for example a name ending in
    // ":id/ce_app_meaaage_three".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
