/*
 * Toolbar subclass that inflates a fixed layout holding a back text, a title, a right-hand text
 * and a divider. It sets these up from its XML attributes and sends their clicks to optional
 * callback interfaces. Inflation and attribute setup happen only when the view is built with an
 * AttributeSet. In that case init inflates the layout, ButterKnife binds the fields, and
 * setUpViews reads the styleable array once. The title and right text reach onClick, which calls
 * the matching listener. The back text calls leftClick, which finishes the hosting Activity when
 * no left listener is set, and most setters return this so calls can be chained.
 */
package com.quanoto.xiaohongmao.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanoto.xiaohongmao.app.R;

/**
 * The view is its own click listener for the title and right text, while the back text gets a
 * separate anonymous listener in setBackInfo.
 */
public class CommonTitleView extends Toolbar implements View.OnClickListener{

    @BindView(R.id.tv_commonToolbar_back)
    TextView mBackTextView;
    @BindView(R.id.tv_commonToolbar_title)
    TextView mTitleTextView;
    @BindView(R.id.tv_commonToolbar_ok)
    TextView mOKTextView;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.rl_commonToolbar_rootView)
    RelativeLayout rootView;
    /**
     * Set once the layout is inflated; init checks it before inflating, so init inflates the
     * layout at most once.
     */
    private boolean hasInflate = false;
    @BindView(R.id.divider)
    View divider;
    /**
     * Kept from the constructor so onWindowFocusChanged can pass it back to init; it stays null
     * for the single-argument constructor.
     */
    private AttributeSet attrs = null;

    public CommonTitleView(Context context) {
        super(context);
        // With null attributes init only clears the minimum height and returns, so the bound views
        // stay null until inflaterView is called.
        init(null);
    }

    /**
     * Inflates simple_common_title as children of this toolbar and then binds the annotated
     * fields; binding must come after inflation because it looks the views up among those
     * children.
     */
    public void inflaterView() {
        inflate(getContext(), R.layout.simple_common_title, this);
        ButterKnife.bind(this);
    }

    public ImageView getIvclose() {
        return iv_close;
    }

    public CommonTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CommonTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Clearing the minimum height lets the toolbar be only as tall as its inflated content
        // rather than any minimum set by the Toolbar style.
        setMinimumHeight(0);
        if (hasInflate || attrs == null) {
            return;
        }
        this.attrs = attrs;
        // The flag is set before inflating, so any later call returns at the check above.
        hasInflate = true;
        inflaterView();
        setUpViews(attrs);
    }

    public void setUpViews(AttributeSet attrs) {
        rootView = (RelativeLayout) findViewById(R.id.rl_commonToolbar_rootView);
        // The toolbar's own background, for example one set in XML, is copied onto the inflated
        // root so that the child layout shows it.
        if (getBackground() != null) {
            rootView.setBackgroundDrawable(getBackground());
        }

        // The styled attributes are read once and passed to each helper; recycle at the end gives
        // the array back, so no helper may keep a reference to it.
        final TypedArray attribute = getContext().obtainStyledAttributes(attrs, R.styleable.CommonTitleView);
        setTitle(attribute);
        setBackInfo(attribute);
        setRightInfo(attribute);
        setDivider(attribute);
        attribute.recycle();
    }

    private void setDivider(TypedArray attribute) {
        // Index 2 is read as a boolean defaulting to true, so the divider shows unless the XML
        // turns it off.
        boolean showDivider = attribute.getBoolean(2, true);
        showDivider(showDivider);
    }

    private void setTitle(TypedArray attribute) {
        // A missing string attribute gives null, which setText displays as empty.
        String title = attribute.getString(0);
        mTitleTextView.setOnClickListener(this);
        setTitleMsg(title);
    }

    private void setRightInfo(TypedArray attribute) {
        // Index 4 gives the text and index 5 an optional drawable resource, with -1 meaning none;
        // the right view is made visible even when both are absent.
        String okText = attribute.getString(4);
        int okButton = attribute.getResourceId(5, -1);
        if (mOKTextView != null) {
            mOKTextView.setText(okText);
            mOKTextView.setVisibility(VISIBLE);
            if (okButton != -1) {
                Drawable drawable = getResources().getDrawable(okButton);
                // setCompoundDrawables draws nothing without bounds, so the drawable is sized to
                // its minimum width and height; the same step recurs wherever a drawable is
                // attached here.
                drawable.setBounds(0 , 0 , drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mOKTextView.setCompoundDrawables(drawable, null, null, null);
                mOKTextView.setVisibility(VISIBLE);
            } else {
                mOKTextView.setCompoundDrawables(null, null, null, null);
            }
            mOKTextView.setOnClickListener(this);
        }
    }

    /**
     * A resource id of 0 clears every compound drawable of the back text; any other id puts the
     * drawable on its left, and an exception while loading leaves the previous drawables in place.
     */
    public void setLeftTextLeftDrawable(@DrawableRes int drawableRes) {
        if (mBackTextView != null) {
            if (drawableRes == 0) {
                mBackTextView.setCompoundDrawables(null, null, null, null);
            } else {
                try {
                    Drawable drawable = getResources().getDrawable(drawableRes);
                    drawable.setBounds(0 , 0 , drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mBackTextView.setCompoundDrawables(drawable, null, null, null);
                } catch (Exception e) {

                }
            }
        }
    }

    private void setBackInfo(TypedArray attribute) {
        // Index 1 sets visibility (shown by default), and index 3 replaces the back text only when
        // non-empty, so the layout's own text stays otherwise.
        final boolean showBack = attribute.getBoolean(1, true);
        if (mBackTextView != null) {
            if (showBack) {
                mBackTextView.setVisibility(VISIBLE);
            } else {
                mBackTextView.setVisibility(GONE);
            }
        }
        String backString = attribute.getString(3);
        if (mBackTextView != null && !TextUtils.isEmpty(backString)) {
            mBackTextView.setText(backString);
        }
        // The back text uses this listener instead of onClick, but both paths end in leftClick.
        mBackTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                leftClick();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Acts only on gaining focus while the flag is still false; the flag is set before init is
        // called.
        if (hasWindowFocus && !hasInflate) {
            hasInflate = true;
            init(attrs);
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Takes a string resource id for the right-hand text.
     */
    public void setOkImageViewText(int text) {
        mOKTextView.setText(text);
    }

    public void setBackVisiable(boolean visiable){
        int visibility = visiable ? VISIBLE : GONE;
        mBackTextView.setVisibility(visibility);
    }
    public void setRightViewEnable(boolean isEnable) {
        mOKTextView.setEnabled(isEnable);
    }

    public interface TitleLeftIconClickListener {
        void clickLeftIcon();
    }

    public interface TitleOnclickListerner {
        public void clickTitle();
    }

    public interface TitleRightClickListener {
        public void clickRight();
    }

    private TitleLeftIconClickListener leftIconClickListener;

    /**
     * A registered left listener takes over completely. Without one, the back action finishes the
     * Activity only when the view's context is itself an Activity; otherwise nothing happens.
     */
    private void leftClick() {
        if (leftIconClickListener != null) {
            leftIconClickListener.clickLeftIcon();
        } else {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        }
    }

    /**
     * Both arguments are View visibility constants such as VISIBLE or GONE, applied to the back
     * text and the title.
     */
    public void setVisibleElement(int leftView, int title) {
        mBackTextView.setVisibility(leftView);
        mTitleTextView.setVisibility(title);
    }

    public void showDivider(boolean isShow) {
        if (isShow) {
            divider.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(GONE);
        }
    }


    public void setTitleMsg(String msg) {
        mTitleTextView.setText(msg);
    }

    public void setTitleMsg(int id) {
        mTitleTextView.setText(id);
    }

    /**
     * A null message leaves the back text untouched; any other value also makes it visible.
     */
    public CommonTitleView setLeftMsg(String msg) {
        if (null != msg) {
            mBackTextView.setVisibility(View.VISIBLE);
            mBackTextView.setText(msg);
        }
        return this;
    }

    /**
     * Removes every compound drawable from the back text, including one set by
     * setLeftTextLeftDrawable.
     */
    public CommonTitleView hideDrawable() {
        mBackTextView.setCompoundDrawables(null, null, null, null);
        return this;
    }

    public TextView getLeftTextView() {
        return mBackTextView;
    }

    public TextView getRightText(){
        return  mOKTextView;
    }

    private TitleOnclickListerner titleOnclickListerner;
    private TitleRightClickListener titleRightClickListener;

    public void setTitleOnclickListerner(
            TitleOnclickListerner titleOnclickListerner) {
        this.titleOnclickListerner = titleOnclickListerner;
    }

    public CommonTitleView setTitleRightClickListener(TitleRightClickListener clickListener){
        this.titleRightClickListener = clickListener;
        return this;
    }

    /**
     * A resource id of 0 hides the right view; any other id shows it, sets the text and routes its
     * clicks to onClick.
     */
    public CommonTitleView setRightText(@StringRes int rightText){
        if (rightText != 0){
            mOKTextView.setOnClickListener(this);
            mOKTextView.setVisibility(View.VISIBLE);
            mOKTextView.setText(rightText);
        }else {
            mOKTextView.setVisibility(View.GONE);
        }
        return this;
    }

    public CommonTitleView setRightText(@StringRes int rightText, boolean isClick){
        if (rightText != 0){
            // setOnClickListener makes the view clickable, so setClickable must come after it for
            // isClick false to take effect.
            mOKTextView.setOnClickListener(this);
            mOKTextView.setClickable(isClick);
            mOKTextView.setVisibility(View.VISIBLE);
            mOKTextView.setText(rightText);
        }else {
            mOKTextView.setVisibility(View.GONE);
        }
        return this;
    }

    public CommonTitleView setRightTextColor(@ColorInt int color){
        // A color of 0 is ignored, so fully transparent black cannot be set through this method.
        if (color != 0){
            mOKTextView.setTextColor(color);
        }
        return this;
    }

    /**
     * Shows an icon alone: the text is cleared and the drawable goes in the right-hand slot, not
     * the left slot used by setRightInfo; 0 hides the view.
     */
    public CommonTitleView setRightImg(@DrawableRes int drawableRes){
        if (drawableRes != 0){
            mOKTextView.setOnClickListener(this);
            mOKTextView.setVisibility(View.VISIBLE);
            mOKTextView.setText("");
            Drawable drawable = getResources().getDrawable(drawableRes);
            drawable.setBounds(0 , 0 , drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mOKTextView.setCompoundDrawables(null, null, drawable, null);
        }else {
            mOKTextView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 0 hides the back text; any other string resource shows it with that text.
     */
    public CommonTitleView setLeftText(@StringRes int leftText){
        if (leftText != 0){
            mBackTextView.setVisibility(View.VISIBLE);
            mBackTextView.setText(leftText);
        }else {
            mBackTextView.setVisibility(View.GONE);
        }
        return this;
    }

    public TextView getRightTextView(){
        return mOKTextView;
    }

    public void setTitleLeftIconClickListener(TitleLeftIconClickListener leftIconListener) {
        this.leftIconClickListener = leftIconListener;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the title and right cases do nothing when no listener is
        // registered.
        switch (v.getId()){
            case R.id.tv_commonToolbar_back://返回
                leftClick();
                break;
            case R.id.tv_commonToolbar_title://title
                if (titleOnclickListerner != null)
                    titleOnclickListerner.clickTitle();
                break;
            case R.id.tv_commonToolbar_ok://确定
                if(titleRightClickListener != null)
                    titleRightClickListener.clickRight();
                break;
        }
    }
}
