package com.bririlia.db;

/**
 * Row of PICTURE: the file path of one photo of a cached hidden peril; hidden_id refers to the
 * HiddenPeril row, whose getMPictures lists it.
 */
public class Picture {
    private Long id;
    private String path;
    private Long hidden_id;

    public Picture(Long id, String path, Long hidden_id) {
        this.id = id;
        this.path = path;
        this.hidden_id = hidden_id;
    }

    public Picture() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getHidden_id() {
        return this.hidden_id;
    }

    public void setHidden_id(Long hidden_id) {
        this.hidden_id = hidden_id;
    }

}
