/*
 * Shows a full-size panel with only a back button active, and gives that panel a bottom margin
 * taken from the launching Intent.
 */
package com.selsatec.installer.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;

public class MainStationListActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 上下文管理
	 */
	private Context context = null;

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_vth_homepage;
	}

	@Override
	protected void initViews() {
		/**
		 * 初始化对象
		 */
		context = EApplication.getInstance().getApplicationContext();
		RelativeLayout backButton = (RelativeLayout) findViewById(R.id.left_button);
		RelativeLayout rightButton = (RelativeLayout) findViewById(R.id.right_button_panel);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		rightButton.setVisibility(View.INVISIBLE);
		// The right panel is hidden and any click listener on it is dropped.
		rightButton.setOnClickListener(null);

		Intent intent = getIntent();
		// A missing extra also reads as 0 here.
		int marginBottom = intent.getIntExtra("marginBottom",0);

		LinearLayout marginLayout = (LinearLayout) findViewById(R.id.ll_vth_background);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// Both a missing extra and an explicit 0 fall back to 550 px. An extra of 300 gives a 300
		// px margin and no extra gives 550, so a zero margin can't be requested.
		params.setMargins(0,0,0, (marginBottom != 0) ? marginBottom : 550);
		marginLayout.setLayoutParams(params);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		// Only the back button is handled, and it closes the screen.
		switch (view.getId()) {
		case R.id.left_button:
			finish();
			break;
		default:
			break;
		}
	}
}
