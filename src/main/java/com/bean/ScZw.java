/*
 * Holds one saved article row of the sczw table (article id, title, body, type and grade).
 * ScService.getAllScZw fills it through the setters, and ScService.add reads it back through the
 * getters.
 */
package com.bean;

import java.io.Serializable;

public class ScZw implements Serializable {
    /**
     * The article's id from the bundled table, stored in the sczw zwid column; it is not the
     * autoincrement id key of sczw.
     */
    private int zwid;
    private String zwTitle;
    private String zwTxt;
    private String type;
    private String grade;

    public void setType(String type) {
        this.type = type;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getType() {
        return type;
    }

    public String getGrade() {
        return grade;
    }

    public void setZwid(int zwid) {
        this.zwid = zwid;
    }

    public void setZwTitle(String zwTitle) {
        this.zwTitle = zwTitle;
    }

    public void setZwTxt(String zwTxt) {
        this.zwTxt = zwTxt;
    }

    public int getZwid() {
        return zwid;
    }

    public String getZwTitle() {
        return zwTitle;
    }

    public String getZwTxt() {
        return zwTxt;
    }
}
