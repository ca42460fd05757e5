/*
 * Hosts three tabs of one loop's power analysis in a ViewPager driven by a ScrollIndicatorView.
 * initViews3 sets the title and finds both views. initPager must run after it, since it fills
 * titles and binds an IndicatorViewPager to those views through TabPagerAdapter. The adapter maps
 * the first title to an ItemLoadFragment and every other title to an AnalysisItemFragment, passing
 * the tab index as the position argument. It builds each tab view from the same titles list.
 */
package com.selsatec.installer.ui.elecmanager;

import android.content.Context;
import android.os.Bundle;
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
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.ui.elecmanager.itemload.AnalysisItemFragment;
import com.selsatec.installer.ui.elecmanager.itemload.ItemLoadFragment;
import com.selsatec.installer.util.Logger;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.ArrayList;

/**
 * 回路的用电分析
 */
public class LoadAnalysisActivity extends BaseActivity implements View.OnClickListener, IndicatorViewPager.OnIndicatorPageChangeListener {

    private Context context = null;
    private ScrollIndicatorView indicatorView = null;
    private ViewPager viewPager = null;

    /**
     * Tab labels in display order; getCount, getFragmentForPage and getViewForTab all index into
     * this list.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Integer> icons = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_analysis;
    }

    @Override
    protected void initViews() {
        initViews3();
        initPager();
    }

    private void initViews3() {
        context = EApplication.getInstance().getApplicationContext();
        //头标题
        RelativeLayout layout_back = (RelativeLayout) findViewById(R.id.layout_back);
        RelativeLayout layout_set = (RelativeLayout) findViewById(R.id.layout_settings);
        layout_back.setVisibility(View.VISIBLE);
        layout_back.setOnClickListener(this);
        layout_set.setVisibility(View.INVISIBLE);
        layout_set.setOnClickListener(null);
        TextView tv_title = (TextView) findViewById(R.id.tv_title_name);
        String[] tabNameArr = context.getResources().getStringArray(R.array.power_utilization_name);
        // The title is element 2 of power_utilization_name, so the array needs at least three
        // entries.
        String tabName = tabNameArr[2];
        tv_title.setText(tabName);

        indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator_create);
        viewPager = (ViewPager) findViewById(R.id.vp_detail_page);
        // Keeps up to 3 pages on either side of the current one, which covers all three tabs.
        viewPager.setOffscreenPageLimit(3);
    }

    private void initPager() {
        // The first title added here is the one getFragmentForPage compares against to pick
        // ItemLoadFragment.
        titles.add(context.getString(R.string.item_load_curve));
        titles.add(context.getString(R.string.item_load_analysis));
        titles.add(context.getString(R.string.power_saving_advice));

        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        indicatorViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        indicatorViewPager.setOnIndicatorPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onIndicatorPageChange(int i, int i1) {
        // Only logs the two page indices passed in; a page change triggers nothing else.
        Logger.logError(Logger.getCallerTag(), "---->i=" + i + "----->i1=" + i1);
    }

    private class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getCurrentFragment() {
            return super.getCurrentFragment();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // The choice compares the tab's title with item_load_curve rather than its index, so
            // reordering titles moves the load-curve fragment with it; any other title yields
            // AnalysisItemFragment.
            if (titles.get(position).equals(context.getString(R.string.item_load_curve))) {
                ItemLoadFragment loadCurve = new ItemLoadFragment();//总负荷曲线

                Bundle args = new Bundle();
                args.putInt("position", position);
                loadCurve.setArguments(args);//这个fragment就带了值

                return loadCurve;
            }
            else {
                AnalysisItemFragment analysisAdviceFragment = new AnalysisItemFragment();

                Bundle args = new Bundle();
                // The position argument is the only thing that differs between the two
                // AnalysisItemFragment tabs created here.
                args.putInt("position", position);
                analysisAdviceFragment.setArguments(args);//这个fragment就带了值

                return analysisAdviceFragment;
            }
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Inflates the tab layout only when the indicator offers no view to reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_tab_layout, container, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.tv_tab_title);
            ImageView iconView = (ImageView) convertView.findViewById(R.id.iv_tab_icon);
            // The modulo keeps the index in range, so with three titles position 4 reads
            // titles[1]. Colons are then removed and the rest trimmed, so "Load curve:" shows as
            // "Load curve".
            String text = titles.get(position % titles.size());
            if (!TextUtils.isEmpty(text)&&text.contains(":")){
                text = text.replace(":","").trim();
            }
            textView.setText(text);
            textView.setTextColor(context.getResources().getColor(mivania.libdialog.R.color.color_666666));
            textView.getPaint().setFakeBoldText(true);
            // 没有图标时保留布局中的默认图片
            if (!icons.isEmpty()) {
                iconView.setImageResource(icons.get(position % icons.size()));
            }
            // Width and height both take dimen x30, which makes the icon square whatever size the
            // layout declared.
            int mIconSize = (int) context.getResources().getDimension(mivania.libdialog.R.dimen.x30);
            @SuppressWarnings("SuspiciousNameCombination") ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            layoutParams.height = mIconSize;
            layoutParams.width = mIconSize;
            iconView.setLayoutParams(layoutParams);

            textView.setBackgroundResource(R.drawable.selector_tab_holo_line);

            return convertView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so
            // pages are recreated rather than reused.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
