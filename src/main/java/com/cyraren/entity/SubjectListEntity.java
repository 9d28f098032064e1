package com.cyraren.entity;

/**
 * Item type of SubjectDataListEntity; no fields are read.
 */
public class SubjectListEntity {
}
