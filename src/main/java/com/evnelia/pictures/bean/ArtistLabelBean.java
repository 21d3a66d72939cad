package com.evnelia.pictures.bean;

/**
 * A label (material, theme, size or type). select is client state only, set while the
 * user picks labels; the name-only constructors make client-side size entries.
 */
public class ArtistLabelBean {

    private String id;
    private String name;
    private int type;
    private boolean select;

    public ArtistLabelBean() {
    }

    public ArtistLabelBean(String name) {
        this.name = name;
    }

    public ArtistLabelBean(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
