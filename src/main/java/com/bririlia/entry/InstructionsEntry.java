/*
 * Read-only title and content text; with no setters or constructor, both stay null unless the
 * answer supplies them.
 */
package com.bririlia.entry;

/**
 * The usage instructions text (/manager/v3/user/introduction/).
 */
public class InstructionsEntry {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
