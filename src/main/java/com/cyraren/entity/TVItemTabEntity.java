package com.cyraren.entity;

/**
 * One tab of a tab bar: its title, and its index as id.
 */
public class TVItemTabEntity {
    private String id;
    private String title;

    public TVItemTabEntity() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(String id) {
        this.id = id;
    }
}
