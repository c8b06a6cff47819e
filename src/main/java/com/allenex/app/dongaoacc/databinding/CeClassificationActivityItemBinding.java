/*
 * Binds the ce_classification_activity_item layout, an item with an icon, a title and a second row
 * with its own title and content, to six typed fields. inflate builds the view tree from the
 * layout and passes the root to bind. bind resolves six ids in field order. Any id that returns
 * null stops the sequence and leads to a NullPointerException naming that id, so a binding exists
 * only when all six views were found.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;

public final class CeClassificationActivityItemBinding implements ViewBinding {
  /**
   * The item's root, returned by getRoot. It comes from the cast in bind, so this layout's root
   * must be a LinearLayout, separate from the nested item containers below.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found by id below the root, not the root itself. The icon and title fields are
   * separate lookups and need not sit inside it.
   */
  @NonNull
  public final LinearLayout ceAppFragmentAcccategoryItem;

  @NonNull
  public final ImageView ceAppFragmentAcccategoryItemIcon;

  /**
   * The content and title fields for the second row are TextViews resolved by their own ids,
   * independently of ceAppFragmentAcccategoryQuickItem.
   */
  @NonNull
  public final TextView ceAppFragmentAcccategoryItemQuickContent;

  @NonNull
  public final TextView ceAppFragmentAcccategoryItemQuickTitle;

  @NonNull
  public final TextView ceAppFragmentAcccategoryItemTitle;

  /**
   * A second nested LinearLayout, looked up last in bind, so its absence is reported only once the
   * five earlier lookups have succeeded.
   */
  @NonNull
  public final LinearLayout ceAppFragmentAcccategoryQuickItem;

  /**
   * Private; only bind constructs this, after all six lookups have returned non-null, so every
   * public field can be used without null checks.
   */
  private CeClassificationActivityItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ceAppFragmentAcccategoryItem,
      @NonNull ImageView ceAppFragmentAcccategoryItemIcon,
      @NonNull TextView ceAppFragmentAcccategoryItemQuickContent,
      @NonNull TextView ceAppFragmentAcccategoryItemQuickTitle,
      @NonNull TextView ceAppFragmentAcccategoryItemTitle,
      @NonNull LinearLayout ceAppFragmentAcccategoryQuickItem) {
    this.rootView = rootView;
    this.ceAppFragmentAcccategoryItem = ceAppFragmentAcccategoryItem;
    this.ceAppFragmentAcccategoryItemIcon = ceAppFragmentAcccategoryItemIcon;
    this.ceAppFragmentAcccategoryItemQuickContent = ceAppFragmentAcccategoryItemQuickContent;
    this.ceAppFragmentAcccategoryItemQuickTitle = ceAppFragmentAcccategoryItemQuickTitle;
    this.ceAppFragmentAcccategoryItemTitle = ceAppFragmentAcccategoryItemTitle;
    this.ceAppFragmentAcccategoryQuickItem = ceAppFragmentAcccategoryQuickItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach, leaving the root without layout params
   * from a parent.
   */
  @NonNull
  public static CeClassificationActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, so it returns the item's own root,
   * which bind needs. If attachToParent is true, addView attaches the root afterwards, so parent
   * must be non-null. For list or adapter use, passing the parent with attachToParent false gives
   * correct layout params without attaching.
   */
  @NonNull
  public static CeClassificationActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ce_classification_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeClassificationActivityItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id to id before searching. A null result breaks to the error path
    // with that id, so only the first missing view is reported even if several are absent.
    missingId: {
      id = R.id.ce_app_fragment_acccategory_item;
      LinearLayout ceAppFragmentAcccategoryItem = ViewBindings.findChildViewById(rootView, id);
      if (ceAppFragmentAcccategoryItem == null) {
        break missingId;
      }

      id = R.id.ce_app_fragment_acccategory_item_icon;
      ImageView ceAppFragmentAcccategoryItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ceAppFragmentAcccategoryItemIcon == null) {
        break missingId;
      }

      id = R.id.ce_app_fragment_acccategory_item_quick_content;
      TextView ceAppFragmentAcccategoryItemQuickContent = ViewBindings.findChildViewById(rootView, id);
      if (ceAppFragmentAcccategoryItemQuickContent == null) {
        break missingId;
      }

      id = R.id.ce_app_fragment_acccategory_item_quick_title;
      TextView ceAppFragmentAcccategoryItemQuickTitle = ViewBindings.findChildViewById(rootView, id);
      if (ceAppFragmentAcccategoryItemQuickTitle == null) {
        break missingId;
      }

      // The title is checked after both second-row text views, so a layout missing both the quick
      // content and the title reports the quick content id.
      id = R.id.ce_app_fragment_acccategory_item_title;
      TextView ceAppFragmentAcccategoryItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (ceAppFragmentAcccategoryItemTitle == null) {
        break missingId;
      }

      id = R.id.ce_app_fragment_acccategory_quick_item;
      LinearLayout ceAppFragmentAcccategoryQuickItem = ViewBindings.findChildViewById(rootView, id);
      if (ceAppFragmentAcccategoryQuickItem == null) {
        break missingId;
      }

      // By this point all six lookups have succeeded, and the root cast to LinearLayout is the
      // only step left that can fail.
      return new CeClassificationActivityItemBinding((LinearLayout) rootView,
          ceAppFragmentAcccategoryItem, ceAppFragmentAcccategoryItemIcon,
          ceAppFragmentAcccategoryItemQuickContent, ceAppFragmentAcccategoryItemQuickTitle,
          ceAppFragmentAcccategoryItemTitle, ceAppFragmentAcccategoryQuickItem);
    }
    // Shared failure path: id names the lookup that broke out, converted to its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
