package com.evnelia.pictures.bean;

/**
 * One famous-person comment on a work. Its fields are not read anywhere yet.
 */
public class FamousCommentsBean {
}
