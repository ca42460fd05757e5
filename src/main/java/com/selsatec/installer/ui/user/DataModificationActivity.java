/*
 * Shows a one-field text editor for a single setting, picked by an integer type that arrives in
 * the launching Intent with a title, the starting text and optional ConfigItemBean and
 * MenuBeanTree objects. On open, initViews reads those extras and then initViews10 builds the
 * title bar, fills the field and limits input per type with key listeners, length filters and hint
 * text. Pressing the right title-bar button runs onClick. It first copies the text into a
 * type-specific static AppConfig field, then hands the text, or a bean updated with it, to one of
 * the StationHandlers listeners, checking some types on the way. A failed check shows a toast or
 * message dialog and keeps the screen open; otherwise the activity finishes.
 */
package com.selsatec.installer.ui.user;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.EApplication;
import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.entity.stationconfig.ConfigItemBean;
import com.selsatec.installer.entity.treenode.menu.MenuBeanTree;
import com.selsatec.installer.manager.AppConfig;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.util.NetworkUtils;

import mivania.libdialog.R;

/**
 * Registered as the click listener of both title-bar buttons in initViews10; onClick tells them
 * apart by view id.
 */
public class DataModificationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Application context from EApplication, used for strings, colors, NetworkUtils and the
     * showKeyboard calls. initViews sets it before initViews10 reads it.
     */
    private Context appContext = null;
    private String title = null;
    /**
     * Picks the input rules in initViews10 and the branch taken in both switches of onClick. It is
     * -1 only until initViews replaces it with the Intent value. That value falls back to 0 when
     * the "type" extra is missing, and no case handles 0, so such a screen gets no input limits
     * and is routed through the default branch on confirm.
     */
    private int type = -1;
    private EditText editText = null;
    /**
     * Starting text from the "content" extra; when it is null or empty the field is left as the
     * layout sets it and no cursor position is applied.
     */
    private String content = null;
    /**
     * Optional "ConfigItemBean" extra. onClick writes the edited text into it with setNameRight
     * for the 53x and 60x types and passes it to the handler, even when it is null.
     */
    private ConfigItemBean configItem = null;
    /**
     * Optional "MenuBeanTree" extra; for types 4001 and 4501 its nickname is replaced by the
     * edited text before it goes to the alert or event handler.
     */
    private MenuBeanTree menuBean = null;

    @Override
    protected int getLayoutId() {
        // R is the class imported from mivania.libdialog, so this layout and every id, string and
        // color used below resolve through that package.
        return R.layout.activity_modify_data;
    }

    public boolean isValidEmail(String emailAdd)
    {
        if (TextUtils.isEmpty(emailAdd))
        {
            return false;
        }
        String emailReg = "^[a-z0-9A-Z]+[- | a-z0-9A-Z . _]+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-z]{2,}$";
        if (emailAdd.matches(emailReg))
        {
            return true;
        }
        else
        {
            return false;
        }
    }


    /**
     * True unless the text splits on dots into more than two pieces: "12.5" gives two pieces and
     * passes, "1.2.3" gives three and fails, and empty or dot-free text passes. String.split drops
     * trailing empty pieces, so "1.2." and "1.." also count as single-dot values.
     */
    private boolean isSingleDotValue(String result) {
        if (!TextUtils.isEmpty(result) && result.contains(".")) {
            String[] str = result.split("\\.");
            if (str.length > 2) {
                return false;
            }
        }
        return true;
    }

    // 传入的初始值不符合格式且超出长度时清空输入框
    private void clearIfInvalid(String result, int length) {
        // Clears only when all three hold: the text is non-empty, it passes
        // NetworkUtils.isValidFormat and it is longer than length; every other starting value
        // stays in the field. For example, with length 2 a three-character content that passes the
        // format check is cleared.
        if (!TextUtils.isEmpty(result)           //非空
                && NetworkUtils.getInstance(appContext).isValidFormat(result)
                && result.length() > length) {     //长度超标
            editText.setText("");
        }
    }

    /**
     * Must run after initViews has filled appContext, title, content and type, because every step
     * here reads them. It shows both title-bar buttons, sets the title, fills and positions the
     * field, and then applies the per-type input rules.
     */
    private void initViews10() {
        RelativeLayout barCancel = findViewById(R.id.rl_left_btn_volume_common_title_bar);
        RelativeLayout barDone = findViewById(R.id.rl_right_btn_volume_common_title_bar);
        // Both buttons are made visible and sent to onClick: the left one cancels and the right
        // one confirms.
        barCancel.setVisibility(View.VISIBLE);
        barCancel.setOnClickListener(this);
        barDone.setVisibility(View.VISIBLE);
        barDone.setOnClickListener(this);

        TextView line = findViewById(R.id.tv_cancel_volume_common_title_bar);
        line.setText(appContext.getString(R.string.cancel));
        // setTextSize with a single argument uses scaled pixels, so this label is 15sp, matching
        // the explicit 14sp unit given to the tip text below.
        line.setTextSize(15);
        line.setTextColor(appContext.getResources().getColor(R.color.color_ffffff));
        line.setVisibility(View.VISIBLE);

        TextView titleLine = findViewById(R.id.tv_title_volume_common_title_bar);
        // Removes every colon, not just a trailing one, then trims: "Device name:" shows as
        // "Device name" and "a:b" as "ab". A null or empty title goes to setText unchanged.
        if (!TextUtils.isEmpty(title) && title.contains(":")) {
            titleLine.setText(title.replace(":", "").trim());
        } else {
            titleLine.setText(title);
        }

        // Cleared on every open so a true value left by an earlier edit does not carry into this
        // one; only onClick sets it again, and a cancel leaves it false.
        AppConfig.dataModified = false;
        editText = findViewById(R.id.et_edittext_activity_content_obtained);

        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
            // The cursor goes to the end of the starting text but never past index 85: 20
            // characters put it at 20, 100 characters put it at 85. Capping at the length keeps
            // setSelection inside the text.
            int selection = 85;
            if (content.length() <= 85) {
                selection = content.length();
            }
            editText.setSelection(selection);
        }

        TextView tvTips = findViewById(R.id.tv_tip_tips_activity_data_modification);
        // Only the 404–407 and 3004/3005 cases below set text on this tip view.
        tvTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // Each case sets the allowed characters with DigitsKeyListener and/or a maximum length
        // with a single LengthFilter; setFilters replaces any filters already on the field. Types
        // with no case here, such as 1–4 or 3001, keep whatever input settings the layout gives.
        switch (type) {
            case 404:
            case 405:
            case 406:
            case 407:
                // Only digits, hyphens and commas can be typed; the tip says a hyphen joins a run
                // of consecutive device addresses and a comma separates single ones, for example
                // "1-5,8".
                editText.setKeyListener(DigitsKeyListener.getInstance("1234567890-,"));
                tvTips.setText("连续的设备地址用\"-\"隔开,单个之间用\",\"隔开");
                break;
            case 101:
            case 201:
            case 4001:
                // Types 101, 201 and 4001 take up to 63 characters with no character limit.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(63)});
                break;
            case 102:
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                break;
            case 103:
            case 104:
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                break;
            case 1002:
            case 1006:
                // The allowed characters are whatever the R.string.all resource holds.
                String digits = appContext.getString(R.string.all);
                editText.setKeyListener(DigitsKeyListener.getInstance(digits));
                break;
            case 205:
                String allDigits = appContext.getString(R.string.all);
                editText.setKeyListener(DigitsKeyListener.getInstance(allDigits));
                // Type 205 combines that character set with a 31-character limit.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(31)});
                break;
            case 2002:
                editText.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                // clearIfInvalid checks the original content, after the three-character filter has
                // been set, and empties the field when that content is too long and passes the
                // format check.
                clearIfInvalid(content, 3);
                break;
            case 204:
            case 532:
            case 3002:
                editText.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
                // Types 204, 532 and 3002 take at most two digits, with the same clearing rule for
                // a longer starting value.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                clearIfInvalid(content, 2);
                break;
            case 108:
                editText.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
                break;
            case 111:
            case 3003:
                // Digits and dots only, so no minus sign can be typed. For 3003, text with more
                // than one dot is rejected on confirm by isSingleDotValue; for 111 it is stored as
                // typed.
                editText.setKeyListener(DigitsKeyListener.getInstance("1234567890."));
                break;
            case 112:
                editText.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            case 536:
                editText.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                break;
            case 408:
            case 409:
                editText.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                break;
            case 607:
            case 608:
            case 609:
            case 610:
            case 612:
                editText.setKeyListener(DigitsKeyListener.getInstance("1234567890.-"));
                // Up to 19 characters of digits, dot and minus. On confirm, 607 and 608 must parse
                // to a positive number; 609, 610 and 612 are passed on unchecked.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
                break;
            //经度 or 纬度
            case 3004:
            case 3005:
                editText.setKeyListener(DigitsKeyListener.getInstance("1234567890.-"));
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                // The tip gives the bounds that cases 3004 and 3005 in onClick enforce: longitude
                // from -180 to 180 and latitude from -90 to 90.
                tvTips.setText("经度的范围为-180 ~ 180\n纬度的范围为-90 ~ 90");
                break;
            default:
                break;
        }
    }

    //===================================== Override And Implement ===================================
    @Override
    protected void initViews() {
        // Every field is read here before initViews10 runs, since that method uses all of them.
        appContext = EApplication.getInstance().getApplicationContext();
        Intent data = getIntent();
        title = data.getStringExtra("title");
        type = data.getIntExtra("type", 0);
        content = data.getStringExtra("content");
        // Each cast throws ClassCastException if the extra holds a different Serializable type; a
        // missing extra gives null, which the routing code allows for.
        configItem = (ConfigItemBean) data.getSerializableExtra("ConfigItemBean");
        menuBean = (MenuBeanTree) data.getSerializableExtra("MenuBeanTree");
        initViews10();
    }

    @Override
    public void onClick(View view) {
        // Only the two title-bar buttons are handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.rl_left_btn_volume_common_title_bar:    // 点击左上角取消按钮
                // Cancel leaves AppConfig and all handlers untouched, so dataModified keeps the
                // false set when the screen opened.
                showKeyboard(appContext, editText);
                finish();
                break;
            case R.id.rl_right_btn_volume_common_title_bar:
                // This application context supplies strings, the NetworkUtils instance and
                // message-dialog text in the routing switch; the dialogs themselves are shown on
                // the activity through showMessageDialog.
                Context context = this.getApplicationContext();
                showKeyboard(appContext, editText);
                // Both handlers are fetched up front and may be null; each use is guarded, so a
                // missing handler only skips that notification.
                ItemEventListener moduleHandler = StationHandlers.getModuleHandler();
                ItemEventListener recordHandler = StationHandlers.getRecordHandler();

                // The text is read once here for the handlers; the AppConfig assignments below
                // read the field again and get the same string.
                String data = editText.getText().toString();

                // This first switch stores the text in the matching static AppConfig field and
                // records the type. Types 1–4, 101–112 and 1001–1008 also set dataModified here
                // (AccountActivity applies those on resume). The 2001+ and 3001+ types leave it
                // as reset on open. Types 1–4 are the only ones
                // sent to the record handler.
                switch (type) {
                    case 1:
                        AppConfig.value1 = editText.getText().toString();
                        AppConfig.modifiedType = 1;
                        AppConfig.dataModified = true;
                        // Types 1–4 have no case in the routing switch, so after this
                        // record-handler call they also reach its default branch and notify the
                        // module handler.
                        if (recordHandler != null) {
                            recordHandler.onItemEvent(type, type, data);
                        }
                        break;
                    case 2:
                        // Type 2 must pass NetworkUtils.isValidAddress. On failure a toast appears
                        // and the return skips both switches and finish, so nothing is stored and
                        // the editor stays open for correction.
                        if (!NetworkUtils.getInstance(appContext).isValidAddress(editText.getText().toString())) {
                            showToast(appContext.getString(R.string.toast_format_error), "");
                            return;
                        }
                        AppConfig.value2 = editText.getText().toString();
                        AppConfig.modifiedType = 2;
                        AppConfig.dataModified = true;
                        if (recordHandler != null) {
                            recordHandler.onItemEvent(type, type, data);
                        }
                        break;
                    case 3:
                        // Same early-return pattern as type 2, with isValidEmail as the check.
                        if (!isValidEmail(editText.getText().toString())) {
                            showToast(appContext.getString(R.string.toast_format_error), "");
                            return;
                        }
                        AppConfig.value3 = editText.getText().toString();
                        AppConfig.modifiedType = 3;
                        AppConfig.dataModified = true;
                        if (recordHandler != null) {
                            recordHandler.onItemEvent(type, type, data);
                        }
                        break;
                    case 4:
                        AppConfig.value4 = editText.getText().toString();
                        AppConfig.modifiedType = 4;
                        AppConfig.dataModified = true;
                        if (recordHandler != null) {
                            recordHandler.onItemEvent(type, type, data);
                        }
                        break;
                    case 101:
                        AppConfig.value101 = editText.getText().toString();
                        AppConfig.modifiedType = 101;
                        AppConfig.dataModified = true;
                        break;
                    case 102:
                        AppConfig.value102 = editText.getText().toString();
                        AppConfig.modifiedType = 102;
                        AppConfig.dataModified = true;
                        break;
                    case 103:
                        AppConfig.value103 = editText.getText().toString();
                        AppConfig.modifiedType = 103;
                        AppConfig.dataModified = true;
                        break;
                    case 104:
                        AppConfig.value104 = editText.getText().toString();
                        AppConfig.modifiedType = 104;
                        AppConfig.dataModified = true;
                        break;
                    case 105:
                        AppConfig.value105 = editText.getText().toString();
                        AppConfig.modifiedType = 105;
                        AppConfig.dataModified = true;
                        break;
                    case 106:
                        AppConfig.value106 = editText.getText().toString();
                        AppConfig.modifiedType = 106;
                        AppConfig.dataModified = true;
                        break;
                    case 107:
                        AppConfig.value107 = editText.getText().toString();
                        AppConfig.modifiedType = 107;
                        AppConfig.dataModified = true;
                        break;
                    case 108:
                        AppConfig.value108 = editText.getText().toString();
                        AppConfig.modifiedType = 108;
                        AppConfig.dataModified = true;
                        break;
                    case 109:
                        AppConfig.value109 = editText.getText().toString();
                        AppConfig.modifiedType = 109;
                        AppConfig.dataModified = true;
                        break;
                    case 110:
                        AppConfig.value110 = editText.getText().toString();
                        AppConfig.modifiedType = 110;
                        AppConfig.dataModified = true;
                        break;
                    case 111:
                        AppConfig.value111 = editText.getText().toString();
                        AppConfig.modifiedType = 111;
                        AppConfig.dataModified = true;
                        break;
                    case 112:
                        AppConfig.value112 = editText.getText().toString();
                        AppConfig.modifiedType = 112;
                        AppConfig.dataModified = true;
                        break;
                    case 1001:
                        AppConfig.modifiedPetName = editText.getText().toString();
                        AppConfig.modifiedType = 1001;
                        AppConfig.dataModified = true;
                        break;
                    case 1002:
                        AppConfig.modifiedUserId = editText.getText().toString();
                        AppConfig.modifiedType = 1002;
                        AppConfig.dataModified = true;
                        break;
                    case 1003:
                        AppConfig.modifiedPassword = editText.getText().toString();
                        AppConfig.modifiedType = 1003;
                        AppConfig.dataModified = true;
                        break;
                    case 1004:
                        AppConfig.modifiedConfirmPassword = editText.getText().toString();
                        AppConfig.modifiedType = 1004;
                        AppConfig.dataModified = true;
                        break;
                    case 1005:
                        AppConfig.modifiedTelephone = editText.getText().toString();
                        AppConfig.modifiedType = 1005;
                        AppConfig.dataModified = true;
                        break;
                    case 1006:
                        AppConfig.modifiedEmail = editText.getText().toString();
                        AppConfig.modifiedType = 1006;
                        AppConfig.dataModified = true;
                        break;
                    case 1007:
                        AppConfig.modifiedAddress = editText.getText().toString();
                        AppConfig.modifiedType = 1007;
                        AppConfig.dataModified = true;
                        break;
                    case 1008:
                        AppConfig.modifiedComment = editText.getText().toString();
                        AppConfig.modifiedType = 1008;
                        AppConfig.dataModified = true;
                        break;
                    case 2001:
                        AppConfig.value2001 = editText.getText().toString();
                        AppConfig.modifiedType = 2001;
                        break;
                    case 2002:
                        AppConfig.value2002 = editText.getText().toString();
                        AppConfig.modifiedType = 2002;
                        break;
                    case 2003:
                        AppConfig.value2003 = editText.getText().toString();
                        AppConfig.modifiedType = 2003;
                        break;
                    case 2004:
                        AppConfig.value2004 = editText.getText().toString();
                        AppConfig.modifiedType = 2004;
                        break;
                    case 3001:
                        AppConfig.value3001 = editText.getText().toString();
                        AppConfig.modifiedType = type;
                        break;
                    case 3002:
                        AppConfig.value3002 = editText.getText().toString();
                        AppConfig.modifiedType = type;
                        break;
                    case 3003:
                        // The dot check runs before value3003 is written, so text like "1.2.3"
                        // leaves that field unchanged and never reaches the routing switch.
                        if (!isSingleDotValue(editText.getText().toString())) {
                            showToast(appContext.getString(R.string.toast_format_error), "");
                            return;
                        }
                        AppConfig.value3003 = editText.getText().toString();
                        AppConfig.modifiedType = type;
                        break;
                    case 3004:
                        AppConfig.value3004 = editText.getText().toString();
                        AppConfig.modifiedType = type;
                        break;
                    case 3005:
                        AppConfig.value3005 = editText.getText().toString();
                        AppConfig.modifiedType = type;
                        break;
                    case 3006:
                        AppConfig.value3006 = editText.getText().toString();
                        AppConfig.modifiedType = type;
                        break;
                    case 3007:
                        AppConfig.value3007 = editText.getText().toString();
                        AppConfig.modifiedType = type;
                        break;
                    default:
                        break;
                }

                // Routes the text by type to one handler. Types with no case here, including 1–4,
                // 101–112, 1001–1008 and any unknown type, fall to the default branch and the
                // module handler.
                switch (type) {
                    case 201:
                    case 204:
                    case 205: {
                        // The capacity handler receives the raw text for 201, 204 and 205; none of
                        // these types has an AppConfig field in the first switch.
                        ItemEventListener parameterHandler = StationHandlers.getCapacityHandler();
                        if (parameterHandler != null) {
                            parameterHandler.onItemEvent(type, type, data);
                        }
                        break;
                    }
                    case 4501: {
                        ItemEventListener eventHandler = StationHandlers.getEventHandler();
                        if (eventHandler != null) {
                            if (menuBean != null) {
                                menuBean.setNickName(data);
                            }
                            // The event handler receives the MenuBeanTree object, not the text,
                            // and gets null when no such extra was passed.
                            eventHandler.onItemEvent(type, type, menuBean);
                        }
                        break;
                    }
                    case 4001: {
                        ItemEventListener alertHandler = StationHandlers.getAlertHandler();
                        if (alertHandler != null) {
                            if (menuBean != null) {
                                menuBean.setNickName(data);
                            }
                            alertHandler.onItemEvent(type, type, menuBean);
                        }
                        break;
                    }
                    case 531:
                    case 532:
                    case 534:
                    case 535:
                    case 536: {
                        // For 531–536 the text becomes the bean's right-hand name before the bean
                        // goes to the config-item handler; the handler is still called with null
                        // when there is no bean.
                        if (configItem != null) {
                            configItem.setNameRight(data);
                        }
                        ItemEventListener configItemHandler = StationHandlers.getConfigItemHandler();
                        if (configItemHandler != null) {
                            configItemHandler.onItemEvent(type, type, configItem);
                        }
                        break;
                    }
                    case 701:
                    case 702:
                        // Types 701 and 702 reach the module handler directly and, unlike the
                        // default branch, do not set dataModified.
                        if (moduleHandler != null) {
                            moduleHandler.onItemEvent(type, type, data);
                        }
                        break;
                    case 404:
                    case 405:
                    case 406:
                    case 407:
                    case 408:
                    case 409: {
                        ItemEventListener addressHandler = StationHandlers.getAddressHandler();
                        if (addressHandler != null) {
                            // The address handler gets the raw text for 404–409. Input for 404–407
                            // was limited to digits, hyphens and commas, and for 408 and 409 to
                            // five digits.
                            addressHandler.onItemEvent(type, type, data);
                        }
                        break;
                    }
                    case 607:
                    case 608: {
                        // Checks run in order: dot count, then parsing, then a positive value;
                        // each failure shows a dialog and returns without updating the bean.
                        // "12.5" passes; "0", "-3" and "" fail the positive check, because empty
                        // text parses to the default 0; "-" or "." makes Float.parseFloat throw
                        // and lands in the catch.
                        if (!isSingleDotValue(data)) {
                            showMessageDialog(context, "", context.getString(R.string.toast_format_error));
                            return;
                        }
                        float parsed;
                        try {
                            parsed = parseFloatValue(data, 0.0F);
                        } catch (NumberFormatException e) {
                            showMessageDialog(context, "", context.getString(R.string.toast_format_error));
                            return;
                        }
                        if (!(parsed > 0.0F)) {
                            showMessageDialog(context, "",
                                    type == 607 ? "额定电流不能为0或空值!" : "电缆规格不能为0或空值!");
                            return;
                        }
                        if (configItem != null) {
                            configItem.setNameRight(data);
                        }
                        ItemEventListener userHandler = StationHandlers.getUserHandler();
                        if (userHandler != null) {
                            userHandler.onItemEvent(type, type, configItem);
                        }
                        break;
                    }
                    case 601:
                    case 612:
                    case 609:
                    case 610: {
                        // 601, 609, 610 and 612 get the same bean update and user handler as
                        // 607/608, but with no number checks.
                        if (configItem != null) {
                            configItem.setNameRight(data);
                        }
                        ItemEventListener userHandler = StationHandlers.getUserHandler();
                        if (userHandler != null) {
                            userHandler.onItemEvent(type, type, configItem);
                        }
                        break;
                    }
                    case 2001:
                    case 2002:
                    case 2003:
                    case 2004: {
                        ItemEventListener settingsHandler = StationHandlers.getSettingsHandler();
                        if (settingsHandler != null) {
                            // The settings handler gets the text that the first switch already
                            // stored in value2001–value2004.
                            settingsHandler.onItemEvent(type, type, data);
                        }
                        break;
                    }
                    case 3001:
                    case 3002:
                    case 3006:
                    case 3007: {
                        // The variable is named locationHandler but holds the progress handler;
                        // 3001, 3002, 3006 and 3007 pass it the raw text without checks.
                        ItemEventListener locationHandler = StationHandlers.getProgressHandler();
                        if (locationHandler != null) {
                            locationHandler.onItemEvent(type, type, data);
                        }
                        break;
                    }
                    // The dot count only decides dataModified here. Text with more than one dot is
                    // rejected earlier by the first switch, so in practice it is set true and the
                    // location handler is notified.
                    case 3003: {
                        String result = editText.getText().toString();
                        if (!TextUtils.isEmpty(result) && result.contains(".")) {
                            if (result.split("\\.").length > 2) {
                                showToast(appContext.getString(R.string.toast_format_error), "");
                                AppConfig.dataModified = false;
                                showKeyboard(appContext, editText);
                            } else {
                                AppConfig.dataModified = true;
                                showKeyboard(appContext, editText);
                                // finish only marks the activity to close, so execution continues:
                                // the progress handler below is still notified, and the shared
                                // finish after the switch runs as well.
                                finish();
                            }
                        } else {
                            AppConfig.dataModified = true;
                            showKeyboard(appContext, editText);
                            finish();
                        }
                        ItemEventListener locationHandler = StationHandlers.getProgressHandler();
                        if (locationHandler != null) {
                            locationHandler.onItemEvent(type, type, data);
                        }
                        break;
                    }
                    //经度
                    case 3004: {
                        // Non-empty longitude text must pass NetworkUtils.isValidFormat before
                        // Double.parseDouble. Empty text counts as 0 and is accepted, so the
                        // handler can receive an empty string.
                        if (!TextUtils.isEmpty(data)
                                && !NetworkUtils.getInstance(context).isValidFormat(data)) {
                            showMessageDialog(context, "", context.getString(R.string.toast_format_error));
                            return;
                        }
                        double value = 0.0;
                        if (!TextUtils.isEmpty(data)) {
                            value = Double.parseDouble(data);
                        }
                        // Bounds are inclusive: "180" and "-180" pass, while "180.5" shows a
                        // dialog titled with R.string.longitude_with_blank. The first switch has
                        // already written value3004, so a rejected value stays in AppConfig while
                        // the editor remains open.
                        if (value > 180.0 || value < -180.0) {
                            showMessageDialog(context, context.getString(R.string.longitude_with_blank), "经度的范围为-180 ~ 180");
                            return;
                        }
                        ItemEventListener locationHandler = StationHandlers.getProgressHandler();
                        if (locationHandler != null) {
                            locationHandler.onItemEvent(type, type, data);
                        }
                        break;
                    }
                    //纬度
                    case 3005: {
                        // Same pattern as longitude, with R.string.latitude_with_blank as the
                        // dialog title.
                        if (!TextUtils.isEmpty(data)
                                && !NetworkUtils.getInstance(context).isValidFormat(data)) {
                            showMessageDialog(context, "", context.getString(R.string.toast_format_error));
                            return;
                        }
                        double value = 0.0;
                        if (!TextUtils.isEmpty(data)) {
                            value = Double.parseDouble(data);
                        }
                        // Latitude bounds are inclusive: "-90" passes and "90.01" is rejected;
                        // value3005 was already written by the first switch either way.
                        if (value > 90.0 || value < -90.0) {
                            showMessageDialog(context, context.getString(R.string.latitude_with_blank), "纬度的范围为-90 ~ 90");
                            return;
                        }
                        ItemEventListener locationHandler = StationHandlers.getProgressHandler();
                        if (locationHandler != null) {
                            locationHandler.onItemEvent(type, type, data);
                        }
                        break;
                    }
                    default:
                        // Besides the module-handler call, this branch sets dataModified true for
                        // every type that reaches it, including types the first switch does not
                        // store, such as an unknown type.
                        if (moduleHandler != null) {
                            moduleHandler.onItemEvent(type, type, data);
                        }
                        AppConfig.dataModified = true;
                        showKeyboard(appContext, editText);
                        finish();
                        break;
                }

                // Every branch of the routing switch that breaks, rather than returns, ends here
                // and closes the screen. Only the validation failures in cases 2, 3, 607, 608,
                // 3003, 3004 and 3005 return early and keep the editor open so the user can correct the
                // text.
                showKeyboard(appContext, editText);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Context context = this.getApplicationContext();
        // Runs the showKeyboard helper with the field once more after the base teardown; editText
        // is set only after initViews10 has run.
        showKeyboard(context, editText);
    }

    /**
     * Shows a scroll dialog from DialogFactory, owned by this activity; the context argument only
     * supplies strings. A null or empty title is replaced by R.string.title_reference, the button
     * text is R.string.sure, and contain is the message body.
     */
    private void showMessageDialog(Context context, String title, String contain) {
        DialogFactory messageDialog = new DialogFactory();
        messageDialog.createScrollDialog(this, true, false, true, false,
                TextUtils.isEmpty(title) ? context.getString(R.string.title_reference) : title,
                context.getString(R.string.sure), "", contain, false);
    }

    /**
     * Returns the given value for null or empty text. For text that splits on dots into more than
     * two pieces, it shows a format-error dialog and also returns the given value. Otherwise it
     * returns Float.parseFloat(result), which throws NumberFormatException for text such as "-" or
     * ".", so callers must catch it. For example, "2.5" gives 2.5 and "" gives the supplied 0.0.
     */
    private float parseFloatValue(String result, float value) {
        Context context = this.getApplicationContext();
        if (!TextUtils.isEmpty(result)) {
            if (result.contains(".")) {
                String[] str = result.split("\\.");
                if (str.length > 2) {
                    showMessageDialog(context, "", context.getString(R.string.toast_format_error));
                } else {
                    value = Float.parseFloat(result);
                }
            } else {
                value = Float.parseFloat(result);
            }
        }
        return value;
    }
}
