package com.cyraren.entity;

/**
 * Item type of StartImgEntityList and StartImgListEntity; no fields are read.
 */
public class StartImgEntity {
}
