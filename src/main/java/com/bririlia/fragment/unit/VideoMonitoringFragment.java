/*
 * Lists the unit's cameras through an anonymous PagedList, sending the company id as owner_id, and
 * hands each tapped camera to the video screen as a Parcelable. Every non-null camera response is
 * both shown and used to start a platform login with the first camera's address, port, user name
 * and password. The login runs on a new plain thread created in a static method, so it holds no
 * reference to the fragment. It writes to the application only through setLoginHandler(1).
 */
package com.bririlia.fragment.unit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririlia.GlobalApplication;
import com.bririlia.R;
import com.bririlia.activity.unit.VideoMonitoringActivity;
import com.bririlia.adapter.listview.RecyclerViewHolder;
import com.bririlia.entry.unit.CamerasEntry;
import com.bririlia.fragment.BaseFragment;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.pulltorefresh.PagedList;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;
import com.dh.DpsdkCore.IDpsdkCore;
import com.dh.DpsdkCore.Login_Info_t;

import java.util.List;

/**
 * The unit's cameras; a camera opens VideoMonitoringActivity with it as "camera". When the list
 * arrives the video platform is logged in (off the main thread) with the first camera's account,
 * and a good login sets the application's login handler to 1, so the unit screen logs it out on
 * leaving.
 */
public class VideoMonitoringFragment extends BaseFragment {
    /**
     * Null until onViewCreated runs, and fetchData relies on that.
     */
    private PagedList<CamerasEntry.CamerasBean> mList;

    public static VideoMonitoringFragment newInstance(String company_id) {
        Bundle args = new Bundle();
        args.putString("company_id", company_id);
        VideoMonitoringFragment fragment = new VideoMonitoringFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dic_unit_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final String company_id = getArguments().getString("company_id");
        mList = new PagedList<CamerasEntry.CamerasBean>(activity, (PullToRefreshLayout) view.findViewById(R.id.dic_unit_list_refresh),
                view.findViewById(R.id.comm_no_data_layout), R.layout.item_dic_unit_row) {
            @Override
            protected void request(RequestParameter parameter) {
                parameter.setOwner_id(company_id);
                HttpOnNextListener<CamerasEntry> listener = new HttpOnNextListener<CamerasEntry>() {
                    @Override
                    public void onNext(CamerasEntry entry) {
                        if (entry != null) {
                            // No page count is passed here, unlike the other unit lists.
                            show(entry.getCameras(), null);
                            // Runs on every non-null response, so each load or refresh starts
                            // another login attempt.
                            loginPlatform(entry.getCameras());
                        }
                    }
                };
                HttpRequestUtils.getInstance().getCameras(subscriber(listener), parameter);
            }

            @Override
            protected void bind(RecyclerViewHolder holder, CamerasEntry.CamerasBean item) {
                holder.setText(R.id.item_dic_unit_row_title, item.getName());
                // An address A and a port P are shown as "A:P".
                holder.setText(R.id.item_dic_unit_row_info, item.getIp_addr() + ":" + item.getPort());
                holder.setText(R.id.item_dic_unit_row_state, "查看");
            }

            @Override
            protected void open(CamerasEntry.CamerasBean item) {
                Bundle bundle = new Bundle();
                // Stored as a Parcelable under "camera", so the camera bean must implement
                // Parcelable for this call to compile.
                bundle.putParcelable("camera", item);
                ActivityTransformUtil.startActivityByclassType(context, VideoMonitoringActivity.class, bundle);
            }
        };
    }

    private static void loginPlatform(List<CamerasEntry.CamerasBean> cameras) {
        // For a null or empty list no login is tried, and the login handler keeps its value.
        if (cameras == null || cameras.isEmpty()) {
            return;
        }
        // Only the first camera's account is used, and it is taken before the thread starts.
        final CamerasEntry.CamerasBean camera = cameras.get(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                GlobalApplication application = GlobalApplication.getApplication();
                Login_Info_t loginInfo = new Login_Info_t();
                // String.valueOf turns each field into text, and getBytes encodes that text with
                // the platform's default charset.
                loginInfo.szIp = String.valueOf(camera.getIp_addr()).getBytes();
                try {
                    // A missing or non-numeric port throws NumberFormatException and ends the
                    // thread with no login.
                    loginInfo.nPort = Integer.parseInt(camera.getPort());
                } catch (NumberFormatException e) {
                    return;
                }
                loginInfo.szUsername = String.valueOf(camera.getUser_name()).getBytes();
                loginInfo.szPassword = String.valueOf(camera.getPassword()).getBytes();
                // Only a return value of 0 counts as success, and any other result leaves the
                // handler unchanged.
                if (IDpsdkCore.DPSDK_Login(application.getDpsdkCreateHandler(), loginInfo, 10000) == 0) {
                    application.setLoginHandler(1);
                }
            }
        }).start();
    }

    /** Loads when the tab is first shown. */
    @Override
    public void fetchData() {
        mList.load();
    }
}
