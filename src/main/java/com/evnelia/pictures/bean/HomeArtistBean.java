/*
 * Pairs a list of ArtlistBean entries with a list of CourseListBean entries. Both lists stay null
 * until set, since no constructor or initializer creates them.
 */
package com.evnelia.pictures.bean;

import java.util.List;

public class HomeArtistBean {

    private List<ArtlistBean> authorVos;
    private List<CourseListBean> courseResponses;

    public List<ArtlistBean> getAuthorVos() {
        return authorVos;
    }

    public void setAuthorVos(List<ArtlistBean> authorVos) {
        this.authorVos = authorVos;
    }

    public List<CourseListBean> getCourseResponses() {
        return courseResponses;
    }

    public void setCourseResponses(List<CourseListBean> courseResponses) {
        this.courseResponses = courseResponses;
    }


}
