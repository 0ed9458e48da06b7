/*
 * Shows one patrol point and collects a result for each patrol item, then submits them. onCreate
 * reads the point id and loads the point's content and then its items page by page. Each item
 * becomes a Row that holds the chosen result, the selected problem ids, the fix date and the
 * picked photo paths. submit validates every row, then either stores everything in the local
 * tables (company side, offline) or runs a chain driven by mCursor. The chain uploads one hidden
 * peril per unqualified row, each callback starting the next, and finally saves all the item
 * results in one request. mPatroled, set while rows are added, decides between update and add
 * calls for perils and between the two result-saving calls.
 */
package com.bririlia.activity.patrol.net.content;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bririlia.GlobalApplication;
import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.activity.patrol.NetworkPictureActivity;
import com.bririlia.db.DaoSession;
import com.bririlia.db.HiddenPeril;
import com.bririlia.db.PatrolItem;
import com.bririlia.db.PatrolPoint;
import com.bririlia.db.PatrolReport;
import com.bririlia.db.Picture;
import com.bririlia.entry.patrol.PatrolContentEntry;
import com.bririlia.entry.patrol.PatrolItemEntry;
import com.bririlia.entry.patrol.ProblemsEntry;
import com.bririlia.entry.patrol.SubmitHiddenPerilEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtilsNew;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameterNew;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.ToastUtil;
import com.bririlia.utils.UtilHelper;
import com.bririlia.widgets.SelectDatePopupWindow;
import com.bririlia.widgets.photopicker.SelectModel;
import com.bririlia.widgets.photopicker.intent.PhotoPickerIntent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * One patrol point, opened from a tag scan with bundle "id" (the point id): the point's place and what to check
 * there, then each patrol item to mark qualified or not. An unqualified item gets a hidden peril: explanation,
 * problems of its patrol type, expected fix time and photos. Submitting uploads each hidden peril, then the items'
 * results, with the calls and forms of NetworkMainActivity.submitCache; on the company side with no network the
 * results go into the greenDAO tables instead, for NetworkMainActivity.submitCache to upload later.
 */
public class NetworkPatrolContentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The cap per row passed to the photo picker; the add-picture button hides once a row holds
     * this many.
     */
    private static final int MAX_PICTURES = 5;

    /** One patrol item on screen with what the user entered for it. */
    private static class Row {
        PatrolItemEntry.PatrolitemsBean item;
        View view;
        /**
         * Null until a result is chosen; submit stops while any row is null, so the later code can
         * unbox it.
         */
        Boolean qualified;
        /**
         * Null means the problems were never loaded; loadProblems always sets a list, possibly
         * empty, so they load at most once per row.
         */
        List<ProblemsEntry> problems;
        /**
         * Keeps tap order for the form parts and the cached join, and a set lets a second tap
         * remove rather than duplicate.
         */
        final Set<String> problemIds = new LinkedHashSet<>();
        /**
         * year-month-day from the date popup; null until chosen and required for unqualified rows.
         */
        String fixTime;
        /**
         * Replaced wholesale by each picker result and passed back into the picker as its
         * preselection.
         */
        ArrayList<String> pictures = new ArrayList<>();

        /**
         * Read from the row's edit box at call time and trimmed, so whitespace alone counts as
         * empty in submit.
         */
        String explain() {
            return ((EditText) view.findViewById(R.id.item_patrol_content_explain)).getText().toString().trim();
        }
    }

    /**
     * Rows in the order the items arrived; a row's index is also its photo picker request code.
     */
    private final List<Row> mRows = new ArrayList<>();
    private LinearLayout mItems;
    private String mPointId;
    private boolean mIsNet;
    /** This report has results for the point already: its existing hidden perils are then updated. */
    private boolean mPatroled;
    /** The next row whose hidden peril the submit chain uploads. */
    private int mCursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_content);
        // Read once; true means the company side, which also gets the company colour and the
        // offline cache.
        mIsNet = ((GlobalApplication) getApplication()).isNet;
        ((TextView) findViewById(R.id.toolbar_title)).setText("巡查点");
        if (mIsNet) {
            findViewById(R.id.toolbarR).setBackgroundColor(getResources().getColor(R.color.color_net));
        }
        findViewById(R.id.toolbar_back).setOnClickListener(this);
        findViewById(R.id.patrol_content_submit).setOnClickListener(this);
        mItems = (LinearLayout) findViewById(R.id.patrol_content_items);
        Bundle bundle = ActivityTransformUtil.getData(getIntent());
        if (bundle != null) {
            mPointId = bundle.getString("id");
        }
        // Without a point id nothing loads, and submit stops at the empty-items check once a
        // patrol is running.
        if (mPointId != null) {
            loadContent();
            loadItems(1);
        }
    }

    /**
     * Shared by the content, item and result calls: token, point id and the running report id.
     */
    private RequestParameterNew parameter() {
        RequestParameterNew parameter = new RequestParameterNew();
        parameter.setToken(MySharedPreferences.getInstance(this).getString("token"));
        parameter.setPatrol_point_id(mPointId);
        parameter.setPatrol_report_id(GlobalApplication.patrolReportId);
        return parameter;
    }

    private void loadContent() {
        HttpOnNextListener<PatrolContentEntry> listener = new HttpOnNextListener<PatrolContentEntry>() {
            @Override
            public void onNext(PatrolContentEntry entry) {
                if (entry != null) {
                    ((TextView) findViewById(R.id.patrol_content_location)).setText(entry.getLocation());
                    ((TextView) findViewById(R.id.patrol_content_text)).setText(entry.getContent());
                    // A report that has ended takes no more results.
                    if (entry.getPatrol_end() == 1) {
                        findViewById(R.id.patrol_content_submit).setVisibility(View.GONE);
                    }
                }
            }
        };
        HttpRequestUtilsNew.getInstance().getPatrolContent(new HttpSubscriber<PatrolContentEntry>(listener, this), parameter());
    }

    /** Loads the items page by page until total_page. */
    private void loadItems(final int page) {
        HttpOnNextListener<PatrolItemEntry> listener = new HttpOnNextListener<PatrolItemEntry>() {
            @Override
            public void onNext(PatrolItemEntry entry) {
                if (entry == null) {
                    return;
                }
                if (entry.getPatrolitems() != null) {
                    for (PatrolItemEntry.PatrolitemsBean item : entry.getPatrolitems()) {
                        addRow(item);
                    }
                }
                // Pages are fetched one after another, each request sent only after the previous
                // page's rows are added, so rows keep page order. With total_page "3", pages 1, 2
                // and 3 are requested and the chain stops when 3 < 3 fails; a total_page that does
                // not parse stops it after the current page.
                try {
                    if (page < Integer.parseInt(entry.getTotal_page())) {
                        loadItems(page + 1);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        };
        RequestParameterNew parameter = parameter();
        parameter.setPage(String.valueOf(page));
        HttpRequestUtilsNew.getInstance().getPatrolItem(new HttpSubscriber<PatrolItemEntry>(listener, this), parameter);
    }

    private void addRow(PatrolItemEntry.PatrolitemsBean item) {
        final Row row = new Row();
        row.item = item;
        // Inflated with the container for layout params but not attached; addView at the end
        // attaches it.
        row.view = LayoutInflater.from(this).inflate(R.layout.item_patrol_content, mItems, false);
        ((TextView) row.view.findViewById(R.id.item_patrol_content_name)).setText(item.getPatrol_type() + "：" + item.getLocation());
        RadioGroup result = (RadioGroup) row.view.findViewById(R.id.item_patrol_content_result);
        // The listener is set before the earlier result is checked below, so that programmatic
        // check also fills qualified and shows or hides the peril section.
        result.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                row.qualified = checkedId == R.id.item_patrol_content_qualified;
                row.view.findViewById(R.id.item_patrol_content_peril).setVisibility(row.qualified ? View.GONE : View.VISIBLE);
                // Problems load the first time the row turns unqualified; later switches reuse
                // them.
                if (!row.qualified && row.problems == null) {
                    loadProblems(row);
                }
            }
        });
        // The side's own earlier result for this report, "1" or "0"; empty when not yet patrolled.
        String qualified = mIsNet ? item.getCompany_qualified() : item.getFire_authorities_qualified();
        if (!TextUtils.isEmpty(qualified)) {
            // One patrolled item marks the whole point as patrolled for the update-or-add choices
            // in submit.
            mPatroled = true;
            // Any value other than "1" checks unqualified.
            result.check("1".equals(qualified) ? R.id.item_patrol_content_qualified : R.id.item_patrol_content_unqualified);
        }
        row.view.findViewById(R.id.item_patrol_content_fix_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                SelectDatePopupWindow window = new SelectDatePopupWindow(NetworkPatrolContentActivity.this);
                window.setDataListener(new SelectDatePopupWindow.OnDataListener() {
                    @Override
                    public void onClick(String year, String month, String day) {
                        // Joined as the popup gives the parts; no padding is added here.
                        row.fixTime = year + "-" + month + "-" + day;
                        ((TextView) v).setText(row.fixTime);
                    }
                });
                window.show(v);
            }
        });
        row.view.findViewById(R.id.item_patrol_content_add_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPickerIntent intent = new PhotoPickerIntent(NetworkPatrolContentActivity.this);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCamera(true);
                intent.setMaxTotal(MAX_PICTURES);
                // With the current paths preselected and the total capped, the picker returns the
                // whole new selection rather than an addition.
                intent.setSelectedPaths(row.pictures);
                // The row's index comes back as the request code.
                startActivityForResult(intent, mRows.indexOf(row));
            }
        });
        mRows.add(row);
        mItems.addView(row.view);
    }

    /** The problems of the item's patrol type, as tags that a tap selects or clears. */
    private void loadProblems(final Row row) {
        HttpOnNextListener<List<ProblemsEntry>> listener = new HttpOnNextListener<List<ProblemsEntry>>() {
            @Override
            public void onNext(List<ProblemsEntry> problems) {
                // A null reply becomes an empty list, so row.problems is never null again and the
                // fetch is not repeated.
                row.problems = problems != null ? problems : new ArrayList<ProblemsEntry>();
                TagFlowLayout flow = (TagFlowLayout) row.view.findViewById(R.id.item_patrol_content_problems);
                flow.setAdapter(new TagAdapter<ProblemsEntry>(row.problems) {
                    @Override
                    public View getView(FlowLayout parent, int position, ProblemsEntry problem) {
                        TextView tag = (TextView) LayoutInflater.from(NetworkPatrolContentActivity.this).inflate(R.layout.item_dic_horse_add_question, null, false);
                        tag.setText(problem.getContent());
                        return tag;
                    }
                });
                flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // remove returns false when the id was not selected, so one tap adds it
                        // and the next removes it.
                        String id = row.problems.get(position).getProblem_id();
                        if (!row.problemIds.remove(id)) {
                            row.problemIds.add(id);
                        }
                        // The background only mirrors problemIds: one colour while selected, the
                        // other once cleared.
                        view.setBackgroundColor(getResources().getColor(row.problemIds.contains(id) ? R.color.color_38a2f0 : R.color.color_f8f8f8));
                        return true;
                    }
                });
            }
        };
        RequestParameterNew parameter = new RequestParameterNew();
        parameter.setToken(MySharedPreferences.getInstance(this).getString("token"));
        // Problems belong to a patrol type, so each row asks with its own item's type id.
        parameter.setPatrol_type_id(row.item.getPatrol_type_id());
        HttpRequestUtilsNew.getInstance().getProblems(new HttpSubscriber<List<ProblemsEntry>>(listener, this), parameter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The bounds check drops results whose request code is not a row index.
        if (resultCode == RESULT_OK && data != null && requestCode >= 0 && requestCode < mRows.size()) {
            // select_result is the picker's full selection, which replaces the row's list.
            ArrayList<String> list = data.getStringArrayListExtra("select_result");
            if (list != null) {
                Row row = mRows.get(requestCode);
                row.pictures = list;
                showPictures(row);
            }
        }
    }

    private void showPictures(final Row row) {
        LinearLayout box = (LinearLayout) row.view.findViewById(R.id.item_patrol_content_pictures);
        // Rebuilt from scratch each time, so deselected photos disappear.
        box.removeAllViews();
        // Thumbnails are 48dp square with a 4dp right gap, converted to pixels for this screen.
        int size = UtilHelper.dip2px(this, 48);
        for (int i = 0; i < row.pictures.size(); i++) {
            ImageView image = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(0, 0, UtilHelper.dip2px(this, 4), 0);
            image.setLayoutParams(params);
            Glide.with(this).load(row.pictures.get(i)).into(image);
            final int item = i;
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The viewer gets a copy of the list as it is at tap time, and item is the
                    // tapped index.
                    bundle.putStringArrayList("pics", new ArrayList<>(row.pictures));
                    bundle.putInt("item", item);
                    bundle.putBoolean("net", false);
                    ActivityTransformUtil.startActivityByclassType(NetworkPatrolContentActivity.this, NetworkPictureActivity.class, bundle);
                }
            });
            box.addView(image);
        }
        // The add button hides at five photos and comes back if a later pick returns fewer.
        row.view.findViewById(R.id.item_patrol_content_add_picture).setVisibility(row.pictures.size() < MAX_PICTURES ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.patrol_content_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // The checks run in order: a running patrol, items present, every row answered, and an
        // explanation and fix date for each unqualified row; problems and photos stay optional.
        if (GlobalApplication.patrolReportId == null) {
            ToastUtil.show(this, "请先开始巡查");
            return;
        }
        if (mRows.isEmpty()) {
            ToastUtil.show(this, "该巡查点没有巡查项");
            return;
        }
        for (Row row : mRows) {
            if (row.qualified == null) {
                ToastUtil.show(this, "请逐项选择是否合格");
                return;
            }
            if (!row.qualified && (TextUtils.isEmpty(row.explain()) || row.fixTime == null)) {
                ToastUtil.show(this, "请填写不合格项的隐患说明和预计整改时间");
                return;
            }
        }
        // Only the company side falls back to the cache; the authority side goes on to the network
        // calls whatever the connection.
        if (mIsNet && !isConnected()) {
            saveCache();
            ToastUtil.show(this, "网络不可用，巡查结果已保存，联网后自动提交");
            AppManager.getAppManager().finishActivity();
            return;
        }
        // Reset so that a repeated submit starts again from the first row.
        mCursor = 0;
        submitNext();
    }

    private boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Uploads the hidden peril of each unqualified row in turn, then the results of all rows. */
    private void submitNext() {
        // qualified is non-null here because submit checked every row; qualified rows have no
        // peril to upload and are skipped.
        while (mCursor < mRows.size() && mRows.get(mCursor).qualified) {
            mCursor++;
        }
        if (mCursor == mRows.size()) {
            saveResults();
            return;
        }
        // The cursor moves past this row before the request, so the callback's submitNext
        // continues with the next row. For rows qualified, unqualified, qualified, unqualified,
        // row 1 is uploaded, then row 3, and then the cursor equals 4, the size, so the results go
        // out.
        Row row = mRows.get(mCursor++);
        RequestParameterNew parameter = new RequestParameterNew();
        parameter.setToken(MySharedPreferences.getInstance(this).getString("token"));
        // An item that already has a peril id on an already patrolled point is updated; otherwise
        // a new peril is added. Both callbacks only continue the chain.
        if (mPatroled && !TextUtils.isEmpty(row.item.getHidden_peril_id())) {
            HttpOnNextListener<Object> listener = new HttpOnNextListener<Object>() {
                @Override
                public void onNext(Object o) {
                    submitNext();
                }
            };
            HttpRequestUtilsNew.getInstance().updateHiddenPeril(new HttpSubscriber<Object>(listener, this), parameter, perilBody(row));
        } else {
            HttpOnNextListener<SubmitHiddenPerilEntry> listener = new HttpOnNextListener<SubmitHiddenPerilEntry>() {
                @Override
                public void onNext(SubmitHiddenPerilEntry entry) {
                    submitNext();
                }
            };
            HttpRequestUtilsNew.getInstance().addHiddenPeril(new HttpSubscriber<SubmitHiddenPerilEntry>(listener, this), parameter, perilBody(row));
        }
    }

    /** The hidden peril form of NetworkMainActivity.getRequestBody. */
    private RequestBody perilBody(Row row) {
        MySharedPreferences preferences = MySharedPreferences.getInstance(this);
        // discover_company_id is the user's owner_id; hidden_peril_company_id is the patrolled
        // company that startPatrol stored.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("type", "0")
                .addFormDataPart("patrol_item_id", row.item.getPatrol_item_id())
                .addFormDataPart("patrol_report_id", GlobalApplication.patrolReportId)
                .addFormDataPart("discover_company_id", preferences.getString("owner_id"))
                .addFormDataPart("hidden_peril_company_id", preferences.getString("patrol_company_id"))
                .addFormDataPart("expect_fix_time", row.fixTime)
                .addFormDataPart("hidden_peril_explain", row.explain());
        // One problems part per selected id, in tap order; there is none when nothing was
        // selected.
        for (String problem : row.problemIds) {
            builder.addFormDataPart("problems", problem);
        }
        // Each photo goes as a file part named after its file name; OkHttp reads the file when the
        // body is written.
        for (String path : row.pictures) {
            File file = new File(path);
            builder.addFormDataPart("hidden_peril_picture", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        return builder.build();
    }

    private void saveResults() {
        HttpOnNextListener<Object> listener = new HttpOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                ToastUtil.show(NetworkPatrolContentActivity.this, "提交成功");
                // The screen closes only when the save succeeds.
                AppManager.getAppManager().finishActivity();
            }
        };
        RequestParameterNew parameter = parameter();
        parameter.setType("0");
        List<RequestParameterNew.PatrolItem> items = new ArrayList<>();
        // Every row is sent, qualified or not, as "1" or "0".
        for (Row row : mRows) {
            RequestParameterNew.PatrolItem item = new RequestParameterNew.PatrolItem();
            item.setPatrol_item_id(row.item.getPatrol_item_id());
            item.setQualified(row.qualified ? "1" : "0");
            items.add(item);
        }
        parameter.setPatrol_items(items);
        // The same choice of call as NetworkMainActivity.submitPatrolResult makes.
        if (mPatroled) {
            HttpRequestUtilsNew.getInstance().savePatrolsResult(new HttpSubscriber<Object>(listener, this), parameter);
        } else {
            HttpRequestUtilsNew.getInstance().savePatrolResult(new HttpSubscriber<Object>(listener, this), parameter);
        }
    }

    /** Keeps the results in the tables that NetworkMainActivity.submitCache reads and uploads. */
    private void saveCache() {
        MySharedPreferences preferences = MySharedPreferences.getInstance(this);
        DaoSession session = ((GlobalApplication) getApplication()).getDaoSession();
        // Each offline submit inserts a new report row holding the running report id; greenDAO
        // fills the generated key into the entity on insert, which the point row below uses as its
        // link.
        PatrolReport report = new PatrolReport(null, GlobalApplication.patrolReportId, true, false);
        session.getPatrolReportDao().insert(report);
        // The point row keeps mPatroled alongside the point id.
        PatrolPoint point = new PatrolPoint(null, mPointId, report.getId(), mPatroled);
        session.getPatrolPointDao().insert(point);
        for (Row row : mRows) {
            Long hiddenId = null;
            if (!row.qualified) {
                String perilId = row.item.getHidden_peril_id();
                // is_add: a new hidden peril, which the upload adds rather than updates.
                HiddenPeril peril = new HiddenPeril(null, "0", perilId, preferences.getString("owner_id"),
                        preferences.getString("patrol_company_id"), row.fixTime, row.problemIds.isEmpty() ? null : TextUtils.join(",", row.problemIds),
                        row.explain(), TextUtils.isEmpty(perilId));
                // Problem ids are stored comma-joined, or null when none; the insert fills peril's
                // generated id, which links the pictures and the item row.
                session.getHiddenPerilDao().insert(peril);
                hiddenId = peril.getId();
                // One Picture row per path, linked to this peril.
                for (String path : row.pictures) {
                    session.getPictureDao().insert(new Picture(null, path, hiddenId));
                }
            }
            // Every row gets an item record; qualified rows have a null peril link.
            session.getPatrolItemDao().insert(new PatrolItem(null, row.item.getPatrol_item_id(), row.qualified ? "1" : "0",
                    null, point.getId(), hiddenId));
        }
    }
}
