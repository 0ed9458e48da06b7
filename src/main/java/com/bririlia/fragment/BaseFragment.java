package com.bririlia.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments. Binds the fragment's views before the subclass's onViewCreated
 * body runs, and calls fetchData once per view, when the fragment is first started and visible
 * (current ViewPager page, or shown by a FragmentTransaction).
 */
public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    private boolean fetched;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        fetched = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        fetchIfShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        fetchIfShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        fetchIfShown();
    }

    private void fetchIfShown() {
        if (!fetched && isAdded() && getView() != null && getUserVisibleHint() && !isHidden()) {
            fetched = true;
            fetchData();
        }
    }

    public abstract void fetchData();

    public String getFragmentTitle() {
        return "";
    }
}
