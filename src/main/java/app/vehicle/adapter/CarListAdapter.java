/*
 * Backs an expandable list in which each group row shows one car's number and a device state
 * label, and each group has exactly one child row of four buttons. The group and its child both
 * map to the same car in the adapter's own copy of the list. Button taps are passed by group
 * position to the option listener. New data comes in through setData and only shows after refresh
 * posts a change notice to the main thread.
 */
package app.vehicle.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.example.ywt.R;
import com.example.ywt.work.adapter.CarJianKongListadpter;
import com.example.ywt.work.bean.CarListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The fleet list: a row per car with its device state, and under it the car's four actions.
 */
public class CarListAdapter extends BaseExpandableListAdapter {

    public final Context context;
    /**
     * Starts empty, so the counts are zero before setData is called. CarOptionClickHandler reads
     * rows from this list by position.
     */
    public List<CarListBean> data = new ArrayList<>();
    public CarJianKongListadpter.DeviceOperateListener optionListener;

    public CarListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CarListBean> data) {
        // Copying means later changes to the caller's list don't reach the adapter. Nothing is
        // redrawn until refresh or another change notice runs.
        this.data = new ArrayList<>(data);
    }

    /**
     * Device fixes arrive on worker threads, so the list is told on the main thread.
     */
    public void refresh() {
        // Posting defers the notice to the main looper even when refresh is called on the main
        // thread, so it runs after the current task finishes.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    public void setOnCarOptionListener(CarJianKongListadpter.DeviceOperateListener listener) {
        this.optionListener = listener;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child per car: the row of four buttons.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child returns the same car as its group, because the single child belongs to that
        // car.
        return data.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which change when the list is replaced, so they are not
        // reported as stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are never selectable; only their buttons react to taps.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_car_group, null);
        }
        CarListBean car = data.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_car_num)).setText(car.getCarNum());
        // State "1" shows running, "2" shows not running, and any other value, null included,
        // shows not installed. The constants sit on the left of equals, so a null state just falls
        // through to the last label.
        String state = car.getDeviceState();
        ((TextView) convertView.findViewById(R.id.tv_device_state)).setText("1".equals(state) ? "运行中" : "2".equals(state) ? "未运行" : "未安装");
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_car_child, null);
        }
        // Listeners are set again on every call, so a recycled child view always reports the group
        // it now shows. optionListener must be set before any button is tapped.
        convertView.findViewById(R.id.btn_track).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionListener.onPrimaryAction(groupPosition);
            }
        });
        convertView.findViewById(R.id.btn_trip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionListener.onSecondaryAction(groupPosition);
            }
        });
        convertView.findViewById(R.id.btn_alarm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionListener.onTertiaryAction(groupPosition);
            }
        });
        convertView.findViewById(R.id.btn_monitor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionListener.onQuaternaryAction(groupPosition);
            }
        });
        return convertView;
    }
}
