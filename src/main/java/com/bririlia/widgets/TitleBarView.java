/*
 * Builds a title bar by inflating a toolbar layout into this LinearLayout: a back image on the
 * left, a centre title, and either a right-side text or a right-side icon. Styled attributes read
 * at construction set the initial visibility, texts, right text color and toolbar color, through
 * the same public setters callers can use later. The right text and the right icon take turns:
 * setting non-empty right text hides the icon, and setting an icon hides the text. Each right-side
 * tap goes to its own optional callback, and the back image always calls the app manager's
 * finishActivity.
 */
package com.bririlia.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.utils.AppManager;

public class TitleBarView extends LinearLayout {
    private TitleViewHolder mViewHolder;
    private View mTitleView;
    private RightIconClick mRightIconClick;
    private CallBack callBack;

    /**
     * Caches the toolbar's child views once, so the setters don't repeat view lookups.
     */
    private static class TitleViewHolder {

        private Toolbar mToolBar;
        private ImageView mLeft;
        private TextView mContent;
        private TextView mRightContent;
        private ImageView mRightIcon;

        /**
         * The lookups run on the title bar itself; findViewById also searches descendants, so it
         * finds the views inside the inflated layout added to it.
         */
        private TitleViewHolder(View v) {
            this.mToolBar = (Toolbar) v.findViewById(R.id.toolbarR);
            this.mLeft = (ImageView) v.findViewById(R.id.toolbar_back);
            this.mContent = (TextView) v.findViewById(R.id.toolbar_title);
            this.mRightContent = (TextView) v.findViewById(R.id.toolbar_revoke);
            this.mRightIcon = (ImageView) v.findViewById(R.id.toolbar_record);
        }
    }

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // init must run before the attributes are applied, because every setter called below uses
        // the view holder that init creates.
        init(context);

        // Attribute positions within R.styleable.TitleBarView
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        if (typedArray != null) {
            // When an attribute is absent, the defaults apply: back image visible, title visible,
            // right text invisible, right text white, and toolbar color 0xFFCE3F3B.
            boolean left = typedArray.getBoolean(5, true);
            boolean right = typedArray.getBoolean(4, false);
            boolean content = typedArray.getBoolean(6, true);
            String compContent = typedArray.getString(0);
            String compText = typedArray.getString(1);
            int mDefNor = 0xffffffff;
            int rightCompTxtColor = typedArray.getColor(2, mDefNor);
            int bgColor = typedArray.getColor(3, 0xFFCE3F3B);
            // Visibility is applied before setTitleRight, so a non-empty right text from the
            // attributes makes the right text visible even when its visibility flag is false.
            initViewsVisible(left, content, right);
            setTitleContent(compContent);
            setTitleRight(compText);
            setTitleRightColor(rightCompTxtColor);
            setBgColor(bgColor);
            // The TypedArray is recycled only after every value has been read from it.
            typedArray.recycle();
        }

    }

    private void init(Context context) {
        int layoutId = R.layout.comm_toolbar;
        mTitleView = LayoutInflater.from(context).inflate(layoutId, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.addView(mTitleView, layoutParams);
        // The holder must exist before the listeners below are attached to its views.
        mViewHolder = new TitleViewHolder(this);

        mViewHolder.mLeft.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // This handler is set only here and no setter replaces it, so the back image
                // always finishes the activity through the app manager.
                AppManager.getAppManager().finishActivity();
            }
        });

        mViewHolder.mRightContent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A right-text tap does nothing until setCallBack supplies a callback; setting it
                // to null turns the tap off again.
                if (callBack != null) {
                    callBack.OnRightClick(v);
                }
            }
        });

        mViewHolder.mRightIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mRightIconClick != null) {
                    mRightIconClick.onRightIconClick(v);
                }
            }
        });

    }

    /**
     * 是否显示左------->右 View
     * 
     * @param left
     * @param content
     * @param right
     */
    public void initViewsVisible(boolean left, boolean content, boolean right) {
        // INVISIBLE keeps each hidden view's space in the layout, so the title stays where it is
        // when the side views are hidden.
        mViewHolder.mLeft.setVisibility(left ? VISIBLE : INVISIBLE);
        mViewHolder.mContent.setVisibility(content ? VISIBLE : INVISIBLE);
        mViewHolder.mRightContent.setVisibility(right ? VISIBLE : INVISIBLE);
    }

    /**
     * 设置中间文字
     * 
     * @param content
     */
    public void setTitleContent(String content) {
        // A null or empty title is ignored and the current text is kept.
        if (!TextUtils.isEmpty(content)) {
            mViewHolder.mContent.setText(content);
        }
    }

    /**
     * 设置右边文字
     * 
     * @param right
     */
    public void setTitleRight(String right) {
        // Null or empty text changes nothing, including which right-side view is shown. Non-empty
        // text hides the icon and shows the text.
        if (!TextUtils.isEmpty(right)) {
            mViewHolder.mRightIcon.setVisibility(GONE);
            mViewHolder.mRightContent.setVisibility(VISIBLE);
            mViewHolder.mRightContent.setText(right);
        }
    }

    /**
     * 设置右边文字颜色
     * 
     * @param color
     */
    public void setTitleRightColor(int color) {
        mViewHolder.mRightContent.setTextColor(color);
    }

    /**
     * 设置背景色
     * 
     * @param color
     */
    public void setBgColor(int color) {
        // Colors the inner toolbar view, whereas setTitleBackground colors the inflated root view
        // around it.
        mViewHolder.mToolBar.setBackgroundColor(color);
    }

    /**
     * 设置右边图标
     * 
     * @param right
     */
    public void setIconRight(int right) {
        // The inverse of setTitleRight: the text is hidden with GONE and the icon is shown with
        // the given drawable resource id.
        mViewHolder.mRightContent.setVisibility(GONE);
        mViewHolder.mRightIcon.setVisibility(VISIBLE);
        mViewHolder.mRightIcon.setImageResource(right);
    }

    // 设置标题栏背景颜色
    public void setTitleBackground(int color) {
        mTitleView.setBackgroundColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRightIconClick(RightIconClick rightIconClick) {
        this.mRightIconClick = rightIconClick;
    }

    public interface RightIconClick {
        void onRightIconClick(View v);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        public void OnRightClick(View v);
    }

}
