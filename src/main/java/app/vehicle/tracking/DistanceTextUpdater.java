/*
 * Shows the owning RouteInfoPanel's info layout and fills its distance and duration text from each
 * route update.
 */
package app.vehicle.tracking;

import android.view.View;

import java.text.DecimalFormat;

import app.vehicle.util.MapHelper;

public class DistanceTextUpdater implements MapHelper.RouteCallback{

    public final RouteInfoPanel owner;
    public DistanceTextUpdater(RouteInfoPanel parent){
        owner  =parent;
    }

    @Override
    public void onRouteUpdate(final double d, final long t) {

        RouteInfoPanel.getInfoLayout(owner).setVisibility(View.VISIBLE);
        // With t taken as seconds, 5000 gives 1 hour and 23 minutes; leftover seconds are dropped.
        long hours=t / 3600;
        long minutes=(t / 60) % 60;
        // One decimal digit is forced: 12.34 becomes "12.3", and 0.5 becomes ".5" because the
        // integer digit is optional.
        DecimalFormat decimalFormat=new DecimalFormat("#.0");
        String dds = decimalFormat.format(d);
        String shijian;
        if(hours>=1) {
            shijian = hours + "小时" + minutes + "分钟";
        }else{

            shijian = minutes + "分钟";
        }

        RouteInfoPanel.getDistanceText(owner).setText(dds + "公里");
        RouteInfoPanel.getDurationText(owner).setText(""+shijian );
    }
}
