package com.cyraren.entity;

/**
 * Item type of ConvenientlyShootListEntity; no fields are read.
 */
public class ConvenientlyShootEntity {
}
