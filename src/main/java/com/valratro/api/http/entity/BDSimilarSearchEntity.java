package com.valratro.api.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 百度相似图检索的一条结果
 */
public class BDSimilarSearchEntity implements Serializable {

    /**
     * The brief stored with the image when it was added: JSON text such as {"id":..,"type":..}.
     */
    @SerializedName("brief")
    private String brief;
    @SerializedName("cont_sign")
    private String contSign;
    @SerializedName("score")
    private float score;

    public String getBrief() {
        return brief;
    }

    public String getContSign() {
        return contSign;
    }

    public float getScore() {
        return score;
    }
}
