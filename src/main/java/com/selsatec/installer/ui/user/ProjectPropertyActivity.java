/*
 * Form screen that creates a project or edits one; the FunctionType extra picks the mode. On start
 * it loads the project list. The user then picks an area, a node type, a parent group and a
 * project number from popups, and the form is checked and submitted as a ProjectBean. Each network
 * step runs as an RxJava Observable on the io scheduler and reports on the main thread through
 * observer objects, while the package-private methods onGroupsLoaded, onProjectsLoaded and
 * onSaveResult take the outcomes. isChooseGroup and isChooseProject record why a list load was
 * started.
 */
package com.selsatec.installer.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.R;
import com.selsatec.installer.e.base.ProjectParser;
import com.selsatec.installer.cache.ResponseParser;
import com.selsatec.installer.config.ProjectHelper;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.service.NoticeCallback;
import com.selsatec.installer.service.event.broadcast.BroadcastSender;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.util.NetworkUtils;
import com.selsatec.installer.util.ResourceUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.popupwindow.ListPopupWindow;
import mivania.libdialog.popupwindow.PopupBean;

public class ProjectPropertyActivity extends BaseActivity implements View.OnClickListener, ListPopupWindow.PopuWindowItemClickCallBack, NoticeCallback {
    EditText   	    		nameInput;
    private EditText        addressInput;
    private EditText     	commentInput    	        = null;
    TextView 		        saveButton		            = null;

	// 9, 11 and 12 create a project, 10 modifies one
	private int 	 		functionType 	            = 9;
    Context 	     		appContext 		            = null;
	/**
	 * Taken from the intent and changed in place; the form writes its fields into it just before
	 * submitProject, and the success broadcast carries it.
	 */
	ProjectBean     		projectBean 	            = null;
    private EProgressDialog progressDialog  	        = null;
    /**
     * Both lists are replaced, not appended to, by onGroupsLoaded. projectList feeds the group
     * popup and the group-name lookups, and groupList feeds the number popup in mode 12.
     */
    private List<ProjectBean> projectList 	            = new ArrayList<ProjectBean>();
    private List<ProjectBean> groupList 	            = new ArrayList<ProjectBean>();
	/**
	 * Set just before fetchProjectList, and read and cleared in onGroupsLoaded, so that one load
	 * opens the matching popup once.
	 */
	private boolean 		isChooseGroup 	            = false;
	private boolean 		isChooseProject             = false;
    private LinearLayout 	groupLinear 	            = null;
    /**
     * Display name of the chosen group; on save, ProjectHelper.getGroupIdByName turns it back into
     * a group id.
     */
    private String 			groupName 		            = "";

	/**
	 * When true, every successful create is broadcast; otherwise only non-group nodes are.
	 */
	private Boolean 		fromMainActivity 	        = false;

	private TextWatcher nameTextWatcher = new NameTextWatcher(this);
    private TextView areaTextView,projectIDTextView,nodeTextView,groupTextView;

    @Override
	protected int getLayoutId() {
		return R.layout.activity_project_property;
	}

	@Override
	protected void initViews() {
		appContext = EApplication.getInstance().getApplicationContext();
		RelativeLayout backRelative = (RelativeLayout) findViewById(R.id.backLayout);
    	RelativeLayout projectRelative = (RelativeLayout) findViewById(R.id.project_detail_layout);
        backRelative.setVisibility(View.VISIBLE);
    	backRelative.setOnClickListener(this);
    	projectRelative.setVisibility(View.INVISIBLE);
    	functionType = getIntent().getIntExtra("FunctionType", 9);
    	projectBean = (ProjectBean) getIntent().getSerializableExtra("ProjectBean");
    	fromMainActivity = getIntent().getBooleanExtra("isMainActivity", false);
    	// Edit mode has nothing to edit without a bean, so the screen closes before any view is
    	// set up.
    	if (functionType == 10 && projectBean == null) {
    		showToast(appContext.getString(R.string.read_data_fail), "");
    		finish();
    		return;
    	}
    	TextView titleTextView = (TextView) findViewById(R.id.title_toolbar_text);
    	progressDialog = new EProgressDialog(this, "", false, true);
    	// Stays visible until the first list load succeeds and fillForm hides it.
    	showProgress(); 
    	nameInput = (EditText) findViewById(R.id.project_name);
    	addressInput = (EditText) findViewById(R.id.project_address);
		commentInput = (EditText) findViewById(R.id.project_comment);
    	areaTextView = (TextView) findViewById(R.id.project_area_id);
    	projectIDTextView = (TextView) findViewById(R.id.project_id);
    	nodeTextView = (TextView) findViewById(R.id.project_node);
    	groupTextView = (TextView) findViewById(R.id.project_group);
		groupLinear = (LinearLayout) findViewById(R.id.project_group_id_layout);
    	saveButton = (TextView) findViewById(R.id.project_add);

    	saveButton.setOnClickListener(this);
    	areaTextView.setOnClickListener(this);
    	nodeTextView.setOnClickListener(this);
    	groupTextView.setOnClickListener(this);
		projectIDTextView.setOnClickListener(this);
		nameInput.addTextChangedListener(nameTextWatcher);
		switch (functionType) {
		case 9:
			titleTextView.setText(appContext.getString(R.string.create_project));
			break;
		// Edit mode changes only name, address and comment, so the number is locked and the area,
		// node and group rows are hidden.
		case 10:
			titleTextView.setText(appContext.getString(R.string.project_property_configuration));
			projectIDTextView.setEnabled(false);
			projectIDTextView.setAlpha(0.5f);
			groupLinear.setVisibility(View.GONE);
			LinearLayout linearLayout = (LinearLayout) findViewById(R.id.project_area_id_layout);
			linearLayout.setVisibility(View.GONE);
			LinearLayout nodeLayout = (LinearLayout) findViewById(R.id.project_node_layout);
			nodeLayout.setVisibility(View.GONE);
			break;
		case 11:
		case 12:
			titleTextView.setText(appContext.getString(R.string.create_project));
			nodeTextView.setEnabled(false);
			nodeTextView.setAlpha(0.5f);
			nodeTextView.setText(this.functionType == 11 ?
					appContext.getString(R.string.group_project)
					: appContext.getString(R.string.leaf_project));
			if (projectBean != null) {
				// Node values throughout are 2 for a group project and 0 for a leaf project.
				projectBean.setNode(functionType == 11 ? 2 : 0);
			}
			if (this.functionType == 11) {
				// A group node is not asked for a parent group, so the group row is hidden and the
				// save check skips it.
				groupLinear.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}

		// Both popup flags are still false here, so the result only fills the form.
		fetchProjectList();
	}

	@Override
	public void onClick(View v) {
		// Only the node case fills this list.
		List<PopupBean> popupBeans = new ArrayList<PopupBean>();
		switch (v.getId()) {
		case R.id.backLayout:
			hideKeyboard(appContext, nameInput);
			finish();
			break;
		case R.id.project_area_id:
			hideKeyboard(appContext, nameInput);
			new DialogFactory().createAreaDialog(this, true, true,
					"", "", "", this);
			break;
		case R.id.project_id:
			hideKeyboard(appContext, nameInput);
			// Numbers are offered per area, so an area must be chosen first.
			if (TextUtils.isEmpty(areaTextView.getText().toString())) {
				showToast(appContext.getString(R.string.select_administrative_area), "");
				return;
			}
			// Mode 12 reloads the project list and shows numbers from groupList; mode 11 loads
			// through fetchGroupList; other modes do nothing here.
			switch (functionType) {
				case 12:
					isChooseProject = true;
					fetchProjectList();
					break;
				case 11:
					fetchGroupList();
					break;
				default:
					break;
			}
			break;
		case R.id.project_node:
			hideKeyboard(appContext, nameInput);
			// The callback treats its location argument as the node value, 0 for leaf and 2 for
			// group.
			popupBeans.add(new PopupBean(0, 0, appContext.getString(R.string.leaf_project)));
			popupBeans.add(new PopupBean(1, 2, appContext.getString(R.string.group_project)));
			String title = appContext.getString(R.string.type);
			ListPopupWindow popuWindow = new ListPopupWindow(ProjectPropertyActivity.this, popupBeans, 0, title, nodeTextView, this);
			popuWindow.showAtLocation((View) findViewById(R.id.project_node_layout), Gravity.BOTTOM, 0, 0);
			break;
		case R.id.project_group:
			hideKeyboard(appContext, nameInput);
			isChooseGroup = true;
			fetchProjectList();
			break;
		case R.id.project_add:
			hideKeyboard(appContext, nameInput);
			switch (functionType) {
			case 9:
			case 11:
			case 12: {
				String groupNameString = nameInput.getText().toString();
				if (TextUtils.isEmpty(groupNameString)) {
					showToast(appContext.getString(R.string.enter_project_name), "");
					return;
				}
				String areaIDString = areaTextView.getText().toString();
				if (TextUtils.isEmpty(areaIDString)) {
					showToast(appContext.getString(R.string.select_administrative_area), "");
					return;
				}
				String projectID = projectIDTextView.getText().toString();
				// "-99" counts as no number chosen.
				if (TextUtils.isEmpty(projectID) || "-99".equals(projectID)) {
					showToast(appContext.getString(R.string.select_project_number), "");
					return;
				}
				// The group is required only while its row is visible, which is for leaf nodes.
				if (functionType != 10 && groupLinear != null && groupLinear.getVisibility() == View.VISIBLE) {
					if (TextUtils.isEmpty(groupTextView.getText().toString())) {
						showToast(appContext.getString(R.string.select_the_group), "");
						return;
					}
				}
				showProgress();
				String node = nodeTextView.getText().toString();
				// Blocks double submits; onSaveResult turns the button back on only if the save
				// fails.
				saveButton.setEnabled(false);
				saveButton.setAlpha(0.5f);
				// Where the group id comes from: in mode 9 with an empty projectList, or in mode
				// 11, it is the chosen number itself; otherwise it is looked up from groupName in
				// projectList.
				if (functionType == 9) {
					if (projectList != null && projectList.size() <= 0) {
						projectBean.setGroupID(projectID);
					} else {
						projectBean.setGroupID(ProjectHelper.getGroupIdByName(appContext, groupName, projectList));
					}
				} else if (functionType == 11) {
					projectBean.setGroupID(projectID);
				} else if (functionType == 12) {
					projectBean.setGroupID(ProjectHelper.getGroupIdByName(appContext, groupName, projectList));
				}
				// Only the last segment of the area text is stored as the area id.
				projectBean.setAreaID(ProjectHelper.getLastSegment(appContext, areaIDString));
				projectBean.setProjectID(projectID);
                projectBean.setProjectName(groupNameString);
				// Any label containing the leaf text gives node 0; any other label gives 2.
				projectBean.setNode(node.contains(appContext.getString(R.string.leaf_project)) ? 0 : 2);
				projectBean.setAddress(addressInput.getText().toString());
				projectBean.setComment(commentInput.getText().toString());
				submitProject(functionType);
				break;
			}
			case 10: {
				// Edit mode sends only the name, address and comment; the other bean fields keep
				// the values they had.
				saveButton.setEnabled(false);
				saveButton.setAlpha(0.5f);

				String name = nameInput.getText().toString();
				if (TextUtils.isEmpty(name)) {
					showToast(appContext.getString(R.string.enter_project_name), "");
					return;
				}
				projectBean.setProjectName(name);

				projectBean.setAddress(addressInput.getText().toString());
				projectBean.setComment(commentInput.getText().toString());
				submitProject(functionType);
				break;
			}
			default:
				break;
			}
			break;
		case R.id.project_note:
			hideKeyboard(appContext, nameInput);

			break;
		default:
			break;
		}
	}
	
	/**
	 * Same pattern as fetchProjectList but with the group loader; without network it shows a toast
	 * and hides the progress without requesting.
	 */
	private void fetchGroupList() {
		showProgress();
		if (!NetworkUtils.isNetworkAvailable(appContext)) {
			showToast(EApplication.getInstance()
					.getString(R.string.network_invailable), "");
			hideProgress();
			return;
		}
		Observable.create(new ProjectPropertyLoader(this))
		.subscribeOn(Schedulers.io())// 请求在新的线程中执行
		.unsubscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())// 请求完成后在主线程中执行
		.subscribe(new ProjectPropertyRemoveObserver(this));
	}

    /**
     * synchronized on the activity, so overlapping calls start their Observables one at a time.
     */
    private synchronized void fetchProjectList() {
		showProgress();
		if (!NetworkUtils.isNetworkAvailable(appContext)) {
			showToast(EApplication.getInstance()
					.getString(R.string.network_invailable), "");
			hideProgress();
			return;
		}
		Observable.create(new ProjectPropertyLoadTask(this))
		.subscribeOn(Schedulers.io())// 请求在新的线程中执行
		.unsubscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())// 请求完成后在主线程中执行
		.subscribe(new ProjectPropertyPostObserver(this));
	}
	

	/**
	 * function is passed to the observer so that onSaveResult can tell a modify (10) from a
	 * create.
	 */
	private void submitProject(final int function) {
		showProgress();
		Observable.create(new ProjectPropertyTask(this, function))
		.subscribeOn(Schedulers.io())// 请求在新的线程中执行
		.unsubscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())// 请求完成后在主线程中执行
		.subscribe(new ProjectPropertyModifyObserver(this, function));
	}
	
	final void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

    /**
     * Runs after a successful list load. On a plain load, with neither popup flag set, it copies
     * the bean into the inputs and sets the mode from the bean's node. It shows the group id for
     * group nodes and the project id otherwise. The group name is looked up again every time, so
     * groupName follows the current projectList.
     */
    private void fillForm() {
		if (projectBean != null) {
			if (!isChooseGroup && !isChooseProject) {
				String returnString = projectBean.getProjectName();
				nameInput.setText(returnString);
				if (!TextUtils.isEmpty(returnString)) {
					// Puts the cursor after the loaded name.
					nameInput.setSelection(returnString.length());
				}
				addressInput.setText(projectBean.getAddress());
				commentInput.setText(projectBean.getComment());

				int node = projectBean.getNode();
				nodeTextView.setText(ProjectHelper.getModeText(appContext, node));
				// The mode follows the node only while the group row is visible, so modes 10 and
				// 11, which hide it, are kept.
				if (groupLinear.getVisibility() == View.VISIBLE) {
					if (node == 2) {
						functionType = 11;
					} else if (node == 0) {
						functionType = 12;
					}
				}
				if (node == 2) {
					projectIDTextView.setText(projectBean.getGroupID());
				} else {
					projectIDTextView.setText(projectBean.getProjectID());
				}
			}
			groupTextView.setText(ProjectHelper.getProjectName(appContext, projectBean.getProjectID(), projectList));
			groupName = groupTextView.getText().toString();
		}
		hideProgress();
    }

    private void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public <T> void popuWindowItemCallBack(PopupBean popuWindow, TextView textView, int location, T t) {
		String returnString = popuWindow.getuName();
		if (textView != null) {
			textView.setText(returnString);
			switch (textView.getId()) {
				case R.id.project_group:
					groupName = returnString;
					break;
				case R.id.project_node:
					if (projectIDTextView != null) {
						// Numbers depend on the node type, so a new node clears the chosen number.
						projectIDTextView.setText("");
					}
					if (projectBean != null) {
						projectBean.setNode(location);
						if (location == 2) {
							functionType = 11;
						} else if (location == 0) {
							functionType = 12;
						}
					}
					// Choosing the group label hides the group row; any other choice shows it.
					if (!TextUtils.isEmpty(returnString) && returnString.contains(appContext
							.getString(R.string.group_project))) {
						if (groupLinear != null) {
							groupLinear.setVisibility(View.GONE);
						}
					} else {
						if (groupLinear != null) {
							groupLinear.setVisibility(View.VISIBLE);
						}
					}
					break;
				default:
					break;
			}
		}
    }

    /**
     * Return code 0 means success. The lists are taken again from ProjectParser and fillForm runs
     * first, then at most one popup opens. Each flag is cleared before its popup opens, so a later
     * load does not open the popup again.
     */
    void onGroupsLoaded(Integer returnCodeInteger) {
        if (returnCodeInteger.intValue() == 0) {
            projectList = ProjectParser.getInstance().getGroupBeans();
            groupList = ProjectParser.getInstance().getGroups();
  			fillForm();
			if (isChooseGroup) {
				isChooseGroup = false;
				List<PopupBean> popupBeans = ProjectHelper.createProjectPopupItems(appContext, projectList);
				String title = appContext.getString(R.string.group_project);
				ListPopupWindow popuWindow = new ListPopupWindow(this, popupBeans, 0, title, groupTextView, this);
				popuWindow.showAtLocation((View) findViewById(R.id.project_node_layout), Gravity.BOTTOM, 0, 0);
			}else if(isChooseProject && functionType == 12){
				isChooseProject = false;
				List<PopupBean> popupBeans = ProjectHelper.createExtendedPopupItems(appContext,
						projectBean.getAreaID(), groupList);

				ListPopupWindow popuWindow = new ListPopupWindow(this, popupBeans, 0,
						appContext.getString(R.string.number), projectIDTextView, this);
				popuWindow.showAtLocation((View) findViewById(R.id.project_node_layout), Gravity.BOTTOM, 0, 0);
			}
        } else {
            // Failure shows the text for the return code; the progress dialog is not hidden on
            // this path.
            showToast(appContext.getString(R.string.fail_description)
                    + ResourceUtils.getInstance(appContext).getErrorMessage(appContext, returnCodeInteger.intValue()), "");
        }
    }
    
    /**
     * A modify (10) always sends the modify broadcast. A create sends the create broadcast when
     * the screen was opened from the main activity; otherwise it sends it only when the node label
     * is not a group, so creating a group from elsewhere sends none. The screen closes only on
     * success.
     */
    void onSaveResult(Integer returnCodeInteger, int function) {
        if (returnCodeInteger.intValue() == 0) {
			if (function != 10) {
				if (!fromMainActivity) {
					int node = ProjectHelper.getStatusCode(appContext, nodeTextView.getText().toString());
					if (node != 2) {
						Bundle newBundle = new Bundle();
						newBundle.putSerializable("ProjectBean", projectBean);
						BroadcastSender.getInstance().send("ontech.smart.cloud.system.project.create", newBundle);
					}
				} else {
					Bundle newBundle = new Bundle();
					newBundle.putSerializable("ProjectBean", projectBean);
					BroadcastSender.getInstance().send("ontech.smart.cloud.system.project.create", newBundle);
				}
			} else {
				Bundle newBundle = new Bundle();
				newBundle.putSerializable("ProjectBean", projectBean);
				BroadcastSender.getInstance().send("ontech.smart.cloud.system.project.modify", newBundle);
			}
            showToast(appContext.getString(R.string.toast_operation_show_success), "");
            finish();
        } else {
            showToast(appContext.getString(R.string.fail_description)
                    + ResourceUtils.getInstance(appContext).getErrorMessage(appContext, returnCodeInteger.intValue()), "");
            // Undoes the lock set before submitting so the user can retry.
            saveButton.setEnabled(true);
            saveButton.setAlpha(1f);
        }
    }
    
    /**
     * On success the number popup is built from the area id and ResponseParser's projects; when
     * there are no projects it is built from the area id alone with createRandomPopupItems.
     */
    void onProjectsLoaded(Integer returnCodeInteger) {
        if (returnCodeInteger.intValue() == 0) {
            List<ProjectBean> projectBeans = ResponseParser.getInstance().getDbProjects();
            if (projectBeans != null && projectBeans.size() > 0) {
				List<PopupBean> popupBeans = ProjectHelper.createPopupItemsExcluding(appContext,
						projectBean.getAreaID(), projectBeans);

                ListPopupWindow popuWindow = new ListPopupWindow(this, popupBeans, 0,
                        appContext.getString(R.string.number), projectIDTextView, this);
                popuWindow.showAtLocation((View) findViewById(R.id.project_node_layout), Gravity.BOTTOM, 0, 0);
            } else {
				List<PopupBean> popupBeans = ProjectHelper.createRandomPopupItems(appContext,
						projectBean.getAreaID());

				ListPopupWindow popuWindow = new ListPopupWindow(this, popupBeans, 0,
                        appContext.getString(R.string.number), projectIDTextView, this);
				popuWindow.showAtLocation((View) findViewById(R.id.project_node_layout), Gravity.BOTTOM, 0, 0);
            }
        } else {
            showToast(appContext.getString(R.string.fail_description)
                    + ResourceUtils.getInstance(appContext).getErrorMessage(appContext, returnCodeInteger.intValue()), "");
        }
    }



	@Override
	public void showNotice(Context context, String notice) {
		if (!TextUtils.isEmpty(notice)) {
			areaTextView.setText(notice);
			projectIDTextView.setText("");
			if (projectBean != null && notice.contains(",")) {
				String[] array = notice.split(",");
				// the fourth comma-separated field is the area id
				if (array.length >= 4) {
					// E.g. "w,x,y,z" sets area id "z"; with fewer than four fields the old area id
					// stays.
					projectBean.setAreaID(array[3]);
				}
			}
		}else {
			showToast(context.getString(R.string.read_data_fail), "");
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the dialog so it is not left showing after the activity is gone.
		hideProgress();
		if (projectList != null && projectList.size() > 0) {
			projectList.clear();
		}
		if (groupList != null && groupList.size() > 0) {
			groupList.clear();
		}
	}

}
