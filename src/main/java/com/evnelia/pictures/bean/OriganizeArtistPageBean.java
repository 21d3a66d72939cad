package com.evnelia.pictures.bean;

import java.util.List;

/**
 * One page of an organisation's artists; callers use size as the page count.
 */
public class OriganizeArtistPageBean {

    private int size;
    private List<ArtlistBean> list;

    public int getSize() {
        return size;
    }

    public List<ArtlistBean> getList() {
        return list;
    }
}
