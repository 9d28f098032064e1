package com.cyraren.entity;

/**
 * Item type of FtpListEntity; no fields are read.
 */
public class FtpUploadEntity {
}
