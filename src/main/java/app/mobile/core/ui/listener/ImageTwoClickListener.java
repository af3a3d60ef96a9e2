/*
 * Click forwarder for one more thumbnail of the detail screen: it passes the tapped view to the
 * activity's onViewClicked.
 */
package app.mobile.core.ui.listener;

import android.view.View;

import com.example.ywt.work.activity.WeiBaoQingKuangLuRuDetailActivity;
import com.example.ywt.work.activity.WeiBaoQingKuangLuRuDetailActivity$$ViewBinder;

/**
 * Passes a tap on a thumbnail to the activity's onViewClicked.
 */
public class ImageTwoClickListener implements View.OnClickListener {

    public final WeiBaoQingKuangLuRuDetailActivity target;

    public ImageTwoClickListener(WeiBaoQingKuangLuRuDetailActivity$$ViewBinder binder, WeiBaoQingKuangLuRuDetailActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Because the view itself is forwarded, the one handler can tell this thumbnail from the
        // other two by the view it receives.
        target.onViewClicked(v);
    }
}
