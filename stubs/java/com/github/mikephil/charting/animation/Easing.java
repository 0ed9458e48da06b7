// Stand-in for MPAndroidChart: the easing names an animation call takes (the stand-in charts draw at once).
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        EaseInOutQuad
    }
}
