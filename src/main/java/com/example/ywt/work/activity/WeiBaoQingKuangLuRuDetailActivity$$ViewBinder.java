package com.example.ywt.work.activity;

import android.view.View;

import app.mobile.core.ui.listener.ImageOneClickListener;
import app.mobile.core.ui.listener.ImageThreeClickListener;
import app.mobile.core.ui.listener.ImageTwoClickListener;

import butterknife.ButterKnife;

/**
 * Binds each annotated view field of the activity by resource id and wires the three thumbnail
 * click listeners. unbind clears the same fields.
 */
public class WeiBaoQingKuangLuRuDetailActivity$$ViewBinder<T extends WeiBaoQingKuangLuRuDetailActivity>
        implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        // findRequiredView throws when the id is absent from the layout. The quoted description
        // names the field in that error, so it must match the field being set.
        View view = finder.findRequiredView(source, 2131231864, "field 'toobar'");
        target.toobar = finder.castView(view, 2131231864, "field 'toobar'");
        view = finder.findRequiredView(source, 2131230981, "field 'cvCph'");
        target.cvCph = finder.castView(view, 2131230981, "field 'cvCph'");
        view = finder.findRequiredView(source, 2131230974, "field 'cvCllx'");
        target.cvCllx = finder.castView(view, 2131230974, "field 'cvCllx'");
        view = finder.findRequiredView(source, 2131231073, "field 'cvRlzl'");
        target.cvRlzl = finder.castView(view, 2131231073, "field 'cvRlzl'");
        view = finder.findRequiredView(source, 2131231063, "field 'cvPl'");
        target.cvPl = finder.castView(view, 2131231063, "field 'cvPl'");
        view = finder.findRequiredView(source, 2131231024, "field 'cvJbr'");
        target.cvJbr = finder.castView(view, 2131231024, "field 'cvJbr'");
        view = finder.findRequiredView(source, 2131231025, "field 'cvJbrlxfs'");
        target.cvJbrlxfs = finder.castView(view, 2131231025, "field 'cvJbrlxfs'");
        view = finder.findRequiredView(source, 2131230964, "field 'cvCcsj'");
        target.cvCcsj = finder.castView(view, 2131230964, "field 'cvCcsj'");
        view = finder.findRequiredView(source, 2131231115, "field 'cvYjhcsj'");
        target.cvYjhcsj = finder.castView(view, 2131231115, "field 'cvYjhcsj'");
        view = finder.findRequiredView(source, 2131231048, "field 'cvJyz'");
        target.cvJyz = finder.castView(view, 2131231048, "field 'cvJyz'");
        view = finder.findRequiredView(source, 2131231090, "field 'cvSqsj'");
        target.cvSqsj = finder.castView(view, 2131231090, "field 'cvSqsj'");
        view = finder.findRequiredView(source, 2131231087, "field 'cvShsj'");
        target.cvShsj = finder.castView(view, 2131231087, "field 'cvShsj'");
        view = finder.findRequiredView(source, 2131230998, "field 'cvDqlcs'");
        target.cvDqlcs = finder.castView(view, 2131230998, "field 'cvDqlcs'");
        view = finder.findRequiredView(source, 2131231041, "field 'cvJyhlcs'");
        target.cvJyhlcs = finder.castView(view, 2131231041, "field 'cvJyhlcs'");
        view = finder.findRequiredView(source, 2131231102, "field 'cvWbje'");
        target.cvWbje = finder.castView(view, 2131231102, "field 'cvWbje'");
        // The description also names onViewClicked, since this view is both a bound field and a
        // click source.
        view = finder.findRequiredView(source, 2131231271, "field 'ivBd1' and method 'onViewClicked'");
        target.ivBd1 = finder.castView(view, 2131231271, "field 'ivBd1'");
        // Each thumbnail gets its own listener class, built with this binder and the target
        // activity.
        view.setOnClickListener(new ImageOneClickListener(this, target));
        view = finder.findRequiredView(source, 2131231272, "field 'ivBd2' and method 'onViewClicked'");
        target.ivBd2 = finder.castView(view, 2131231272, "field 'ivBd2'");
        view.setOnClickListener(new ImageTwoClickListener(this, target));
        view = finder.findRequiredView(source, 2131231273, "field 'ivBd3' and method 'onViewClicked'");
        target.ivBd3 = finder.castView(view, 2131231273, "field 'ivBd3'");
        view.setOnClickListener(new ImageThreeClickListener(this, target));
        view = finder.findRequiredView(source, 2131231631, "field 'remarksEdit'");
        target.remarksEdit = finder.castView(view, 2131231631, "field 'remarksEdit'");
        view = finder.findRequiredView(source, 2131231434, "field 'llRemark'");
        target.llRemark = finder.castView(view, 2131231434, "field 'llRemark'");
        view = finder.findRequiredView(source, 2131232013, "field 'tv_msgname'");
        target.tv_msgname = finder.castView(view, 2131232013, "field 'tv_msgname'");
        view = finder.findRequiredView(source, 2131231979, "field 'tv_icname2'");
        target.tv_icname2 = finder.castView(view, 2131231979, "field 'tv_icname2'");
        view = finder.findRequiredView(source, 2131231980, "field 'tv_icname3'");
        target.tv_icname3 = finder.castView(view, 2131231980, "field 'tv_icname3'");
    }

    /**
     * Nulls every field assigned in bind, so the activity keeps no view references after
     * unbinding. A field added to bind needs a matching line here. Click listeners set in bind are
     * not removed here.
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
