/*
 * Attaches every view field of the detail activity to its layout view, and later detaches them
 * again. bind looks up each id in source through the Finder as a required view, then casts it to
 * the field's declared type; the quoted string names the field in any error. unbind sets the same
 * fields back to null, so both methods must list the same fields. A field added to only one of
 * them either stays unset or keeps a view reference after unbinding. The three image views also
 * get click listeners here.
 */
package com.example.ywt.work.activity;

import android.view.View;

import app.mobile.core.ui.listener.ImageOneClickListener;
import app.mobile.core.ui.listener.ImageThreeClickListener;
import app.mobile.core.ui.listener.ImageTwoClickListener;

import butterknife.ButterKnife;

import com.example.ywt.R;

public class WeiBaoQingKuangLuRuDetailActivity$$ViewBinder<T extends WeiBaoQingKuangLuRuDetailActivity>
        implements ButterKnife.ViewBinder<T>
{
    /**
     * Each pair of calls follows one pattern: findRequiredView fails on a missing id instead of
     * handing back nothing, and castView converts the found View to the field's type. The layout
     * must therefore contain every id listed below.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        // The view local is reused for each lookup, and only the value just found is cast and
        // stored, so the order of the pairs does not change the result.
        View view = finder.findRequiredView(source, R.id.toobar, "field 'toobar'");
        target.toobar = finder.castView(view, R.id.toobar, "field 'toobar'");
        view = finder.findRequiredView(source, R.id.cv_cph, "field 'cvCph'");
        target.cvCph = finder.castView(view, R.id.cv_cph, "field 'cvCph'");
        view = finder.findRequiredView(source, R.id.cv_cllx, "field 'cvCllx'");
        target.cvCllx = finder.castView(view, R.id.cv_cllx, "field 'cvCllx'");
        view = finder.findRequiredView(source, R.id.cv_rlzl, "field 'cvRlzl'");
        target.cvRlzl = finder.castView(view, R.id.cv_rlzl, "field 'cvRlzl'");
        view = finder.findRequiredView(source, R.id.cv_pl, "field 'cvPl'");
        target.cvPl = finder.castView(view, R.id.cv_pl, "field 'cvPl'");
        view = finder.findRequiredView(source, R.id.cv_jbr, "field 'cvJbr'");
        target.cvJbr = finder.castView(view, R.id.cv_jbr, "field 'cvJbr'");
        view = finder.findRequiredView(source, R.id.cv_jbrlxfs, "field 'cvJbrlxfs'");
        target.cvJbrlxfs = finder.castView(view, R.id.cv_jbrlxfs, "field 'cvJbrlxfs'");
        view = finder.findRequiredView(source, R.id.cv_ccsj, "field 'cvCcsj'");
        target.cvCcsj = finder.castView(view, R.id.cv_ccsj, "field 'cvCcsj'");
        view = finder.findRequiredView(source, R.id.cv_yjhcsj, "field 'cvYjhcsj'");
        target.cvYjhcsj = finder.castView(view, R.id.cv_yjhcsj, "field 'cvYjhcsj'");
        view = finder.findRequiredView(source, R.id.cv_jyz, "field 'cvJyz'");
        target.cvJyz = finder.castView(view, R.id.cv_jyz, "field 'cvJyz'");
        view = finder.findRequiredView(source, R.id.cv_sqsj, "field 'cvSqsj'");
        target.cvSqsj = finder.castView(view, R.id.cv_sqsj, "field 'cvSqsj'");
        view = finder.findRequiredView(source, R.id.cv_shsj, "field 'cvShsj'");
        target.cvShsj = finder.castView(view, R.id.cv_shsj, "field 'cvShsj'");
        view = finder.findRequiredView(source, R.id.cv_dqlcs, "field 'cvDqlcs'");
        target.cvDqlcs = finder.castView(view, R.id.cv_dqlcs, "field 'cvDqlcs'");
        view = finder.findRequiredView(source, R.id.cv_jyhlcs, "field 'cvJyhlcs'");
        target.cvJyhlcs = finder.castView(view, R.id.cv_jyhlcs, "field 'cvJyhlcs'");
        view = finder.findRequiredView(source, R.id.cv_wbje, "field 'cvWbje'");
        target.cvWbje = finder.castView(view, R.id.cv_wbje, "field 'cvWbje'");
        // For the three image views, the description also names onViewClicked, matching the
        // @OnClick handler on the activity. The same view then gets a click listener built from
        // this binder and the target.
        view = finder.findRequiredView(source, R.id.iv_bd1, "field 'ivBd1' and method 'onViewClicked'");
        target.ivBd1 = finder.castView(view, R.id.iv_bd1, "field 'ivBd1'");
        // Each image view gets its own listener class, one per image. All three are given the
        // binder and the target, and what happens on a tap is decided inside those classes.
        view.setOnClickListener(new ImageOneClickListener(this, target));
        view = finder.findRequiredView(source, R.id.iv_bd2, "field 'ivBd2' and method 'onViewClicked'");
        target.ivBd2 = finder.castView(view, R.id.iv_bd2, "field 'ivBd2'");
        view.setOnClickListener(new ImageTwoClickListener(this, target));
        view = finder.findRequiredView(source, R.id.iv_bd3, "field 'ivBd3' and method 'onViewClicked'");
        target.ivBd3 = finder.castView(view, R.id.iv_bd3, "field 'ivBd3'");
        view.setOnClickListener(new ImageThreeClickListener(this, target));
        view = finder.findRequiredView(source, R.id.remarks_edit, "field 'remarksEdit'");
        target.remarksEdit = finder.castView(view, R.id.remarks_edit, "field 'remarksEdit'");
        view = finder.findRequiredView(source, R.id.ll_remark, "field 'llRemark'");
        target.llRemark = finder.castView(view, R.id.ll_remark, "field 'llRemark'");
        view = finder.findRequiredView(source, R.id.tv_msgname, "field 'tv_msgname'");
        target.tv_msgname = finder.castView(view, R.id.tv_msgname, "field 'tv_msgname'");
        view = finder.findRequiredView(source, R.id.tv_icname2, "field 'tv_icname2'");
        target.tv_icname2 = finder.castView(view, R.id.tv_icname2, "field 'tv_icname2'");
        view = finder.findRequiredView(source, R.id.tv_icname3, "field 'tv_icname3'");
        target.tv_icname3 = finder.castView(view, R.id.tv_icname3, "field 'tv_icname3'");
    }

    /**
     * Clears every field set by bind, in the same order, which releases the activity's references
     * to the views. The click listeners set on the views are not removed here.
     */
    @Override
    public void unbind(T target)
    {
        target.toobar = null;
        target.cvCph = null;
        target.cvCllx = null;
        target.cvRlzl = null;
        target.cvPl = null;
        target.cvJbr = null;
        target.cvJbrlxfs = null;
        target.cvCcsj = null;
        target.cvYjhcsj = null;
        target.cvJyz = null;
        target.cvSqsj = null;
        target.cvShsj = null;
        target.cvDqlcs = null;
        target.cvJyhlcs = null;
        target.cvWbje = null;
        target.ivBd1 = null;
        target.ivBd2 = null;
        target.ivBd3 = null;
        target.remarksEdit = null;
        target.llRemark = null;
        target.tv_msgname = null;
        target.tv_icname2 = null;
        target.tv_icname3 = null;
    }
}
