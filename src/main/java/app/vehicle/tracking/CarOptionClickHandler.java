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

    @Override
    public void onPrimaryAction(int position) {
        VehicleMapFragment.onTrackClick(fragment, position);
    }

    @Override
    public void onSecondaryAction(int position) {
        VehicleMapFragment.onTripReportClick(fragment, position);
    }

    @Override
    public void onTertiaryAction(int position) {
        VehicleMapFragment.onAlarmRecordsClick(fragment, position);
    }

    @Override
    public void onQuaternaryAction(int position) {
        VehicleMapFragment.onMonitorClick(fragment, position);
    }
}
