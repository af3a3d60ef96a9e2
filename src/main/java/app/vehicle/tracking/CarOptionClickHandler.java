/*
 * Receives the child-row button taps from the car list adapter. Each row is converted to a
 * position in the fragment's full car list, and the matching static handler on VehicleMapFragment
 * is called.
 */
package app.vehicle.tracking;

import com.example.ywt.work.adapter.CarJianKongListadpter;

/**
 * A car's four actions: track, trip report, alarm records and monitoring.
 */
public class CarOptionClickHandler implements CarJianKongListadpter.DeviceOperateListener {

    public final VehicleMapFragment fragment;

    public CarOptionClickHandler(VehicleMapFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A row's position in the shown (maybe filtered) list, as its car's position in the full car list.
     */
    public int carPosition(int row) {
        // The row's car number is looked up in the full list: if a filter shows a single car at
        // row 0 that is fifth in the full list, row 0 becomes position 4.
        return VehicleMapFragment.findCarPosition(fragment, fragment.carAdapter.data.get(row).getCarNum());
    }

    @Override
    public void onPrimaryAction(int position) {
        VehicleMapFragment.onTrackClick(fragment, carPosition(position));
    }

    @Override
    public void onSecondaryAction(int position) {
        VehicleMapFragment.onTripReportClick(fragment, carPosition(position));
    }

    @Override
    public void onTertiaryAction(int position) {
        VehicleMapFragment.onAlarmRecordsClick(fragment, carPosition(position));
    }

    @Override
    public void onQuaternaryAction(int position) {
        VehicleMapFragment.onMonitorClick(fragment, carPosition(position));
    }
}
