package com.cyraren.entity;

/**
 * Item type of ThemeShootListEntity; no fields are read.
 */
public class ThemeShootEntity {
}
