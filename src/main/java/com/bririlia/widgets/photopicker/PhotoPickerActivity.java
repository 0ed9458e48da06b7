/*
 * Shows a three-column grid of picture file paths, with the already chosen paths first and then
 * MediaStore images newest first, behind an optional camera cell. onCreate reads the launch extras
 * into mMulti, mMax, mShowCamera and mSelected, and fills mImages before the adapter is attached.
 * Taps go through onItemClick to toggle, which either finishes at once in single mode or edits
 * mSelected and redraws. A camera result is saved as a JPEG, put at the head of mImages and
 * toggled like a tap. finishWithResult returns mSelected as the result list.
 */
package com.bririlia.widgets.photopicker;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Lists the device's pictures (MediaStore), newest first, with an optional camera cell, and lets
 * the user choose one (SINGLE) or up to the maximum (MULTI). The chosen file paths are returned
 * as "select_result"; pictures handed in as already chosen start chosen.
 */
public class PhotoPickerActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    public static final String EXTRA_SELECT_MODE = "select_model";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_MAX_TOTAL = "max_total";
    public static final String EXTRA_SELECTED_PATHS = "selected_paths";
    public static final String EXTRA_RESULT = "select_result";
    /**
     * Request code that onActivityResult matches to tell the camera's return apart.
     */
    private static final int REQUEST_CAMERA = 1;

    /**
     * Every path shown in the grid, in grid order without the camera cell; loadImages skips paths
     * that are already present.
     */
    private final ArrayList<String> mImages = new ArrayList<>();
    /**
     * Chosen paths in the order they were picked; that order gives both the badge numbers and the
     * order of the result list.
     */
    private ArrayList<String> mSelected;
    private boolean mShowCamera;
    private boolean mMulti;
    private int mMax;
    private TextView mDone;
    private ImageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        Intent intent = getIntent();
        // Only an explicit SINGLE turns multi mode off; a missing or different extra gives multi
        // mode.
        mMulti = intent.getSerializableExtra(EXTRA_SELECT_MODE) != SelectModel.SINGLE;
        mShowCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        // In single mode the limit is fixed at 1; multi mode uses 9 when no maximum is passed.
        mMax = mMulti ? intent.getIntExtra(EXTRA_MAX_TOTAL, 9) : 1;
        ArrayList<String> selected = intent.getStringArrayListExtra(EXTRA_SELECTED_PATHS);
        // Copied so that toggling never edits the caller's list; a missing extra gives an empty
        // selection.
        mSelected = selected == null ? new ArrayList<String>() : new ArrayList<>(selected);
        // Preselected paths go first so they open the grid even if MediaStore lists them later;
        // loadImages then skips them as duplicates.
        mImages.addAll(mSelected);
        loadImages();

        mDone = (TextView) findViewById(R.id.photo_picker_done);
        mDone.setOnClickListener(this);
        findViewById(R.id.photo_picker_back).setOnClickListener(this);
        GridView grid = (GridView) findViewById(R.id.photo_picker_grid);
        mAdapter = new ImageAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(this);
        updateDone();
    }

    private void loadImages() {
        // Only the file path column (DATA) is read, ordered by DATE_ADDED descending; a null
        // cursor leaves mImages with just the preselected paths.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) return;
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows without a path are skipped, and so are paths already added.
                if (path != null && !mImages.contains(path)) mImages.add(path);
            }
        } finally {
            // The finally block closes the cursor even when a read throws.
            cursor.close();
        }
    }

    private void updateDone() {
        // Multi mode shows the count against the limit, e.g. 2 chosen of 9 gives "(2/9)" after the
        // label; the button stays disabled while nothing is chosen.
        mDone.setText(mMulti ? "完成(" + mSelected.size() + "/" + mMax + ")" : "完成");
        mDone.setEnabled(!mSelected.isEmpty());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When shown, the camera cell takes position 0, so grid position p maps to mImages index p
        // - 1 (position 3 gives index 2); without it positions map one to one.
        if (mShowCamera && position == 0) {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity returns null when no installed app handles ACTION_IMAGE_CAPTURE, and
            // a toast is shown instead of starting it.
            if (camera.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(camera, REQUEST_CAMERA);
            } else {
                Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        toggle(mImages.get(mShowCamera ? position - 1 : position));
    }

    private void toggle(String path) {
        // Single mode replaces any selection with the tapped path and returns at once, so the done
        // button plays no part there.
        if (!mMulti) {
            mSelected.clear();
            mSelected.add(path);
            finishWithResult();
            return;
        }
        // Tapping a chosen path unchooses it; a new path is added only below the limit, e.g. with
        // mMax 9 a tenth pick shows a toast and changes nothing.
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() >= mMax) {
            Toast.makeText(this, "最多只能选择" + mMax + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            mSelected.add(path);
        }
        // Redraws the whole grid because removing a path renumbers the badges of every path chosen
        // after it.
        mAdapter.notifyDataSetChanged();
        updateDone();
    }

    private void finishWithResult() {
        Intent data = new Intent();
        // Returns mSelected in pick order under "select_result" with RESULT_OK; the back path in
        // onClick finishes without setting a result.
        data.putStringArrayListExtra(EXTRA_RESULT, mSelected);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only mDone and the back view are registered here, so any other view is the back button.
        if (v == mDone) finishWithResult();
        else finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores everything but a successful camera return that carries extras.
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) return;
        // The camera app's Bitmap under the "data" extra is the picture saved here; anything else
        // under that key is ignored.
        Object photo = data.getExtras().get("data");
        if (!(photo instanceof Bitmap)) return;
        // Saves to the app's external pictures directory, or to internal files when that directory
        // is null; the file name uses the current time in milliseconds.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir != null ? dir : getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        // Writes a JPEG at quality 90; a failed write is logged and the photo is dropped without
        // touching the grid.
        try (FileOutputStream out = new FileOutputStream(file)) {
            ((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The new photo goes to the front of mImages, just after the camera cell, and is then
        // toggled: single mode finishes with it, and multi mode chooses it unless the limit is
        // reached.
        mImages.add(0, file.getPath());
        toggle(file.getPath());
    }

    private class ImageAdapter extends BaseAdapter {
        /**
         * Square cell side of a third of the screen width, e.g. 1080 px gives 360 px cells.
         */
        private final int size = getResources().getDisplayMetrics().widthPixels / 3;

        @Override
        public int getCount() {
            // Adds one cell for the camera when it is shown.
            return mImages.size() + (mShowCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = convertView == null ? new FrameLayout(PhotoPickerActivity.this) : (FrameLayout) convertView;
            // Recycled cells are emptied and rebuilt every time, because the same cell may earlier
            // have been the camera cell or had a badge.
            cell.removeAllViews();
            cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
            if (mShowCamera && position == 0) {
                TextView camera = new TextView(PhotoPickerActivity.this);
                camera.setText("拍照");
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(Color.DKGRAY);
                camera.setTextColor(Color.WHITE);
                cell.addView(camera);
                return cell;
            }
            String path = mImages.get(mShowCamera ? position - 1 : position);
            ImageView image = new ImageView(PhotoPickerActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image);
            // Glide loads the file into the fresh ImageView asynchronously.
            Glide.with(PhotoPickerActivity.this).load(new File(path)).into(image);
            if (mMulti) {
                TextView check = new TextView(PhotoPickerActivity.this);
                boolean chosen = mSelected.contains(path);
                // The badge shows the path's 1-based place in mSelected, e.g. the second pick
                // shows "2"; unchosen cells get an empty translucent dark badge.
                check.setText(chosen ? String.valueOf(mSelected.indexOf(path) + 1) : "");
                check.setGravity(Gravity.CENTER);
                check.setTextColor(Color.WHITE);
                check.setBackgroundColor(chosen ? 0xff38a2f0 : 0x88000000);
                // The badge is a fifth of the cell, e.g. 72 px on a 360 px cell, pinned to the top
                // end corner.
                int side = size / 5;
                cell.addView(check, new FrameLayout.LayoutParams(side, side, Gravity.TOP | Gravity.END));
            }
            return cell;
        }
    }
}
