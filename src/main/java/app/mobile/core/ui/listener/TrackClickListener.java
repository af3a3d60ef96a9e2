/*
 * On a tap, reads the trip map from the detail activity and starts NewGuiJirActivity with the
 * trip's open and close times, plate number and plate type as string extras, plus IsOur set to
 * "1". The map is read fresh on each tap, so the track follows whatever report the activity holds
 * at that moment.
 */
package app.mobile.core.ui.listener;

import android.content.Intent;
import android.view.View;

import com.example.ywt.work.activity.NewGuiJirActivity;
import com.example.ywt.work.activity.XingChengTongJiDetailActivity;

import java.util.Map;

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
        Map dataMap = XingChengTongJiDetailActivity.getDataMap(activity);
        Intent intent = new Intent(activity, NewGuiJirActivity.class);
        // All four keys must be present with non-null values, since each value is turned into a
        // string with toString; the keys are used exactly as spelled here.
        intent.putExtra("start_time", dataMap.get("opendatettme").toString());
        intent.putExtra("end_time", dataMap.get("closedatettme").toString());
        intent.putExtra("carPlateNum", dataMap.get("carplatenum").toString());
        intent.putExtra("carPlateType", dataMap.get("carplatetype").toString());
        intent.putExtra("IsOur", "1");
        activity.startActivity(intent);
    }
}
