/*
 * Wraps the view tree of the ce_mine_fragment_main layout, whose root is a CEHeadZoomScrollView,
 * and exposes 36 typed, non-null public fields: 35 views looked up by id under the root, plus the
 * root itself as scrollView. Callers either let one of the inflate methods build the tree or pass
 * an already inflated root to bind. Both paths end in bind, which looks up every id in a fixed
 * order and stops at the first one it cannot find. The private constructor runs only after all
 * lookups succeed, so a returned instance never holds a null view.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.newVersion.view.CEHeadZoomScrollView;

public final class CeMineFragmentMainBinding implements ViewBinding {
  /**
   * The same object as scrollView; it is private and returned through getRoot, so the ViewBinding
   * interface sees the concrete root type.
   */
  @NonNull
  private final CEHeadZoomScrollView rootView;

  @NonNull
  public final RelativeLayout mineBackdropCell;

  /**
   * Field names follow the layout ids with each underscore dropped and the next character
   * upper-cased, so mine_backdrop_cell_0 becomes mineBackdropCell0 and mine_backdrop_cell_22
   * becomes mineBackdropCell22.
   */
  @NonNull
  public final RelativeLayout mineBackdropCell0;

  @NonNull
  public final RelativeLayout mineBackdropCell1;

  @NonNull
  public final RelativeLayout mineBackdropCell2;

  /**
   * bind checks this one after mineBackdropCell2 and before mineBackdropCell3, the same position
   * it has in the field list, because the lookups follow the ids' alphabetical order.
   */
  @NonNull
  public final RelativeLayout mineBackdropCell22;

  @NonNull
  public final RelativeLayout mineBackdropCell3;

  @NonNull
  public final RelativeLayout mineBackdropCell4;

  @NonNull
  public final RelativeLayout mineBackdropCell5;

  @NonNull
  public final RelativeLayout mineBackdropCell6;

  @NonNull
  public final RelativeLayout mineBackdropFilling;

  @NonNull
  public final ImageView mineBackdropImage;

  @NonNull
  public final RelativeLayout mineHeaderBottom;

  /**
   * Declared as Button, so the view at mine_header_bottom_button must be a Button or a subclass of
   * it; any other widget at that id fails with a ClassCastException in bind, not with the
   * missing-view exception.
   */
  @NonNull
  public final Button mineHeaderBottomButton;

  @NonNull
  public final ImageView mineHeaderBottomImage;

  @NonNull
  public final LinearLayout mineHeaderCenter;

  @NonNull
  public final LinearLayout mineHeaderCenterOne;

  @NonNull
  public final ImageView mineHeaderCenterOneImage;

  @NonNull
  public final TextView mineHeaderCenterOneText;

  @NonNull
  public final LinearLayout mineHeaderCenterThree;

  @NonNull
  public final LinearLayout mineHeaderCenterTwo;

  @NonNull
  public final ImageView mineHeaderCenterTwoImage;

  @NonNull
  public final TextView mineHeaderCenterTwoText;

  @NonNull
  public final LinearLayout mineHeaderContainer;

  @NonNull
  public final LinearLayout mineHeaderSuper;

  @NonNull
  public final ImageView mineHeaderThreeOneImage;

  @NonNull
  public final TextView mineHeaderThreeOneText;

  @NonNull
  public final LinearLayout mineHeaderTop;

  @NonNull
  public final ImageView mineHeaderTopAvatar;

  @NonNull
  public final ImageView mineHeaderTopEditor;

  @NonNull
  public final LinearLayout mineHeaderTopEditorContainer;

  @NonNull
  public final LinearLayout mineHeaderTopLogin;

  @NonNull
  public final TextView mineHeaderTopName;

  @NonNull
  public final TextView mineHeaderTopPhone;

  @NonNull
  public final ImageView mineHeaderTopPhoneImage;

  @NonNull
  public final TextView mineHeaderTopText;

  /**
   * Refers to the same CEHeadZoomScrollView as rootView; bind fills both from the root cast, so no
   * separate scroll-view id is looked up.
   */
  @NonNull
  public final CEHeadZoomScrollView scrollView;

  /**
   * Private, so bind is the only way to get an instance; it stores each reference unchecked and
   * relies on bind having rejected nulls. The argument order must match the call in bind, because
   * many neighbouring parameters share a type and a swap would still compile.
   */
  private CeMineFragmentMainBinding(@NonNull CEHeadZoomScrollView rootView,
      @NonNull RelativeLayout mineBackdropCell, @NonNull RelativeLayout mineBackdropCell0,
      @NonNull RelativeLayout mineBackdropCell1, @NonNull RelativeLayout mineBackdropCell2,
      @NonNull RelativeLayout mineBackdropCell22, @NonNull RelativeLayout mineBackdropCell3,
      @NonNull RelativeLayout mineBackdropCell4, @NonNull RelativeLayout mineBackdropCell5,
      @NonNull RelativeLayout mineBackdropCell6, @NonNull RelativeLayout mineBackdropFilling,
      @NonNull ImageView mineBackdropImage, @NonNull RelativeLayout mineHeaderBottom,
      @NonNull Button mineHeaderBottomButton, @NonNull ImageView mineHeaderBottomImage,
      @NonNull LinearLayout mineHeaderCenter, @NonNull LinearLayout mineHeaderCenterOne,
      @NonNull ImageView mineHeaderCenterOneImage, @NonNull TextView mineHeaderCenterOneText,
      @NonNull LinearLayout mineHeaderCenterThree, @NonNull LinearLayout mineHeaderCenterTwo,
      @NonNull ImageView mineHeaderCenterTwoImage, @NonNull TextView mineHeaderCenterTwoText,
      @NonNull LinearLayout mineHeaderContainer, @NonNull LinearLayout mineHeaderSuper,
      @NonNull ImageView mineHeaderThreeOneImage, @NonNull TextView mineHeaderThreeOneText,
      @NonNull LinearLayout mineHeaderTop, @NonNull ImageView mineHeaderTopAvatar,
      @NonNull ImageView mineHeaderTopEditor, @NonNull LinearLayout mineHeaderTopEditorContainer,
      @NonNull LinearLayout mineHeaderTopLogin, @NonNull TextView mineHeaderTopName,
      @NonNull TextView mineHeaderTopPhone, @NonNull ImageView mineHeaderTopPhoneImage,
      @NonNull TextView mineHeaderTopText, @NonNull CEHeadZoomScrollView scrollView) {
    this.rootView = rootView;
    this.mineBackdropCell = mineBackdropCell;
    this.mineBackdropCell0 = mineBackdropCell0;
    this.mineBackdropCell1 = mineBackdropCell1;
    this.mineBackdropCell2 = mineBackdropCell2;
    this.mineBackdropCell22 = mineBackdropCell22;
    this.mineBackdropCell3 = mineBackdropCell3;
    this.mineBackdropCell4 = mineBackdropCell4;
    this.mineBackdropCell5 = mineBackdropCell5;
    this.mineBackdropCell6 = mineBackdropCell6;
    this.mineBackdropFilling = mineBackdropFilling;
    this.mineBackdropImage = mineBackdropImage;
    this.mineHeaderBottom = mineHeaderBottom;
    this.mineHeaderBottomButton = mineHeaderBottomButton;
    this.mineHeaderBottomImage = mineHeaderBottomImage;
    this.mineHeaderCenter = mineHeaderCenter;
    this.mineHeaderCenterOne = mineHeaderCenterOne;
    this.mineHeaderCenterOneImage = mineHeaderCenterOneImage;
    this.mineHeaderCenterOneText = mineHeaderCenterOneText;
    this.mineHeaderCenterThree = mineHeaderCenterThree;
    this.mineHeaderCenterTwo = mineHeaderCenterTwo;
    this.mineHeaderCenterTwoImage = mineHeaderCenterTwoImage;
    this.mineHeaderCenterTwoText = mineHeaderCenterTwoText;
    this.mineHeaderContainer = mineHeaderContainer;
    this.mineHeaderSuper = mineHeaderSuper;
    this.mineHeaderThreeOneImage = mineHeaderThreeOneImage;
    this.mineHeaderThreeOneText = mineHeaderThreeOneText;
    this.mineHeaderTop = mineHeaderTop;
    this.mineHeaderTopAvatar = mineHeaderTopAvatar;
    this.mineHeaderTopEditor = mineHeaderTopEditor;
    this.mineHeaderTopEditorContainer = mineHeaderTopEditorContainer;
    this.mineHeaderTopLogin = mineHeaderTopLogin;
    this.mineHeaderTopName = mineHeaderTopName;
    this.mineHeaderTopPhone = mineHeaderTopPhone;
    this.mineHeaderTopPhoneImage = mineHeaderTopPhoneImage;
    this.mineHeaderTopText = mineHeaderTopText;
    this.scrollView = scrollView;
  }

  /**
   * Returns the top of the tree typed as CEHeadZoomScrollView rather than plain View, so callers
   * can use its own methods without casting.
   */
  @Override
  @NonNull
  public CEHeadZoomScrollView getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent, so the root's layout_* attributes get no container to
   * produce layout params; the caller must still add the root somewhere.
   */
  @NonNull
  public static CeMineFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. Passing parent to the inflater with attachToRoot false lets it
   * build layout params from parent's type while keeping the tree detached, so the attach below
   * stays under this method's control.
   */
  @NonNull
  public static CeMineFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ce_mine_fragment_main, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if an id is missing, the root is already inside parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, as long as it contains every id below and is itself a
   * CEHeadZoomScrollView. A missing id ends in a NullPointerException naming that id; a wrong root
   * type ends in a ClassCastException, but only after every lookup has passed.
   */
  @NonNull
  public static CeMineFragmentMainBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the resource that
    // was not found; only the fully successful path reaches the return inside the block.
    missingId: {
      // Because the lookups run in a fixed order, if both mine_backdrop_cell_3 and mine_header_top
      // are absent, the first five lookups pass, the sixth breaks, and the message names only
      // mine_backdrop_cell_3.
      id = R.id.mine_backdrop_cell;
      // ViewBindings.findChildViewById returns a generic result, which is cast to RelativeLayout
      // at this assignment, so a view of another class at this id throws here instead of yielding
      // null.
      RelativeLayout mineBackdropCell = ViewBindings.findChildViewById(rootView, id);
      if (mineBackdropCell == null) {
        break missingId;
      }

      id = R.id.mine_backdrop_cell_0;
      RelativeLayout mineBackdropCell0 = ViewBindings.findChildViewById(rootView, id);
      if (mineBackdropCell0 == null) {
        break missingId;
      }

      id = R.id.mine_backdrop_cell_1;
      RelativeLayout mineBackdropCell1 = ViewBindings.findChildViewById(rootView, id);
      if (mineBackdropCell1 == null) {
        break missingId;
      }

      id = R.id.mine_backdrop_cell_2;
      RelativeLayout mineBackdropCell2 = ViewBindings.findChildViewById(rootView, id);
      if (mineBackdropCell2 == null) {
        break missingId;
      }

      id = R.id.mine_backdrop_cell_22;
      RelativeLayout mineBackdropCell22 = ViewBindings.findChildViewById(rootView, id);
      if (mineBackdropCell22 == null) {
        break missingId;
      }

      id = R.id.mine_backdrop_cell_3;
      RelativeLayout mineBackdropCell3 = ViewBindings.findChildViewById(rootView, id);
      if (mineBackdropCell3 == null) {
        break missingId;
      }

      id = R.id.mine_backdrop_cell_4;
      RelativeLayout mineBackdropCell4 = ViewBindings.findChildViewById(rootView, id);
      if (mineBackdropCell4 == null) {
        break missingId;
      }

      id = R.id.mine_backdrop_cell_5;
      RelativeLayout mineBackdropCell5 = ViewBindings.findChildViewById(rootView, id);
      if (mineBackdropCell5 == null) {
        break missingId;
      }

      id = R.id.mine_backdrop_cell_6;
      RelativeLayout mineBackdropCell6 = ViewBindings.findChildViewById(rootView, id);
      if (mineBackdropCell6 == null) {
        break missingId;
      }

      id = R.id.mine_backdrop_filling;
      RelativeLayout mineBackdropFilling = ViewBindings.findChildViewById(rootView, id);
      if (mineBackdropFilling == null) {
        break missingId;
      }

      id = R.id.mine_backdrop_image;
      ImageView mineBackdropImage = ViewBindings.findChildViewById(rootView, id);
      if (mineBackdropImage == null) {
        break missingId;
      }

      id = R.id.mine_header_bottom;
      RelativeLayout mineHeaderBottom = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderBottom == null) {
        break missingId;
      }

      id = R.id.mine_header_bottom_button;
      Button mineHeaderBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderBottomButton == null) {
        break missingId;
      }

      id = R.id.mine_header_bottom_image;
      ImageView mineHeaderBottomImage = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderBottomImage == null) {
        break missingId;
      }

      id = R.id.mine_header_center;
      LinearLayout mineHeaderCenter = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderCenter == null) {
        break missingId;
      }

      id = R.id.mine_header_center_one;
      LinearLayout mineHeaderCenterOne = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderCenterOne == null) {
        break missingId;
      }

      id = R.id.mine_header_center_one_image;
      ImageView mineHeaderCenterOneImage = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderCenterOneImage == null) {
        break missingId;
      }

      id = R.id.mine_header_center_one_text;
      TextView mineHeaderCenterOneText = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderCenterOneText == null) {
        break missingId;
      }

      id = R.id.mine_header_center_three;
      LinearLayout mineHeaderCenterThree = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderCenterThree == null) {
        break missingId;
      }

      id = R.id.mine_header_center_two;
      LinearLayout mineHeaderCenterTwo = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderCenterTwo == null) {
        break missingId;
      }

      id = R.id.mine_header_center_two_image;
      ImageView mineHeaderCenterTwoImage = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderCenterTwoImage == null) {
        break missingId;
      }

      id = R.id.mine_header_center_two_text;
      TextView mineHeaderCenterTwoText = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderCenterTwoText == null) {
        break missingId;
      }

      id = R.id.mine_header_container;
      LinearLayout mineHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderContainer == null) {
        break missingId;
      }

      id = R.id.mine_header_super;
      LinearLayout mineHeaderSuper = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderSuper == null) {
        break missingId;
      }

      id = R.id.mine_header_three_one_image;
      ImageView mineHeaderThreeOneImage = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderThreeOneImage == null) {
        break missingId;
      }

      id = R.id.mine_header_three_one_text;
      TextView mineHeaderThreeOneText = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderThreeOneText == null) {
        break missingId;
      }

      id = R.id.mine_header_top;
      LinearLayout mineHeaderTop = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderTop == null) {
        break missingId;
      }

      id = R.id.mine_header_top_avatar;
      ImageView mineHeaderTopAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderTopAvatar == null) {
        break missingId;
      }

      id = R.id.mine_header_top_editor;
      ImageView mineHeaderTopEditor = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderTopEditor == null) {
        break missingId;
      }

      // mine_header_top_editor_container is checked after mine_header_top_editor because the
      // shorter prefix sorts first; the order only decides which id the error names.
      id = R.id.mine_header_top_editor_container;
      LinearLayout mineHeaderTopEditorContainer = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderTopEditorContainer == null) {
        break missingId;
      }

      id = R.id.mine_header_top_login;
      LinearLayout mineHeaderTopLogin = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderTopLogin == null) {
        break missingId;
      }

      id = R.id.mine_header_top_name;
      TextView mineHeaderTopName = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderTopName == null) {
        break missingId;
      }

      id = R.id.mine_header_top_phone;
      TextView mineHeaderTopPhone = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderTopPhone == null) {
        break missingId;
      }

      id = R.id.mine_header_top_phone_image;
      ImageView mineHeaderTopPhoneImage = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderTopPhoneImage == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, every field except scrollView holds a non-null
      // view.
      id = R.id.mine_header_top_text;
      TextView mineHeaderTopText = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderTopText == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a wrong root type is reported only
      // when the rest of the layout matches.
      CEHeadZoomScrollView scrollView = (CEHeadZoomScrollView) rootView;

      // The arguments follow the constructor's parameter order exactly; rootView and scrollView
      // receive the same object.
      return new CeMineFragmentMainBinding((CEHeadZoomScrollView) rootView, mineBackdropCell,
          mineBackdropCell0, mineBackdropCell1, mineBackdropCell2, mineBackdropCell22,
          mineBackdropCell3, mineBackdropCell4, mineBackdropCell5, mineBackdropCell6,
          mineBackdropFilling, mineBackdropImage, mineHeaderBottom, mineHeaderBottomButton,
          mineHeaderBottomImage, mineHeaderCenter, mineHeaderCenterOne, mineHeaderCenterOneImage,
          mineHeaderCenterOneText, mineHeaderCenterThree, mineHeaderCenterTwo,
          mineHeaderCenterTwoImage, mineHeaderCenterTwoText, mineHeaderContainer, mineHeaderSuper,
          mineHeaderThreeOneImage, mineHeaderThreeOneText, mineHeaderTop, mineHeaderTopAvatar,
          mineHeaderTopEditor, mineHeaderTopEditorContainer, mineHeaderTopLogin, mineHeaderTopName,
          mineHeaderTopPhone, mineHeaderTopPhoneImage, mineHeaderTopText, scrollView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, ending in something like id/mine_header_top, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers are not forced to catch it; it fires when the layout
    // lacks a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
