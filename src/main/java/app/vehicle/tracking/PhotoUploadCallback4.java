package app.vehicle.tracking;

import app.vehicle.base.BaseFragment;
import app.vehicle.tracking.net.http.BaseCallback;
import app.vehicle.util.ToastUtils;

import com.example.ywt.work.bean.ImagUploadBean;

/**
 * 第四张图片上传回调
 */
public class PhotoUploadCallback4 extends BaseCallback<ImagUploadBean> {

    public final PhotoUploadFragment page;

    public PhotoUploadCallback4(PhotoUploadFragment page) {
        this.page = page;
    }

    @Override
    public void onSuccess(ImagUploadBean responseBody) {
        // Any code other than 200 stores no URL and runs no follow-up; it is handled as a failure
        // with the server's message.
        if (responseBody.getCode() == 200) {
            // Only the first returned URL is kept; an empty data list throws here.
            page.photoUrl4 = responseBody.getData().get(0);
            PhotoUploadFragment.onPhoto4Uploaded(page);
        } else {
            onError(responseBody.getMsg());
        }
    }

    @Override
    public void onError(String e) {
        BaseFragment.hideLoading();
        ToastUtils.show(e);
    }
}
