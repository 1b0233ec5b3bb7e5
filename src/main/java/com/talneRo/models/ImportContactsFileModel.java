/*
 * Immutable description of a file offered for contact import, holding its name, its size as
 * ready-made text and its path, all fixed at construction.
 */
package com.talneRo.models;

public class ImportContactsFileModel {

    private String name;
    private String size;
    private String path;

    public ImportContactsFileModel(String name, String size, String path) {
        this.name = name;
        this.size = size;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getPath() {
        return path;
    }
}
