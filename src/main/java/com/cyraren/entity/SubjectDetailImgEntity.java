package com.cyraren.entity;

/**
 * One picture of a SubjectDetailListEntity.
 */
public class SubjectDetailImgEntity {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
