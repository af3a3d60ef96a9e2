/*
 * Row click for an alarm record: it builds an intent for the track screen covering the whole day
 * of the alarm and starts it from the adapter's context.
 */
package app.core.main.work.adapter;

import android.content.Intent;
import android.view.View;

import com.example.ywt.work.activity.NewGuiJirActivity;
import com.example.ywt.work.adapter.BaoJingJiLuAdapter;

import java.util.Map;

/**
 * A tap on an alarm opens the track of its car for the alarm's day.
 */
public class BaoJingJiLuClickListener implements View.OnClickListener {

    public final BaoJingJiLuAdapter adapter;
    public final Map<String, Object> item;

    public BaoJingJiLuClickListener(BaoJingJiLuAdapter adapter, Map<String, Object> item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The first ten characters of the wariningtime value are taken as the day; a value shorter
        // than ten characters throws StringIndexOutOfBoundsException.
        String day = item.get("wariningtime").toString().substring(0, 10);
        Intent intent = new Intent(BaoJingJiLuAdapter.getContext(adapter), NewGuiJirActivity.class);
        // The window runs from 00:00:00 to 23:59:59 of that day, so the whole day is requested.
        intent.putExtra("start_time", day + " 00:00:00");
        intent.putExtra("end_time", day + " 23:59:59");
        intent.putExtra("carPlateNum", item.get("carplatenum").toString());
        intent.putExtra("carPlateType", item.get("carplatetype").toString());
        // These four extras are the same for every alarm; only the times and the plate come from
        // the row.
        intent.putExtra("vid", "");
        intent.putExtra("key", "");
        intent.putExtra("IsOur", "1");
        intent.putExtra("base_Url", "");
        BaoJingJiLuAdapter.getContext(adapter).startActivity(intent);
    }
}
