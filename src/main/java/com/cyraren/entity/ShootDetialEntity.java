package com.cyraren.entity;

/**
 * Item type of ShootDetailParentEntity; no fields are read.
 */
public class ShootDetialEntity {
}
