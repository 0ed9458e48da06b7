/*
 * Fills a ListView with ranked rows for SevenChartEntry items, using the same row layout and the
 * same logic as the six-chart adapter. Each row's bar is scaled against the first entry's count,
 * its code label combines loop and component numbers, and its rank reads "NO.n". Type 1 switches
 * to the warning colors. The list is shared with the caller, and add and remove change it and then
 * refresh the rows.
 */
package com.bririlia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.entry.unit.chart.SevenChartEntry;
import com.bririlia.widgets.HorizontalProgressBarWithNumber;

import java.util.Collection;
import java.util.List;

public class SevenHorizontalBaseAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Same list instance the caller passed in; the mutators below change it for the caller too.
     */
    private List<SevenChartEntry> mList;
    private int type;//1为异常预警;2为异常排行

    public SevenHorizontalBaseAdapter(Context context, List<SevenChartEntry> list, int type) {
        mContext = context;
        mList = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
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
        // Holders are created only for freshly inflated rows and read back from the tag on
        // recycled ones.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_horizontal_progress_bar, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        //设置数据
        SevenChartEntry entry = mList.get(position);
        try {
            // Entry 0's count sets the maximum for every row: with a first count of "50" and this
            // row's "25", the bar is half full. A parse failure on either string resets progress
            // to 0 and leaves the maximum at whatever it last was.
            viewHolder.mProgress.setMax(Integer.parseInt(mList.get(0).getCount()));
            viewHolder.mProgress.setProgress(Integer.parseInt(entry.getCount()));
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.mProgress.setProgress(0);
        }

        String code = "";
        //返回类型为null
        String loop_number = entry.getLoop_number();
        // When the loop number is null the label stays empty, whatever the component number is.
        if (loop_number != null) {
            String component_number = entry.getComponent_number();
            if ("".equals(component_number) && "".equals(loop_number)) {
                code = "未知";
            } else if (!"".equals(component_number) && !"".equals(loop_number)) {
                // Both numbers present, e.g. loop "2" and component "7", give "2回路 7号"; with only
                // one present, just that part is shown.
                code = loop_number + "回路 " + component_number + "号";
            } else if (!"".equals(component_number)) {
                code = component_number + "号";
            } else if (!"".equals(loop_number)) {
                code = loop_number + "回路 ";
            }
        }

        viewHolder.mCode.setText(code);
        viewHolder.mLocation.setText(entry.getLocation());

        // Only type 1 recolors the bar and the rank text; because the type never changes, recycled
        // rows keep consistent colors.
        if (type == 1) {//1为预警，2为异常
            viewHolder.mProgress.setmReachedBarColor(Color.parseColor("#ffd867"));
            viewHolder.mTop.setTextColor(Color.parseColor("#e8524e"));
        }

        // Ranks count from one, so position 4 shows "NO.5".
        viewHolder.mTop.setText("NO." + (position + 1));
        return convertView;
    }

    public void add(Collection<SevenChartEntry> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void remove(Collection<SevenChartEntry> data) {
        mList.removeAll(data);
        notifyDataSetChanged();
    }

    /**
     * Holds the four child views of an inflated row so each lookup happens once per row, not on
     * every bind.
     */
    private static class ViewHolder {


        private TextView mCode;

        private TextView mLocation;

        private HorizontalProgressBarWithNumber mProgress;

        private TextView mTop;

        public ViewHolder(View view) {
            mCode = (TextView) view.findViewById(R.id.item_horizontal_code);
            mLocation = (TextView) view.findViewById(R.id.item_horizontal_location);
            mProgress = (HorizontalProgressBarWithNumber) view.findViewById(R.id.item_horizontal_progress);
            mTop = (TextView) view.findViewById(R.id.item_horizontal_top);
        }
    }


}
