/*
 * Builds a Toolbar whose title and right-side menu are child views created in the constructor from
 * CommonToolbar XML attributes, instead of the toolbar's built-in title. The constructor adds a
 * centred one-line title TextView and a right-aligned horizontal LinearLayout holding two image
 * menus and a text menu, all of which, with the layout, start gone. setImageMenuRes,
 * setImageMenu2Res and setTextMenuText make the layout and their own item visible, optionally give
 * it a selectable background, and return the item so callers can attach listeners. setTitle and
 * setTitleTextColor are redirected to the custom title view. The background flag is read only
 * inside those setters, so applyMenuBackgroud must be called before them to change the result.
 */
package com.allenex.lib.live_module.mvp.toolbar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.allenex.lib.live_module.R;
import com.allenex.lib.live_module.utils.SizeUtils;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * <p>Description  : 通用的Toolbar实现.<p/>
 * <p><p/>
 *
 * */
public class CommonToolbar extends Toolbar {

    /**
     * Kept so setTextMenuColor can resolve a color resource id.
     */
    private Context context;

    private TextView titleView;
    private ImageView imageMenu;
    private ImageView imageMenu2;
    private TextView textMenu;

    /**
     * 该 menuLayout 的默认布局以及 MenuLayoutVisibility 为 gone，程序根据个别 Menu 是否 visible 来动态 setVisibility
     */
    private final LinearLayout menuLayout;

    /**
     * Returned by getColor when titleColor is absent; the title's color is only set when the
     * result differs from it.
     */
    private static final int DEFAULT_COLOR_VALUE = -1;

    private static final float DEFAULT_IMAGE_MENU_MARGIN_RIGHT = 0;

    /**
     * Codes read from the titleVisible attribute and mapped to View visibilities in the
     * constructor; any other code leaves the title at its default visibility.
     */
    private static final int DEFAULT_TITLE_VISIBLE = 0;
    private static final int DEFAULT_TITLE_INVISIBLE = 1;
    private static final int DEFAULT_TITLE_GONE = 2;

    /**
     * True by default; consulted only when a menu setter runs.
     */
    private boolean isApplyMenuBackgroud = true;

    private static final float DEFAULT_TEXT_SIZE_VALUE = 16;
    private boolean titleBold = false;


    public CommonToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonToolbar);
        Resources resources = context.getResources();
        // Without the attribute the title keeps the TextView's default text color.
        int titleTextColor = typedArray.getColor(R.styleable.CommonToolbar_titleColor, DEFAULT_COLOR_VALUE);
        // 读取的是px，除以scaledDensity换算回sp
        float titleTextSize = typedArray.getDimension(R.styleable.CommonToolbar_titleSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_VALUE, resources.getDisplayMetrics())) / resources.getDisplayMetrics().scaledDensity;
        titleBold = typedArray.getBoolean(R.styleable.CommonToolbar_titleBold, false);
        String titleText = typedArray.getString(R.styleable.CommonToolbar_titleText);
        int titleVisible = typedArray.getInt(R.styleable.CommonToolbar_titleVisible, DEFAULT_TITLE_VISIBLE);
        float imageMenuMarginRight = typedArray.getDimension(R.styleable.CommonToolbar_imageMenuMarginRight, DEFAULT_IMAGE_MENU_MARGIN_RIGHT);

        titleView = new TextView(context);
        Toolbar.LayoutParams titleViewLayoutParams = new Toolbar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // CENTER gravity in the Toolbar's layout params centres the title across the bar rather
        // than placing it after the navigation icon.
        titleViewLayoutParams.gravity = Gravity.CENTER;
        titleView.setLayoutParams(titleViewLayoutParams);
        titleView.setMaxLines(1);
        titleView.setPadding(0,0, SizeUtils.dp2px(8), 0);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Fixed ids let layouts and callers find these generated children by id.
        titleView.setId(R.id.common_toolbar_title);
        if (titleTextColor != DEFAULT_COLOR_VALUE) {
            titleView.setTextColor(titleTextColor);
        }
        titleView.setTextSize(titleTextSize);
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (titleBold) {
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // Without a matching case the title stays VISIBLE, the default for a new TextView.
        switch (titleVisible) {
            case DEFAULT_TITLE_VISIBLE:
                titleView.setVisibility(VISIBLE);
                break;
            case DEFAULT_TITLE_INVISIBLE:
                titleView.setVisibility(INVISIBLE);
                break;
            case DEFAULT_TITLE_GONE:
                titleView.setVisibility(GONE);
                break;
        }

        // getResourceId returns 0 when the attribute is absent, so a drawable is only set when one
        // was given.
        int imageMenuResourceId = typedArray.getResourceId(R.styleable.CommonToolbar_imageMenuSrc, 0);
        int image2MenuResourceId = typedArray.getResourceId(R.styleable.CommonToolbar_imageMenu2Src, 0);
        String textMenuText = typedArray.getString(R.styleable.CommonToolbar_textMenuText);
        // The px value is divided by density, not scaledDensity; with density 3 and font scale
        // 1.3, the 16sp default is 62.4px, giving 20.8, which setTextSize then treats as sp.
        float textMenuSize = typedArray.getDimension(R.styleable.CommonToolbar_textMenuTextSize,TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_VALUE, resources.getDisplayMetrics())) / resources.getDisplayMetrics().density;
        // 0 means unset here, and the text menu then keeps its default color.
        int textMenuColor = typedArray.getColor(R.styleable.CommonToolbar_textMenuTextColor, 0);

        menuLayout = new LinearLayout(context);
        Toolbar.LayoutParams menuLayoutLayoutParams = new Toolbar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // RIGHT gravity in the Toolbar's layout params places the menu group at the right of the
        // bar.
        menuLayoutLayoutParams.gravity = Gravity.RIGHT;
        menuLayout.setOrientation(LinearLayout.HORIZONTAL);
        menuLayout.setLayoutParams(menuLayoutLayoutParams);
        // Stays gone until a menu setter or setMenuLayoutVisibility shows it, so a menu item given
        // in XML is not visible on its own.
        menuLayout.setVisibility(GONE);
        menuLayout.setGravity(Gravity.CENTER_VERTICAL);

        imageMenu = new ImageView(context);
        imageMenu.setScaleType(ImageView.ScaleType.CENTER);
        // The 16dp right padding spaces the icon from whatever follows it in the row.
        imageMenu.setPadding(0, 0, UIUtil.dip2px(context, 16), 0);
        imageMenu.setVisibility(GONE);
        imageMenu.setId(R.id.common_toolbar_ivmenu);
        if (imageMenuResourceId != 0) {
            imageMenu.setImageResource(imageMenuResourceId);
        }
        menuLayout.addView(imageMenu);

        imageMenu2 = new ImageView(context);
        imageMenu2.setScaleType(ImageView.ScaleType.CENTER);
        imageMenu2.setPadding(0, 0, UIUtil.dip2px(context, 16), 0);
        imageMenu2.setVisibility(GONE);
        imageMenu2.setId(R.id.common_toolbar_ivmenu2);
        if (image2MenuResourceId != 0) {
            imageMenu2.setImageResource(image2MenuResourceId);
        }
        menuLayout.addView(imageMenu2);

        Toolbar.LayoutParams textMenuParams = new Toolbar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        textMenu = new TextView(context);
        textMenu.setPadding(SizeUtils.dp2px(8),0, SizeUtils.dp2px(16),0);
        textMenu.setGravity(Gravity.CENTER);
        textMenu.setLayoutParams(textMenuParams);
        textMenu.setVisibility(GONE);
        textMenu.setId(R.id.common_toolbar_tvmenu);
        if (!TextUtils.isEmpty(textMenuText)) {
            textMenu.setText(textMenuText);
        }
        textMenu.setTextSize(textMenuSize);
        if (textMenuColor != 0) {
            textMenu.setTextColor(textMenuColor);
        }
        menuLayout.addView(textMenu);

        // Both children are added only after all attributes are read; typedArray is recycled last
        // because nothing reads it afterwards.
        addView(menuLayout);
        addView(titleView);
        typedArray.recycle();
    }

    public String getTitleText(){
        return titleView.getText().toString();
    }

    @Override
    public void setTitle(CharSequence title) {
        // setTitle can be reached during construction before titleView is assigned, so a null view
        // is skipped instead of dereferenced.
        if (titleView == null) {
            return;
        }
        setTitleText(title);
    }

    public void setTitleText(final String titleText) {
        titleView.setText(titleText);
    }

    public void setTitleText(final CharSequence titleText) {
        titleView.setText(titleText);
    }

    public void setTitleText(int resId) {
        titleView.setText(resId);
    }

    public void setTitleTextSize(float size){
        // The single-argument setTextSize interprets the value as sp.
        titleView.setTextSize(size);
    }

    @Override
    public void setTitleTextColor(int color) {
        setTitleColor(color);
    }

    public void setTitleColor(final int titleColor) {
        titleView.setTextColor(titleColor);
    }

    /**
     * Expects View.VISIBLE, INVISIBLE or GONE (0, 4, 8), not the attribute codes 0, 1, 2; passing
     * 1 here does not mean invisible.
     */
    public void setTitleVisible(final int titleVisible) {
        titleView.setVisibility(titleVisible);
    }

    /**
     * Shows the whole menu layout as well as this icon, since the layout starts gone, and returns
     * the icon for listener setup.
     */
    public ImageView setImageMenuRes(int imageRes) {
        menuLayout.setVisibility(VISIBLE);
        imageMenu.setImageResource(imageRes);
        if (isApplyMenuBackgroud) {
            imageMenu.setBackgroundResource(R.drawable.selectable_item_background);
        }
        imageMenu.setVisibility(VISIBLE);
        return imageMenu;
    }

    public ImageView setImageMenu2Res(int imageRes) {
        menuLayout.setVisibility(VISIBLE);
        imageMenu2.setImageResource(imageRes);
        if (isApplyMenuBackgroud) {
            imageMenu2.setBackgroundResource(R.drawable.selectable_item_background);
        }
        imageMenu2.setVisibility(VISIBLE);
        return imageMenu2;
    }

    /**
     * Makes the menu layout and text item visible before setting the text, so one call is enough
     * to show a text menu.
     */
    public TextView setTextMenuText(String list) {
        menuLayout.setVisibility(VISIBLE);
        if (isApplyMenuBackgroud) {
            textMenu.setBackgroundResource(R.drawable.selectable_item_background);
        }
        textMenu.setVisibility(VISIBLE);
        textMenu.setText(list);
        return textMenu;
    }

    public TextView setTextMenuColor(int color) {
        // The argument is a color resource id resolved through the stored context, not an ARGB
        // value.
        textMenu.setTextColor(ContextCompat.getColor(context, color));
        return textMenu;
    }

    public void setTextMenuSize(float size) {
        textMenu.setTextSize(size);
    }

    public void applyMenuBackgroud(boolean isApply) {
        // Changes only later setter calls; backgrounds already applied stay.
        isApplyMenuBackgroud = isApply;
    }

    public void setMenuLayoutVisibility(int visibility) {
        menuLayout.setVisibility(visibility);
    }

    public void showIamgeMenu() {
        // Does not touch menuLayout, so the icon stays hidden while the layout is still gone.
        imageMenu.setVisibility(VISIBLE);
    }

    public void showIamgeMenu2() {
        imageMenu2.setVisibility(VISIBLE);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getImageMenu() {
        return imageMenu;
    }

    public ImageView getImageMenu2() {
        return imageMenu2;
    }

    public TextView getTextMenu() {
        return textMenu;
    }

    /**
     * 单行模式
     */
    public void setSingleLineMode(){
        // The ellipsis setting repeats the constructor's; setSingleLine additionally confines the
        // title to one line.
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine(true);
    }
}
