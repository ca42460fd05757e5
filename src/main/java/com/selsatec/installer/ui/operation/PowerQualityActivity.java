/*
 * Shows power-quality pages in a tab pager, one PowerQualityFragment per tab, each handed the
 * TransformerBean at the same index. initViews prepares the title bar, views and a progress
 * dialog. loadTransformers then runs PowerQualityLoader on an IO thread and delivers its result to
 * PowerQualityListObserver on the main thread. setupPager builds the pager from tabTitles and
 * tabIcons and does nothing while either list is empty, so both must be filled before it is
 * called. The adapter reads tabTitles, tabIcons, transformerBeans and screenWidth from the
 * activity, and onDestroy clears the tab lists.
 */
package com.selsatec.installer.ui.operation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.entity.TransformerBean;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.util.Logger;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;

/**
 * 电能质量
 */

public class PowerQualityActivity extends BaseActivity implements View.OnClickListener, IndicatorViewPager.OnIndicatorPageChangeListener {
    Context appContext = null;
    private ScrollIndicatorView indicatorView = null;
    private ViewPager viewPager = null;
    /**
     * Tab titles, tab icons and transformerBeans are read by index in parallel: position n uses
     * the nth entry of each, with icons wrapping by modulo.
     */
    ArrayList<String> tabTitles = new ArrayList<>();
    ArrayList<Integer> tabIcons = new ArrayList<>();
    private int currentIndex = 0;
    /**
     * Screen width in pixels; a quarter of it is the width of one tab.
     */
    private int screenWidth = 0;
    private EProgressDialog progressDialog = null;
    TextView queryButton = null;

    List<TransformerBean> transformerBeans = new ArrayList<>();
    private IndicatorViewPager indicatorPager = null;

    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void initViews6() {
        appContext = EApplication.getInstance().getApplicationContext();


        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.rl_station_back);
        RelativeLayout moreLayout = (RelativeLayout) findViewById(R.id.rl_station_more);

        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(this);
        moreLayout.setVisibility(View.INVISIBLE);
        moreLayout.setOnClickListener(null);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitleName);
        final String[] menuDatas = appContext.getResources().getStringArray(R.array.menu_operation);
        // Index 6 of menu_operation is the screen title, so that array needs at least seven
        // entries.
        tvTitle.setText(menuDatas[6]);

        indicatorView = (ScrollIndicatorView) findViewById(R.id.type_fixed_num_indicator_view);
        viewPager = (ViewPager) findViewById(R.id.type_fixed_num_viewpager);
        queryButton = (TextView) findViewById(R.id.btnStationQuery);
        // Hidden, but still wired to reload the transformers if it is made visible.
        queryButton.setVisibility(View.GONE);
        queryButton.setOnClickListener(this);

        screenWidth = getResources().getDisplayMetrics().widthPixels;

        // Shown here and again in loadTransformers; dismissProgress closes it.
        progressDialog = new EProgressDialog(this, "", false, true);
        showProgress();
    }

    private void loadTransformers() {
        showProgress();
        // A true result from checkNetworkUnavailable ends the load after closing the dialog.
        boolean isNetWorkAvaiable = checkNetworkUnavailable();
        if (isNetWorkAvaiable) {
            dismissProgress();
            return;
        }
        // The loader and observer both receive this activity; results come back on the main
        // thread, so the observer can update views.
        Observable
                .create(new PowerQualityLoader(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PowerQualityListObserver(PowerQualityActivity.this));
    }


    final void setupPager() {
        // No pager is built without at least one title and one icon, since getViewForTab takes an
        // icon for every tab.
        if ((tabTitles == null) || (tabTitles.size() == 0) || (tabIcons == null) || (tabIcons.size() == 0)) {
            return;
        }
        // Keeping as many offscreen pages as there are tabs keeps every fragment alive.
        viewPager.setOffscreenPageLimit(tabTitles == null ? 0 : tabTitles.size());

        // Each tab takes a quarter of the screen width. With fewer than four tabs the indicator is
        // narrowed to fit them; for example, a 1080-pixel screen with three tabs gives 270-pixel
        // tabs and an 810-pixel indicator. With four or more tabs it keeps its layout width.
        int itemWidth = screenWidth / 4;
        if ((tabTitles != null) && (tabTitles.size() < 4)) {
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(itemWidth * tabTitles.size(), LinearLayout.LayoutParams.WRAP_CONTENT);
            indicatorView.setLayoutParams(linearLayoutParams);
        }

        // A new IndicatorViewPager and adapter are created each time this runs.
        indicatorPager = new IndicatorViewPager(indicatorView, viewPager);
        indicatorPager.setAdapter(new PowerQualityPagerAdapter(getSupportFragmentManager()));
        indicatorPager.setOnIndicatorPageChangeListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_powerquality;
    }

    @Override
    protected void initViews() {
        initViews6();
        loadTransformers();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_station_back:
                finish();
                break;
            case R.id.btnStationQuery:
                loadTransformers();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // Emptying the lists leaves the adapter reporting zero tabs.
        if (tabTitles != null && tabTitles.size() > 0) {
            tabTitles.clear();
        }
        if (tabIcons != null && tabIcons.size() > 0) {
            tabIcons.clear();
        }
    }

    private class PowerQualityPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public PowerQualityPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public Fragment getCurrentFragment() {
            return super.getCurrentFragment();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Title and TransformerBean share the page position; a position past the end of
            // transformerBeans gives the fragment a null bean.
            String title = tabTitles.get(position);
            Fragment fragment = null;
            fragment = new PowerQualityFragment();
            Bundle args = new Bundle();
            args.putInt("position", position);
            args.putString("title", title);
            TransformerBean transformerBean = (null == transformerBeans || position >= transformerBeans.size()) ? null : transformerBeans.get(position);
            args.putSerializable("TransformerBean", transformerBean);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Holds the last position passed to getViewForTab.
         */
        int tabPosition = 0;

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            tabPosition = position;
            if (convertView == null) {
                convertView = LayoutInflater.from(appContext).inflate(R.layout.tab_indicator, container, false);
            }
            TextView tvIndex = (TextView) convertView.findViewById(R.id.tvTab);
            ImageView ivIndex = (ImageView) convertView.findViewById(R.id.ivTab);
            ViewGroup.LayoutParams imageViewParams = ivIndex.getLayoutParams();
            // The icon is resized to the x50 height and x60 width dimensions each time a tab is
            // bound.
            imageViewParams.height = (int) appContext.getResources().getDimension(mivania.libdialog.R.dimen.x50);
            imageViewParams.width = (int) appContext.getResources().getDimension(mivania.libdialog.R.dimen.x60);
            ivIndex.setLayoutParams(imageViewParams);

            // The position wraps by modulo, then colons are stripped and the rest is trimmed.
            String title = tabTitles.get(position % tabTitles.size());
            if (!TextUtils.isEmpty(title)) {
                if (title.contains(":")) {
                    title = title.replace(":", "");
                    title = title.trim();
                }
            }
            tvIndex.setText(title);
            tvIndex.setTextColor(appContext.getResources().getColor(mivania.libdialog.R.color.color_666666));
            tvIndex.getPaint().setFakeBoldText(true);
            // Each tab's text is a quarter of the screen wide, matching the indicator width set in
            // setupPager.
            tvIndex.setWidth(screenWidth / 4);
            // tabIcons is not empty here, because setupPager returns early when there are no
            // icons.
            ivIndex.setImageResource(tabIcons.get(position % tabIcons.size()));
            tvIndex.setBackgroundResource(R.drawable.bg_day_tab);
            return convertView;
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, so every page is rebuilt on a data-set change.
            return -2;
        }

    }

    @Override
    public void onIndicatorPageChange(int i, int i1) {
        // Logs the previous and new tab index at error level only.
        Logger.logError(Logger.getCallerTag(), "---->i=" + i + "----->i1=" + i1);
    }


    private void showProgress() {
        // Calls show whether or not the dialog is already visible; does nothing before initViews6
        // has created it.
        if (progressDialog != null) {
            progressDialog.show();
        }
    }
}
