/*
 * Holds an int image value, a work name, a numbers string and an optional list of CommentModel
 * entries, with plain accessors. Objects are built through the two constructors rather than from a
 * Parcel or a serialized form.
 */
package com.evnelia.pictures.bean;

import java.util.List;

public class ArtistWorkModel {

    private int img;
    private String artName;
    private String numbers;

    public List<CommentModel> getCommentModels() {
        return commentModels;
    }

    public void setCommentModels(List<CommentModel> commentModels) {
        this.commentModels = commentModels;
    }

    private List<CommentModel> commentModels;

    /**
     * Leaves commentModels null, so callers of getCommentModels must handle null when this
     * constructor was used.
     */
    public ArtistWorkModel(int img, String artName, String numbers) {
        this.img = img;
        this.artName = artName;
        this.numbers = numbers;
    }

    public ArtistWorkModel(int img, String artName, String numbers, List<CommentModel> commentModels) {
        this.img = img;
        this.artName = artName;
        this.numbers = numbers;
        this.commentModels = commentModels;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getArtName() {
        return artName;
    }

    public void setArtName(String artName) {
        this.artName = artName;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }
}
