/*
 * Builds a tabbed screen whose tabs come from the coil-in flags of the current station in
 * StationSession. loadFragments turns each set flag into a title. For each non-empty title it
 * appends a fragment to fragments2 and a MainFragmentBean to beans in a fixed order, so the two
 * lists stay index-aligned. DistributionPagerAdapter reads both lists: it gives each fragment its
 * bean as the "MainFragmentBean" argument and draws each tab from the bean's name and icon.
 * initViews must run bindViews before loadFragments, because loadFragments uses the context, views
 * and screen width stored there.
 */
package com.selsatec.installer.ui.operation.distribution;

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
import com.selsatec.installer.config.PacketEncoder;
import com.selsatec.installer.entity.MainFragmentBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.util.Logger;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;

/**
 * Hosts the distribution plant tabs, one fragment per enabled coil-in type.
 */
public class DistributionPlantActivity extends BaseActivity implements View.OnClickListener, IndicatorViewPager.OnIndicatorPageChangeListener {
    private Context context = null;
    private ScrollIndicatorView indicatorView = null;
    private ViewPager viewPager = null;
    /**
     * Tab descriptors, one per shown type. Index i describes the fragment at index i of
     * fragments2.
     */
    private List<MainFragmentBean> beans = new ArrayList();
    private List<Fragment> fragments2 = new ArrayList();
    /**
     * Flags read from the station's getHaveCoilIn. The value stays 0 when no station is set.
     */
    private int coilInType = 0;
    private int screenWidth = 0;
    /**
     * Tab width in pixels. loadFragments replaces the initial 50 with a fifth of the screen width.
     */
    private int tabWidth = 50;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_distribution;
    }

    @Override
    protected void initViews() {
        bindViews();
        loadFragments();
    }

    private void bindViews() {
        // The application context, not the activity, is used for strings, resources and tab
        // inflation.
        this.context = EApplication.getInstance().getApplicationContext();
        RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.relay_title_return);
        RelativeLayout menuBtn = (RelativeLayout) findViewById(R.id.relay_title_menu);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);
        menuBtn.setVisibility(View.INVISIBLE);
        // The menu button is hidden and its listener cleared, so onClick only ever sees the back
        // button.
        menuBtn.setOnClickListener(null);
        TextView titleText = (TextView) findViewById(R.id.tv_title_text);
        String[] titles = this.context.getResources().getStringArray(R.array.mainMenuTitle);
        // The title is the eighth entry of mainMenuTitle, so the array needs at least eight items.
        titleText.setText(titles[7]);
        this.indicatorView = (ScrollIndicatorView) findViewById(R.id.tab_title);
        this.viewPager = (ViewPager) findViewById(R.id.main_station_vp);
        // Display width in pixels, later divided into five tab slots.
        this.screenWidth = this.getResources().getDisplayMetrics().widthPixels;
    }

    private void loadFragments() {
        // An empty name means no tab. The checks below decide the tabs by name emptiness, so a set
        // flag with an empty string resource still adds nothing.
        String name1 = "";
        String name2 = "";
        String name3 = "";
        String name4 = "";
        String name5 = "";

        StationBean station = StationSession.getInstance().getStation();
        if (station != null) {
            this.coilInType = station.getHaveCoilIn();
        }

        if (PacketEncoder.isFlag1(this.coilInType)) {
            name1 = this.context.getString(R.string.mianTabBalProtection);
        }
        if (PacketEncoder.isFlag2(this.coilInType)) {
            name2 = this.context.getString(R.string.mianTabClientStateReport);
        }
        if (PacketEncoder.isFlag4(this.coilInType)) {
            name3 = this.context.getString(R.string.mianTabClientStateAlive);
        }
        if (PacketEncoder.isFlag8(this.coilInType)) {
            name4 = this.context.getString(R.string.mianTabClientStateDispatch);
        }
        if (PacketEncoder.isFlag10(this.coilInType)) {
            name5 = this.context.getString(R.string.mianTabClientStateAngle);
        }

        // Clearing first keeps both lists from growing if tabs are built again.
        clearLists();

        // Tabs are added in the type order 3, 4, 1, 5, 2, not in flag order, and this order
        // becomes the tab order. For example, with isFlag1 and isFlag4 true, tab 0 is type 3 and
        // tab 1 is type 1.
        if (!TextUtils.isEmpty(name3)) {
            if (this.fragments2 != null) {
                this.fragments2.add(new DistributionListFragment());
                // The tab's title and plant type (name1..name5 = type 1..5), at the fragment's index.
                this.beans.add(new MainFragmentBean(name3, 0, 0, 0, 3));
            }
        }
        if (!TextUtils.isEmpty(name4)) {
            if (this.fragments2 != null) {
                // Type 4 alone uses TransformerListFragment, and every other type gets a
                // DistributionListFragment.
                this.fragments2.add(new TransformerListFragment());
                // The tab's title and plant type (name1..name5 = type 1..5), at the fragment's index.
                this.beans.add(new MainFragmentBean(name4, 0, 0, 0, 4));
            }
        }
        if (!TextUtils.isEmpty(name1)) {
            if (this.fragments2 != null) {
                this.fragments2.add(new DistributionListFragment());
                // The tab's title and plant type (name1..name5 = type 1..5), at the fragment's index.
                this.beans.add(new MainFragmentBean(name1, 0, 0, 0, 1));
            }
        }
        if (!TextUtils.isEmpty(name5)) {
            if (this.fragments2 != null) {
                this.fragments2.add(new DistributionListFragment());
                // The tab's title and plant type (name1..name5 = type 1..5), at the fragment's index.
                this.beans.add(new MainFragmentBean(name5, 0, 0, 0, 5));
            }
        }
        if (!TextUtils.isEmpty(name2)) {
            if (this.fragments2 != null) {
                this.fragments2.add(new DistributionListFragment());
                // The tab's title and plant type (name1..name5 = type 1..5), at the fragment's index.
                this.beans.add(new MainFragmentBean(name2, 0, 0, 0, 2));
            }
        }

        ViewPager viewPager = this.viewPager;
        // A page limit equal to the tab count keeps every page alive while switching tabs.
        viewPager.setOffscreenPageLimit(this.beans == null ? 0 : this.beans.size());
        // Five slots per screen width, so on a 1080-pixel screen each tab is 216 pixels wide.
        this.tabWidth = this.screenWidth / 5;

        if (this.beans != null && this.beans.size() <= 5) {
            // With five or fewer tabs, the indicator narrows to tabWidth times the count, so three
            // tabs take 648 of 1080 pixels. The height is -2, which is WRAP_CONTENT.
            this.indicatorView.setLayoutParams(new LinearLayout.LayoutParams(this.tabWidth * this.beans.size(), -2));
        }

        // The adapter reads beans and fragments2 when the pager asks, so both lists must be filled
        // before this link is made.
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(this.indicatorView, this.viewPager);
        indicatorViewPager.setAdapter(new DistributionPagerAdapter(this.getSupportFragmentManager()));
        indicatorViewPager.setOnIndicatorPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.relay_title_return) {
            this.finish();
        }
    }

    /**
     * Empties both lists together so their indexes stay aligned. It is called before tabs are
     * built and again on destroy.
     */
    private void clearLists() {
        if (this.beans != null && this.beans.size() > 0) {
            this.beans.clear();
        }
        if (this.fragments2 != null && this.fragments2.size() > 0) {
            this.fragments2.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.clearLists();
    }

    /**
     * Only logs the old and new page index, and no state changes on a tab switch.
     */
    @Override
    public void onIndicatorPageChange(int oldPos, int newPos) {
        StringBuilder sb = new StringBuilder();
        sb.append("---->i=");
        sb.append(oldPos);
        sb.append("----->i1=");
        sb.append(newPos);
        Logger.logError(Logger.getCallerTag(), sb.toString());
    }

    /**
     * Serves pages from the activity's fragments2 and tab views from its beans.
     */
    private class DistributionPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public DistributionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object obj) {
            // -2 is PagerAdapter.POSITION_NONE, which makes the pager treat every page as changed
            // when notifyDataSetChanged runs.
            return -2;
        }

        @Override
        public int getCount() {
            // The page count follows beans, not fragments2, and getFragmentForPage covers any
            // index without a fragment.
            return DistributionPlantActivity.this.beans == null ? 0 : DistributionPlantActivity.this.beans.size();
        }

        @Override
        public Fragment getCurrentFragment() {
            return super.getCurrentFragment();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            if (DistributionPlantActivity.this.fragments2 == null || DistributionPlantActivity.this.fragments2.size() == 0
                    || position >= DistributionPlantActivity.this.fragments2.size()) {
                // An index past the end of fragments2 gets a new DistributionListFragment with no
                // arguments.
                return new DistributionListFragment();
            }
            Fragment fragment = DistributionPlantActivity.this.fragments2.get(position);
            // A new bundle is set on each call. The bean goes in only when beans has an entry at
            // this index, otherwise the fragment gets an empty bundle.
            Bundle args = new Bundle();
            if (DistributionPlantActivity.this.beans != null
                    && DistributionPlantActivity.this.beans.size() > 0
                    && position < DistributionPlantActivity.this.beans.size()) {
                args.putSerializable("MainFragmentBean", DistributionPlantActivity.this.beans.get(position));
            }
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View getViewForTab(int position, View hostView, ViewGroup parent) {
            View view = hostView;
            // hostView is reused when the indicator supplies one, otherwise the tab layout is
            // inflated.
            if (view == null) {
                view = LayoutInflater.from(DistributionPlantActivity.this.context).inflate(R.layout.tab_main_station, parent, false);
            }
            TextView tabText = view.findViewById(R.id.main_tab_text);
            ImageView tabImg = view.findViewById(R.id.main_tab_img);
            // The icon size comes from dimension resources and is forced on every call, including
            // on reused views.
            int imgHeight = (int) DistributionPlantActivity.this.context.getResources().getDimension(R.dimen.x50);
            int imgWidth = (int) DistributionPlantActivity.this.context.getResources().getDimension(R.dimen.x60);
            ViewGroup.LayoutParams lp = tabImg.getLayoutParams();
            lp.height = imgHeight;
            lp.width = imgWidth;
            tabImg.setLayoutParams(lp);
            tabImg.setScaleType(ImageView.ScaleType.FIT_XY);
            if (DistributionPlantActivity.this.beans == null || DistributionPlantActivity.this.beans.size() == 0) {
                return view;
            }
            // The modulo keeps the index inside beans even past its size, so position 5 with 3
            // beans reads bean 2.
            MainFragmentBean bean = DistributionPlantActivity.this.beans.get(position % DistributionPlantActivity.this.beans.size());
            if (bean == null) {
                return view;
            }
            String tabName = bean.getName();
            // Names containing a colon lose every colon and are then trimmed, so "Alive:" becomes
            // "Alive". Other names are shown as they are.
            tabText.setText(TextUtils.isEmpty(tabName) || !tabName.contains(":") ? tabName : tabName.replace(":", "").trim());
            tabText.setTextColor(DistributionPlantActivity.this.context.getResources().getColor(R.color.color_666666));
            tabText.setTextSize(12.0f);
            tabText.getPaint().setFakeBoldText(true);
            // The text height is half the icon width, and the text width is one tab slot.
            tabText.setHeight(imgWidth / 2);
            tabText.setWidth(DistributionPlantActivity.this.tabWidth);
            // Margins are reset to zero on a copy of the text view's current layout params.
            LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(tabText.getLayoutParams());
            textLp.setMargins(0, 0, 0, 0);
            tabText.setLayoutParams(textLp);
            tabImg.setImageResource(bean.getIconId());
            tabText.setBackgroundResource(R.drawable.item_rectangle_bg1);
            return view;
        }
    }
}
