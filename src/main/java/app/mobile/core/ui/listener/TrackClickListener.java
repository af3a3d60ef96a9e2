package app.mobile.core.ui.listener;

import android.view.View;

import com.example.ywt.work.activity.XingChengTongJiDetailActivity;

/**
 * The title bar's 轨迹 button: opens the track of this trip's car and time range.
 */
public class TrackClickListener implements View.OnClickListener {

    public final XingChengTongJiDetailActivity activity;

    public TrackClickListener(XingChengTongJiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
