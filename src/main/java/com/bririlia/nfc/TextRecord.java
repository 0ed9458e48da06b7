package com.bririlia.nfc;

import android.nfc.NdefRecord;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * An NDEF well-known text record (RTD_TEXT). The payload starts with a status byte: bit 7 set
 * means UTF-16, bits 0-5 hold the length of the language code that comes before the text.
 */
public class TextRecord implements ParsedNdefRecord {

    private final String text;

    private TextRecord(String text) {
        this.text = text;
    }

    @Override
    public String getViewText() {
        return text;
    }

    /**
     * Returns null when the record is not a text record.
     */
    public static TextRecord parse(NdefRecord record) {
        if (record.getTnf() != NdefRecord.TNF_WELL_KNOWN || !Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
            return null;
        }
        byte[] payload = record.getPayload();
        if (payload == null || payload.length == 0) return null;
        Charset charset = Charset.forName((payload[0] & 0x80) == 0 ? "UTF-8" : "UTF-16");
        int languageLength = payload[0] & 0x3f;
        return new TextRecord(new String(payload, 1 + languageLength, payload.length - 1 - languageLength, charset));
    }
}
