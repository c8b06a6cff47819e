/*
 * Holds typed references for one message item layout: a RelativeLayout root with an image, a
 * title, message text, a read label and two LinearLayout containers. inflate builds the tree and
 * always passes it to bind, which resolves six children in declaration order and stops at the
 * first absent one with a NullPointerException that names it. rlContentOne is not looked up; it is
 * the root cast again, so it and getRoot refer to one view.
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

public final class CeAppItemMessageOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseTextView ceAppBtvReadOne;

  @NonNull
  public final BaseImageView ceAppImgMeaaageOne;

  @NonNull
  public final LinearLayout ceAppLlReadOne;

  @NonNull
  public final LinearLayout ceAppLlTopOne;

  @NonNull
  public final BaseTextView ceAppMeaaageOne;

  @NonNull
  public final BaseTextView ceAppTitleMeaaageOne;

  /**
   * Aliases rootView rather than holding a separate child.
   */
  @NonNull
  public final RelativeLayout rlContentOne;

  /**
   * Private; instances exist only after bind has found every child.
   */
  private CeAppItemMessageOneBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseTextView ceAppBtvReadOne, @NonNull BaseImageView ceAppImgMeaaageOne,
      @NonNull LinearLayout ceAppLlReadOne, @NonNull LinearLayout ceAppLlTopOne,
      @NonNull BaseTextView ceAppMeaaageOne, @NonNull BaseTextView ceAppTitleMeaaageOne,
      @NonNull RelativeLayout rlContentOne) {
    this.rootView = rootView;
    this.ceAppBtvReadOne = ceAppBtvReadOne;
    this.ceAppImgMeaaageOne = ceAppImgMeaaageOne;
    this.ceAppLlReadOne = ceAppLlReadOne;
    this.ceAppLlTopOne = ceAppLlTopOne;
    this.ceAppMeaaageOne = ceAppMeaaageOne;
    this.ceAppTitleMeaaageOne = ceAppTitleMeaaageOne;
    this.rlContentOne = rlContentOne;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppItemMessageOneBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params from the root's layout_
    // attributes, so the returned view carries none until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAppItemMessageOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false in the inflater call so the view is not added twice; the
    // addView below is the only attachment.
    View root = inflater.inflate(R.layout.ce_app_item_message_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppItemMessageOneBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the error after the labeled block names the right resource;
    // with both the image and the title missing, only the image is reported because it is checked
    // first.
    int id;
    missingId: {
      id = R.id.ce_app_btv_read_one;
      BaseTextView ceAppBtvReadOne = ViewBindings.findChildViewById(rootView, id);
      if (ceAppBtvReadOne == null) {
        break missingId;
      }

      id = R.id.ce_app_Img_meaaage_one;
      BaseImageView ceAppImgMeaaageOne = ViewBindings.findChildViewById(rootView, id);
      if (ceAppImgMeaaageOne == null) {
        break missingId;
      }

      id = R.id.ce_app_ll_read_one;
      LinearLayout ceAppLlReadOne = ViewBindings.findChildViewById(rootView, id);
      if (ceAppLlReadOne == null) {
        break missingId;
      }

      id = R.id.ce_app_ll_top_one;
      LinearLayout ceAppLlTopOne = ViewBindings.findChildViewById(rootView, id);
      if (ceAppLlTopOne == null) {
        break missingId;
      }

      id = R.id.ce_app_meaaage_one;
      BaseTextView ceAppMeaaageOne = ViewBindings.findChildViewById(rootView, id);
      if (ceAppMeaaageOne == null) {
        break missingId;
      }

      id = R.id.ce_app_title_meaaage_one;
      BaseTextView ceAppTitleMeaaageOne = ViewBindings.findChildViewById(rootView, id);
      if (ceAppTitleMeaaageOne == null) {
        break missingId;
      }

      // The root layout itself doubles as rl_content_one.
      RelativeLayout rlContentOne = (RelativeLayout) rootView;

      // Both casts target the same object; a root that is not a RelativeLayout has already thrown
      // ClassCastException on the alias line above.
      return new CeAppItemMessageOneBinding((RelativeLayout) rootView, ceAppBtvReadOne,
          ceAppImgMeaaageOne, ceAppLlReadOne, ceAppLlTopOne, ceAppMeaaageOne, ceAppTitleMeaaageOne,
          rlContentOne);
    }
    // Reached only through a break, so id always refers to a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
