/*
 * Shows a two-tab pager for choosing which menu tree to configure, with one tab labelled for the
 * web interface and one for the mobile interface. initViews reads the PagerType and UserBean
 * extras and sets up the title bar and indicator, then initPager fills the titles and attaches
 * TitleFragmentAdapter. Each page is a new MenuTreeFragment whose arguments carry its position,
 * title, pagerType and userBean. When the selected page changes, the page index and title go to
 * the station note handler as event 99, if one is registered.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.R;
import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.ui.operation.AlertMessageFragment;
import com.selsatec.installer.ui.user.configure.menu.MenuTreeFragment;
import com.selsatec.installer.util.Logger;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;

/**
 * 文 件 名: MenuOptionActivity
 * 描    述:  菜单选择页面
 */

public class MenuOptionActivity extends BaseActivity
		implements View.OnClickListener,
		IndicatorViewPager.OnIndicatorPageChangeListener, AlertMessageFragment.OnNotifyActivityReadMessageListener{

	private ScrollIndicatorView indicatorView = null;
	private IndicatorViewPager indicatorViewPager = null;
	private ViewPager viewPager = null;

	/**
	 * Read from the intent in initViews14, with 0 when the extra is absent, and passed to every
	 * page fragment.
	 */
	private int pagerType = 0;
	/**
	 * Stays null when the intent has no UserBean extra; the null is then put into each fragment's
	 * arguments.
	 */
	private UserBean userBean = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_menu_option_layout;
	}

	/**
	 * Has to run before initPager, because initPager builds the IndicatorViewPager from the
	 * indicatorView and viewPager found here.
	 */
	private void initViews14() {
		Context context = this.getApplicationContext();
		pagerType = getIntent().getIntExtra("PagerType", 0);
		userBean = (UserBean) getIntent().getSerializableExtra("UserBean");

		RelativeLayout flLeft = (RelativeLayout) findViewById(R.id.ll_com_titlebar_left);
		RelativeLayout flRight = (RelativeLayout) findViewById(R.id.ll_com_titlebar_right);
		flLeft.setVisibility(View.VISIBLE);
		flLeft.setOnClickListener(this);

		flRight.setVisibility(View.INVISIBLE);
		flRight.setOnClickListener(null);

		TextView tvTitleName = (TextView) findViewById(R.id.tv_com_title);
		tvTitleName.setText("菜单配置");

		int tabBkgColor = context.getResources().getColor(R.color.colorTabCategoryBg);
		indicatorView = (ScrollIndicatorView) findViewById(R.id.moretab_indicator);
		// The scroll bar under the selected tab is a ColorBar in the tab category colour, with
		// height 4.
		indicatorView.setScrollBar(new ColorBar(context, tabBkgColor, 4));

		viewPager = (ViewPager) findViewById(R.id.moretab_viewPager);
		// The selected tab's text uses colorTabCategoryBg and the other tabs use color_222222.
		this.indicatorView.setOnTransitionListener(new OnTransitionTextListener()
				.setColorId(context, R.color.colorTabCategoryBg, mivania.libdialog.R.color.color_222222));
	}

	//tab的标题
	private ArrayList<String> titles = new ArrayList<>();

	/**
	 * Adds the titles each time it runs; initViews calls it once, giving exactly two pages.
	 */
	private void initPager() {
		Context context = this.getApplicationContext();
		StationSession.getInstance().getStation();

		// The trailing newline and spaces are part of the title and are passed to fragments and
		// shown on the tabs as they are.
		titles.add("WEB端界面\n    ");
		titles.add("移动端界面\n    ");
		indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
		TitleFragmentAdapter adapter = new TitleFragmentAdapter(context, getSupportFragmentManager());
		indicatorViewPager.setAdapter(adapter);
		// This activity receives page changes through onIndicatorPageChange.
		indicatorViewPager.setOnIndicatorPageChangeListener(this);
	}

	@Override
	protected void initViews() {
		initViews14();
		initPager();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.ll_com_titlebar_left:
				finish();
				break;
			default:break;

		}
	}

	/**
	 * Inner class, so it reads the activity's titles, pagerType and userBean directly.
	 */
	private class TitleFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
		private Context context = null;

		public TitleFragmentAdapter(Context cxt, FragmentManager fm) {
			super(fm);
			context = cxt;
		}

		@Override
		public int getCount() {
			// The page count follows titles, so there are two pages after initPager.
			return titles.size();
		}

		@Override
		public Fragment getCurrentFragment() {
			return super.getCurrentFragment();
		}

		@Override
		public Fragment getFragmentForPage(int position) {
			String tempTitle = "";
			if (titles != null) {
				// The modulo wraps the position onto the title list; for example, position 3 with
				// 2 titles gives index 1.
				tempTitle = titles.get(position%titles.size());
			}
			// A new fragment is built on each request, and only its arguments tell it which page
			// it is.
			Fragment fragment = new MenuTreeFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("position", position);
			bundle.putString("titleName", tempTitle);
			// The fragment gets the pagerType the activity read from its intent.
			bundle.putInt("PagerType", pagerType);
			bundle.putSerializable("UserBean",userBean);
			Logger.logInfo(Logger.getCallerTag(), "-->打印当前位置-->position="+position);
			fragment.setArguments(bundle);
			return fragment;
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			// A recycled tab view is reused, and only its text and style are set again.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_main_tab_home_layout, container, false);
			}
			TextView textView = (TextView) convertView;
			String tempTitle = titles.get(position%titles.size());
			// Colons are removed before display. The two titles added in initPager have no colon,
			// so they are shown unchanged.
			if (!TextUtils.isEmpty(tempTitle) && tempTitle.contains(":")) {
				tempTitle = tempTitle.replace(":", "").trim();
			}
			textView.setText(tempTitle);
			textView.setTextColor(context.getResources().getColorStateList(R.color.tab_top_text_3));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			// The padding is in raw pixels, not dp.
			textView.setPadding(20, 12, 20, 12);
			return convertView;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE tells ViewPager to treat every page as stale when the data set
			// changes, so pages are rebuilt instead of reused.
			return PagerAdapter.POSITION_NONE;
		}
	}

	@Override
	public void onIndicatorPageChange(int preItemPosition, int currentItemPosition) {
		// titles is initialized at construction, so in practice size is the title count.
		int size = titles == null?0:titles.size();
		Logger.logError(Logger.getCallerTag(), "---->i="+preItemPosition+"----->i1="+currentItemPosition);
		ItemEventListener notifyHandler = StationHandlers.getNoteHandler();
		if (notifyHandler != null) {
			String title = "";
			// The bounds check gives an empty title for an out-of-range index. For example, with 2
			// titles, position 1 gives "移动端界面\n    " and position 5 gives "".
			if (size != 0 && currentItemPosition >= 0 && currentItemPosition < size) {
				title = titles.get(currentItemPosition % size);
			}
			// Event type 99 carries the new page index and its title; with no handler registered,
			// the change is only logged.
			notifyHandler.onItemEvent(99, currentItemPosition, title);
		}
	}

	@Override
	public void onReadMessage(int mid) {

	}
}
