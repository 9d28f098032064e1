package com.cyraren.entity;

/**
 * Item type of TheatreListEntity; no fields are read.
 */
public class TheatreEntity {
}
