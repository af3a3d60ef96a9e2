/*
 * Fills three photo slots: tapping a slot starts the system image picker through the host
 * activity, and the host later calls onImageReturned with a slot number and an image address,
 * which is loaded into that slot. init casts its activity to ZuLinActivity to register as the
 * image callback, so this fragment works only inside that activity.
 */
package com.example.ywt.work.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.core.main.util.ImageLoader;
import app.vehicle.base.BaseFragment;

import com.example.ywt.R;
import com.example.ywt.work.activity.ZuLinActivity;

/**
 * 情况录入: three photo slots filled from the system image picker.
 */
public class QingKuangLuRuFragment extends BaseFragment implements ZuLinActivity.ImageReturnCallback, View.OnClickListener {

    public ImageView[] slots = new ImageView[3];

    @Override
    public int getLayoutId() {
        return R.layout.fragment_photos;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        slots[0] = findView(R.id.iv_photo1);
        slots[1] = findView(R.id.iv_photo2);
        slots[2] = findView(R.id.iv_photo3);
        for (ImageView slot : slots) {
            slot.setOnClickListener(this);
        }
        ((ZuLinActivity) getActivity()).setOnImageReturnListener(this);
    }

    /**
     * Slots 1, 2 and 3 ask the picker with request codes 29, 30 and 27.
     */
    @Override
    public void onClick(View v) {
        // Any view other than the first two slots falls through to 27.
        int requestCode = v == slots[0] ? 29 : v == slots[1] ? 30 : 27;
        getActivity().startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), requestCode);
    }

    @Override
    public void onImageReturned(String index, String imageUrl) {
        // index is the 1-based slot number as text, so "1" fills slots[0] and "3" fills slots[2];
        // a value outside "1" to "3" throws.
        ImageLoader.load(getContext(), imageUrl, slots[Integer.parseInt(index) - 1]);
    }
}
