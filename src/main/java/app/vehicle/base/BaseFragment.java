/*
 * Subclasses supply a layout id and override the empty hooks. rootView is assigned before init and
 * lazyLoad run, so both can call findView; before onCreateView it is null. The two visibility
 * checks cover both ways a page is shown: resumed while already marked visible, or marked visible
 * while already resumed. hideLoading closes the shared dialog held by ThemeActivity.
 */
package app.vehicle.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.ywt.base.ThemeActivity;

/**
 * Base of the tab fragments: inflates getLayoutId(), then runs init and lazyLoad. onVisible runs
 * each time the fragment becomes visible to the user.
 */
public abstract class BaseFragment extends Fragment {

    public View rootView;

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        init(savedInstanceState);
        lazyLoad(savedInstanceState);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onVisible();
        }
    }

    public void init(Bundle savedInstanceState) {
    }

    public void lazyLoad(Bundle savedInstanceState) {
    }

    public void onVisible() {
    }

    public <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    public <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    public static void hideLoading() {
        // Does nothing when no dialog exists or it is already closed, so every reply path can call
        // it.
        if (ThemeActivity.loadingDialog != null && ThemeActivity.loadingDialog.isShowing()) {
            ThemeActivity.loadingDialog.dismiss();
        }
    }
}
