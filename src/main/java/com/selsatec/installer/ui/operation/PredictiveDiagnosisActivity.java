/*
 * Shows predictive diagnosis results as tabs over a ViewPager. initViews prepares the header, the
 * query window and the screen width. loadData then fetches on an io thread with
 * PredictiveDiagnosisCountFetcher, maps any error to a normal value with
 * PredictiveDiagnosisErrorMapper and delivers it to PredictiveDiagnosisCountObserver on the main
 * thread. setupPages reads five diagnosis lists from PredictiveDiagnosisParser and builds one tab
 * and one PredictiveDiagnosisFragment per non-empty list, in a fixed order. The titles list drives
 * the page count, the fragment arguments and the tab labels.
 */
package com.selsatec.installer.ui.operation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.entity.PredictiveDiagnosisBean;
import com.selsatec.installer.e.base.PredictiveDiagnosisParser;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.widget.TimePickerViewSmall;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;

/**
 * 预测诊断界面
 */
public class PredictiveDiagnosisActivity extends BaseActivity implements View.OnClickListener, IndicatorViewPager.OnIndicatorPageChangeListener {

    /**
     * Application context, set in initViews7; it is used for strings and for inflating tabs.
     */
    Context appContext = null;
    ScrollIndicatorView mIndicatorView = null;// 处理TabLayout状态的类
    private ViewPager viewPager = null;//左右滑动的ViewPager

    /**
     * Filled by setupPages; its size is the page count and its order is the tab order.
     */
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Icons are drawn on tabs only when this list has entries.
     */
    private  ArrayList<Integer> icons = new ArrayList<>();//用于展示的数据

    private EProgressDialog progressDialog = null;

    /**
     * Query range prepared in initViews7 and readable from the package.
     */
    TimePickerViewSmall.TimePickedEntity timePickedEntity = new TimePickerViewSmall.TimePickedEntity();
    /**
     * A default until initViews7 reads the real display width; setupPages divides it into four tab
     * widths.
     */
    private int screenWidth = 320;
    private int tabWidth = 50;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_predictive_diagnosis_layout;
    }

    @Override
    protected void initViews() {
        // initViews7 must run first, since loadData shows its dialog and, when offline, reads
        // appContext for the toast.
        initViews7();
        loadData();
    }

    /**
     * 获取预测诊断数据
     */
    private void loadData() {
        showProgress();
        //如果网络不可用，提示后直接返回
        if (checkNetworkUnavailable()) {
            showToast(appContext.getString(R.string.string_no_network_2), "");
            dismissProgress();
            return;
        }
        //使用RxJava在后台线程里获取数据
        Observable
                .create(new PredictiveDiagnosisCountFetcher(this))
                .onErrorReturn(new PredictiveDiagnosisErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PredictiveDiagnosisCountObserver(this));
    }

    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 初始化预测诊断界面
     */
    private void initViews7() {
        appContext = EApplication.getInstance().getApplicationContext();
        RelativeLayout layoutBack = (RelativeLayout) findViewById(R.id.layout_back_id);
        RelativeLayout layoutMore = (RelativeLayout) findViewById(R.id.layout_more_id);
        layoutBack.setVisibility(View.VISIBLE);
        layoutBack.setOnClickListener(this);//结束此activity
        layoutMore.setVisibility(View.INVISIBLE);
        layoutMore.setOnClickListener(null);
        TextView tvModuleName = (TextView) findViewById(R.id.tv_module_id);
        // Takes the sixth entry of station_tab_array, so that array needs at least six items.
        tvModuleName.setText(appContext.getResources().getStringArray(R.array.station_tab_array)[5]);

        mIndicatorView = (ScrollIndicatorView) findViewById(R.id.tab_scroll_view);
        viewPager = (ViewPager) findViewById(R.id.predictive_diagnosis_vp);
        progressDialog = new EProgressDialog(this, "", false, true);
        showProgress();
        //设置查询的时间范围
        timePickedEntity.timeType = 1;
        // The window runs from 30 days before now to the end of the current period, as
        // expandToPeriodEnd computes it.
        timePickedEntity.timeStart = DateUtils.addDays(DateUtils.nowDateTime(), -30);
        timePickedEntity.timeEnd = TimePickerViewSmall.expandToPeriodEnd(DateUtils.nowDateTime());
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
    }

    private void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_back_id) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing on destroy keeps the dialog from staying attached to a finished activity.
        dismissProgress();
    }

    /**
     * 根据诊断数据初始化ViewPager (预测诊断界面)
     */
    final void setupPages() {
        List<PredictiveDiagnosisBean> list1 = PredictiveDiagnosisParser.getInstance().getDiagnoses(0);
        List<PredictiveDiagnosisBean> list2 = PredictiveDiagnosisParser.getInstance().getDiagnoses(1);
        List<PredictiveDiagnosisBean> list3 = PredictiveDiagnosisParser.getInstance().getDiagnoses(2);
        List<PredictiveDiagnosisBean> list4 = PredictiveDiagnosisParser.getInstance().getDiagnoses(3);
        List<PredictiveDiagnosisBean> list5 = PredictiveDiagnosisParser.getInstance().getDiagnoses(4);
        // Titles are added in parser order 0 to 4, skipping null or empty lists, so tab indices
        // close up. If only lists 1 and 3 have items, tab 0 is the annual assessment and tab 1 is
        // remote maintenance.
        if (list1 != null && list1.size() > 0) {
            titles.add(appContext.getString(R.string.string_air_conditioner_predict));
        }
        if (list2 != null && list2.size() > 0) {
            titles.add(appContext.getString(R.string.string_annual_assessment));
        }
        if (list3 != null && list3.size() > 0) {
            titles.add(appContext.getString(R.string.string_daily_assessment));
        }
        if (list4 != null && list4.size() > 0) {
            titles.add(appContext.getString(R.string.string_remote_maintenance));
        }
        if (list5 != null && list5.size() > 0) {
            titles.add(appContext.getString(R.string.string_alert_message_transformer));
        }
        // Keeps every page alive once created, so switching tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(titles != null ? titles.size() : 0);
        // Sized so four tabs fill the screen; with fewer tabs the indicator shrinks. Example:
        // width 1080 gives tabWidth 270, and three titles make the indicator 810 wide.
        tabWidth = screenWidth / 4;
        if (titles != null && titles.size() < 4) {
            mIndicatorView.setLayoutParams(new LinearLayout.LayoutParams(titles.size() * tabWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(mIndicatorView, viewPager);
        indicatorViewPager.setAdapter(new PredictiveDiagnosisPagerAdapter(getSupportFragmentManager()));
        indicatorViewPager.setOnIndicatorPageChangeListener(this);
        mIndicatorView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutRemover(this));
    }

    @Override
    public void onIndicatorPageChange(int i, int i1) {
        // Only logs the two indices; a page change triggers no loading.
        Logger.logError(Logger.getCallerTag(), "---->i=" + i + "----->i1=" + i1);
    }

    /**
     * ViewPager的适配器
     */
    private class PredictiveDiagnosisPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        /**
         * Holds the position of the last tab view built, which need not be the selected page.
         */
        int currentPosition = 0;

        public PredictiveDiagnosisPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reads titles live, so the count tracks any change to that list.
            return titles.size();
        }

        @Override
        public Fragment getCurrentFragment() {
            return super.getCurrentFragment();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Makes a new fragment on each call. It gets the tab position and title, not the
            // parser list index.
            Fragment mFragment = new PredictiveDiagnosisFragment();
            Bundle mBundle = new Bundle();
            mBundle.putInt("position", position);
            mBundle.putString("title", titles.get(position));
            mFragment.setArguments(mBundle);
            return mFragment;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            currentPosition = position;
            if (convertView == null) {
                convertView = LayoutInflater.from(appContext).inflate(R.layout.string_view_tab, container, false);
            }
            // A position outside titles, or an empty title, returns the view without setting its
            // text.
            if (titles != null && titles.size() >= 1 && position < titles.size()) {
                if (TextUtils.isEmpty(titles.get(position))) {
                    return convertView;
                }
                TextView textView = (TextView) convertView.findViewById(R.id.string_text_id);
                ImageView imageView = (ImageView) convertView.findViewById(R.id.time_pick_id);
                // The modulo never changes the position here, since position < titles.size() was
                // checked.
                String title = titles.get(position % titles.size());
                // Colons are removed and the rest is trimmed, so a title "Report :" shows as
                // "Report".
                if(!TextUtils.isEmpty(title) && title.contains(":")) {
                    title = title.replace(":", "").trim();
                }
                textView.setText(title);
                textView.setTextColor(appContext.getResources().getColor(mivania.libdialog.R.color.color_666666));
                textView.getPaint().setFakeBoldText(true);
                textView.setWidth(tabWidth);
                if (icons.size() > 0) {
                    imageView.setImageResource(icons.get(position % icons.size()));
                }
                textView.setBackgroundResource(R.drawable.top_tab_background_sel);
            }
            return convertView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as changed on
            // notifyDataSetChanged, so pages are recreated.
            return PagerAdapter.POSITION_NONE;
        }
    }

}
