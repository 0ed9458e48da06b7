/*
 * Shows a contact list in a ListView with two row kinds: section title rows and person rows. An
 * entry whose user type is the literal "布局" becomes a title row showing its role text; any other
 * entry is a person row with a name and a short role badge whose text and background depend on the
 * role. getView inflates a new row on every call, without reusing convertView. The add and remove
 * methods edit the caller's list directly and then refresh the list.
 */
package com.bririlia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.entry.mine.UserListEntry;

import java.util.Collection;
import java.util.List;

public class NetMailListAdapter extends BaseAdapter {

    /**
     * Must match the number of distinct values getItemViewType can return; the Adapter contract
     * requires those values to lie between 0 and this count minus one.
     */
    private int VIEW_TYPE_COUNT = 2;

    private int VIEW_TYPE_TITLE = 0;
    private int VIEW_TYPE_CONTENT = 1;

    private Context mContext;
    private List<UserListEntry.DirectorBean> mList;

    public NetMailListAdapter(Context context, List<UserListEntry.DirectorBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getItemViewType(int position) {
        UserListEntry.DirectorBean bean = mList.get(position);
        // The literal is compared on the left, so a null user type falls through to a content row.
        if ("布局".equals(bean.getUser_type())) {
            return VIEW_TYPE_TITLE;
        } else {
            return VIEW_TYPE_CONTENT;
        }
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);

        View view;

        if (type == VIEW_TYPE_TITLE) {
            // Title rows are inflated without a parent, so the layout's root parameters are not
            // applied from a parent.
            view = LayoutInflater.from(mContext).inflate(R.layout.network_address_list_title_item, null);
            TextView title = (TextView) view.findViewById(R.id.contact_type);
            // Placeholder text that stays only when the entry's role is null.
            title.setText("标题页");
            // 获取要显示的数据
            UserListEntry.DirectorBean contactBean = mList.get(position);
            String type_str = contactBean.getRole();
            if (type_str != null) {
                title.setText(type_str);
            }
        } else {
            view = bindContent(position);
        }

        return view;
    }


    /**
     * Inflates a fresh person row and fills it; the holder is used only here and is not stored on
     * the view.
     */
    public View bindContent(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_net_mail_list, null);
        ViewHolder viewHolder = new ViewHolder(view);

        UserListEntry.DirectorBean contactBean = mList.get(position);

        // A null entry leaves the row as inflated, with no name or badge set.
        if (contactBean != null) {
            String name = contactBean.getName();
            viewHolder.mWorkerName.setText(name);
            String role = contactBean.getRole();


            // Three role strings map to a short badge label and a matching drawable; any other
            // role leaves the badge as the layout defines it.
            if ("消防主管".equals(role)) {
                viewHolder.mWorkerIdentity.setText("主管");
                viewHolder.mWorkerIdentity.setBackgroundResource(R.drawable.shape_supervisor);
            } else if ("值班人员".equals(role)) {
                viewHolder.mWorkerIdentity.setText("值班");
                viewHolder.mWorkerIdentity.setBackgroundResource(R.drawable.shape_officer);
            } else if ("消防负责人".equals(role)) {
                viewHolder.mWorkerIdentity.setText("负责");
                viewHolder.mWorkerIdentity.setBackgroundResource(R.drawable.shape_chief);
            }
        }
        return view;
    }

    public class ViewHolder {
        private TextView mWorkerIdentity;
        private TextView mWorkerName;

        public ViewHolder(View view) {
            mWorkerIdentity = (TextView) view.findViewById(R.id.worker_identity);
            mWorkerName = (TextView) view.findViewById(R.id.worker_name);
        }
    }


    /**
     * Each mutator changes the shared list and calls notifyDataSetChanged, so the ListView
     * rebuilds its rows from the new contents.
     */
    public void addAll(Collection<UserListEntry.DirectorBean> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void add(UserListEntry.DirectorBean data) {
        mList.add(data);
        notifyDataSetChanged();
    }


    public void removeAll(Collection<UserListEntry.DirectorBean> data) {
        mList.removeAll(data);
        notifyDataSetChanged();
    }

    public void remove(UserListEntry.DirectorBean data) {
        // Removes only the first entry equal to data, as List.remove(Object) does.
        mList.remove(data);
        notifyDataSetChanged();
    }
}
