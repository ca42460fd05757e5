/*
 * Shows alarm messages in three swipeable tabs, each backed by an AlertMessageFragment built by
 * the inner pager adapter. initViews wires the title bar and views. setupPager then creates the
 * tabs and may jump to the tab matching the PushMessageBean from the launching intent. Finally the
 * activity registers itself as the StationCallbacks config callback. Results arriving later in
 * onResult can replace the held push message and switch tabs through postSelectPage on the main
 * thread. The adapter reads the activity's tabTitles, tabIcons, hasPushMessage and pushMessage
 * fields each time it builds a tab or a page.
 */
package com.selsatec.installer.ui.operation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.push.StationCallbacks;
import com.selsatec.installer.entity.PushMessageBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.util.Logger;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.ArrayList;

/**
 * 报警消息管理
 */

public class AlertMessageActivity extends BaseActivity implements View.OnClickListener, IndicatorViewPager.OnIndicatorPageChangeListener, StationCallbacks.ConfigCallback,
        AlertMessageFragment.OnNotifyActivityReadMessageListener {
    private Context appContext = null;
    ScrollIndicatorView indicatorView = null;
    private ViewPager viewPager = null;
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Integer> tabIcons = new ArrayList<>();
    private PushMessageBean pushMessage = null;//待处理通知中的消息
    private int targetPage = -1;
    private AlertMessagePagerAdapter pagerAdapter = null;
    private IndicatorViewPager indicatorPager = null;
    /**
     * Set only in onResult. While it is false, pages are built without the push message, even when
     * one came with the launching intent.
     */
    private boolean hasPushMessage = false;


    @Override
    public void onReadMessage(int index) {
    }

    private void initViews4() {

        // The application context, not the activity, is used for resources and for inflating tab
        // views in the adapter.
        appContext = EApplication.getInstance().getApplicationContext();

        Intent intent = getIntent();
        // Null when no such extra was sent; setupPager then leaves the first tab selected.
        pushMessage = (PushMessageBean) intent.getSerializableExtra("PushMessageBean");
        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.rl_station_back);
        RelativeLayout moreLayout = (RelativeLayout) findViewById(R.id.rl_station_more);

        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(this);
        moreLayout.setVisibility(View.INVISIBLE);
        moreLayout.setOnClickListener(null);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitleName);
        String[] titleArray = appContext.getResources().getStringArray(R.array.menu_operation);
        // Index 4 of the menu_operation array supplies the screen title, so the array must hold at
        // least five entries.
        tvTitle.setText(titleArray[4]);

        indicatorView = (ScrollIndicatorView) findViewById(R.id.type_indicator_view);
        viewPager = (ViewPager) findViewById(R.id.type_scroll_viewpager);
        // Keeps up to three pages on each side of the current one, so with three tabs every
        // fragment stays created while switching.
        viewPager.setOffscreenPageLimit(3);
    }

    private void setupPager() {
        // The order of these three titles fixes the tab indexes used by setupPager and onResult: 0
        // tips_sys_alert, 1 tips_tran_alert, 2 tips_comm_exception.
        tabTitles.add(appContext.getString(R.string.tips_sys_alert));
        tabTitles.add(appContext.getString(R.string.tips_tran_alert));
        tabTitles.add(appContext.getString(R.string.tips_comm_exception));


        indicatorPager = new IndicatorViewPager(indicatorView, viewPager);
        pagerAdapter = new AlertMessagePagerAdapter(getSupportFragmentManager());
        indicatorPager.setAdapter(pagerAdapter);
        indicatorPager.setOnIndicatorPageChangeListener(this);
        // Message types 1, 2 and 3 map to tabs 0, 1 and 2. Any other type, or no push message,
        // keeps tab 0; for example megType 3 selects the third tab.
        int currentIndex = 0;
        if (pushMessage != null) {
            switch (pushMessage.getMegType()) {
                case 1:
                    currentIndex = 0;
                    targetPage = 4;
                    break;
                case 2:
                    currentIndex = 1;
                    targetPage = 5;
                    break;
                case 3:
                    currentIndex = 2;
                    targetPage = 6;
                    break;
            }
            // Both the indicator and the pager are moved, so the highlighted tab and the shown
            // page agree.
            indicatorView.setCurrentItem(currentIndex,true);
            indicatorPager.setCurrentItem(currentIndex, true);

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alert;
    }

    @Override
    protected void initViews() {
        initViews4();
        setupPager();
        // Registered after the pager exists, because onResult selects pages through indicatorPager
        // and indicatorView.
        StationCallbacks.getInstance().setConfigCallback(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_station_back:
                finish();
                break;
        }
    }

    @Override
    public void onIndicatorPageChange(int preItem, int currentItem) {
        // Logs the previous and new tab index at error level; it has no other effect.
        Logger.logError(Logger.getCallerTag(), "---->i=" + preItem + "----->i1=" + currentItem);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one; the views and pager
        // built in initViews are not rebuilt here.
        setIntent(intent);
        System.out.println(" notification  onNewIntent");
    }

    private void postSelectPage(int selectedIndex) {
        int tabsNum = tabIcons == null ? 0 : tabIcons.size();
        // The current tab is read when the post is queued, not when the runnable runs.
        int current = indicatorView.getCurrentItem();
        // Posting to the main looper lets onResult be called from any thread while the view
        // changes still happen on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // When the target differs from the current tab, the pager animates and the
                // indicator jumps without animation. When they match, both calls animate.
                if (current != selectedIndex) {
                    indicatorPager.setCurrentItem(selectedIndex, true);
                    indicatorView.setCurrentItem(selectedIndex, false);
                } else {
                    indicatorPager.setCurrentItem(selectedIndex, true);
                    indicatorView.setCurrentItem(selectedIndex, true);
                }
            }
        });
    }

    @Override
    public <T> void onResult(int cmd, int stationID, int result, T data, int configID, String sID) {
        // Results that arrive while the activity is closing are dropped.
        if (isFinishing())
            return;
        // Restores appContext when it has not been set, so later code using it does not see null.
        if (appContext == null) {
            appContext = EApplication.getInstance().getApplicationContext();
        }
        StationBean currentStation = StationSession.getInstance().getStation();
        Logger.logInfo(Logger.getCallerTag(), "--1037--收到推送消息---->AlertMessageActivity页面=");
        // A result is used only when a station is selected, data is non-null and sID equals that
        // station's ID. Among those, cmd -99 is ignored.
        if (currentStation != null && data != null) {
            if (!TextUtils.isEmpty(currentStation.getStationID()) && !TextUtils.isEmpty(sID) && sID.equals(currentStation.getStationID())) {
                if (cmd == -99) {
                    return;
                }
                // Only a PushMessageBean payload replaces the held message and turns on
                // hasPushMessage, so pages built afterwards receive it.
                if (data instanceof PushMessageBean) {
                    hasPushMessage = true;
                    pushMessage = (PushMessageBean) data;
                }
                // cmd is one-based: cmd 1 selects tab 0 and cmd 3 selects tab 2.
                postSelectPage(cmd - 1);
            }
        }
    }

    /**
     * Builds tab views and pages from the activity's fields and keeps no state of its own.
     */
    private class AlertMessagePagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public AlertMessagePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Three once setupPager has added the titles.
            return tabTitles.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager drop and re-request every page after a data-set
            // change, so recreated pages pick up the latest push message.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Fragment getCurrentFragment() {
            return super.getCurrentFragment();
        }

        @Override
        public Fragment getFragmentForPage(int position) {

            Fragment fragment = null;
            // A new fragment is made for each request; position tells it which tab it belongs to.
            fragment = new AlertMessageFragment();
            Bundle args = new Bundle();
            args.putInt("position", position);
            // The push message is passed to the fragment only after onResult has stored one.
            if (hasPushMessage) {
                args.putSerializable("PushMessageBean", pushMessage);
            }
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // A view is inflated only when the indicator has none to reuse.
                convertView = LayoutInflater.from(appContext).inflate(R.layout.tab_indicator, container, false);
            }
            TextView tvIndex = (TextView) convertView.findViewById(R.id.tvTab);
            ImageView ivIndex = (ImageView) convertView.findViewById(R.id.ivTab);
            // The modulo wraps any position into the title list; for example, position 4 with
            // three titles yields the second title.
            String title = tabTitles.get(position % tabTitles.size());
            if (!TextUtils.isEmpty(title)) {
                // Colons are removed and the rest is trimmed, so a title such as "Alerts: " shows
                // as "Alerts".
                if (title.contains(":")) {
                    title = title.replace(":", "");
                    title = title.trim();
                }
            }
            tvIndex.setText(title);
            tvIndex.setTextColor(appContext.getResources().getColor(mivania.libdialog.R.color.color_666666));
            // Fake bold draws the text bold through the paint without needing a bold typeface.
            tvIndex.getPaint().setFakeBoldText(true);
            // no icons are registered for these tabs; skip the icon instead of dividing by zero
            if (!tabIcons.isEmpty()) {
                ivIndex.setImageResource(tabIcons.get(position % tabIcons.size()));
            }
            tvIndex.setBackgroundResource(R.drawable.bg_day_tab);
            return convertView;
        }

    }
}
