/*
 * Back-arrow click for ZuLinActivity: it calls the activity's own back handling, so the arrow and
 * the system back key behave alike.
 */
package app.core.main.work.activity;

import android.view.View;

import com.example.ywt.work.activity.ZuLinActivity;

/**
 * The back arrow does what the system back does.
 */
public class FanhuiClickListener implements View.OnClickListener {

    public final ZuLinActivity activity;

    public FanhuiClickListener(ZuLinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
