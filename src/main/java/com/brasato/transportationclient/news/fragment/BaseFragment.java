/*
 * Base for news fragments. onCreateView caches the host activity and leaves view building to the
 * subclass's initView. onActivityCreated then runs initData, an empty hook that subclasses may
 * override. This type is separate from the base.BaseFragment used elsewhere.
 */
package com.brasato.transportationclient.news.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
	protected Activity mActivity;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mActivity = getActivity();
		return initView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		initData();
	}

	/**
	 * 初始化布局
	 */
	protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	/**
	 * 初始化数据
	 */
	protected void initData() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the activity reference so the destroyed fragment no longer holds it; mActivity is
		// null afterwards.
		mActivity = null;
	}
}
