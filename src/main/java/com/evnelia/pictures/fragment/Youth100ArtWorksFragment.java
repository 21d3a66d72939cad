/*
 * Shows one artwork's name, author, a line of date, material and size, and its description, all
 * pushed in through setDetailBean rather than loaded here; initView does nothing.
 */
package com.evnelia.pictures.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evnelia.pictures.R;
import com.evnelia.pictures.api.httpapi.Youth100DetailApi;
import com.evnelia.pictures.base.BaseFragment;

public class Youth100ArtWorksFragment extends BaseFragment {

    private Youth100DetailApi.Youth100DetailEntiry detailBean;

    @BindView(R.id.tv_artName)
    TextView tv_artName;
    @BindView(R.id.tv_artister)
    TextView tv_artister;
    @BindView(R.id.tv_artContent)
    TextView tv_artContent;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;
    @BindView(R.id.tv_introducer)
    TextView tv_introducer;
    /**
     * Writes straight to the bound views, so call it only after the view exists; a null bean is
     * stored but changes no text.
     */
    public void setDetailBean(Youth100DetailApi.Youth100DetailEntiry detailBean) {
        this.detailBean = detailBean;
        if(detailBean!=null){
            tv_artName.setText(detailBean.getArtisticProductName());
            tv_artister.setText(detailBean.getNickName());
            // Joins the three values with slashes in this order; a null part appears as "null"
            // through string concatenation.
            tv_artContent.setText(detailBean.getArtisticProductCreateTime()+"/"+detailBean.getArtisticProductMaterial()+"/"+detailBean.getArtisticProductSize());
            // A null or empty readme shows as an empty string.
            tv_introduce.setText(TextUtils.isEmpty(detailBean.getReadme())?"":detailBean.getReadme());
        }

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_youth100_art_works_info;
    }

    @Override
    protected void initView(View rootView) {


    }
}
