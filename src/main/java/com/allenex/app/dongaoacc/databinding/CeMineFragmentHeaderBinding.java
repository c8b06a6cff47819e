/*
 * Holds typed references to the views of the ce_mine_fragment_header layout so callers can reach
 * them without repeated lookups. Both inflate overloads lead to bind, which searches the view tree
 * for each required ID in a fixed order and passes every match to the private constructor. If any
 * lookup returns null, bind leaves its labeled block early and throws a NullPointerException
 * naming the resource of that ID. All references are final and set once at construction, so a
 * binding keeps pointing at the views it was built from even if the tree changes later.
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

/**
 * The getRoot contract of ViewBinding is met by returning the stored top-level RelativeLayout.
 */
public final class CeMineFragmentHeaderBinding implements ViewBinding {
  /**
   * bind fills this by casting the View it is given, so the layout root has to be a RelativeLayout
   * or that cast throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mineBackdropImage;

  @NonNull
  public final RelativeLayout mineHeaderBottom;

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
  public final LinearLayout mineHeaderTopLogin;

  @NonNull
  public final TextView mineHeaderTopName;

  @NonNull
  public final TextView mineHeaderTopPhone;

  @NonNull
  public final ImageView mineHeaderTopPhoneimage;

  @NonNull
  public final TextView mineHeaderTopText;

  /**
   * Private so instances come only from bind, which has already checked each argument for null.
   * The parameter order must match the argument order in bind's return statement, because
   * neighbouring parameters often share a type and a swap would still compile.
   */
  private CeMineFragmentHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mineBackdropImage, @NonNull RelativeLayout mineHeaderBottom,
      @NonNull Button mineHeaderBottomButton, @NonNull ImageView mineHeaderBottomImage,
      @NonNull LinearLayout mineHeaderCenter, @NonNull LinearLayout mineHeaderCenterOne,
      @NonNull ImageView mineHeaderCenterOneImage, @NonNull TextView mineHeaderCenterOneText,
      @NonNull LinearLayout mineHeaderCenterThree, @NonNull LinearLayout mineHeaderCenterTwo,
      @NonNull ImageView mineHeaderCenterTwoImage, @NonNull TextView mineHeaderCenterTwoText,
      @NonNull ImageView mineHeaderThreeOneImage, @NonNull TextView mineHeaderThreeOneText,
      @NonNull LinearLayout mineHeaderTop, @NonNull ImageView mineHeaderTopAvatar,
      @NonNull ImageView mineHeaderTopEditor, @NonNull LinearLayout mineHeaderTopLogin,
      @NonNull TextView mineHeaderTopName, @NonNull TextView mineHeaderTopPhone,
      @NonNull ImageView mineHeaderTopPhoneimage, @NonNull TextView mineHeaderTopText) {
    this.rootView = rootView;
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
    this.mineHeaderThreeOneImage = mineHeaderThreeOneImage;
    this.mineHeaderThreeOneText = mineHeaderThreeOneText;
    this.mineHeaderTop = mineHeaderTop;
    this.mineHeaderTopAvatar = mineHeaderTopAvatar;
    this.mineHeaderTopEditor = mineHeaderTopEditor;
    this.mineHeaderTopLogin = mineHeaderTopLogin;
    this.mineHeaderTopName = mineHeaderTopName;
    this.mineHeaderTopPhone = mineHeaderTopPhone;
    this.mineHeaderTopPhoneimage = mineHeaderTopPhoneimage;
    this.mineHeaderTopText = mineHeaderTopText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until the caller
   * adds it somewhere.
   */
  @NonNull
  public static CeMineFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeMineFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true. The parent only supplies
    // layout params, and inflate returns the layout root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.ce_mine_fragment_header, parent, false);
    // With attachToParent true the caller must pass a non-null parent, since addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a lookup fails the exception is thrown while the view
    // is already in the parent.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, provided its tree contains every ID looked up below.
   */
  @NonNull
  public static CeMineFragmentHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break it still names the view that was
    // not found.
    int id;
    // The labeled block lets every failed lookup jump to the shared error path with a single break
    // instead of repeating the throw for each of the twenty-two views. The block ends in a return,
    // so code after it runs only after a break.
    missingId: {
      id = R.id.mine_backdrop_image;
      // The generic result type is inferred from the declared variable, so a view of another class
      // under this ID fails with ClassCastException here rather than with the missing-view error.
      ImageView mineBackdropImage = ViewBindings.findChildViewById(rootView, id);
      if (mineBackdropImage == null) {
        break missingId;
      }

      // The same check repeats for each ID. Because the first null lookup breaks out, this order
      // decides which ID the error reports when several are absent.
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

      id = R.id.mine_header_top_phoneimage;
      ImageView mineHeaderTopPhoneimage = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderTopPhoneimage == null) {
        break missingId;
      }

      id = R.id.mine_header_top_text;
      TextView mineHeaderTopText = ViewBindings.findChildViewById(rootView, id);
      if (mineHeaderTopText == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded.
      return new CeMineFragmentHeaderBinding((RelativeLayout) rootView, mineBackdropImage,
          mineHeaderBottom, mineHeaderBottomButton, mineHeaderBottomImage, mineHeaderCenter,
          mineHeaderCenterOne, mineHeaderCenterOneImage, mineHeaderCenterOneText,
          mineHeaderCenterThree, mineHeaderCenterTwo, mineHeaderCenterTwoImage,
          mineHeaderCenterTwoText, mineHeaderThreeOneImage, mineHeaderThreeOneText, mineHeaderTop,
          mineHeaderTopAvatar, mineHeaderTopEditor, mineHeaderTopLogin, mineHeaderTopName,
          mineHeaderTopPhone, mineHeaderTopPhoneimage, mineHeaderTopText);
    }
    // getResourceName turns the numeric ID into its full package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that a required view is absent, matching the non-null promise
    // on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
