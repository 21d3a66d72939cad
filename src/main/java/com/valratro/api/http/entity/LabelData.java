package com.valratro.api.http.entity;

import java.io.Serializable;

/**
 * 标签信息 (getArtLabelDetail), parsed straight from the response with Gson: msg plus the label
 * data.
 */
public class LabelData implements Serializable {

    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String nailingStyle;
        private String artlableSize;
        private String canvasType;
        private String labelName;
        private String material;
        private String texture;

        public String getNailingStyle() {
            return nailingStyle;
        }

        public String getArtlableSize() {
            return artlableSize;
        }

        public String getCanvasType() {
            return canvasType;
        }

        public String getLabelName() {
            return labelName;
        }

        public String getMaterial() {
            return material;
        }

        public String getTexture() {
            return texture;
        }
    }
}
