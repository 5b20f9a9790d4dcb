package com.bean;

import java.io.Serializable;

/**
 * One essay of the bundled table ZuoWenDaQuan: id, title, txt (HTML paragraphs), grade (column
 * nianji) and type (column class).
 */
public class ZuoWen implements Serializable {
    private int id;
    private String title;
    private String txt;
    private String grade;
    private String type;

    public ZuoWen(int id, String title, String txt, String grade, String type) {
        this.id = id;
        this.title = title;
        this.txt = txt;
        this.grade = grade;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTxt() {
        return txt;
    }

    public String getGrade() {
        return grade;
    }

    public String getType() {
        return type;
    }
}
