/*
 * Gathers one upload's fields into a single Serializable object: free text, a name, a long
 * creation time, a public flag, an album id and name, and a file path. It also holds one WorksInfo
 * and lists of WorksLabel and WorksDetail entries. The three nested classes are inner, non-static
 * classes, so each instance is tied to an enclosing CommonUploadEntityV2 and must be created from
 * one, as in outer.new WorksInfo(). Accessors store and return values unchanged.
 */
package com.evnelia.pictures.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CommonUploadEntityV2 implements Serializable {

    private String informalEssay;
    private String name;
    /**
     * Kept as a long here, while several other beans keep createTime as a String.
     */
    private long createTime;
    /**
     * The accessors are named isPublic and setPublic, so bean-style tools see a property called
     * public even though the field is called isPublic.
     */
    private boolean isPublic;
    private String albumPaintingId;
    private String albumPaintingName;//相簿名
    private String filePath;
    private WorksInfo worksInfo;
    /**
     * Typed as ArrayList, which implements Serializable, unlike the List interface. A null list is
     * allowed and stays null.
     */
    private ArrayList<WorksLabel> worksLabel;
    private ArrayList<WorksDetail> details;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getInformalEssay() {
        return informalEssay;
    }

    public void setInformalEssay(String informalEssay) {
        this.informalEssay = informalEssay;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    public String getAlbumPaintingId() {
        return albumPaintingId;
    }

    public void setAlbumPaintingId(String albumPaintingId) {
        this.albumPaintingId = albumPaintingId;
    }

    public String getAlbumPaintingName() {
        return albumPaintingName;
    }

    public void setAlbumPaintingName(String albumPaintingName) {
        this.albumPaintingName = albumPaintingName;
    }

    public WorksInfo getWorksInfo() {
        return worksInfo;
    }

    public void setWorksInfo(WorksInfo worksInfo) {
        this.worksInfo = worksInfo;
    }

    public ArrayList<WorksLabel> getWorksLabel() {
        return worksLabel;
    }

    public void setWorksLabel(ArrayList<WorksLabel> worksLabel) {
        this.worksLabel = worksLabel;
    }

    public ArrayList<WorksDetail> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<WorksDetail> details) {
        this.details = details;
    }

    /**
     * Three strings, texture, theme and size, all null until set.
     */
    public class WorksInfo implements Serializable {
        private String texture;
        private String theme;
        private String size;

        public String getTexture() {
            return texture;
        }

        public void setTexture(String texture) {
            this.texture = texture;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }
    }

    /**
     * The id is an int, so an unset label reads as 0 rather than null.
     */
    public class WorksLabel implements Serializable {
        private int id;
        private String label;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }

    /**
     * One detail entry, with separate paths for an image, a video and a voice file plus a text
     * description and an evaluate string. Any of these may be null.
     */
    public class WorksDetail implements Serializable {

        private String detailPath;
        private String videoPath;
        private String detailDesc;
        private String voicePath;//音频路径

        private String evaluate;


        public String getDetailPath() {
            return detailPath;
        }

        public void setDetailPath(String detailPath) {
            this.detailPath = detailPath;
        }

        public String getDetailDesc() {
            return detailDesc;
        }

        public void setDetailDesc(String detailDesc) {
            this.detailDesc = detailDesc;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }

        public String getVoicePath() {
            return voicePath;
        }

        public void setVoicePath(String voicePath) {
            this.voicePath = voicePath;
        }
    }

}
