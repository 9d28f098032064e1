package com.cyraren.entity;

import java.util.ArrayList;

/**
 * 专题详情 row; its pictures are shown three to a row.
 */
public class SubjectDetailListEntity {
    private ArrayList<SubjectDetailImgEntity> pics;

    public ArrayList<SubjectDetailImgEntity> getPics() {
        return pics;
    }
}
