package com.valdevik.umajor.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * A row of a BRVAH section list: a header (text and image) or an item holding entity.
 * Java, so entity reads as a platform type: null-checked by some callers, assigned by others.
 */
public class XSectionBean<T> extends JSectionEntity {
    private final boolean isHeader;
    public String header;
    public int headerImg;
    public T entity;

    public XSectionBean(boolean isHeader, String header, int headerImg) {
        this.isHeader = isHeader;
        this.header = header;
        this.headerImg = headerImg;
    }

    public XSectionBean(T entity) {
        this.isHeader = false;
        this.entity = entity;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }
}
