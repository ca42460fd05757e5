/*
 * Shows one account on a form and saves it, in one of two modes set by the launching intent:
 * creating a new account (mode 0) or editing the UserBean passed in. Tapping a field row opens an
 * edit screen, or a choice dialog for sex. Edited values come back through static AppConfig fields
 * that onResume reads. Text watchers on the field views then decide whether the save control may
 * be enabled. Saving and the menu actions run network work off the main thread, with one progress
 * dialog shown and hidden around them.
 */
package com.selsatec.installer.ui.user.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.manager.AppConfig;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.ui.user.DataModificationActivity;
import com.selsatec.installer.util.NetworkUtils;
import com.selsatec.installer.util.ResourceUtils;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.dialog.MoreDialog;

/**
 * Implements OnClickListener itself, so the back button, the menu button and every field row share
 * one onClick that dispatches by view id.
 */
public class AccountActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The field views hold the working copy of the account. The watchers, hasChanges and
	 * submitChange all read the views, while user keeps the values as first loaded, so comparing
	 * the two shows what was edited.
	 */
	TextView petNameView, userIdView, passwordView, confirmPasswordView,
			sexView, telephoneView, emailView, addressView, commentView;
	private RelativeLayout petNameLayout, passwordLayout, confirmPasswordLayout,
			sexLayout, telephoneLayout, emailLayout, addressLayout;
	/**
	 * Application context, used for strings, resources and starting activities. Dialogs are built
	 * on the activity itself instead.
	 */
	Context context = null;
	/**
	 * Account from the "UserBean" extra. It may be null, and bindUser then fills empty fields and
	 * the female label.
	 */
	UserBean user = null;
	private EProgressDialog progressDialog = null;
	/**
	 * Save control, a TextView used as a button. Enabled with alpha 1.0 means active; disabled
	 * with alpha 0.5 means dimmed.
	 */
	TextView saveButton = null;
	private RelativeLayout commentLayout = null;
	private LinearLayout groupLayout = null;
	// mode = 0:创建新的账号; mode = 1:修改现有账号
	int mode = 0;

	/**
	 * Runs on each change to the name field. In create mode it enables save once the name, ID,
	 * password and confirmation are all non-empty, and otherwise returns leaving the button as it
	 * was. In edit mode it defers to updateSaveButton, whose create branch holds the same
	 * four-field test. The watchers below repeat this body for their own fields, so changing the
	 * rule means changing all of them and updateSaveButton too.
	 */
	private TextWatcher petNameWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (mode == 0) {
				if (TextUtils.isEmpty(petNameView.getText().toString())) {
					return;
				}
				if (TextUtils.isEmpty(userIdView.getText().toString())) {
					return;
				}
				if (TextUtils.isEmpty(passwordView.getText().toString())) {
					return;
				}
				if (TextUtils.isEmpty(confirmPasswordView.getText().toString())) {
					return;
				}
				// Enabling the view is what lets clicks reach saveClickListener. Setting the same
				// instance again only replaces it with itself.
				saveButton.setEnabled(true);
				saveButton.setAlpha(1.0f);
				saveButton.setOnClickListener(saveClickListener);
			} else {
				updateSaveButton();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Same rule as petNameWatcher. initViews registers it only in create mode, where the ID row is
	 * also the only one made tappable.
	 */
	private TextWatcher userIdWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (mode == 0) {
				if (TextUtils.isEmpty(petNameView.getText().toString())) {
					return;
				}
				if (TextUtils.isEmpty(userIdView.getText().toString())) {
					return;
				}
				if (TextUtils.isEmpty(passwordView.getText().toString())) {
					return;
				}
				if (TextUtils.isEmpty(confirmPasswordView.getText().toString())) {
					return;
				}
				saveButton.setEnabled(true);
				saveButton.setAlpha(1.0f);
				saveButton.setOnClickListener(saveClickListener);
			} else {
				updateSaveButton();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Same rule as petNameWatcher, triggered by the password field.
	 */
	private TextWatcher passwordWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (mode == 0) {
				if (TextUtils.isEmpty(petNameView.getText().toString())) {
					return;
				}
				if (TextUtils.isEmpty(userIdView.getText().toString())) {
					return;
				}
				if (TextUtils.isEmpty(passwordView.getText().toString())) {
					return;
				}
				if (TextUtils.isEmpty(confirmPasswordView.getText().toString())) {
					return;
				}
				saveButton.setEnabled(true);
				saveButton.setAlpha(1.0f);
				saveButton.setOnClickListener(saveClickListener);
			} else {
				updateSaveButton();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Same rule, triggered by the confirmation field. Whether the two passwords match is not
	 * checked here.
	 */
	private TextWatcher confirmPasswordWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (mode == 0) {
				if (TextUtils.isEmpty(petNameView.getText().toString())) {
					return;
				}
				if (TextUtils.isEmpty(userIdView.getText().toString())) {
					return;
				}
				if (TextUtils.isEmpty(passwordView.getText().toString())) {
					return;
				}
				if (TextUtils.isEmpty(confirmPasswordView.getText().toString())) {
					return;
				}
				saveButton.setEnabled(true);
				saveButton.setAlpha(1.0f);
				saveButton.setOnClickListener(saveClickListener);
			} else {
				updateSaveButton();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Telephone is not one of the four required fields, but its changes still re-run the test.
	 */
	private TextWatcher telephoneWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (mode == 0) {
				if (TextUtils.isEmpty(petNameView.getText().toString())) {
					return;
				}
				if (TextUtils.isEmpty(userIdView.getText().toString())) {
					return;
				}
				if (TextUtils.isEmpty(passwordView.getText().toString())) {
					return;
				}
				if (TextUtils.isEmpty(confirmPasswordView.getText().toString())) {
					return;
				}
				saveButton.setEnabled(true);
				saveButton.setAlpha(1.0f);
				saveButton.setOnClickListener(saveClickListener);
			} else {
				updateSaveButton();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Same rule, triggered by the email field.
	 */
	private TextWatcher emailWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (mode == 0) {
				if (TextUtils.isEmpty(petNameView.getText().toString())) {
					return;
				}
				if (TextUtils.isEmpty(userIdView.getText().toString())) {
					return;
				}
				if (TextUtils.isEmpty(passwordView.getText().toString())) {
					return;
				}
				if (TextUtils.isEmpty(confirmPasswordView.getText().toString())) {
					return;
				}
				saveButton.setEnabled(true);
				saveButton.setAlpha(1.0f);
				saveButton.setOnClickListener(saveClickListener);
			} else {
				updateSaveButton();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Same rule, triggered by the address field.
	 */
	private TextWatcher addressWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (mode == 0) {
				if (TextUtils.isEmpty(petNameView.getText().toString())) {
					return;
				}
				if (TextUtils.isEmpty(userIdView.getText().toString())) {
					return;
				}
				if (TextUtils.isEmpty(passwordView.getText().toString())) {
					return;
				}
				if (TextUtils.isEmpty(confirmPasswordView.getText().toString())) {
					return;
				}
				saveButton.setEnabled(true);
				saveButton.setAlpha(1.0f);
				saveButton.setOnClickListener(saveClickListener);
			} else {
				updateSaveButton();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Same rule, triggered by the comment field.
	 */
	private TextWatcher commentWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (mode == 0) {
				if (TextUtils.isEmpty(petNameView.getText().toString())) {
					return;
				}
				if (TextUtils.isEmpty(userIdView.getText().toString())) {
					return;
				}
				if (TextUtils.isEmpty(passwordView.getText().toString())) {
					return;
				}
				if (TextUtils.isEmpty(confirmPasswordView.getText().toString())) {
					return;
				}
				saveButton.setEnabled(true);
				saveButton.setAlpha(1.0f);
				saveButton.setOnClickListener(saveClickListener);
			} else {
				updateSaveButton();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Triggered when the sex label changes. That label is set through the choice dialog, not
	 * through an edit screen.
	 */
	private TextWatcher sexWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (mode == 0) {
				if (TextUtils.isEmpty(petNameView.getText().toString())) {
					return;
				}
				if (TextUtils.isEmpty(userIdView.getText().toString())) {
					return;
				}
				if (TextUtils.isEmpty(passwordView.getText().toString())) {
					return;
				}
				if (TextUtils.isEmpty(confirmPasswordView.getText().toString())) {
					return;
				}
				saveButton.setEnabled(true);
				saveButton.setAlpha(1.0f);
				saveButton.setOnClickListener(saveClickListener);
			} else {
				updateSaveButton();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Offers the two sex options in a MoreDialog whose choice goes to AccountRoleDialogListener
	 * bound to this activity. The default when no user is loaded is the female label (see
	 * bindUser).
	 */
	private void showSexDialog() {
		Dialog dialog = new MoreDialog(this, R.style.more_dialog_theme,
				2, new AccountRoleDialogListener(this),
				context.getString(R.string.female),
				context.getString(R.string.male));
		dialog.setContentView(R.layout.dialog_more_options);
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.more_dialog_animation);
		// y is set to the full display height and width to MATCH_PARENT, so the dialog sits at the
		// bottom edge across the full screen width.
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.x = 0;
		layoutParams.y = getWindowManager().getDefaultDisplay().getHeight();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Applies the edited layout parameters before showing, so the first frame already has the
		// bottom placement.
		dialog.onWindowAttributesChanged(layoutParams);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Saves through AccountSaveClickListener (password match check, then the whole account as
	 * 7003 sub-type 1 create / 2 modify, by mode). submitChange serves the "more" menu.
	 */
	private View.OnClickListener saveClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A new AccountSaveClickListener is built on each click, so nothing carries over
			// between saves.
			new AccountSaveClickListener(AccountActivity.this).onClick(v);
		}
	};

	/**
	 * Skips show() when the dialog is already visible. This matters because initViews shows it and
	 * submitChange can show it again.
	 */
	final void showProgress() {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	final void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	final void updateSaveButton() {
		if (mode != 0) {
			if (hasChanges(context, user)) {
				saveButton.setEnabled(true);
				saveButton.setAlpha(1.0f);
				saveButton.setOnClickListener(saveClickListener);
			} else {
				saveButton.setEnabled(false);
				saveButton.setAlpha(0.5f);
				// With no listener attached, a click does nothing even if the view were enabled
				// some other way.
				saveButton.setOnClickListener(null);
			}
		} else {
			if (TextUtils.isEmpty(petNameView.getText().toString())) {
				return;
			}
			if (TextUtils.isEmpty(userIdView.getText().toString())) {
				return;
			}
			if (TextUtils.isEmpty(passwordView.getText().toString())) {
				return;
			}
			if (TextUtils.isEmpty(confirmPasswordView.getText().toString())) {
				return;
			}
			saveButton.setEnabled(true);
			saveButton.setAlpha(1.0f);
			saveButton.setOnClickListener(saveClickListener);
		}
	}

	/**
	 * Dismisses the progress dialog so it is not left attached to the window of a finished
	 * activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		hideProgress();
	}

	/**
	 * Edit-mode menu with the two strings named reset_gestures_password and cancellation_account.
	 * The choice goes to AccountDialogListener, and the dialog is placed like showSexDialog's.
	 */
	private void showMenuDialog() {
		Dialog dialog = new MoreDialog(this, R.style.more_dialog_theme,
				2, new AccountDialogListener(this),
				context.getString(R.string.reset_gestures_password),
				context.getString(R.string.cancellation_account));
		dialog.setContentView(R.layout.dialog_more_options);
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.more_dialog_animation);
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.x = 0;
		layoutParams.y = getWindowManager().getDefaultDisplay().getHeight();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(layoutParams);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Copies user into the views. Because initViews registers the watchers first, each setText
	 * here runs them. The last three lines then dim and disable save whatever the watchers
	 * decided, so a freshly bound form starts unsaveable. This also ends the progress dialog that
	 * initViews showed.
	 */
	private void bindUser() {
		petNameView.setText(user == null ? "" : user.getPetName());
		userIdView.setText(user == null ? "" : user.getUserID());
		// Both password views receive the stored MD5 string, not a plain password. hasChanges
		// therefore compares them against getPasswordMD5.
		passwordView.setText(user == null ? "" : user.getPasswordMD5());
		confirmPasswordView.setText(user == null ? "" : user.getPasswordMD5());
		// The sex code is shown as the display name from ResourceUtils, the same mapping
		// hasChanges uses to compare.
		sexView.setText(user == null ? context
				.getString(R.string.female) : ResourceUtils
				.getInstance(context).getStatusName(user.getSex()));
		telephoneView.setText(user == null ? "" : user.getTelephone());
		emailView.setText(user == null ? "" : user.getEmail());
		addressView.setText(user == null ? "" : user.getCurrentAddress());
		commentView.setText(user == null ? "" : user.getComment());
		hideProgress();
		saveButton.setEnabled(false);
		saveButton.setAlpha(0.5f);
		// The listener stays attached while the view is disabled. A disabled view delivers no
		// clicks, so enabling it later is enough to activate save.
		saveButton.setOnClickListener(saveClickListener);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_account;
	}

	/**
	 * Applies a value returned by the edit screen that onClick launched. Codes 1001 to 1008 match
	 * the "type" that onClick puts in the intent for each row, and a code matching no case changes
	 * nothing. Each setText fires that field's watcher, which re-evaluates save. Sex has no case
	 * because it is chosen in a dialog.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (AppConfig.dataModified) {
			switch (AppConfig.modifiedType) {
			case 1002:
				userIdView.setText(AppConfig.modifiedUserId);
				break;
			case 1003:
				passwordView.setText(AppConfig.modifiedPassword);
				break;
			case 1004:
				confirmPasswordView.setText(AppConfig.modifiedConfirmPassword);
				break;
			case 1005:
				telephoneView.setText(AppConfig.modifiedTelephone);
				break;
			case 1006:
				emailView.setText(AppConfig.modifiedEmail);
				break;
			case 1007:
				addressView.setText(AppConfig.modifiedAddress);
				break;
			case 1008:
				commentView.setText(AppConfig.modifiedComment);
				break;
			case 1001:
				petNameView.setText(AppConfig.modifiedPetName);
				break;
			}
			// Resetting modifiedType and dataModified keeps the same value from being applied
			// again on a later resume.
			AppConfig.modifiedType = 0;
			AppConfig.dataModified = false;
			AppConfig.modifiedUserId = null;
			AppConfig.modifiedPassword = null;
			AppConfig.modifiedConfirmPassword = null;
			AppConfig.modifiedTelephone = null;
			AppConfig.modifiedEmail = null;
			AppConfig.modifiedAddress = null;
			AppConfig.modifiedComment = null;
		}
	}

	/**
	 * Order matters. mode and user are read first because the menu, title, ID row and watcher set
	 * all depend on mode. The progress dialog is created before showProgress, which ignores a null
	 * dialog. The watchers are attached before bindUser so its setText calls pass through them.
	 * The "type" extra must be present as an Integer for the cast and unboxing to succeed.
	 */
	@Override
	protected void initViews() {
		mode = (Integer) getIntent().getSerializableExtra("type");
		user = (UserBean) getIntent().getSerializableExtra("UserBean");
		context = EApplication.getInstance().getApplicationContext();
		RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		RelativeLayout rl_more = (RelativeLayout) findViewById(R.id.rl_more);
		rl_back.setVisibility(View.VISIBLE);
		rl_back.setOnClickListener(this);
		ImageView view = (ImageView) findViewById(R.id.iv_back);
		view.setImageResource(R.drawable.ic_title_add);
		view.setVisibility(View.VISIBLE);
		// Only edit mode gets the menu button: the more-menu icon turned 90 degrees, with a left
		// margin of the library's x12 dimension.
		if (mode != 0) {
			rl_more.setVisibility(View.VISIBLE);
			rl_more.setOnClickListener(this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins((int) context.getResources().getDimension(
					mivania.libdialog.R.dimen.x12), 0, 0, 0);
			ImageView clickView = (ImageView) findViewById(R.id.iv_more);
			clickView.setImageResource(R.drawable.ic_title_more_menu);
			clickView.setVisibility(View.VISIBLE);
			clickView.setLayoutParams(params);
			clickView.setRotation(90.0f);
			TextView countView = (TextView) findViewById(R.id.tv_receive);
			countView.setVisibility(View.GONE);
		} else {
			// INVISIBLE keeps the slot's space, so the title bar layout does not shift in create
			// mode.
			rl_more.setVisibility(View.INVISIBLE);
			rl_more.setOnClickListener(null);
		}
		TextView pageTitle = (TextView) findViewById(R.id.tv_title);
		pageTitle
				.setText(mode == 0 ? context
						.getString(R.string.create_account)
						: context
								.getString(R.string.account_information));
		progressDialog = new EProgressDialog(this, "", false, true);
		showProgress();
		// The header and footer get a white background and lose their child views, so pulling the
		// scroll view shows no loading indicator.
		PullToRefreshScrollView scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
		scrollView.getHeaderLayout().setBackgroundColor(
				context.getResources().getColor(mivania.libdialog.R.color.color_ffffff));
		scrollView.getFooterLayout().setBackgroundColor(
				context.getResources().getColor(mivania.libdialog.R.color.color_ffffff));
		scrollView.getHeaderLayout().removeAllViews();
		scrollView.getFooterLayout().removeAllViews();
		petNameView = (TextView) findViewById(R.id.tv_project_pet_name);
		userIdView = (TextView) findViewById(R.id.tv_project_user_id);
		passwordView = (TextView) findViewById(R.id.tv_project_user_password);
		confirmPasswordView = (TextView) findViewById(R.id.tv_project_confirm_password);
		sexView = (TextView) findViewById(R.id.tv_project_sex);
		telephoneView = (TextView) findViewById(R.id.tv_project_telephone_number);
		addressView = (TextView) findViewById(R.id.tv_project_address);
		emailView = (TextView) findViewById(R.id.tv_project_email_address);
		commentView = (TextView) findViewById(R.id.tv_project_comment);
		saveButton = (TextView) findViewById(R.id.tv_save);
		// Save starts disabled; bindUser ends by disabling it again anyway.
		saveButton.setEnabled(false);
		saveButton.setAlpha(0.5f);
		saveButton.setOnClickListener(saveClickListener);
		groupLayout = (LinearLayout) findViewById(R.id.ll_user);
		LinearLayout groupView = (LinearLayout) findViewById(R.id.fl_project_user_group);
		groupView.setOnClickListener(this);
		// The row is hidden while its listener stays set, so its onClick branch runs only if the
		// row is shown.
		groupView.setVisibility(View.GONE);
		petNameLayout = (RelativeLayout) findViewById(R.id.rl_pet_name);
		petNameLayout.setOnClickListener(this);
		passwordLayout = (RelativeLayout) findViewById(R.id.rl_user_password);
		passwordLayout.setOnClickListener(this);
		confirmPasswordLayout = (RelativeLayout) findViewById(R.id.rl_confirm_password);
		confirmPasswordLayout.setOnClickListener(this);
		sexLayout = (RelativeLayout) findViewById(R.id.rl_sex);
		sexLayout.setOnClickListener(this);
		telephoneLayout = (RelativeLayout) findViewById(R.id.rl_telephone_number);
		telephoneLayout.setOnClickListener(this);
		emailLayout = (RelativeLayout) findViewById(R.id.rl_e_mail);
		emailLayout.setOnClickListener(this);
		addressLayout = (RelativeLayout) findViewById(R.id.rl_current_address);
		addressLayout.setOnClickListener(this);
		commentLayout = (RelativeLayout) findViewById(R.id.rl_comment);
		commentLayout.setOnClickListener(this);
		// The ID watcher is not added here; it is added only in the create-mode block below.
		petNameView.addTextChangedListener(petNameWatcher);
		passwordView.addTextChangedListener(passwordWatcher);
		confirmPasswordView.addTextChangedListener(confirmPasswordWatcher);
		telephoneView.addTextChangedListener(telephoneWatcher);
		emailView.addTextChangedListener(emailWatcher);
		addressView.addTextChangedListener(addressWatcher);
		commentView.addTextChangedListener(commentWatcher);
		sexView.addTextChangedListener(sexWatcher);
		// Only create mode shows the new-account icon and makes the ID editable. In edit mode the
		// ID row has no listener.
		if (mode == 0) {
			ImageView iconView = (ImageView) findViewById(R.id.iv_new);
			iconView.setVisibility(View.VISIBLE);
			RelativeLayout rl_user_id = (RelativeLayout) findViewById(R.id.rl_user_id);
			rl_user_id.setOnClickListener(this);
			userIdView.addTextChangedListener(userIdWatcher);
		}
		bindUser();
	}

	/**
	 * The DataModificationActivity intent is built before the switch, and only the field rows use
	 * it. Each row passes a type code, a title and the current text as "content", and the edited
	 * value comes back in onResume. The group intent is started from the application context,
	 * which Android allows only with FLAG_ACTIVITY_NEW_TASK.
	 */
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(context, DataModificationActivity.class);
		switch (view.getId()) {
		case R.id.rl_back:
			// Back closes this screen without saving.
			this.finish();
			break;
		case R.id.rl_more:
			showMenuDialog();
			break;
		case R.id.rl_user_id:
			intent.putExtra("type", 1002);
			intent.putExtra("title", "I D");
			intent.putExtra("content", userIdView.getText().toString());
			this.startActivity(intent);
			break;
		case R.id.rl_user_password:
			intent.putExtra("type", 1003);
			intent.putExtra("title",
					context.getString(R.string.text_password));
			intent.putExtra("content", passwordView.getText().toString());
			this.startActivity(intent);
			break;
		case R.id.rl_confirm_password:
			intent.putExtra("type", 1004);
			intent.putExtra("title",
					context.getString(R.string.confirm_password));
			intent.putExtra("content", confirmPasswordView.getText().toString());
			this.startActivity(intent);
			break;
		case R.id.rl_sex:
			showSexDialog();
			break;
		case R.id.rl_telephone_number:
			intent.putExtra("type", 1005);
			intent.putExtra("title",
					context.getString(R.string.phone));
			intent.putExtra("content", telephoneView.getText().toString());
			this.startActivity(intent);
			break;
		case R.id.rl_e_mail:
			intent.putExtra("type", 1006);
			intent.putExtra("title",
					context.getString(R.string.email));
			intent.putExtra("content", emailView.getText().toString());
			this.startActivity(intent);
			break;
		case R.id.rl_current_address:
			intent.putExtra("type", 1007);
			intent.putExtra("title",
					context.getString(R.string.address));
			intent.putExtra("content", addressView.getText().toString());
			this.startActivity(intent);
			break;
		case R.id.rl_comment:
			intent.putExtra("type", 1008);
			intent.putExtra("title",
					context.getString(R.string.personalized_signature));
			intent.putExtra("content", commentView.getText().toString());
			this.startActivity(intent);
			break;
		case R.id.rl_pet_name:
			intent.putExtra("type", 1001);
			intent.putExtra("title", context.getString(R.string.name));
			intent.putExtra("content", petNameView.getText().toString());
			this.startActivity(intent);
			break;
		case R.id.fl_project_user_group:
			// Passes the same user on; AccountGroupActivity reads it from the "UserBean" extra.
			Intent i = new Intent(context, AccountGroupActivity.class);
			i.putExtra("UserBean", user);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i);
			break;
		}
	}

	/**
	 * Sends the account for the given request type. The progress dialog is shown first, and every
	 * early return hides it again.
	 */
	final void submitChange(final int type) {
		showProgress();
		boolean available = NetworkUtils
				.isNetworkAvailable(EApplication.getInstance().getApplicationContext());
		if (!available) {
			showToast(EApplication.getInstance().getString(R.string.network_invailable),
					"");
			hideProgress();
			return;
		}
		// The ID comes from the view first, then from the loaded user. Example: empty view with
		// user ID "u1" sends "u1"; empty view with user null gives "", so the read_data_fail toast
		// shows and nothing is sent.
		String userId = userIdView.getText().toString();
		if (TextUtils.isEmpty(userId)) {
			userId = user != null ? user.getUserID() : "";
		}
		if (TextUtils.isEmpty(userId)) {
			showToast(EApplication.getInstance().getString(
					R.string.read_data_fail), "");
			hideProgress();
			return;
		}
		// onErrorReturn turns a failure into a normal item, so AccountSaveObserver receives
		// errors as values rather than through onError. Work runs on the io scheduler and results
		// arrive on the main thread, where views may be touched.
		Observable.create(new AccountSendSubscribe(this, type, userId))
				.onErrorReturn(new AccountErrorMapper(this))
				.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new AccountSaveObserver(this, type));
	}

	/**
	 * Returns true when at least one field holds non-empty text that differs from the loaded user.
	 * An emptied field counts as unchanged, so clearing a value on its own never enables save.
	 * Example: stored name "Ann" and telephone "123"; views showing "Ann" and "" give false, while
	 * "Bob" and "" give true. A null context or user returns false, which in edit mode keeps save
	 * disabled.
	 */
	private boolean hasChanges(Context context, UserBean user) {
		if (context == null || user == null) {
			return false;
		}
		boolean changed = false;
		String petName = petNameView.getText().toString();
		if (!TextUtils.isEmpty(petName) && !petName.equals(user.getPetName())) {
			changed = true;
		}
		String userId = userIdView.getText().toString();
		if (!TextUtils.isEmpty(userId) && !userId.equals(user.getUserID())) {
			changed = true;
		}
		String password = passwordView.getText().toString();
		// After bindUser the password views hold the stored MD5 string, so a newly typed password
		// is compared with that string.
		if (!TextUtils.isEmpty(password)
				&& !password.equals(user.getPasswordMD5())) {
			changed = true;
		}
		String confirmPassword = confirmPasswordView.getText().toString();
		if (!TextUtils.isEmpty(confirmPassword)
				&& !confirmPassword.equals(user.getPasswordMD5())) {
			changed = true;
		}
		String sex = sexView.getText().toString();
		// The sex view shows a display name, so the stored code is mapped through ResourceUtils
		// before comparing.
		String sexStatus = ResourceUtils.getInstance(context).getStatusName(
				user.getSex());
		if (!TextUtils.isEmpty(sex) && !sex.equals(sexStatus)) {
			changed = true;
		}
		String telephone = telephoneView.getText().toString();
		if (!TextUtils.isEmpty(telephone)
				&& !telephone.equals(user.getTelephone())) {
			changed = true;
		}
		String email = emailView.getText().toString();
		if (!TextUtils.isEmpty(email) && !email.equals(user.getEmail())) {
			changed = true;
		}
		String address = addressView.getText().toString();
		if (!TextUtils.isEmpty(address)
				&& !address.equals(user.getCurrentAddress())) {
			changed = true;
		}
		String comment = commentView.getText().toString();
		if (!TextUtils.isEmpty(comment)
				&& !comment.equals(user.getComment())) {
			changed = true;
		}
		return changed;
	}
}
