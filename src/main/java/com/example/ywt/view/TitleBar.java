/*
 * Builds the back arrow, the title and the right button in code. initTitle must be called to set
 * the title and make the arrow close the activity. The right button stays gone until
 * setRightButton shows it.
 */
package com.example.ywt.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The screen's title row: a back arrow on the left, the title in the middle and an optional text
 * button on the right.
 */
public class TitleBar extends RelativeLayout {

    public TextView backView;
    public TextView titleView;
    public TextView rightButton;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 12 dp to pixels; used as padding on the arrow and the right button.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        backView = new TextView(context);
        backView.setText("<");
        // setTextSize with one argument uses sp, so 20 here and 18 below follow the user's
        // font-size setting.
        backView.setTextSize(20);
        backView.setPadding(padding, padding, padding, padding);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(backView, backParams);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centred in the whole bar, not in the space between the arrow and the
        // button, so a long title can run under them.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);
        rightButton = new TextView(context);
        rightButton.setPadding(padding, padding, padding, padding);
        // GONE takes no space, so the bar shows only the arrow and the title until setRightButton
        // is called.
        rightButton.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightButton, rightParams);
    }

    public void initTitle(final Activity activity, String title) {
        titleView.setText(title);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener keeps the activity passed to initTitle and finishes it on tap.
                activity.finish();
            }
        });
    }

    public void setRightButton(String text, View.OnClickListener listener) {
        rightButton.setText(text);
        // Each call replaces the previous text and listener and makes the button visible.
        rightButton.setVisibility(VISIBLE);
        rightButton.setOnClickListener(listener);
    }
}
