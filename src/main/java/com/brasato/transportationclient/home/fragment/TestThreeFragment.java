/*
 * Shows a page with a list and a hideable layout, both bound from the inflated layout. At creation
 * it also marks itself as visible to the user, and otherwise keeps BaseFragment's behaviour.
 */
package com.brasato.transportationclient.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brasato.transportationclient.R;
import com.brasato.transportationclient.base.BaseFragment;

public class TestThreeFragment extends BaseFragment {

    @BindView(R.id.student_comment_lsv)
    ListView vLsv;

    @BindView(R.id.student_comment_ll_hide)
    LinearLayout vLlHide;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_comment, null);
        ButterKnife.bind(this, view);

        // Marks the page as visible to the user as soon as its view is created, rather than
        // waiting for a host to set the hint.
        setUserVisibleHint(true);
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
