package com.evnelia.pictures.bean;

import java.util.List;

/**
 * One page of MasterlistModel rows.
 */
public class MasterPageBean {

    private List<MasterlistModel> list;

    public List<MasterlistModel> getList() {
        return list;
    }
}
