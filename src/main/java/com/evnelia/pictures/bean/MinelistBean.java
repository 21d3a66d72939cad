package com.evnelia.pictures.bean;

/**
 * One menu entry of the mine screen, built on the client: an icon resource id and a label.
 */
public class MinelistBean {

    private int id;
    private String name;

    public MinelistBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
