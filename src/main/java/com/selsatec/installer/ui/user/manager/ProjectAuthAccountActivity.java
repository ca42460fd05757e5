/*
 * Shows a pull-to-refresh list of users for one scope chosen by the "FunctionType" extra: 2 is
 * keyed by the project's group ID, 4 by its project ID, and 6 by a station ID. From this list a
 * maintainer can change admin authority, remove users, open a per-user menu screen, or open a user
 * search to add one. initViews reads the extras, builds the title bar and list, then calls
 * loadData. loadData and changeAuthority each check their inputs first, then start an RxJava chain
 * that works on the io scheduler and hands its result to a helper callback on the main thread. The
 * fields are package-private or passed as "this" so those helper classes can act on shared state:
 * users, page, progressDialog and listView.
 */
package com.selsatec.installer.ui.user.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.R;
import com.selsatec.installer.adapter3.UserListAdapter;
import com.selsatec.installer.dao.ProjectDbHelper;
import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.entity.UserBean;
import com.selsatec.installer.service.EditCallback;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.ui.user.configure.MenuOptionActivity;
import com.selsatec.installer.util.DateUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.dialog.MoreDialog;

public class ProjectAuthAccountActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, UserListAdapter.UserActionListener, EditCallback {

    /**
     * Read from the "ProjectBean" extra in initViews. loadData refuses to query scopes 2 and 4
     * while it is null, and changeAuthority falls back to an empty key when it is.
     */
    private ProjectBean project = null;
    /**
     * Read from the "StationBean" extra. It is required by loadData only in scope 6, and it is
     * also stored in StationSession before the menu screen opens.
     */
    StationBean station = null;
    /**
     * Created in initViews and null until then, which is why showProgress and dismissLoading both
     * check it first.
     */
    private EProgressDialog progressDialog = null;
    PullToRefreshListView listView = null;
    UserListAdapter adapter = null;
    /**
     * Reset to 1 on every pull-down. Nothing in this class advances it, because pull-up does not
     * load a next page.
     */
    int page = 1;
    private final int maxValue = 1000000;
    /**
     * Backing list for the shown users. Pull-down empties it before reloading.
     */
    List<UserBean> users = new ArrayList<>();

    /**
     * Scope selector with values 2, 4 or 6. It defaults to 2 when the extra is absent, and it
     * decides both the query key in loadData and the request path in changeAuthority.
     */
    private int functionType = 2;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_manager_ui;
    }

    /**
     * Clears the list in place rather than replacing it, so any holder of this same list sees it
     * empty. A null or already empty list is left alone.
     */
    final void clearUsers(){
        if (users != null && users.size()>0){
            users.clear();
        }
    }
    /**
     * Posted to the list view one second after each dismissLoading call, through
     * completeRefreshDelayed.
     */
    private Runnable refreshTask = new ProjectAuthAccountRefreshTask(this);
    /**
     * Every failure exit in loadData and changeAuthority ends here. So besides hiding the dialog,
     * each exit also schedules refreshTask on the list view.
     */
    final void dismissLoading(){
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        completeRefreshDelayed();

    }
    /**
     * Checks run in a fixed order: network, then the bean for the scope, then a non-empty key.
     * Each failed check shows a toast and calls dismissLoading instead of sending a request.
     * Example: scope 6 with a station whose ID is "" passes the null check but stops at the
     * isEmpty test.
     */
    final void loadData(){
        showProgress();
        Context context = getApplicationContext();
        boolean networkUnavailable = checkNetworkUnavailable();
        if (networkUnavailable){
            showToast(context.getString(R.string.no_network_data), "");
            dismissLoading();
            return;
        }
        // Only scopes 2, 4 and 6 have a bean check. Any other value skips it, leaves searchStr as
        // "", and is then stopped by the isEmpty test below.
        if (functionType == 2 || functionType == 4){
            if (project == null){
                showToast(context.getString(R.string.server_failure_txt), "");
                dismissLoading();
                return;
            }
        }
        else if (functionType == 6){
            if (station == null){
                showToast(context.getString(R.string.server_failure_txt), "");
                dismissLoading();
                return;
            }
        }
        String searchStr = "";
        // The switch sets the mode to 7010 for scopes 2 and 4 and to 7011 for scope 6. A scope
        // outside the switch keeps these defaults.
        int functionMode = 7010;
        switch (functionType){
            case 2:
                searchStr = project.getGroupID();
                functionMode = 7010;
                break;
            case 4:
                searchStr = project.getProjectID();
                functionMode = 7010;
                break;
            case 6:
                searchStr = station.getStationID();
                functionMode = 7011;
                break;
        }
        // Catches a null or empty ID from the bean, as well as any scope value the switch did not
        // match.
        if (TextUtils.isEmpty(searchStr)){
            showToast(context.getString(R.string.server_failure_txt), "");
            dismissLoading();
            return;
        }
        // Scopes 2 and 4 send the mode and key to the paged subscriber. Scope 6 uses a different
        // subscriber that is given only the activity and context.
        if (functionType != 6){
            // onErrorReturn turns a failure into an ordinary value, so the callback is called in
            // both cases. observeOn delivers it on the main thread, where views may be touched.
            Observable.create(new ProjectAuthPageSubscriber(this, context, functionMode, searchStr))
                    .onErrorReturn(new ProjectAuthDefaultErrorMapper(this))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProjectAuthUserListCallback(this, context));
        }
        else{
            Observable.create(new ProjectAuthAccountListSubscriber(this, context))
                    .onErrorReturn(new ProjectAuthAccountErrorMapper(this, context))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProjectAuthAccountObserver(this, context));
        }
    }
    /**
     * postDelayed runs refreshTask on the UI thread after 1000 ms. It does nothing before
     * initViews assigns listView.
     */
    private void completeRefreshDelayed(){
        if (listView != null) {
            listView.getRefreshableView().postDelayed(refreshTask, 1000);
        }
    }
    private void showProgress() {
        if(progressDialog != null){
            progressDialog.show();
        }
    }


    /**
     * The back bar finishes the activity. The right bar is hidden and does nothing. The header's
     * add row opens the user search screen.
     */
    @Override
    public void onClick(View v) {
        Context context = getApplicationContext();
        switch (v.getId()){
            case R.id.item_left_layout:
                finish();
                break;
            case R.id.item_right_layout:
                break;
            case R.id.tv_add:{
                // Takes the last stored project of type 2 from the local database, which may be
                // null. It is passed along with this screen's station and scope.
                ProjectBean projectGroup = ProjectDbHelper.getInstance(context).findLastByType(2);
                Intent intent = new Intent();
                intent.setClass(context, GroupUserSearchActivity.class);
                // The intent is started from the application context, not an Activity, so
                // FLAG_ACTIVITY_NEW_TASK is required.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("ProjectBean", projectGroup);
                intent.putExtra("StationBean", station);
                intent.putExtra("FunctionType", functionType);
                context.startActivity(intent);
                break;
            }
        }
    }

    /**
     * The list is emptied and page reset before loadData runs, so the reload starts from an empty
     * list.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        showProgress();
        clearUsers();
        page = 1;
        loadData();
        if (refreshView != null) {
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.nowDateTime());
        }
    }

    /**
     * Pull-up loads nothing. It only hides the dialog and schedules refreshTask.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        dismissLoading();
    }

    /**
     * Operation 0 revokes admin and 1 grants it. Each is refused with a toast when the user
     * already has that authority. Example: authority 1 with operation 1 shows already_admin_txt.
     * Any other operation value does nothing.
     */
    private void checkAuthority(int operationType, UserBean userBean){
        Context context = getApplicationContext();
        if (userBean == null){
            showToast(context.getString(R.string.server_failure_txt), "");
            return;
        }
        switch (operationType){
            case 0:{
                if (userBean.getAdministrationAuthority() == 0){
                    showToast(context.getString(R.string.auth_admin_exceed_txt), "");
                    return;
                }
                changeAuthority(operationType, userBean);
                break;
            }
            case 1:{
                if (userBean.getAdministrationAuthority() == 1){
                    showToast(context.getString(R.string.already_admin_txt), "");
                    return;
                }
                changeAuthority(operationType, userBean);
                break;
            }
        }
    }
    /**
     * The extras are read before any view is built, because the title and loadData both depend on
     * them.
     */
    @Override
    protected void initViews() {
        Context context = getApplicationContext();
        project = (ProjectBean)getIntent().getSerializableExtra("ProjectBean");
        station = (StationBean)getIntent().getSerializableExtra("StationBean");
        functionType = getIntent().getIntExtra("FunctionType", 2);

        RelativeLayout back_ll = (RelativeLayout) findViewById(R.id.item_left_layout);
        RelativeLayout right_ll = (RelativeLayout) findViewById(R.id.item_right_layout);
        back_ll.setVisibility(View.VISIBLE);
        back_ll.setOnClickListener(this);

        // The right bar is hidden but keeps the listener, and onClick ignores it anyway.
        right_ll.setVisibility(View.INVISIBLE);
        right_ll.setOnClickListener(this);

        // The library dimension is truncated to whole pixels and used as the back icon's right
        // margin.
        int margin_right = (int) context.getResources().getDimension(mivania.libdialog.R.dimen.x12);
        ImageView backImg = (ImageView)findViewById(R.id.item_left_img);
        backImg.setImageResource(R.drawable.back_listview);
        backImg.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)backImg.getLayoutParams();
        params.setMargins(0, 0, margin_right, 0);
        backImg.setLayoutParams(params);

        TextView stationNameText = (TextView) findViewById(R.id.item_left_txt);
        stationNameText.setVisibility(View.GONE);
        TextView titleText = (TextView) findViewById(R.id.item_center_txt);
        // The project name is the default title. Scope 6 overwrites it with a path.
        titleText.setText(this.project == null ? "" : this.project.getProjectName());

        // Builds a path from the last stored group name, the last stored type-0 project name, and
        // the station name. Each empty segment is dropped along with its slash. Example: group
        // "A", leaf "", station "S" gives "A/S".
        if (functionType == 6) {
            ProjectBean groupBean = ProjectDbHelper.getInstance(context).findLastByType(2);
            String userName = groupBean != null ? groupBean.getProjectName() : "";

            ProjectBean leafBean = ProjectDbHelper.getInstance(context).findLastByType(0);
            String leafName = leafBean != null ? leafBean.getProjectName() : "";

            String stationName;
            if (this.station != null) {
                stationName = this.station.getStationName();
                String navigationTitle = (TextUtils.isEmpty(userName) ? "" : userName + "/") +
                        (TextUtils.isEmpty(leafName) ? "" : leafName + "/") + stationName;
                titleText.setText(String.valueOf(navigationTitle));
            }
            else {
                stationName = "";
                titleText.setText(String.valueOf(stationName));
            }
        }

        // The dialog is shown at once, and the first loadData call below ends in a callback or in
        // dismissLoading.
        progressDialog = new EProgressDialog(this, "", false, false);
        showProgress();

        listView = (PullToRefreshListView)findViewById(R.id.main_listview);
        listView.setOnRefreshListener(this);
        // The adapter starts with no data list. This activity registers itself for the row actions
        // handled in onAction.
        adapter = new UserListAdapter(context, R.layout.item_user_grant, null);
        listView.setAdapter(adapter);
        adapter.setActionListener(this);


        // The search box in the shared header is hidden. Only the add row is used, and it is wired
        // to onClick.
        View header_view = View.inflate(context, R.layout.list_header, null);
        EditText tv_search = (EditText)header_view.findViewById(R.id.tv_search);
        tv_search.setVisibility(View.GONE);
        RelativeLayout add_rl = (RelativeLayout) header_view.findViewById(R.id.tv_add);
        add_rl.setOnClickListener(this);
        // Passes 1 as the header's data object and marks the header selectable.
        listView.getRefreshableView().addHeaderView(header_view, 1, true);

        // Called last, so listView, adapter and progressDialog all exist before any result
        // arrives.
        loadData();
    }



    /**
     * Row actions from the adapter: 1 is ignored, 2 opens the admin menu, 3 asks to confirm
     * removal, and 4 opens the user's menu screen. Null data shows a toast, and data that is not a
     * UserBean is ignored.
     */
    @Override
    public <T> void onAction(int type, int position, T data) {
        Context context = getApplicationContext();
        if (data == null){
            showToast(context.getString(R.string.server_failure_txt), "");
            return;
        }
        if (data instanceof UserBean){
            UserBean user = (UserBean) data;
            switch (type){
                case 1:{
                    break;
                }
                case 2:{
                    showActionMenu(user);
                    break;
                }
                case 3:{
                    String mgs = "确定删除用户 [ " + user.getPetName() + " ]?";
                    DialogFactory factory = new DialogFactory();
                    // The user is the dialog's data and this activity is its EditCallback.
                    // handleEdit treats edit type 1 with a confirmed UserBean as the removal
                    // request.
                    factory.createAlertDialog(this, 1, true, true, "", "", true,
                            context.getString(R.string.hint_txt), mgs, -1, -1, user, this);
                    break;
                }
                case 4:{
                    // The menu screens read the station from the session: Home's station badge
                    // saves it there, the project's station list does not.
                    if (station != null) {
                        StationSession.getInstance().saveStation(station);
                    }
                    // Opens the menu screen at pager 1 for this user. The new-task flag matches
                    // the other launches in this class.
                    Intent intent = new Intent(context, MenuOptionActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("PagerType", 1);
                    intent.putExtra("UserBean", user);
                    startActivity(intent);
                    break;
                }
            }
        }
    }
    /**
     * Builds a two-option menu (configure admin, cancel) whose choice goes to
     * ProjectAuthDialogListener along with the user. The window is set to full width with wrapped
     * height.
     */
    private void showActionMenu(UserBean user) {
        Context context = getApplicationContext();
        Dialog menuDialog = new MoreDialog(this, R.style.MyDialog, 2,
                new ProjectAuthDialogListener(this, user), context.getString(R.string.configure_admin), context.getString(R.string.setting_hola_cancel_text));
        menuDialog.setContentView(R.layout.more_dialog_menu);
        Window window = menuDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        // The window is offset by the full display height using the deprecated Display.getHeight.
        layoutParams.y = getWindowManager().getDefaultDisplay().getHeight();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Applies the edited layout parameters to the dialog window before it is shown.
        menuDialog.onWindowAttributesChanged(layoutParams);
        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.show();
    }
    /**
     * In the station scope, types 0 and 1 set admin authority through the station request. Type 6
     * removes the user from the station. Any other case goes through the request built from a
     * copy of the user.
     */
    void changeAuthority(int type, UserBean user){
        // Uses the same order of checks as loadData: network, then a null user, each ending in a
        // toast and dismissLoading.
        showProgress();
        Context context = getApplicationContext();
        boolean networkUnavailable = checkNetworkUnavailable();
        if (networkUnavailable){
            showToast(context.getString(R.string.no_network_data), "");
            dismissLoading();
            return;
        }
        if (user == null){
            showToast(context.getString(R.string.server_failure_txt), "");
            dismissLoading();
            return;
        }
        // Scope 6 with type 0 or 1 goes through the station authority request. Type 6 in any scope
        // goes through the station removal request. Everything else falls to the generic branch.
        if (functionType == 6 && (type == 0 || type == 1)){
            Observable.create(new StationAuthSubscriber(this, user, type, context))
                    .onErrorReturn(new ErrorResultMapper(this, context))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProjectAuthObserver(this, context, user, type));
        }
        else if (type == 6){
            Observable.create(new StationUserSubscriber(this, user, context))
                    .onErrorReturn(new ProjectAuthErrorResultMapper(this, context))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UserRemoveCallback(this, context, user));
        }
        else {
            // The defaults are mode 24 keyed by project ID, and only scope 6 switches to mode 16
            // with the station ID. Scope 6 reaches this branch only with types other than 0, 1 and
            // 6.
            int functionMode = 24;
            String searchStr = project == null ? "" : project.getProjectID();
            switch (functionType){
                case 2:
                    break;
                case 4:
                    break;
                case 6:
                    functionMode = 16;
                    searchStr = station != null ? station.getStationID() : "";
                    break;
            }
            // Copy of the user bound to the current project or station
            UserBean userBean = new UserBean(user.getUserID(), user.getPasswordMD5(), user.getPetName(), user.getSex(),
                    user.getBornData(), user.getEmail(), user.getTelephone(),
                    user.getCurrentAddress(), user.getApplyTime(),
                    user.getComment(), user.getState(), user.getUserType(),
                    user.getIsLock(), user.getUserPath(), user.getUserParentId(), user.getAdministrationAuthority(),
                    user.getTimeFlag(), searchStr);
            // Example: type 1 in scope 4 gives mode 15, action 22, and authority 1 on the copy.
            // Type 2 gives mode 8 with action 23. Any unmatched type keeps action 2 with the
            // scope's default mode.
            int actionMode = 2;
            switch (type){
                case 0:
                case 1:{

                    functionMode = 15;
                    actionMode = 22;
                    userBean.setAdministrationAuthority(type);
                    break;
                }
                case 2:{
                    actionMode = 23;
                    functionMode = 8;

                    break;
                }
                case 6:{
                    functionMode = 16;
                    actionMode = 16;
                    break;
                }
            }
            Observable.create(new ProjectAuthUserSubscriber(this, context, functionMode, actionMode, userBean))
                    .onErrorReturn(new ProjectAuthErrorCodeMapper(this))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AuthorityChangeCallback(this, context, type, user));
        }
    }


    /**
     * Only edit type 1 is handled, and only when the user confirmed with a UserBean as data.
     * Removal is type 2 outside scope 6 and type 6 inside it, so station removals take the station
     * removal request in changeAuthority.
     */
    @Override
    public <T> void handleEdit(Context context, int editType, int action, int pos, T data, EditText editText, boolean confirm) {
        switch (editType){
            case 1:{
                int type = functionType != 6 ? 2 : 6;
                if (confirm){
                    if (data instanceof UserBean){
                        UserBean userBean = (UserBean) data;
                        changeAuthority(type, userBean);
                    }
                }
                break;
            }
        }
    }
}
