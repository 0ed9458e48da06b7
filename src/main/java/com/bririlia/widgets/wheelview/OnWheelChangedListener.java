/*
 * Callback receiving the wheel and its previous and new selected positions.
 */
package com.bririlia.widgets.wheelview;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldSelectedId, int newSelectedId);
}
