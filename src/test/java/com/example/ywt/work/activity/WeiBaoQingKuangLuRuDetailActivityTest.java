/*
 * Robolectric tests of the detail screen for one repair or maintenance entry. start launches the
 * activity with a DataBean and a query type, and image writes small PNG files whose widths act as
 * markers. The tests then read labels, formatted values and pictures straight from the activity's
 * view fields. Query type "1" is expected to give repair wording and an empty type maintenance
 * wording, and unknown codes or missing values are expected to show 未输入.
 */
package com.example.ywt.work.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.ywt.R;
import com.example.ywt.work.bean.QingKuangLuRuWeiBaoBean;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WeiBaoQingKuangLuRuDetailActivityTest {

    /**
     * setup() drives the activity through create, start and resume, so every view is bound and
     * filled before the test reads it. Passing the bean as an extra compiles only because DataBean
     * is Serializable or Parcelable.
     */
    private WeiBaoQingKuangLuRuDetailActivity start(QingKuangLuRuWeiBaoBean.DataBean data, String queryType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeiBaoQingKuangLuRuDetailActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("query_type", queryType);
        return Robolectric.buildActivity(WeiBaoQingKuangLuRuDetailActivity.class, intent).setup().get();
    }

    /**
     * Height is fixed at 10 and only the width varies, so a test can tell which file ended up in
     * which ImageView by reading the decoded bitmap's width.
     */
    private String image(String name, int width) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void repairRecordShowsLabelsValuesAndOpensThumbnails() throws Exception {
        QingKuangLuRuWeiBaoBean.DataBean data = new QingKuangLuRuWeiBaoBean.DataBean();
        data.carPlateNum = "A123";
        data.carPlateColor = "蓝色";
        data.carType = "3";
        data.fuel = "2";
        data.disPlaceMent = "1.6";
        data.name = "修理厂";
        data.curMile = "1000";
        data.afterCurMile = "1020";
        data.repairMoney = "350";
        data.remark = "换机油";
        // Widths 11, 12 and 13 mark the after-mileage, work-order and invoice pictures.
        data.afterMileFile = image("a.png", 11);
        data.repairInfo = image("b.png", 12);
        data.invoiceFile = image("c.png", 13);
        WeiBaoQingKuangLuRuDetailActivity activity = start(data, "1");

        assertEquals("维修信息录入详情", activity.toobar.titleView.getText().toString());
        assertEquals("维修工单图片", activity.tv_icname2.getText().toString());
        assertEquals("维修票据图片", activity.tv_icname3.getText().toString());
        assertEquals("维修详细信息", activity.tv_msgname.getText().toString());
        assertEquals("维修公司", activity.cvJyz.leftTextView.getText().toString());
        assertEquals("维修前里程数", activity.cvDqlcs.leftTextView.getText().toString());
        // The plate cell joins number and colour, and carType 3 and fuel 2 are expected to read as
        // 商务车 and 柴油.
        assertEquals("A123(蓝色)", activity.cvCph.getRightTextView().getText().toString());
        assertEquals("商务车", activity.cvCllx.getRightTextView().getText().toString());
        assertEquals("柴油", activity.cvRlzl.getRightTextView().getText().toString());
        // Displacement, both mileages and the amount get L, km and (元) appended to the raw
        // strings.
        assertEquals("1.6L", activity.cvPl.getRightTextView().getText().toString());
        assertEquals("1000km", activity.cvDqlcs.getRightTextView().getText().toString());
        assertEquals("1020km", activity.cvJyhlcs.getRightTextView().getText().toString());
        assertEquals("350(元)", activity.cvWbje.getRightTextView().getText().toString());
        assertEquals("换机油", activity.remarksEdit.getText().toString());
        assertFalse(activity.remarksEdit.isFocusable());
        // Width 12 proves that ivBd2 shows repairInfo and not one of the other two files.
        assertEquals(12, ((BitmapDrawable) activity.ivBd2.getDrawable()).getBitmap().getWidth());

        // Tapping the invoice thumbnail opens a dialog whose content root holds one ImageView with
        // the full picture, and width 13 confirms it is invoiceFile.
        activity.ivBd3.performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        ImageView full = (ImageView) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(13, ((BitmapDrawable) full.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void maintenanceRecordKeepsLayoutTextForMissingParts() {
        QingKuangLuRuWeiBaoBean.DataBean data = new QingKuangLuRuWeiBaoBean.DataBean();
        data.carPlateNum = "B456";
        data.carType = "99";
        data.curMile = "500";
        WeiBaoQingKuangLuRuDetailActivity activity = start(data, "");

        assertEquals("保养信息录入详情", activity.toobar.titleView.getText().toString());
        assertEquals("保养工单图片", activity.tv_icname2.getText().toString());
        assertEquals("保养金额", activity.cvWbje.leftTextView.getText().toString());
        // Only the colour is missing, yet the whole plate cell is expected to fall back to 未输入, as
        // is carType 99, which matches no known type.
        assertEquals("未输入", activity.cvCph.getRightTextView().getText().toString());
        assertEquals("未输入", activity.cvCllx.getRightTextView().getText().toString());
        assertEquals("500km", activity.cvDqlcs.getRightTextView().getText().toString());
    }
}
