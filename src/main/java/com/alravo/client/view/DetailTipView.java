/*
 * Builds a vertical list of tip rows, each made of a prefix label and a content label inflated
 * from a layout. Text size, colour and bottom spacing come from styled attributes in the
 * constructor and can be changed by the setters. The setters only store values, so they affect
 * only rows built by a later setItemData call. setItemData throws away the old rows and, for each
 * string, creates a Holder that inflates and styles one row, then gives it its prefix and text.
 * The prefix is a bullet unless setItemTypeNum selects numbering.
 */
package com.alravo.client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.utils.Util;

import java.util.ArrayList;

/**
 * 注意事项自定义控件
 * <p/>
 */
public class DetailTipView extends LinearLayout {
    public final static int TYPE_DOT = 0;//点类型
    public final static int TYPE_NUM = 1;//序列号类型

    /**
     * Size in pixels, later applied with COMPLEX_UNIT_PX; every constructor chains to the
     * three-argument one, so the -1 start value is always replaced.
     */
    private float mSize = -1;
    /**
     * Bottom margin under each row, in pixels; it is truncated to int when used, so 7.6 becomes 7.
     */
    private float mDivide;
    private int mColor = -1;
    private Context context;
    /**
     * Holds TYPE_DOT or TYPE_NUM, but any int is accepted by setItemTypeNum.
     */
    private int NUM_TYPE = TYPE_DOT;
    private ArrayList<String> dataList = new ArrayList<String>();

    public DetailTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AttentionTip);
        // getDimension returns pixels, so the fallback resource is already scaled for the screen
        // density.
        mSize = typedArray.getDimension(R.styleable.AttentionTip_textSize, Util.getDimens(R.dimen.size12));
        mDivide = typedArray.getDimension(R.styleable.AttentionTip_dividerHeight, 0);
        mColor = typedArray.getColor(R.styleable.AttentionTip_textColor, Util.getColor(R.color.text_black));
        // The TypedArray must be recycled after the last read and is not touched again.
        typedArray.recycle();
    }

    public DetailTipView(Context context) {
        this(context, null);
    }

    public DetailTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 设置字号
     *
     * @param textSize
     */
    public void setTextSize(float textSize) {
        this.mSize = textSize;
    }

    /**
     * 设置字体颜色
     *
     * @param textColor
     */
    public void setTextColor(int textColor) {
        this.mColor = textColor;
    }

    /**
     * 设置自定义item的间距
     *
     * @param devideHeight
     */
    public void setDevideHeight(int devideHeight) {
        this.mDivide = devideHeight;
    }

    /**
     * 设置数据list
     *
     * @param data
     */
    public void setItemData(String[] data) {
        // Clearing both the list and the child views makes each call replace the rows instead of
        // appending; a null array throws in the loop after the old rows are already gone.
        dataList.clear();
        removeAllViews();
        for (String str : data) {
            dataList.add(str);
        }
        for (int i = 0; i < dataList.size(); i++) {
            // Each Holder copies mSize and mColor at creation time, so changing them later does
            // not restyle rows already added.
            Holder mholder = new Holder(context, mSize, mColor);
            View item = mholder.initViewAndFild();
            LayoutParams para = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The margin goes under every row, including the last one.
            para.setMargins(0, 0, 0, (int) mDivide);
            item.setLayoutParams(para);
            // Only TYPE_NUM numbers the rows; any other value falls back to the dot prefix.
            if (NUM_TYPE == TYPE_NUM) {
                // A single tip gets an empty prefix instead of "1."; with three strings the
                // prefixes are "1.", "2." and "3.".
                if (dataList.size() == 1) {
                    mholder.bindData("", dataList.get(i));
                } else {
                    mholder.bindData((i + 1) + ".", dataList.get(i));
                }
            } else {
                mholder.bindData("\u2022", dataList.get(i));
            }
            addView(item);
        }
    }

    /**
     * 设置前缀类型
     *
     * @param type
     */
    public void setItemTypeNum(int type) {
        this.NUM_TYPE = type;
    }

    /**
     * Holds the two labels of one row; initViewAndFild must run before bindData, because num and
     * content are null until then.
     */
    public static class Holder {
        private Context hContext;
        private float textSize;
        private int textColor;
        TextView num, content;

        public Holder(Context context, float size, int color) {
            this.hContext = context;
            this.textColor = color;
            this.textSize = size;
        }

        public View initViewAndFild() {
            View view = View.inflate(hContext, R.layout.attention_tip_layout, null);
            num = (TextView) view.findViewById(R.id.tv_item_num);
            content = (TextView) view.findViewById(R.id.tv_item_content);
            // Pixel units match the pixel value from getDimension, so no second density scaling
            // happens.
            num.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            content.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            num.setTextColor(textColor);
            content.setTextColor(textColor);
            return view;
        }

        /**
         * 给组件赋值
         *
         * @param str
         */
        public void bindData(String str, String content1) {
            num.setText(str);
            content.setText(content1);
        }
    }
}
