package com.evnelia.pictures.bean;

import java.io.Serializable;

/**
 * Identity data typed on the identity screen and handed on in an Intent, hence Serializable.
 * cardFront and cardBack hold the uploaded ID-card image URLs.
 */
public class AuthenBean implements Serializable {

    private String trueName;
    private String cardNo;
    private String cardFront;
    private String cardBack;

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardFront() {
        return cardFront;
    }

    public void setCardFront(String cardFront) {
        this.cardFront = cardFront;
    }

    public String getCardBack() {
        return cardBack;
    }

    public void setCardBack(String cardBack) {
        this.cardBack = cardBack;
    }
}
