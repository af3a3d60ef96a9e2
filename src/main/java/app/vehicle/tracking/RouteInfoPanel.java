/*
 * Groups the route panel's three view references into one value that can be passed around;
 * RouteUpdateHandler builds a new one for each route answer and hands it to DistanceTextUpdater.
 * The static getters read a field from the given panel and throw on a null panel.
 */
package app.vehicle.tracking;

import android.view.View;
import android.widget.TextView;

/**
 * The route panel's views: the panel itself and its distance and duration texts.
 */
public class RouteInfoPanel {

    public View infoLayout;
    public TextView distanceText;
    public TextView durationText;

    /**
     * The empty constructor leaves all three views null until they are assigned.
     */
    public RouteInfoPanel() {
    }

    public RouteInfoPanel(View infoLayout, TextView distanceText, TextView durationText) {
        this.infoLayout = infoLayout;
        this.distanceText = distanceText;
        this.durationText = durationText;
    }

    public static View getInfoLayout(RouteInfoPanel panel) {
        return panel.infoLayout;
    }

    public static TextView getDistanceText(RouteInfoPanel panel) {
        return panel.distanceText;
    }

    public static TextView getDurationText(RouteInfoPanel panel) {
        return panel.durationText;
    }
}
