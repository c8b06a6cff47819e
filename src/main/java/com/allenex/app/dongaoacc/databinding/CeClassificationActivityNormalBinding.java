/*
 * Binds the ce_classification_activity_normal layout to typed fields: two TextViews and a
 * ListView. The inflate overloads build the view tree and give its root to bind. bind resolves
 * mine_header_top_image, mine_header_top_text and user_category_lv in that order. It throws a
 * NullPointerException naming the first one it cannot find, so an instance exists only when all
 * three are present.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;

public final class CeClassificationActivityNormalBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root view, so the layout's root has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView because that is the view type this layout declares under
   * mine_header_top_image; any code that treats it as an ImageView fails to compile against this
   * binding.
   */
  @NonNull
  public final TextView mineHeaderTopImage;

  @NonNull
  public final TextView mineHeaderTopText;

  @NonNull
  public final ListView userCategoryLv;

  /**
   * Private; bind passes in only references it has already found to be non-null.
   */
  private CeClassificationActivityNormalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mineHeaderTopImage, @NonNull TextView mineHeaderTopText,
      @NonNull ListView userCategoryLv) {
    this.rootView = rootView;
    this.mineHeaderTopImage = mineHeaderTopImage;
    this.mineHeaderTopText = mineHeaderTopText;
    this.userCategoryLv = userCategoryLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach, so the root has no layout params derived from a parent.
   */
  @NonNull
  public static CeClassificationActivityNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater returns the inflated root because attachToRoot is false. attachToParent true then
   * calls addView on parent, which must be non-null.
   */
  @NonNull
  public static CeClassificationActivityNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ce_classification_activity_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeClassificationActivityNormalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters for reporting. If the header text and the list are both absent, the header
    // text's id is named, because the block breaks before the list is tried.
    missingId: {
      id = R.id.mine_header_top_image;
      TextView mineHeaderTopImage = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderTopImage == null) {
        break missingId;
      }

      id = R.id.mine_header_top_text;
      TextView mineHeaderTopText = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderTopText == null) {
        break missingId;
      }

      // The list is looked up last, after both header views, so its absence is reported only when
      // the header is complete.
      id = R.id.user_category_lv;
      ListView userCategoryLv = ViewBindings.findChildViewById(rootView, id);
      if (userCategoryLv == null) {
        break missingId;
      }

      return new CeClassificationActivityNormalBinding((LinearLayout) rootView, mineHeaderTopImage,
          mineHeaderTopText, userCategoryLv);
    }
    // id holds the failed lookup's id, and getResourceName gives the readable name used in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
