/*
 * Shows a read-only record of one repair or maintenance entry for a vehicle. readIntent takes the
 * record and the query type from the launching intent. fillViews then relabels the screen for
 * repair or maintenance and writes each record field into its row through setInputText. The three
 * image paths are kept in fields so that onViewClicked can open the full image for whichever
 * thumbnail was tapped. The view fields are public and filled by the generated binder, and
 * fillViews depends on that binding having run.
 */
package com.example.ywt.work.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.main.util.CarBrandHelper;
import app.core.main.util.ImageLoader;
import app.mobile.core.util.ImageViewer;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.ywt.R;
import com.example.ywt.base.ThemeActivity;
import com.example.ywt.view.CustomInputView;
import com.example.ywt.view.TitleBar;
import com.example.ywt.work.bean.QingKuangLuRuWeiBaoBean;

public class WeiBaoQingKuangLuRuDetailActivity extends ThemeActivity {

    @Bind(R.id.toobar)
    public TitleBar toobar;
    @Bind(R.id.cv_cph)
    public CustomInputView cvCph;
    @Bind(R.id.cv_cllx)
    public CustomInputView cvCllx;
    @Bind(R.id.cv_rlzl)
    public CustomInputView cvRlzl;
    @Bind(R.id.cv_pl)
    public CustomInputView cvPl;
    @Bind(R.id.cv_jbr)
    public CustomInputView cvJbr;
    @Bind(R.id.cv_jbrlxfs)
    public CustomInputView cvJbrlxfs;
    @Bind(R.id.cv_ccsj)
    public CustomInputView cvCcsj;
    @Bind(R.id.cv_yjhcsj)
    public CustomInputView cvYjhcsj;
    @Bind(R.id.cv_jyz)
    public CustomInputView cvJyz;
    @Bind(R.id.cv_sqsj)
    public CustomInputView cvSqsj;
    @Bind(R.id.cv_shsj)
    public CustomInputView cvShsj;
    @Bind(R.id.cv_dqlcs)
    public CustomInputView cvDqlcs;
    @Bind(R.id.cv_jyhlcs)
    public CustomInputView cvJyhlcs;
    @Bind(R.id.cv_wbje)
    public CustomInputView cvWbje;
    @Bind(R.id.iv_bd1)
    public ImageView ivBd1;
    @Bind(R.id.iv_bd2)
    public ImageView ivBd2;
    @Bind(R.id.iv_bd3)
    public ImageView ivBd3;
    @Bind(R.id.remarks_edit)
    public EditText remarksEdit;
    @Bind(R.id.ll_remark)
    public LinearLayout llRemark;
    /**
     * The record passed in under the "data" extra; fillViews reads every displayed value from it.
     */
    public QingKuangLuRuWeiBaoBean.DataBean carData;
    //维修或者保养：1维修，否则保养
    public String queryType;
    /**
     * Created in initData after readIntent, and used only when a thumbnail is tapped.
     */
    public ImageViewer imageViewer;
    /**
     * These three hold the image paths copied from carData. Each one is loaded into its thumbnail
     * and also passed to the viewer on tap.
     */
    public String afterMileFile;
    public String repairInfo;
    public String invoiceFile;
    @Bind(R.id.tv_msgname)
    public TextView tv_msgname;
    @Bind(R.id.tv_icname2)
    public TextView tv_icname2;
    @Bind(R.id.tv_icname3)
    public TextView tv_icname3;

    /**
     * afterMileFile starts as an empty string, while the other two paths stay null until fillViews
     * copies them from carData.
     */
    public WeiBaoQingKuangLuRuDetailActivity() {
        this.afterMileFile = "";
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_weibao_details;
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        // readIntent also calls fillViews, so all views are filled from initData and loadData has
        // nothing left to do.
        readIntent();
        this.imageViewer = new ImageViewer();
    }

    @Override
    public void loadData(Bundle savedInstanceState)
    {
    }

    public final void readIntent() {
        this.carData = (QingKuangLuRuWeiBaoBean.DataBean)getIntent().getSerializableExtra("data");
        this.queryType = getIntent().getStringExtra("query_type");
        // fillViews needs both carData and queryType, so it runs only after both extras have been
        // read.
        fillViews();
    }

    public final void fillViews()
    {
        // Only the exact string "1" selects the repair labels; any other value, including an empty
        // one, gets the maintenance labels. Both branches relabel the same four rows and three
        // captions, so only the text changes.
        if (this.queryType.equals("1"))
        {
            this.toobar.initTitle(this, "维修信息录入详情");

            this.tv_icname2.setText("维修工单图片");
            this.tv_icname3.setText("维修票据图片");
            this.tv_msgname.setText("维修详细信息");

            this.cvJyz.setLeftText("维修公司");

            this.cvDqlcs.setLeftText("维修前里程数");

            this.cvJyhlcs.setLeftText("维修后里程数");

            this.cvWbje.setLeftText("维修金额");
        }
        else
        {
            this.toobar.initTitle(this, "保养信息录入详情");

            this.tv_icname2.setText("保养工单图片");
            this.tv_icname3.setText("保养票据图片");
            this.tv_msgname.setText("保养详细信息");

            this.cvJyz.setLeftText("保养公司");

            this.cvDqlcs.setLeftText("保养前里程数");

            this.cvJyhlcs.setLeftText("保养后里程数");

            this.cvWbje.setLeftText("保养金额");
        }

        // The plate row is written only when both plate number and colour are present, in the form
        // number(colour). For example, "A12345" and "blue" give "A12345(blue)"; otherwise the row
        // keeps its layout text.
        if ((this.carData.getCarPlateNum() != null) && (this.carData.getCarPlateColor() != null)) {
            setInputText(this.cvCph, this.carData.getCarPlateNum() + "(" + this.carData.getCarPlateColor() + ")");
        }
        // The numeric car type is turned into a string key for the lookup, so type 2 looks up "2",
        // and an unmapped type leaves the row unchanged. The fuel row below works the same way.
        if (CarBrandHelper.getCarTypeMap().get(String.valueOf(this.carData.getCarType())) != null) {
            setInputText(this.cvCllx, CarBrandHelper.getCarTypeMap().get(String.valueOf(this.carData.getCarType())).toString());
        }
        if (CarBrandHelper.getFuelTypeMap().get(String.valueOf(this.carData.getFuel())) != null) {
            setInputText(this.cvRlzl, CarBrandHelper.getFuelTypeMap().get(String.valueOf(this.carData.getFuel())).toString());
        }
        // Unit suffixes are appended to the raw values as strings. For example, a displacement of
        // 1.6 shows "1.6L" and a mileage of 12000 shows "12000km".
        setInputText(this.cvPl, this.carData.getDisPlaceMent() + "L");
        setInputText(this.cvJbr, this.carData.getCarPeople());
        setInputText(this.cvJbrlxfs, this.carData.getCarPeoplePhone());
        setInputText(this.cvCcsj, this.carData.getOutCarTime());
        setInputText(this.cvYjhcsj, this.carData.getEstBackCarTime());
        setInputText(this.cvJyz, this.carData.getName());
        setInputText(this.cvSqsj, this.carData.getApplyTime());
        setInputText(this.cvShsj, this.carData.getCheckTime());
        setInputText(this.cvDqlcs, this.carData.getCurMile() + "km");
        setInputText(this.cvJyhlcs, this.carData.getAfterCurMile() + "km");
        setInputText(this.cvWbje, this.carData.getRepairMoney() + "(元)");
        // The paths are stored before loading so that the thumbnails and the click handler use the
        // same values.
        this.afterMileFile = this.carData.getAfterMileFile();
        this.repairInfo = this.carData.getRepairInfo();
        this.invoiceFile = this.carData.getInvoiceFile();
        ImageLoader.load(this, this.afterMileFile, this.ivBd1);
        ImageLoader.load(this, this.repairInfo, this.ivBd2);
        ImageLoader.load(this, this.invoiceFile, this.ivBd3);
        // Turning off click and focus keeps the remark field as display-only text while it still
        // shows the saved remark.
        this.remarksEdit.setClickable(false);
        this.remarksEdit.setFocusable(false);
        this.remarksEdit.setText(this.carData.getRemark());
    }

    public final void setInputText(CustomInputView cv, String text) {
        cv.setRightTextViewText(text);
    }

    @OnClick({R.id.iv_bd1, R.id.iv_bd2, R.id.iv_bd3})
    public void onViewClicked(View view)
    {
        // Each thumbnail id maps to the path it was loaded from, so tapping an image opens that
        // same image in the viewer; any other id does nothing.
        switch (view.getId())
        {
            case R.id.iv_bd1:
                this.imageViewer.showImage(this, this.afterMileFile);
                break;
            case R.id.iv_bd2:
                this.imageViewer.showImage(this, this.repairInfo);
                break;
            case R.id.iv_bd3:
                this.imageViewer.showImage(this, this.invoiceFile);
        }
    }
}
