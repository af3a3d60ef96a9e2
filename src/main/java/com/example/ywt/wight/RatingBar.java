/*
 * A platform RatingBar in the small style with five stars, display only, so the user cannot change
 * the rating.
 */
package com.example.ywt.wight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The trip rating: five stars, set from the rating reply.
 */
public class RatingBar extends android.widget.RatingBar {

    public RatingBar(Context context, AttributeSet attrs) {
        // The third argument makes the platform's small rating-bar style the default style.
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        setIsIndicator(true);
    }
}
