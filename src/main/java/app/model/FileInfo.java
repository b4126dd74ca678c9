/*
 * Mutable BaseEntity describing one file by link, id, name, size, status code and type. Every
 * field is nullable and settable, and the size is kept as a String rather than a number.
 */
package app.model;

import entity.BaseEntity;

public final class FileInfo extends BaseEntity {
    private String fileLink;
    private String id;
    private String name;
    private String size;
    private Integer status;
    private String type;

    /**
     * The parameter order, with status first and name last, differs from the field order, so
     * positional calls must follow this signature and not the field list.
     */
    public FileInfo(Integer status, String fileLink, String size, String id, String type, String name) {
        this.status = status;
        this.fileLink = fileLink;
        this.size = size;
        this.id = id;
        this.type = type;
        this.name = name;
    }

    public final String getFileLink() {
        return fileLink;
    }

    public final void setFileLink(String fileLink) {
        this.fileLink = fileLink;
    }

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getSize() {
        return size;
    }

    public final void setSize(String size) {
        this.size = size;
    }

    public final Integer getStatus() {
        return status;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
