package com.brasato.transportationclient.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

/**
 * Binds six layout rows to the fragment's single onClick handler. The clicked view is passed
 * through, so one handler serves all six.
 */
public class TestTwoFragment_ViewBinding implements Unbinder {
    private TestTwoFragment target;

    /**
     * These views are kept only so that unbind can detach their listeners.
     */
    private View view2131231004;
    private View view2131231007;
    private View view2131231006;
    private View view2131231003;
    private View view2131231002;
    private View view2131231005;

    /**
     * source must be the fragment's inflated root. findRequiredView throws if any of the six ids
     * is absent, and the error names the method that needed it.
     */
    @UiThread
    public TestTwoFragment_ViewBinding(final TestTwoFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.fragment_two_rl_one, "method 'onClick'");
        view2131231004 = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_two_rl_two, "method 'onClick'");
        view2131231007 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_two_rl_three, "method 'onClick'");
        view2131231006 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_two_rl_four, "method 'onClick'");
        view2131231003 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_two_rl_five, "method 'onClick'");
        view2131231002 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_two_rl_six, "method 'onClick'");
        view2131231005 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind call fails here instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each listener is an anonymous class that captures target. Detaching them stops the views
        // from keeping the fragment reachable.
        view2131231004.setOnClickListener(null);
        view2131231004 = null;
        view2131231007.setOnClickListener(null);
        view2131231007 = null;
        view2131231006.setOnClickListener(null);
        view2131231006 = null;
        view2131231003.setOnClickListener(null);
        view2131231003 = null;
        view2131231002.setOnClickListener(null);
        view2131231002 = null;
        view2131231005.setOnClickListener(null);
        view2131231005 = null;
    }
}
