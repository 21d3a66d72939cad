package com.evnelia.pictures.bean;

/**
 * One points record. grade is text; a "-" in it marks a deduction.
 */
public class IntegrallistBean {

    private String grade;
    private String inputTime;
    private String myExplain;

    public String getGrade() {
        return grade;
    }

    public String getInputTime() {
        return inputTime;
    }

    public String getMyExplain() {
        return myExplain;
    }
}
