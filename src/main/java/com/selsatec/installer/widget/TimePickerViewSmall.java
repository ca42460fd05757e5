/*
 * Compact date selector that lets the user pick a day, month or year, step it with previous/next
 * buttons, or choose it in a picker dialog. The selection lives in fixedTime as a "yyyy-MM-dd",
 * "yyyy-MM" or "yyyy" string, and its length matches timeType (1, 3 or 4). A successful step or
 * tab switch rewrites fixedTime and redraws the label. It then calls refreshTimeRange to expand
 * fixedTime into 19-character startTime/endTime bounds, and notifyTimeChanged to hand those bounds
 * to the listener. The static helpers pad or cut date strings against fixed "yyyy-MM-dd HH:mm:ss"
 * templates.
 */
package com.selsatec.installer.widget;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.ResourceUtils;
import mivania.libdialog.R;

/**
 * initView registers this view as the click listener of all six child views, so onClick tells them
 * apart only by view id.
 */
public class TimePickerViewSmall extends LinearLayout implements View.OnClickListener {
    /**
     * Supplies the Activity used as the dialog context; while it is null, tapping the date label
     * opens no dialog.
     */
    private ActivityProvider activityProvider;
    private TextView previousButton;
    private TextView dateTextView;
    private TextView nextButton;

    private TextView dayTab;
    private TextView monthTab;
    private TextView yearTab;
    private Context context;

    /**
     * Current selection, cut to the prefix for timeType: 10 characters for day, 7 for month, 4 for
     * year. Stepping and the dialogs parse it by fixed character positions.
     */
    String fixedTime = null;
    /**
     * Granularity code: 1 day, 3 month, 4 year. With any other value, stepping leaves fixedTime
     * unchanged and no tab is highlighted.
     */
    private int timeType;
    /**
     * Full "yyyy-MM-dd HH:mm:ss" bounds of the selected period, either recomputed by
     * refreshTimeRange or copied as given by setTimePickerViewTime.
     */
    private String startTime = null;
    private String endTime = null;
    /**
     * Captured once in initView. convertFixedTime borrows missing month and day parts from it,
     * while the next button compares against a fresh DateUtils.today().
     */
    private String todayTime = null;
    private String dayLabel = null;
    private String monthLabel = null;
    private String yearLabel = null;
    private ShowDialogListener showDialogListener = null;
    private TimeChangedListener timeChangedListener = null;

    public TimePickerViewSmall(Context context) {
        super(context);
        initView(context);
    }

    public TimePickerViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TimePickerViewSmall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onClick(View v) {
        int tempTimeType;
        switch (v.getId()) {
            case R.id.previous_button:
                // Stepping back has no lower bound. The value is first trimmed to the prefix for
                // its type, so any trailing part is dropped before DateUtils shifts it.
                tempTimeType = timeType;
                switch (tempTimeType) {
                    case 1: {
                        if (fixedTime.length() >= 10) {
                            fixedTime = fixedTime.substring(0, 10);
                            fixedTime = DateUtils.addDays(fixedTime, -1);
                        }
                        break;
                    }
                    case 3: {
                        if (fixedTime.length() >= 7) {
                            fixedTime = fixedTime.substring(0, 7);
                            fixedTime = DateUtils.addMonths(fixedTime, -1);
                        }
                        break;
                    }
                    case 4: {
                        if (fixedTime.length() >= 4) {
                            fixedTime = fixedTime.substring(0, 4);
                            fixedTime = DateUtils.addYears(fixedTime, -1);
                        }
                        break;
                    }
                }
                // This runs even when the length check skipped the step, so the label, the range
                // and the listener are refreshed regardless.
                dateTextView.setText(ResourceUtils.getInstance(context).formatDate(fixedTime, timeType));
                refreshTimeRange();
                notifyTimeChanged();
                break;
            // Steps forward only when the new value is not after today at the same granularity. A
            // refused step changes nothing and sends no notification.
            case R.id.next_button:
                String todayString;
                tempTimeType = timeType;
                switch (tempTimeType) {
                    case 1: {
                        if (fixedTime.length() >= 10) {
                            fixedTime = fixedTime.substring(0, 10);
                            String nextDayTime = DateUtils.addDays(fixedTime, 1);
                            if (DateUtils.isNotAfter(nextDayTime, DateUtils.today(), "yyyy-MM-dd")) {
                                fixedTime = nextDayTime;
                                dateTextView.setText(ResourceUtils.getInstance(context).formatDate(fixedTime, timeType));
                                refreshTimeRange();
                                notifyTimeChanged();
                            }
                        }
                        break;
                    }
                    case 3: {
                        if (fixedTime.length() >= 7) {
                            fixedTime = fixedTime.substring(0, 7);
                            String nextDayTime = DateUtils.addMonths(fixedTime, 1);
                            // Today is cut to "yyyy-MM" so the check works at month level: if
                            // today is 2019-03-17, "2019-02" may advance to "2019-03", but
                            // "2019-03" may not advance to "2019-04".
                            todayString = DateUtils.today();
                            todayString = todayString.substring(0, 7);
                            String timeFormatString = "yyyy-MM";
                            if (DateUtils.isNotAfter(nextDayTime, todayString, timeFormatString)) {
                                fixedTime = nextDayTime;
                                dateTextView.setText(ResourceUtils.getInstance(context).formatDate(fixedTime, timeType));
                                refreshTimeRange();
                                notifyTimeChanged();
                            }
                        }
                        break;
                    }
                    case 4: {
                        if (fixedTime.length() >= 4) {
                            fixedTime = fixedTime.substring(0, 4);
                            String nextDayTime = DateUtils.addYears(fixedTime, 1);
                            todayString = DateUtils.today();
                            todayString = todayString.substring(0, 4);
                            String timeFormatString = "yyyy";
                            if (DateUtils.isNotAfter(nextDayTime, todayString, timeFormatString)) {
                                fixedTime = nextDayTime;
                                dateTextView.setText(ResourceUtils.getInstance(context).formatDate(fixedTime, timeType));
                                refreshTimeRange();
                                notifyTimeChanged();
                            }
                        }
                        break;
                    }
                }
                break;
            // Tab switch: convertFixedTime has to see the old timeType, so it runs before the
            // assignment. Tapping the tab that is already active does nothing.
            case R.id.day_label:
                if (1 != timeType) {
                    convertFixedTime(timeType, 1);
                    timeType = 1;
                    updateTypeStyles(timeType);
                    dateTextView.setText(ResourceUtils.getInstance(context).formatDate(fixedTime, timeType));
                    refreshTimeRange();
                    notifyTimeChanged();
                }
                break;
            case R.id.month_label:
                if (3 != timeType) {
                    convertFixedTime(timeType, 3);
                    timeType = 3;
                    updateTypeStyles(timeType);
                    dateTextView.setText(ResourceUtils.getInstance(context).formatDate(fixedTime, timeType));
                    refreshTimeRange();
                    notifyTimeChanged();
                }
                break;
            case R.id.year_label:
                if (4 != timeType) {
                    convertFixedTime(timeType, 4);
                    timeType = 4;
                    updateTypeStyles(timeType);
                    dateTextView.setText(ResourceUtils.getInstance(context).formatDate(fixedTime, timeType));
                    refreshTimeRange();
                    notifyTimeChanged();
                }
                break;
            // Opens the picker that matches the current type, with the provider's Activity as its
            // context. The dialog's listener receives this view, the label and that Activity.
            case R.id.time_textview:
                Dialog dialog = null;
                tempTimeType = timeType;
                if (1 == tempTimeType) {
                    if (null != activityProvider) {
                        Activity activity = activityProvider.getActivity();
                        dialog = createDayDialog(activity, dateTextView, v.getId());
                        if (null != dialog) {
                            dialog.show();
                        }
                    }
                } else if (3 == tempTimeType) {
                    if (null != activityProvider) {
                        Activity activity = activityProvider.getActivity();
                        dialog = createMonthDialog(activity, dateTextView, v.getId());
                        if (null != dialog) {
                            dialog.show();
                        }
                    }
                } else if (4 == tempTimeType) {
                    if (null != activityProvider) {
                        Activity activity = activityProvider.getActivity();
                        dialog = createYearDialog(activity, dateTextView, v.getId());
                        if (null != dialog) {
                            dialog.show();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    public void setObtainActivityShowDialogListener(ActivityProvider activityProvider) {
        this.activityProvider = activityProvider;
    }

    public void setShowTimeDialogListener(ShowDialogListener showDialogListener) {
        this.showDialogListener = showDialogListener;
    }

    public void setTimeChangedListener(TimeChangedListener timeChangedListener) {
        this.timeChangedListener = timeChangedListener;
    }

    /**
     * Applies a period chosen elsewhere without notifying the listener. A null entity falls back
     * to day mode, with bounds from TimePickerViewWeek. timeStart must be at least as long as the
     * prefix for the type (10, 7 or 4 characters), or substring throws.
     */
    public void setTimePickerViewTime(TimePickedEntity time) {
        if (null == time) {
            time = new TimePickedEntity();
            time.timeType = 1;
            time.timeStart = TimePickerViewWeek.startOfPeriod(DateUtils.currentDateTimeString());
            time.timeEnd = TimePickerViewWeek.endOfPeriod(DateUtils.currentDateTimeString());
        }
        timeType = time.timeType;

        switch (timeType) {
            case 1:
                fixedTime = time.timeStart.substring(0, 10);
                break;
            case 3:
                fixedTime = time.timeStart.substring(0, 7);
                break;
            case 4:
                fixedTime = time.timeStart.substring(0, 4);
                break;
            // An unknown type is treated like day for fixedTime. timeType still keeps the unknown
            // value, so the label switch below leaves the text unchanged.
            default:
                fixedTime = time.timeStart.substring(0, 10);
                break;
        }
        // The bounds are taken as given instead of being recomputed from fixedTime, so they only
        // line up with fixedTime after the next step or tab switch. The entity's timeFixed is
        // never read.
        startTime = time.timeStart;
        endTime = time.timeEnd;
        Logger.logDebug("TimePickerView", "timeFixed=" + fixedTime + ";timeStart=" + startTime + ";timeEnd=" + endTime);

        updateTypeStyles(timeType);
        switch (time.timeType) {
            case 1:
                dateTextView.setText(ResourceUtils.getInstance(context).formatDate(fixedTime.substring(0, 10), timeType));
                break;
            case 3:
                dateTextView.setText(ResourceUtils.getInstance(context).formatDate(fixedTime.substring(0, 7), timeType));
                break;
            case 4:
                dateTextView.setText(ResourceUtils.getInstance(context).formatDate(fixedTime.substring(0, 4), timeType));
                break;
        }
    }


    /**
     * Used only in day mode, so fixedTime has 10 characters. DatePickerDialog months start at
     * zero, hence the -1: "2019-03-17" opens at year 2019, month index 2, day 17.
     */
    protected Dialog createDayDialog(Context context, TextView statsLabel, int id) {
        DatePickerDialog dialog = new FullDatePickerDialog(
                context,
                new SmallFullDateSetListener(this, statsLabel, context), Integer.parseInt(fixedTime.substring(0, 4)),
                Integer.parseInt(fixedTime.substring(5, 7)) - 1,
                Integer.parseInt(fixedTime.substring(8, 10)));
        return dialog;
    }

    /**
     * Used only in month mode: year and month are parsed from positions 0-4 and 5-7 of a "yyyy-MM"
     * fixedTime, and the day argument is 0.
     */
    protected Dialog createMonthDialog(Context context, TextView statsLabel, int id) {
        DatePickerDialog dialog = new YearMonthPickerDialog(
                context,
                new SmallMonthSetListener(this, statsLabel, context), Integer.parseInt(fixedTime.substring(0, 4)),
                Integer.parseInt(fixedTime.substring(5, 7)), 0);
        return dialog;
    }

    /**
     * Used only in year mode: the year comes from a "yyyy" fixedTime, and month and day are passed
     * as 0.
     */
    protected Dialog createYearDialog(Context context, TextView statsLabel, int id) {
        DatePickerDialog dialog = new YearPickerDialog(
                context,
                new SmallYearSetListener(this, statsLabel, context), Integer.parseInt(fixedTime.substring(0, 4)) + 1,
                0,
                0);
        return dialog;
    }

    /**
     * Shared by all three constructors. The layout is inflated without being attached and then
     * added, so this LinearLayout holds a single child that contains all six views.
     */
    private void initView(Context context) {
        this.context = context;
        // Runs before any formatDate call in this view.
        ResourceUtils.getInstance(context).initLanguageType();
        View itemView = LayoutInflater.from(context).inflate(R.layout.calendar_small_item, this, false);
        addView(itemView);

        dayTab = (TextView) itemView.findViewById(R.id.day_label);
        monthTab = (TextView) itemView.findViewById(R.id.month_label);
        yearTab = (TextView) itemView.findViewById(R.id.year_label);
        previousButton = (TextView) itemView.findViewById(R.id.previous_button);
        dateTextView = (TextView) itemView.findViewById(R.id.time_textview);
        nextButton = (TextView) itemView.findViewById(R.id.next_button);

        previousButton.setOnClickListener(this);
        dateTextView.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        dayTab.setOnClickListener(this);
        monthTab.setOnClickListener(this);
        yearTab.setOnClickListener(this);

        // Starts in day mode on today. The range is computed, but no notification is sent, because
        // no listener can be set during construction.
        todayTime = DateUtils.today();
        timeType = 1;
        updateTypeStyles(timeType);
        fixedTime = todayTime;
        refreshTimeRange();
        dateTextView.setText(ResourceUtils.getInstance(context).formatDate(fixedTime, timeType));
        dayLabel = context.getResources().getString(R.string.day);
        monthLabel = context.getResources().getString(R.string.month);
        yearLabel = context.getResources().getString(R.string.year);
    }

    /**
     * Keeps the period prefix of a date-time and takes the rest from a start template at the same
     * offset: type 1 turns "2019-03-17 08:30:00" into "2019-03-17 00:00:00". Empty input returns
     * DateUtils.today(), and input longer than 19 characters comes back unchanged. Input no longer
     * than the prefix, such as a bare "2019-03-17" with type 1, returns "", and so does an unknown
     * type.
     */
    public static String toPeriodStart(String dateString, int type) {
        String result = "";
        if (TextUtils.isEmpty(dateString)) {
            return DateUtils.today();
        }
        int len = dateString.length();
        if (len > 19) {
            return dateString;
        }
        switch (type) {
            case 1:
                if (len > 10) {
                    result = dateString.substring(0, 10) + "0000-00-00 00:00:00".substring(10, 19);
                }
                break;
            case 3:
                if (len > 7) {
                    result = dateString.substring(0, 7) + "0000-00-00 00:00:00".substring(7, 19);
                }
                break;
            case 4:
                if (len > 4) {
                    result = dateString.substring(0, 4) + "0000-00-00 00:00:00".substring(4, 19);
                }
                break;
        }

        return result;
    }

    /**
     * Uses the same prefix-plus-template scheme with end templates: type 1 turns "2019-03-17
     * 08:30:00" into "2019-03-17 23:59:59". Type 1 needs at least 10 characters, because its
     * substring runs without a length check. Empty input returns today, input over 19 characters
     * comes back unchanged, and an unknown type returns "".
     */
    public static String toPeriodEnd(String dateString, int type) {
        String result = "";
        if (TextUtils.isEmpty(dateString)) {
            return DateUtils.today();
        }
        int len = dateString.length();
        if (len > 19) {
            return dateString;
        }

        switch (type) {
            case 1:
                result = dateString.substring(0, 10) + "0000-00-00 23:59:59".substring(10, 19);
                break;
            case 3:
                if (len > 7) {
                    result = dateString.substring(0, 7) + "0000-00-31 00:00:00".substring(7, 19);
                }
                break;
            case 4:
                if (len > 4) {
                    result = dateString.substring(0, 4) + "0000-12-00 00:00:00".substring(4, 19);
                }
                break;
        }
        return result;
    }


    /**
     * Pads a prefix with the rest of "0000-01-01 00:00:00", starting at its own length: "2019"
     * gives "2019-01-01 00:00:00", "2019-03" gives "2019-03-01 00:00:00" and "2019-03-17" gives
     * "2019-03-17 00:00:00".
     */
    public static String expandToPeriodStart(String dateString) {
        int timeLen = dateString.length();
        if (timeLen >= 19) {
            return dateString;
        }
        return dateString + "0000-01-01 00:00:00".substring(timeLen, 19);
    }

    /**
     * Builds the last second of the period. Strings of 19 or more characters pass through
     * unchanged. Lengths other than 4, 7 and 10, and any parse failure, return "".
     */
    public static String expandToPeriodEnd(String timeString) {
        try {
            int timeLen = timeString.length();
            if (timeLen >= 19) {
                return timeString;
            } else if (timeLen == 4) { // year pattern
                return timeString + "0000-12-31 23:59:59".substring(timeLen, 19);
            } else if (timeLen == 7) { // year month pattern: last day of the month
                // Month end: parse as the 1st, add one month, set the day to 1, then go back one
                // day. "2019-02" goes to 2019-03-01, then 2019-02-28, so the result is "2019-02-28
                // 23:59:59".
                Date date = new SimpleDateFormat("yyyy-MM").parse(timeString);
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                c.add(Calendar.MONTH, 1);
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.add(Calendar.DATE, -1);
                String lastDay = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                return lastDay + " 23:59:59";
            } else if (timeLen == 10) { // year month day pattern
                // Only the time part of lastDay is appended, so "2019-03-17" gives "2019-03-17
                // 23:59:59". The parse still turns a string that does not parse into "" through
                // the catch block.
                SimpleDateFormat formatDay = new SimpleDateFormat("yyyy-MM-dd");
                Date date = formatDay.parse(timeString);
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                c.add(Calendar.MONTH, 1);
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.add(Calendar.DATE, -1);
                String lastDay = formatDay.format(c.getTime());
                lastDay += " 23:59:59";
                return timeString + lastDay.substring(10, 19);
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    public static class TimePickedEntity implements Serializable {
        public int timeType;
        public String timeFixed;
        public String timeStart;
        public String timeEnd;
    }

    public interface ActivityProvider {
        Activity getActivity();
    }

    public interface ShowDialogListener {

    }

    public interface TimeChangedListener {
        void onTimeChanged(TimePickedEntity time);
    }


    /**
     * First resets all three tabs to the unselected box and grey text, so the tab chosen before is
     * cleared. Then it highlights the tab that matches type; an unknown type leaves all three
     * unselected.
     */
    private void updateTypeStyles(int type) {
        dayTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.date_tv_box));
        monthTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.date_tv_box));
        yearTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.date_tv_box));
        dayTab.setTextColor(getResources().getColor(R.color.color_666666));
        monthTab.setTextColor(getResources().getColor(R.color.color_666666));
        yearTab.setTextColor(getResources().getColor(R.color.color_666666));
        switch (type) {
            case 1:
                dayTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_date_tv_box));
                dayTab.setTextColor(getResources().getColor(R.color.color_ffffff));
                break;
            case 3:
                monthTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_date_tv_box));
                monthTab.setTextColor(getResources().getColor(R.color.color_ffffff));
                break;
            case 4:
                yearTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.select_date_tv_box));
                yearTab.setTextColor(getResources().getColor(R.color.color_ffffff));
                break;
        }
    }

    /**
     * Must run while timeType still holds the old type. Going finer borrows the missing parts from
     * todayTime, which is captured once in initView. For example, month "2019-03" to day appends
     * today's "-dd", and year "2019" to day appends today's "-MM-dd", moved back to the month's last
     * day where the month is shorter. Going coarser just cuts the
     * prefix, so "2019-03-17" to year gives "2019".
     */
    private void convertFixedTime(int originType, int toType) {
        if (originType == toType)
            return;

        // Type codes grow with coarseness, so originType > toType means a move to a finer type.
        if (originType > toType) {
            switch (toType) {
                case 1:
                    if (originType == 3) {
                        fixedTime += todayTime.substring(7, 10);
                    } else if (originType == 4) {
                        fixedTime += todayTime.substring(4, 10);
                    }
                    // expandToPeriodEnd returns "yyyy-MM-dd 23:59:59", so characters 7 to 10 are
                    // the "-dd" of the month's last day. Both sides are two-digit days of equal
                    // width, so string comparison orders them correctly. For example, "2019-02"
                    // plus today's "-31" gives "2019-02-31", which is clamped to "2019-02-28".
                    String lastDay = expandToPeriodEnd(fixedTime.substring(0, 7)).substring(7, 10);
                    if (fixedTime.substring(7, 10).compareTo(lastDay) > 0) {
                        fixedTime = fixedTime.substring(0, 7) + lastDay;
                    }
                    break;
                case 3:
                    // Year to month appends today's "-MM": "2019" becomes "2019-03" when todayTime
                    // is in March.
                    fixedTime += todayTime.substring(4, 7);
                    break;
            }
        } else if (originType < toType) {
            switch (toType) {
                case 3:
                    fixedTime = fixedTime.substring(0, 7);
                    break;
                case 4:
                    fixedTime = fixedTime.substring(0, 4);
                    break;
            }
        }
    }

    /**
     * Year-only picker. It reaches into the DatePicker's view tree (child 0, then that view's
     * child 0) to find the spinner panel; if either level is missing, the full picker stays
     * visible.
     */
    public class YearPickerDialog extends DatePickerDialog {
        public YearPickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
            super(context, callBack, year, monthOfYear, dayOfMonth);
            DatePicker dp = getDatePicker();
            ViewGroup rootView = (ViewGroup) dp.getChildAt(0);
            if (null == rootView) {
                return;
            }
            ViewGroup panel = (ViewGroup) rootView.getChildAt(0);
            if (null == panel) {
                return;
            }
            // Hide every spinner but the year one; their order follows the language type
            View monthSpinnerView = null;
            View daySpinnerView = null;
            // Languages 2 and 3 take the month spinner at index 1 and the day spinner at 0; any
            // other language takes 2 and 1. getChildAt returns null for an index out of range, so
            // a spinner that is not there is simply skipped.
            switch (ResourceUtils.languageType) {
                case 2: {
                    monthSpinnerView = panel.getChildAt(1);
                    daySpinnerView = panel.getChildAt(0);
                    break;
                }
                case 3: {
                    monthSpinnerView = panel.getChildAt(1);
                    daySpinnerView = panel.getChildAt(0);
                    break;
                }
                default: {
                    monthSpinnerView = panel.getChildAt(2);
                    daySpinnerView = panel.getChildAt(1);
                    break;
                }
            }

            if (null != monthSpinnerView) {
                monthSpinnerView.setVisibility(View.GONE);
            }

            if (null != daySpinnerView) {
                daySpinnerView.setVisibility(View.GONE);
            }
        }

        // Does not call super, so the dialog does not report the date on stop
        @Override
        protected void onStop() {
        }

        @Override
        public void onDateChanged(DatePicker view, int year, int month, int day) {
            super.onDateChanged(view, year, month, day);
            int languageroot = ResourceUtils.languageType;
            if (languageroot == 1) {
            }
        }
    }

    /**
     * Year-and-month picker that hides only the day spinner. It finds the panel through the same
     * two levels of the DatePicker's view tree as the year picker.
     */
    public class YearMonthPickerDialog extends DatePickerDialog {
        public YearMonthPickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
            super(context, callBack, year, monthOfYear, dayOfMonth);
            DatePicker dp = getDatePicker();
            ViewGroup rootView = (ViewGroup) dp.getChildAt(0);
            if (null == rootView) {
                return;
            }
            ViewGroup panel = (ViewGroup) rootView.getChildAt(0);
            if (null == panel) {
                return;
            }
            // Hide the day spinner; its position follows the language type
            View daySpinnerView = null;
            // The day spinner index is 1 for language 2, 0 for language 3 and 2 otherwise. A null
            // lookup leaves all spinners shown.
            switch (ResourceUtils.languageType) {
                case 2: {
                    daySpinnerView = panel.getChildAt(1);
                    break;
                }
                case 3: {
                    daySpinnerView = panel.getChildAt(0);
                    break;
                }
                default: {
                    daySpinnerView = panel.getChildAt(2);
                    break;
                }
            }
            if (null == daySpinnerView) {
                return;
            }
            daySpinnerView.setVisibility(View.GONE);
        }

        // Does not call super, so the dialog does not report the date on stop
        @Override
        protected void onStop() {
        }

        @Override
        public void onDateChanged(DatePicker view, int year, int month, int day) {
            super.onDateChanged(view, year, month, day);
            int languageroot = ResourceUtils.languageType;
            if (languageroot == 1) {
            }
        }
    }

    /**
     * Day-mode picker that differs from the stock dialog only in its empty onStop.
     */
    public class FullDatePickerDialog extends DatePickerDialog {
        public FullDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
            super(context, callBack, year, monthOfYear, dayOfMonth);
        }

        // Does not call super, so the dialog does not report the date on stop
        @Override
        protected void onStop() {

        }

        @Override
        public void onDateChanged(DatePicker view, int year, int month, int day) {
            super.onDateChanged(view, year, month, day);
        }
    }

    /**
     * Builds a new entity on each call, so a listener may keep it. Bounds from refreshTimeRange
     * already have 19 characters and pass through unchanged; bounds copied by
     * setTimePickerViewTime are padded here. timeFixed stays null, and with no listener set the
     * entity is dropped.
     */
    final void notifyTimeChanged() {
        TimePickedEntity timePicked = new TimePickedEntity();
        timePicked.timeType = timeType;
        timePicked.timeStart = expandToPeriodStart(startTime);
        timePicked.timeEnd = expandToPeriodEnd(endTime);
        if (null != timeChangedListener) {
            timeChangedListener.onTimeChanged(timePicked);
        }
    }

    /**
     * "2019-02" gives "2019-02-01 00:00:00" and "2019-02-28 23:59:59". A fixedTime of 19 or more
     * characters leaves the previous bounds in place.
     */
    final void refreshTimeRange() {
        if (fixedTime.length() < 19) {
            startTime = expandToPeriodStart(fixedTime);
            endTime = expandToPeriodEnd(fixedTime);
        }
    }
}
