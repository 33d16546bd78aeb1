/*
 * Binds six required views of a TestTwoFragment layout to the fragment's onClick handler, and
 * later undoes that binding. The constructor looks up each view by id under the given root view,
 * keeps a reference to it, and attaches a debouncing click listener that passes the clicked view
 * on to target.onClick. unbind clears the target and detaches each of the six listeners. The
 * constructor must run before unbind, and unbind can run only once.
 */
package com.brasato.transportationclient.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brasato.transportationclient.R;

public class TestTwoFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. The listeners capture the constructor parameter instead, so this field
     * serves only as unbind's "already cleared" check.
     */
    private TestTwoFragment target;

    /**
     * These six references are kept only so unbind can remove the listeners it attached.
     */
    private View viewRlOne;
    private View viewRlTwo;
    private View viewRlThree;
    private View viewRlFour;
    private View viewRlFive;
    private View viewRlSix;

    @UiThread
    public TestTwoFragment_ViewBinding(final TestTwoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not under source, and the description string names
        // the handler in that error.
        view = Utils.findRequiredView(source, R.id.fragment_two_rl_one, "method 'onClick'");
        viewRlOne = view;
        // The debouncing listener drops a rapid repeat click. Each listener passes the clicked
        // view, so the single onClick method can tell the six views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The same lookup, store and listen steps follow for the other five ids, in order.
        view = Utils.findRequiredView(source, R.id.fragment_two_rl_two, "method 'onClick'");
        viewRlTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_two_rl_three, "method 'onClick'");
        viewRlThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_two_rl_four, "method 'onClick'");
        viewRlFour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_two_rl_five, "method 'onClick'");
        viewRlFive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_two_rl_six, "method 'onClick'");
        viewRlSix = view;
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
        // A second unbind throws instead of dereferencing the view fields, which are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Detaching the listeners stops later clicks from reaching the fragment. Nulling the
        // fields drops this binding's hold on the views.
        viewRlOne.setOnClickListener(null);
        viewRlOne = null;
        viewRlTwo.setOnClickListener(null);
        viewRlTwo = null;
        viewRlThree.setOnClickListener(null);
        viewRlThree = null;
        viewRlFour.setOnClickListener(null);
        viewRlFour = null;
        viewRlFive.setOnClickListener(null);
        viewRlFive = null;
        viewRlSix.setOnClickListener(null);
        viewRlSix = null;
    }
}
