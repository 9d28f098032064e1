package com.cyraren.entity;

/**
 * 省份, as listed by the province request (20008).
 */
public class ProvinceEntity {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
