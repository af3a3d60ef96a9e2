/*
 * Creates its three text views in code in the only constructor, which takes the layout's
 * attributes. The getters hand the inner views to callers, who change them directly.
 */
package com.example.ywt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ywt.R;

/**
 * A form row: a label on the left, a text in the centre and a value on the right, each settable
 * from the layout (leftText, centerText, rightText) or from code.
 */
public class CustomInputView extends LinearLayout {

    public TextView leftTextView;
    public TextView centerTextView;
    public TextView rightTextView;

    public CustomInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Converts 10 dp to pixels; at density 3.0 this gives 30 px on each side.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        leftTextView = new TextView(context);
        centerTextView = new TextView(context);
        centerTextView.setGravity(Gravity.CENTER);
        rightTextView = new TextView(context);
        rightTextView.setGravity(Gravity.END);
        // The left and right views take only their own width, and the centre view's zero width
        // with weight 1 gives it all the space left between them.
        addView(leftTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(centerTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Reads the three attributes declared for CustomInputView; a missing one gives null, which
        // the TextView shows as empty text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomInputView);
        leftTextView.setText(a.getString(R.styleable.CustomInputView_leftText));
        centerTextView.setText(a.getString(R.styleable.CustomInputView_centerText));
        rightTextView.setText(a.getString(R.styleable.CustomInputView_rightText));
        // The TypedArray must be recycled once the values are read.
        a.recycle();
    }

    public void setLeftText(String text) {
        leftTextView.setText(text);
    }

    public void setRightTextViewText(String text) {
        rightTextView.setText(text);
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public TextView getCtenterTextView() {
        return centerTextView;
    }

    /**
     * Asks for a new measure and a redraw of the row, for use after the inner texts change.
     */
    public void refresh() {
        requestLayout();
        invalidate();
    }
}
