/*
 * Holds frame information: brand and product naming, canvas and material properties, quality
 * grading, place and contact details, and a label status flag. Every field is public and also has
 * a getter and setter, so values can be read or written either way with the same effect, and
 * nothing validates them. BleArtWrokInfoEntityV2 extends this class to put artwork details on the
 * same object, and both are Serializable through this class.
 */
package com.valratro.api.http.entity;

import java.io.Serializable;

/**
 * 底座返回画框信息
 */
public class BleFrameInfoEntityV2 implements Serializable{

    /**
     * Because these fields are public, code in any package can set them directly and skip the
     * setters. Any logic later added to a setter would not run for such writes.
     */
    public String brand;
    public String brandSeries;
    public String productName;
    public String canvasType;
    public String canvasName;
    public String texture;
    public String coating;
    public String artLabelSize;
    public String woodiness;
    public String specification;
    public String qualityLevel;
    public String standard;
    public String place;
    /**
     * Stored as a String, which keeps leading zeros and symbols such as a plus sign that a numeric
     * type would lose.
     */
    public String telephone;
    public String otherNews;
    /**
     * A primitive boolean, so it starts false and cannot express an unknown state. Its getter uses
     * the is-prefix, which gives the bean property name artLabelStatus.
     */
    public boolean artLabelStatus;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrandSeries() {
        return brandSeries;
    }

    public void setBrandSeries(String brandSeries) {
        this.brandSeries = brandSeries;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCanvasType() {
        return canvasType;
    }

    public void setCanvasType(String canvasType) {
        this.canvasType = canvasType;
    }

    public String getCanvasName() {
        return canvasName;
    }

    public void setCanvasName(String canvasName) {
        this.canvasName = canvasName;
    }

    public String getTexture() {
        return texture;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    public String getCoating() {
        return coating;
    }

    public void setCoating(String coating) {
        this.coating = coating;
    }

    public String getArtLabelSize() {
        return artLabelSize;
    }

    public void setArtLabelSize(String artLabelSize) {
        this.artLabelSize = artLabelSize;
    }

    public String getWoodiness() {
        return woodiness;
    }

    public void setWoodiness(String woodiness) {
        this.woodiness = woodiness;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getQualityLevel() {
        return qualityLevel;
    }

    public void setQualityLevel(String qualityLevel) {
        this.qualityLevel = qualityLevel;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getOtherNews() {
        return otherNews;
    }

    public void setOtherNews(String otherNews) {
        this.otherNews = otherNews;
    }

    public boolean isArtLabelStatus() {
        return artLabelStatus;
    }

    public void setArtLabelStatus(boolean artLabelStatus) {
        this.artLabelStatus = artLabelStatus;
    }
}
