package com.bririlia.widgets.photopicker;

/** How many pictures the picker lets the user choose: one, or up to its maximum. */
public enum SelectModel {
    SINGLE, MULTI
}
