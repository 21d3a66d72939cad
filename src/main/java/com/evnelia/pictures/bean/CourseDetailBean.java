/*
 * Carries one course's details and its list of videos, and moves both through a Parcel. The outer
 * bean writes nine strings and one long, then the authority flag as one byte, then the typed video
 * list. The nested CourseCountBean writes five strings. The Parcel constructor and writeToParcel
 * must list fields in the same order, and that order differs from the declaration order:
 * courseType is declared second but is written last among the strings.
 */
package com.evnelia.pictures.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseDetailBean implements Parcelable {

    private String cid;
    private String courseType;
    private String courseName;
    private String isPay;
    /**
     * Kept as a long here, while CourseListBean keeps studyCount as a String.
     */
    private long studyCount;
    private String courseCount;
    private String courseIntro;
    private String createTime;
    private String courseFace;
    private String coursePrice;
    private boolean authority;//用户是否购买过这个课程  true：购买过  false：没有购买过
    /**
     * May be null, and a null list survives parceling as null because writeTypedList and
     * createTypedArrayList encode it as a count of -1.
     */
    private List<CourseCountBean> courseVideoList;
    public boolean isAuthority() {
        return authority;
    }

    public void setAuthority(boolean authority) {
        this.authority = authority;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public long getStudyCount() {
        return studyCount;
    }

    public void setStudyCount(long studyCount) {
        this.studyCount = studyCount;
    }

    public String getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(String courseCount) {
        this.courseCount = courseCount;
    }

    public String getCourseIntro() {
        return courseIntro;
    }

    public void setCourseIntro(String courseIntro) {
        this.courseIntro = courseIntro;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCourseFace() {
        return courseFace;
    }

    public void setCourseFace(String courseFace) {
        this.courseFace = courseFace;
    }

    public String getCoursePrice() {
        return coursePrice;
    }

    public void setCoursePrice(String coursePrice) {
        this.coursePrice = coursePrice;
    }

    public List<CourseCountBean> getCourseVideoList() {
        return courseVideoList;
    }

    public void setCourseVideoList(List<CourseCountBean> courseVideoList) {
        this.courseVideoList = courseVideoList;
    }

    /**
     * Reads in the same order writeToParcel writes: cid, courseName and isPay, then studyCount,
     * then the remaining strings ending with courseType, then authority, then the list.
     */
    protected CourseDetailBean(Parcel in) {
        cid = in.readString();
        courseName = in.readString();
        isPay = in.readString();
        // Must be read with readLong because it is written with writeLong. Reading it as a string
        // or an int would shift every later field.
        studyCount = in.readLong();
        courseCount = in.readString();
        courseIntro = in.readString();
        createTime = in.readString();
        courseFace = in.readString();
        coursePrice = in.readString();
        courseType = in.readString();
        // Turns the stored byte back into a boolean. Writing true stores 1, and 1 != 0 gives true;
        // writing false stores 0, which gives false.
        authority = in.readByte() != 0;
        // Rebuilds each video entry through CourseCountBean.CREATOR. This must come last because
        // the list was written after all scalar fields.
        courseVideoList = in.createTypedArrayList(CourseCountBean.CREATOR);
    }

    /**
     * Android uses this to rebuild a CourseDetailBean from a Parcel and to allocate arrays of it.
     */
    public static final Creator<CourseDetailBean> CREATOR = new Creator<CourseDetailBean>() {
        @Override
        public CourseDetailBean createFromParcel(Parcel in) {
            return new CourseDetailBean(in);
        }

        @Override
        public CourseDetailBean[] newArray(int size) {
            return new CourseDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cid);
        dest.writeString(courseName);
        dest.writeString(isPay);
        dest.writeLong(studyCount);
        dest.writeString(courseCount);
        dest.writeString(courseIntro);
        dest.writeString(createTime);
        dest.writeString(courseFace);
        dest.writeString(coursePrice);
        dest.writeString(courseType);
        // Parcel has no boolean writer in use here, so the flag is stored as one byte, 1 or 0.
        dest.writeByte((byte) (authority ? 1 : 0));
        dest.writeTypedList(courseVideoList);
    }

    /**
     * One video entry of the course. It is static so that it can hold its own CREATOR and needs no
     * enclosing CourseDetailBean.
     */
    public static class CourseCountBean implements Parcelable {

        private String vid;
        private String cvid;
        private String uploadTime;
        private String courseNum;
        private String courseUrl;



        /**
         * Reads vid, cvid, uploadTime, courseNum and courseUrl in the same order writeToParcel
         * writes them.
         */
        protected CourseCountBean(Parcel in) {
            vid = in.readString();
            cvid = in.readString();
            uploadTime = in.readString();
            courseNum = in.readString();
            courseUrl = in.readString();
        }

        public static final Creator<CourseCountBean> CREATOR = new Creator<CourseCountBean>() {
            @Override
            public CourseCountBean createFromParcel(Parcel in) {
                return new CourseCountBean(in);
            }

            @Override
            public CourseCountBean[] newArray(int size) {
                return new CourseCountBean[size];
            }
        };

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getCvid() {
            return cvid;
        }

        public void setCvid(String cvid) {
            this.cvid = cvid;
        }

        public String getUploadTime() {
            return uploadTime;
        }

        public void setUploadTime(String uploadTime) {
            this.uploadTime = uploadTime;
        }

        public String getCourseNum() {
            return courseNum;
        }

        public void setCourseNum(String courseNum) {
            this.courseNum = courseNum;
        }

        public String getCourseUrl() {
            return courseUrl;
        }

        public void setCourseUrl(String courseUrl) {
            this.courseUrl = courseUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(vid);
            dest.writeString(cvid);
            dest.writeString(uploadTime);
            dest.writeString(courseNum);
            dest.writeString(courseUrl);
        }
    }

}
