package com.cyraren.entity;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Table;

/**
 * 栏目. Read from the column request (20001) and stored by ColumnDao.
 */
@Table(name = "ColumnEntity")
public class ColumnEntity {

    @Column(name = "id")
    private String id;

    @Column(name = "name")
    private String name;

    /**
     * Numeric text that picks the page shown for the column, e.g. "200016" for the home page.
     */
    @Column(name = "attribute")
    private String attribute;

    public ColumnEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }
}
