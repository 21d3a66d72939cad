package com.valratro.api.http.entity.api;

import com.valratro.api.http.Url;
import com.valratro.api.http.entity.BDSimilarSearchEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.xutils.http2.base.BaseJsonEntity;

/**
 * 百度相似图检索
 */
public class BDSearch extends BaseJsonEntity<BDSearch> {

    @SerializedName("result")
    private List<BDSimilarSearchEntity> result;

    @Override
    public String getUrl() {
        return Url.Baidu.SEARCH;
    }

    @Override
    public int getCacheTime() {
        return 0;
    }

    public List<BDSimilarSearchEntity> getResult() {
        return result;
    }
}
