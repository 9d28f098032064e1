package com.cyraren.entity;

/**
 * Item type of ShootDetailImgListEntity; no fields are read.
 */
public class ShootDetailImgEntity {
}
