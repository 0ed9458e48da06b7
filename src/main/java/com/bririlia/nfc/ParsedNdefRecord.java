package com.bririlia.nfc;

/**
 * An interface for the parsed result of an NFC tag.
 */
public interface ParsedNdefRecord {

    /**
     * Returns the text that shows the information on the NFC tag.
     */
    String getViewText();
}
