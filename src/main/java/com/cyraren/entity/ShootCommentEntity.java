package com.cyraren.entity;

/**
 * Item type of ShootCommentListEntity; no fields are read.
 */
public class ShootCommentEntity {
}
