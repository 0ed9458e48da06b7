/*
 * Loads the staff directory from the server, either whole or filtered by the typed keyword. Each
 * person becomes a SortModel tagged with an upper-case initial, the models are sorted with
 * DirectoryComparator, and they replace the rows shown. mItems backs the adapter and is read by
 * position from the row binder, the tap handler and the side bar. The side bar scrolls to the
 * first row whose letter matches. Tapping a row opens the dialler with the work phone, or the
 * personal phone when no work phone is set.
 */
package com.bririlia.activity.slide;

import android.content.Intent;
import android.icu.text.Transliterator;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.adapter.listview.RecyclerViewHolder;
import com.bririlia.adapter.recycleview.BaseRecyclerAdapter;
import com.bririlia.entry.slide.DirectoryEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtilsSecond;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.widgets.temp.contact.DirectoryComparator;
import com.bririlia.widgets.temp.contact.SideBar;
import com.bririlia.widgets.temp.contact.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通讯录: the authority's staff sorted A-Z by the initial of their name, with the side letter bar
 * to jump, and a search by keyword. A person is dialled on tap.
 */
public class SlideDirectoryActivity extends BaseActivity {
    /**
     * Handed to the adapter as its data. The binder and both listeners index into it by position,
     * so it must stay in the order the rows are shown.
     */
    private final List<SortModel> mItems = new ArrayList<>();
    private BaseRecyclerAdapter<SortModel> mAdapter;
    private LinearLayoutManager mLayoutManager;
    private EditText mKeyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_directory);
        ((TextView) findViewById(R.id.toolbar_title)).setText("通讯录");
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        mKeyword = (EditText) findViewById(R.id.slide_directory_keyword);
        findViewById(R.id.slide_directory_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        mAdapter = new BaseRecyclerAdapter<SortModel>(this, mItems) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_slide_directory;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, SortModel item) {
                DirectoryEntry person = item.getDirectoryEntry();
                // The letter heads the first person of each letter.
                boolean first = position == 0 || !item.getSortLetter().equals(mItems.get(position - 1).getSortLetter());
                // Visibility is set on every bind because RecyclerView reuses row views, and a
                // reused row would otherwise keep the previous row's header state.
                holder.getTextView(R.id.item_slide_directory_letter).setVisibility(first ? View.VISIBLE : View.GONE);
                holder.setText(R.id.item_slide_directory_letter, item.getSortLetter());
                holder.setText(R.id.item_slide_directory_name, person.getName());
                holder.setText(R.id.item_slide_directory_role, person.getRole());
                holder.setText(R.id.item_slide_directory_phone, phone(person));
            }
        };
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                String phone = phone(mItems.get(pos).getDirectoryEntry());
                // A person with neither number does nothing on tap. ACTION_DIAL only fills in the
                // dialler, so the user still places the call.
                if (!TextUtils.isEmpty(phone)) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                }
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.slide_directory_list);
        mLayoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(mLayoutManager);
        list.setAdapter(mAdapter);
        SideBar sideBar = (SideBar) findViewById(R.id.slide_directory_side_bar);
        sideBar.bindTextView((TextView) findViewById(R.id.slide_directory_letter));
        sideBar.setOnLettersChangedListener(new SideBar.OnLettersChangedListener() {
            @Override
            public void onLettersChanged(String letter) {
                // Scans from the top for the first row with the tapped letter and puts it at the
                // top edge with offset 0. If no row has that letter, the list does not move.
                for (int i = 0; i < mItems.size(); i++) {
                    if (letter.equals(mItems.get(i).getSortLetter())) {
                        mLayoutManager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
        loadData();
    }

    private static String phone(DirectoryEntry person) {
        // An empty or null work phone falls back to the personal phone, which may itself be empty.
        return TextUtils.isEmpty(person.getWork_phone()) ? person.getPhone() : person.getWork_phone();
    }

    /** The whole directory, or the people matching the keyword when one is typed. */
    private void loadData() {
        RequestParameter parameter = new RequestParameter();
        parameter.setToken(MySharedPreferences.getInstance(this).getString("token"));
        // Trimmed so that a keyword of only spaces loads the full directory instead of searching.
        String keyword = mKeyword.getText().toString().trim();
        if (keyword.isEmpty()) {
            // The full directory arrives as a list of groups. These are joined in order into one
            // list, and the server's grouping is then replaced by the sort.
            HttpOnNextListener<List<List<DirectoryEntry>>> listener = new HttpOnNextListener<List<List<DirectoryEntry>>>() {
                @Override
                public void onNext(List<List<DirectoryEntry>> groups) {
                    List<DirectoryEntry> people = new ArrayList<>();
                    if (groups != null) {
                        for (List<DirectoryEntry> group : groups) {
                            people.addAll(group);
                        }
                    }
                    show(people);
                }
            };
            HttpRequestUtilsSecond.getInstance().getDirectory(new HttpSubscriber<List<List<DirectoryEntry>>>(listener, this), parameter);
        } else {
            parameter.setKeyword(keyword);
            HttpOnNextListener<List<DirectoryEntry>> listener = new HttpOnNextListener<List<DirectoryEntry>>() {
                @Override
                public void onNext(List<DirectoryEntry> people) {
                    show(people);
                }
            };
            // A search returns a flat list, which goes to the same show() as the full load.
            HttpRequestUtilsSecond.getInstance().searchContact(new HttpSubscriber<List<DirectoryEntry>>(listener, this), parameter);
        }
    }

    private void show(List<DirectoryEntry> people) {
        List<SortModel> models = new ArrayList<>();
        if (people != null) {
            for (DirectoryEntry person : people) {
                SortModel model = new SortModel();
                model.setDirectoryEntry(person);
                model.setSortLetter(sortLetter(person.getName()));
                models.add(model);
            }
        }
        // Sorting here, not trusting the server's order, keeps equal letters adjacent for both the
        // section headers and the side-bar jump.
        Collections.sort(models, new DirectoryComparator());
        // Old rows are removed before the new ones are added; the adapter receives a snapshot copy
        // of mItems rather than the list itself.
        mAdapter.removeAll(new ArrayList<>(mItems));
        mAdapter.addAll(models);
    }

    /**
     * The upper-case initial of a name; a Chinese first character by its pinyin where the platform
     * has the transliterator (API 29+). Anything else sorts under "#".
     */
    static String sortLetter(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        // Only the first character of the name decides the letter.
        String first = name.substring(0, 1);
        // Example: for "张三" on API 29 and later, "张" becomes "zhang" and the letter is "Z". Below
        // 29 the Chinese character stays as it is, fails the A to Z check and goes under "#".
        // "Smith" gives "S" at any level.
        if (Build.VERSION.SDK_INT >= 29) {
            first = Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(first);
        }
        // A transliteration can come back empty. That case, and any initial outside A to Z after
        // upper-casing, such as a digit, sorts under "#".
        char initial = first.isEmpty() ? '#' : Character.toUpperCase(first.charAt(0));
        return initial >= 'A' && initial <= 'Z' ? String.valueOf(initial) : "#";
    }
}
