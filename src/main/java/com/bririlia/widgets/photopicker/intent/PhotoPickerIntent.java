/*
 * Builds the launch intent for PhotoPickerActivity; each setter stores one value under the extra
 * key the activity reads in onCreate. Any setter left uncalled falls back to the activity's
 * defaults: multi mode, a maximum of 9, no camera and nothing preselected.
 */
package com.bririlia.widgets.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.bririlia.widgets.photopicker.PhotoPickerActivity;
import com.bririlia.widgets.photopicker.SelectModel;

import java.util.ArrayList;

/**
 * Starts PhotoPickerActivity; the chosen paths come back in the result extra "select_result".
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context context) {
        super(context, PhotoPickerActivity.class);
    }

    public void setSelectModel(SelectModel model) {
        putExtra(PhotoPickerActivity.EXTRA_SELECT_MODE, model);
    }

    public void setShowCamera(boolean showCamera) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
    }

    /**
     * Read only in multi mode; in single mode the limit is 1 whatever is passed.
     */
    public void setMaxTotal(int total) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_TOTAL, total);
    }

    public void setSelectedPaths(ArrayList<String> paths) {
        putStringArrayListExtra(PhotoPickerActivity.EXTRA_SELECTED_PATHS, paths);
    }
}
