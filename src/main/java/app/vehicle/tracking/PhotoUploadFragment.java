/*
 * Lets the user fill four image slots. Tapping a slot opens the system image picker with request
 * code equal to the slot index plus one. onActivityResult reads the first picked file into a
 * multipart part and uploads it with the callback class that matches that code. The static
 * onPhotoNUploaded methods pair each photoUrlN field with slot N-1 and show it through
 * showUploaded, which also closes the loading dialog.
 */
package app.vehicle.tracking;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.core.album.picker.PictureResultParser;
import app.core.main.util.ImageLoader;
import app.vehicle.base.BaseFragment;
import app.vehicle.net.ApiClient;
import app.vehicle.util.ToastUtils;

import com.example.flycotablayout_lib.album.entity.LocalMedia;
import com.example.ywt.R;
import com.example.ywt.base.ThemeActivity;

import java.io.InputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 图片上传: four photo slots; a picked image is uploaded at once and shown from its address.
 */
public class PhotoUploadFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Index 0 to 3 matches request codes 1 to 4 and the fields photoUrl1 to photoUrl4.
     */
    public ImageView[] slots = new ImageView[4];
    public String photoUrl1;
    public String photoUrl2;
    public String photoUrl3;
    public String photoUrl4;

    public static void onPhoto1Uploaded(PhotoUploadFragment page) {
        page.showUploaded(0, page.photoUrl1);
    }

    public static void onPhoto2Uploaded(PhotoUploadFragment page) {
        page.showUploaded(1, page.photoUrl2);
    }

    public static void onPhoto3Uploaded(PhotoUploadFragment page) {
        page.showUploaded(2, page.photoUrl3);
    }

    public static void onPhoto4Uploaded(PhotoUploadFragment page) {
        page.showUploaded(3, page.photoUrl4);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_photos;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        int[] ids = {R.id.iv_photo1, R.id.iv_photo2, R.id.iv_photo3, R.id.iv_photo4};
        for (int i = 0; i < 4; i++) {
            slots[i] = findView(ids[i]);
            slots[i].setVisibility(View.VISIBLE);
            slots[i].setOnClickListener(this);
        }
    }

    /**
     * Slot N asks the picker with request code N.
     */
    @Override
    public void onClick(View v) {
        for (int i = 0; i < 4; i++) {
            if (v == slots[i]) {
                // Only request codes 1 to 4 are issued, and onActivityResult dispatches on exactly
                // these.
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), i + 1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> media = PictureResultParser.parse(data);
        // A cancelled or failed pick, or one that returns no media, leaves the slot unchanged.
        if (resultCode != Activity.RESULT_OK || media.isEmpty()) {
            return;
        }
        // try-with-resources closes the stream once its bytes are read. The part is named "file",
        // with a file name built from the code; for example, code 2 gives photo2.png.
        try (InputStream in = getContext().getContentResolver().openInputStream(Uri.parse(media.get(0).getPath()))) {
            MultipartBody.Part file = MultipartBody.Part.createFormData("file", "photo" + requestCode + ".png",
                    RequestBody.create(MediaType.parse("image/*"), in.readAllBytes()));
            // The loading dialog opens only after the file has been read, so a failure to open or
            // read it shows a message without leaving a dialog up.
            ThemeActivity.showLoading(getContext());
            if (requestCode == 1) {
                ApiClient.bind(this, ApiClient.getApi().uploadImage(file)).enqueue(new PhotoUploadCallback1(this));
            } else if (requestCode == 2) {
                ApiClient.bind(this, ApiClient.getApi().uploadImage(file)).enqueue(new PhotoUploadCallback2(this));
            } else if (requestCode == 3) {
                ApiClient.bind(this, ApiClient.getApi().uploadImage(file)).enqueue(new PhotoUploadCallback3(this));
            } else if (requestCode == 4) {
                ApiClient.bind(this, ApiClient.getApi().uploadImage(file)).enqueue(new PhotoUploadCallback4(this));
            }
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null" for the toast.
            ToastUtils.show(String.valueOf(e.getMessage()));
        }
    }

    /**
     * Closes the loading dialog and loads the image at url into the slot with index 0 to 3.
     */
    public final void showUploaded(int slot, String url) {
        BaseFragment.hideLoading();
        ImageLoader.load(getContext(), url, slots[slot]);
    }
}
