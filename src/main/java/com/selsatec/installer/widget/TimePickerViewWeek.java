/*
 * Compound view for picking a reporting period by day, week or month. It has tabs, previous and
 * next arrows, and a date label that opens a picker dialog. selectedTime holds the current anchor:
 * 10 characters in day or week mode, 7 in month mode. Each user action changes selectedTime first,
 * then redraws the label, then calls refreshRange to derive startTime and endTime. Last,
 * notifyTimeChanged pads those into full 19-character timestamps and hands a TimePickedEntity to
 * the listener. Tab changes call convertSelectedTime before timeType is updated, because the
 * conversion needs the old and new types to reshape the string.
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

public class TimePickerViewWeek extends LinearLayout implements View.OnClickListener {

    /** 日、月、周 */
    private TextView			dayTab, monthTab, weekTab;
    /** 向前、时间、向后 */
    private TextView			prevButton, dateText, nextButton;
    /**
     * Supplies the Activity that the picker dialogs need; while it is null, tapping the date label
     * does nothing.
     */
    private ActivityProvider	activityProvider;
    /** 时间类型[日、周、月、年] */
    private int					timeType;
    /**
     * 用于存储不同时间类型时,选中的时间:
     * 3-月显示等于"2015-01"
     */
    String selectedTime = null;
    /**
     * Captured once in init as DateUtils.today(). convertSelectedTime borrows its month and day
     * parts when moving to a finer type.
     */
    private String today = null;
    /**时间起始*/
    private String startTime = null, endTime = null;

    /**
     * Kept for ResourceUtils lookups in the click handlers and the dialog listeners.
     */
    Context context;

    /**
     * Optional; when it is null, notifyTimeChanged builds the entity but sends it nowhere.
     */
    private TimeChangedListener timeChangedListener = null;

    public TimePickerViewWeek(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public interface ActivityProvider
    {
        public Activity getActivity();

    }

    /**
     * 用于获取显示日期对话框所需的Activity
     */
    public void setObtainActivityShowDialogListener(
            ActivityProvider activityProvider)
    {
        this.activityProvider = activityProvider;
    }

    public void setTimeChangedListener(TimeChangedListener listener) {
        timeChangedListener = listener;
    }

    /**点击事件*/
    @Override
    public void onClick(View v) {
        // Each branch that changes selectedTime follows the same order: redraw the label, then
        // refreshRange, then notifyTimeChanged. The order matters because notify reads the
        // startTime and endTime that refreshRange just set.
        switch (v.getId()) {
        case R.id.date_text:
            // Week mode also uses the day picker, so the picked day is stored as is.
            if (timeType == TIMETYPE_DAY) {
                if (activityProvider != null) {
                    Dialog showDateDialog = createDayPickerDialog(
                            activityProvider.getActivity(), dateText,
                            v.getId());
                    if (showDateDialog != null) {
                        showDateDialog.show();
                    }
                }
            } else if (timeType == TIMETYPE_MONTH) {
                if (activityProvider != null) {
                    Dialog showDateDialog = createMonthPickerDialog(
                            activityProvider.getActivity(), dateText,
                            v.getId());
                    if (showDateDialog != null) {
                        showDateDialog.show();
                    }
                }
            } else if (timeType == TIMETYPE_WEEK) {
                if (activityProvider != null) {
                    Dialog showDateDialog = createDayPickerDialog(
                            activityProvider.getActivity(), dateText,
                            v.getId());
                    if (showDateDialog != null) {
                        showDateDialog.show();
                    }
                }
            }
            break;
        case R.id.date_next:
            if (timeType == TIMETYPE_DAY) {
                // Values shorter than 10 characters make next do nothing. Otherwise the value is
                // trimmed to its date part and moved one day forward.
                if (selectedTime.length() >= "yyyy-MM-dd".length()) {
                    String sub = selectedTime.substring(0, "yyyy-MM-dd".length());
                    selectedTime = DateUtils.addDays(sub, 1);
                    // Moving past today is refused. selectedTime reverts to the trimmed value, and
                    // nothing is redrawn or notified.
                    if ((DateUtils.isNotAfter(selectedTime,
                            DateUtils.today(), "yyyy-MM-dd"))) {
                        dateText.setText(ResourceUtils.getInstance(context)
                                .formatDate(selectedTime, timeType));
                        refreshRange();
                        this.notifyTimeChanged();
                    } else {
                        selectedTime = sub;
                    }
                }
            } else if (timeType == TIMETYPE_WEEK) {
                if (selectedTime.length() >= "yyyy-MM-dd".length()) {
                    String sub = selectedTime.substring(0, "yyyy-MM-dd".length());
                    // Week mode steps by seven days under the same not-after-today rule, so a week
                    // whose start would land after today is unreachable.
                    selectedTime = DateUtils.addDays(sub, 7);
                    if ((DateUtils.isNotAfter(selectedTime,
                            DateUtils.today(), "yyyy-MM-dd"))) {
                        dateText.setText(ResourceUtils.getInstance(context)
                                .formatDate(selectedTime, timeType));
                        refreshRange();
                        this.notifyTimeChanged();
                    } else {
                        selectedTime = sub;
                    }
                }
            } else if (timeType == TIMETYPE_MONTH) {
                if (selectedTime.length() >= "yyyy-MM".length()) {
                    String sub = selectedTime.substring(0, "yyyy-MM".length());
                    selectedTime = DateUtils.addMonths(sub, 1);
                    // Compared at month precision against today's first 7 characters, so the
                    // current month can be reached but a later one cannot.
                    if ((DateUtils.isNotAfter(selectedTime,
                            DateUtils.today().substring(0, "yyyy-MM".length()), "yyyy-MM"))) {
                        dateText.setText(ResourceUtils.getInstance(context)
                                .formatDate(selectedTime, timeType));
                        refreshRange();
                        this.notifyTimeChanged();
                    } else {
                        selectedTime = sub;
                    }
                }
            }

            break;
        case R.id.date_prev:
            // Unlike next, prev has no lower bound. It always redraws and notifies, even when the
            // length check left selectedTime unchanged.
            if (timeType == TIMETYPE_DAY) {
                if (selectedTime.length() >= "yyyy-MM-dd".length()) {
                    String sub = selectedTime.substring(0, "yyyy-MM-dd".length());
                    selectedTime = DateUtils.addDays(sub, -1);
                }
            } else if (timeType == TIMETYPE_WEEK) {
                if (selectedTime.length() >= "yyyy-MM-dd".length()) {
                    String sub = selectedTime.substring(0, "yyyy-MM-dd".length());
                    selectedTime = DateUtils.addDays(sub, -7);
                }
            } else if (timeType == TIMETYPE_MONTH) {
                if (selectedTime.length() >= "yyyy-MM".length()) {
                    String sub = selectedTime.substring(0, "yyyy-MM".length());
                    selectedTime = DateUtils.addMonths(sub, -1);
                }
            }
            dateText.setText(ResourceUtils.getInstance(context).formatDate(
                    selectedTime, timeType));
            refreshRange();
            this.notifyTimeChanged();
            break;
        case R.id.tab_day:
            // Each tab acts only when it changes the type, so tapping the active tab sends no
            // notification.
            if (timeType != TIMETYPE_DAY) {
                this.convertSelectedTime(timeType, TIMETYPE_DAY);
                timeType = TIMETYPE_DAY;
                updateTabs(timeType);
                dateText.setText(ResourceUtils.getInstance(context).formatDate(
                        selectedTime, timeType));
                refreshRange();
                this.notifyTimeChanged();
            }
            break;
        case R.id.tab_month:
            if (timeType != TIMETYPE_MONTH) {
                this.convertSelectedTime(timeType, TIMETYPE_MONTH);
                timeType = TIMETYPE_MONTH;
                updateTabs(timeType);
                dateText.setText(ResourceUtils.getInstance(context).formatDate(
                        selectedTime, timeType));
                refreshRange();
                this.notifyTimeChanged();
            }
            break;
        case R.id.tab_week:
            if (timeType != TIMETYPE_WEEK) {
                this.convertSelectedTime(timeType, TIMETYPE_WEEK);
                timeType = TIMETYPE_WEEK;
                updateTabs(timeType);
                dateText.setText(ResourceUtils.getInstance(context).formatDate(
                        selectedTime, timeType));
                refreshRange();
                this.notifyTimeChanged();
            }
            break;

        default:
            break;
        }
    }

    /**
     * 选中的时间信息
     */
    public static class TimePickedEntity implements Serializable
    {
        /**
         * One of the TIMETYPE_ constants.
         */
        public int		timeType;
        public String	timeStart, timeEnd, timeFixed;
    }

    /**设置选中的时间*/
    public void setTimePickerViewTime(TimePickedEntity time) {
        // A null argument falls back to day mode on the current date and time, with both ends
        // built from the same current string.
        if (time == null) {
            time = new TimePickedEntity();
            time.timeType = TIMETYPE_DAY;
            time.timeStart = startOfPeriod(DateUtils
                    .currentDateTimeString());
            time.timeEnd = endOfPeriod(DateUtils.currentDateTimeString());
        }
        timeType = time.timeType;
        if (timeType == TIMETYPE_DAY || timeType == TIMETYPE_WEEK) {
            // timeStart must hold at least as many characters as the type's prefix (10, 7 or 4),
            // or substring throws. An unknown type takes 10.
            selectedTime = time.timeStart.substring(0, "1979-01-01".length());
        } else if (timeType == TIMETYPE_MONTH) {
            selectedTime = time.timeStart.substring(0, "1979-01".length());
        } else if (timeType == TIMETYPE_YEAR) {
            selectedTime = time.timeStart.substring(0, "1979".length());
        } else {
            selectedTime = time.timeStart.substring(0, "1979-01-01".length());
        }
        // The entity's bounds are stored verbatim rather than recomputed through refreshRange, and
        // no listener is notified here.
        this.startTime = time.timeStart;
        this.endTime = time.timeEnd;

        Logger.logDebug(
                Logger.getCallerTag(),
                "timeFixed=" + this.selectedTime + ";timeStart="
                        + this.startTime + ";timeEnd=" + this.endTime);

        updateTabs(timeType);
        // Branches on the entity's type, which equals timeType here. An unknown type leaves the
        // label text as it was.
        if (time.timeType == TIMETYPE_DAY || time.timeType == TIMETYPE_WEEK) {
            dateText.setText(ResourceUtils.getInstance(context).formatDate(
                    selectedTime.substring(0, "1979-01-01".length()),
                    this.timeType));
        } else if (time.timeType == TIMETYPE_MONTH) {
            dateText.setText(ResourceUtils.getInstance(context).formatDate(
                    selectedTime.substring(0, "1979-01".length()),
                    this.timeType));
        } else if (time.timeType == TIMETYPE_YEAR) {
            dateText.setText(ResourceUtils.getInstance(context).formatDate(
                    selectedTime.substring(0, "1979".length()), this.timeType));
        }
    }

    private void init(Context context) {
        this.context = context;
        // Runs before any formatDate call in this view.
        ResourceUtils.getInstance(context).initLanguageType();
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false and then added explicitly as the only child.
        View view = mInflater.inflate(R.layout.mivania_diytime_picker_layout_week,
                this, false);
        addView(view);

        dayTab = (TextView) view.findViewById(R.id.tab_day);
        monthTab = (TextView) view.findViewById(R.id.tab_month);
        weekTab = (TextView) view.findViewById(R.id.tab_week);
        prevButton = (TextView) view.findViewById(R.id.date_prev);
        dateText = (TextView) view.findViewById(R.id.date_text);
        nextButton = (TextView) view.findViewById(R.id.date_next);
        prevButton.setOnClickListener(this);
        dateText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        dayTab.setOnClickListener(this);
        monthTab.setOnClickListener(this);
        weekTab.setOnClickListener(this);

        today = DateUtils.today();
        // The view starts in day mode on today, with its range already derived, so
        // notifyTimeChanged has bounds even before the first user action.
        timeType = TIMETYPE_DAY;
        updateTabs(timeType);
        selectedTime = today;
        refreshRange();
        dateText.setText(ResourceUtils.getInstance(context).formatDate(
                selectedTime, timeType));
    }

    /**刷新范围*/
    final void refreshRange() {
        // A value of 19 characters or more already is a timestamp, so startTime and endTime keep
        // their previous values.
        if (selectedTime.length() < "1979-01-01 00:00:00".length()) {
            startTime = startOfPeriod(selectedTime);
            endTime = endOfPeriod(selectedTime);
        }
    }

    /**结束时间*/
    public static String endOfPeriod(String selectTime) {
        // Turns a 4-, 7- or 10-character period value into its last second as a 19-character
        // string. Inputs of 19 characters or more are returned unchanged. Other short lengths, and
        // unparsable text, give an empty string.
        try {
            int length = selectTime.length();
            if (length < "1979-01-01 00:00:00".length()) {
                switch (length) {
                case 4:// "1970" length=4
                    // A year value gets "-12-31 23:59:59", taken from position 4 of the template
                    // string.
                    return selectTime
                            + "0000-12-31 23:59:59"
                                    .substring(length, "1979-01-01 00:00:00"
                                            .length());
                case 7:// "1970-01" length=7
                    SimpleDateFormat sdf6 = new SimpleDateFormat("yyyy-MM");
                    Date monthDate = sdf6.parse(selectTime);
                    Calendar c = Calendar.getInstance();
                    c.setTime(monthDate);
                    c.add(Calendar.MONTH, 1);
                    c.set(Calendar.DAY_OF_MONTH, 1);
                    // Moving to the first of the next month and stepping back one day lands on the
                    // month's last day, so Calendar handles 28- to 31-day months. For example, a
                    // 30-day month ends on day 30 at 23:59:59.
                    c.add(Calendar.DATE, -1);
                    Date d = c.getTime();
                    String month = new SimpleDateFormat("yyyy-MM-dd")
                            .format(d);
                    selectTime = new StringBuffer()
                            .append(month)
                            .append(" 23:59:59")
                            .toString();
                    return selectTime;
                case 10:// "1970-01-01" length=10
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = sdf.parse(selectTime);
                    Calendar cal = Calendar.getInstance();
                    // 设置时间为给定的时间
                    cal.setTime(date);
                    // 设置日期为下个月1号
                    cal.add(Calendar.MONTH, 1);
                    cal.set(Calendar.DAY_OF_MONTH, 1);
                    // 当前日期减去一天
                    cal.add(Calendar.DATE, -1);

                    String da = sdf.format(cal.getTime());

                    // The computed date has the same 10 characters as the input, so the substring
                    // keeps only " 23:59:59". A day value therefore ends at its own 23:59:59.
                    return selectTime
                            + new StringBuffer()
                                    .append(da)
                                    .append(" 23:59:59")
                                    .substring(length, "1979-01-01 00:00:00"
                                            .length());

                default:
                    return "";
                }
            }
            return selectTime;
        } catch (Exception exc) {
            exc.printStackTrace();
            return "";
        }
    }

    public static String startOfPeriod(String selectTime) {
        int length = selectTime.length();
        if (length < "1979-01-01 00:00:00".length()) {
            // Appends the rest of a zero-time template from the input's length onward. A
            // 10-character day gets " 00:00:00", a 7-character month gets "-01 00:00:00", and a
            // 4-character year gets "-01-01 00:00:00".
            return selectTime
                    + "0000-01-01 00:00:00".substring(length,
                            "1979-01-01 00:00:00".length());
        }
        return selectTime;
    }

    /**
     * 根据传入的类型生成计算出该类型开始与结束的真正时间
     */
    public static String startOfTimeType(String dateTime, int typeTime) {
        // Normalises a bound for sending. Empty input becomes the current date and time, and input
        // longer than 19 characters is returned unchanged. Exactly 19 characters still goes
        // through the switch, which resets the time part to the period's start.
        if (TextUtils.isEmpty(dateTime))
            return DateUtils.nowDateTime();
        int length = dateTime.length();
        if (length > "1979-01-01 00:00:00".length())
            return dateTime;
        switch (typeTime) {
        case TIMETYPE_YEAR:
            // Each type needs more characters than its own prefix, or the result is an empty
            // string. A bare 4-character year, 7-character month or 10-character day is therefore
            // rejected here, but refreshRange has already padded it to 19 characters.
            if (length > "1979".length()) {
                dateTime = dateTime.substring(0, "1979".length())
                        + "0000-01-01 00:00:00".substring(
                                "1979".length(), "1979-01-01 00:00:00"
                                        .length());
            } else {
                return "";
            }
            break;
        case TIMETYPE_MONTH:
            if (length > "1979-01".length()) {
                // Keeps the year and month and appends "-01 00:00:00".
                dateTime = dateTime.substring(0, "1979-01".length())
                        + "0000-00-01 00:00:00".substring(
                                "1979-01".length(), "1979-01-01 00:00:00"
                                        .length());
            } else {
                return "";
            }
            break;
        case TIMETYPE_DAY:
        case TIMETYPE_WEEK:
            if (length > "1979-01-01".length()) {
                // Keeps the date and appends " 00:00:00".
                dateTime = dateTime.substring(0, "1979-01-01".length())
                        + "0000-00-00 00:00:00".substring(
                                "1979-01-01".length(), "1979-01-01 00:00:00"
                                        .length());
            } else {
                return "";
            }
            break;
        default:
            return "";
        }
        return dateTime;
    }

    /**
     * Mirror of startOfTimeType for the end bound. It keeps the type's prefix and appends a fixed
     * end suffix.
     */
    public static String endOfTimeType(String dateTime, int typeTime) {
        if (TextUtils.isEmpty(dateTime))
            return DateUtils.nowDateTime();
        int length = dateTime.length();
        if (length > "1979-01-01 00:00:00".length())
            return dateTime;
        switch (typeTime) {
        case TIMETYPE_YEAR:
            if (length > "1979".length()) {
                dateTime = dateTime.substring(0, "1979".length())
                        + "0000-12-31 23:59:59".substring(
                                "1979".length(), "1979-01-01 00:00:00"
                                        .length());
            } else {
                return "";
            }
            break;
        case TIMETYPE_MONTH:
            if (length > "1979-01".length()) {
                // Keeps the year and month and appends the fixed suffix "-31 23:59:59".
                dateTime = dateTime.substring(0, "1979-01".length())
                        + "0000-00-31 23:59:59".substring(
                                "1979-01".length(), "1979-01-01 00:00:00"
                                        .length());
            } else {
                return "";
            }
            break;
        case TIMETYPE_DAY:
        case TIMETYPE_WEEK:
            // This branch has no length check, so a day or week value shorter than 10 characters
            // makes substring throw.
            dateTime = dateTime.substring(0, "1979-01-01".length())
                    + "0000-00-00 23:59:59".substring(
                            "1979-01-01".length(), "1979-01-01 00:00:00"
                                    .length());
            break;
        default:
            return "";
        }
        return dateTime;
    }

    final void notifyTimeChanged() {
        TimePickedEntity timePickedEntity = new TimePickedEntity();
        timePickedEntity.timeType = timeType;
        // Both bounds come from the fields last set by refreshRange or setTimePickerViewTime,
        // reshaped for the current type.
        timePickedEntity.timeStart = TimePickerViewWeek
                .startOfTimeType(startTime, timePickedEntity.timeType);
        timePickedEntity.timeEnd = TimePickerViewWeek
                .endOfTimeType(endTime, timeType);
        if (timeChangedListener != null) {
            timeChangedListener.onTimeChanged(timePickedEntity);
        }
    }

    public interface TimeChangedListener {
        public void onTimeChanged(TimePickedEntity time);
    }

    public TimePickerViewWeek(Context context) {
        super(context);
        init(context);
    }

    public TimePickerViewWeek(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /** 根据时间类型,切换视图*/
    private void updateTabs(int dateType) {
        // All three tabs are reset to the normal background and grey text first, so exactly one
        // tab is highlighted afterwards for the four known types.
        dayTab.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.mivania_diytime_item_l));
        monthTab.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.mivania_diytime_item_l));
        weekTab.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.mivania_diytime_item_l));

        dayTab.setTextColor(getResources().getColor(R.color.color_666666));
        monthTab.setTextColor(getResources().getColor(R.color.color_666666));
        weekTab.setTextColor(getResources().getColor(R.color.color_666666));
        switch (dateType) {
        case TIMETYPE_DAY:
            dayTab.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.mivania_diytime_item_center));
            dayTab.setTextColor(getResources().getColor(R.color.color_ffffff));
            break;
        case TIMETYPE_WEEK:
            weekTab.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.mivania_diytime_item_center));
            weekTab.setTextColor(getResources().getColor(R.color.color_ffffff));
            break;
        case TIMETYPE_MONTH:
            monthTab.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.mivania_diytime_item_center));
            monthTab.setTextColor(getResources().getColor(R.color.color_ffffff));
            break;
        // Year mode has no tab of its own in this layout and highlights the week tab.
        case TIMETYPE_YEAR:
            weekTab.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.mivania_diytime_item_center));
            weekTab.setTextColor(getResources().getColor(R.color.color_ffffff));
            break;
        default:
            break;
        }
    }

    /**类型转换*/
    private void convertSelectedTime(int from, int to) {
        // Relies on the numeric order of the TIMETYPE_ constants. A larger value is coarser, so
        // from > to means padding the string out and from < to means trimming it.
        if (from == to) {
            return;
        }
        // 类型的大小次序(日、月、年)相同时,不需要对时间值进行转换
        // 切换时,时间要保持切换前的值:如(月份点击切换年份,年份会正确显示月份中的年份)
        if (from > to) {
            if (to == TIMETYPE_DAY || to == TIMETYPE_WEEK) {
                if (from == TIMETYPE_MONTH) {
                    // Both parts include the leading dash, for example "-31" and "-30". Both are
                    // two digits, so the string comparison orders them correctly. Today's day is
                    // capped at the selected month's last day: day 31 in a 30-day month becomes
                    // "-30".
                    String day = today.substring("1979-01".length(),
                            "1979-01-01".length());
                    String lastDay = endOfPeriod(selectedTime).substring(
                            "1979-01".length(), "1979-01-01".length());
                    selectedTime = selectedTime
                            + (day.compareTo(lastDay) > 0 ? lastDay : day);
                } else if (from == TIMETYPE_YEAR) {
                    // From year, today's "-MM-dd" is appended to give a 10-character date.
                    selectedTime = selectedTime
                            + today.substring("1979".length(),
                                    "1979-01-01".length());
                }
            } else if (to == TIMETYPE_MONTH) {
                // From year to month, today's "-MM" is appended.
                selectedTime = selectedTime
                        + today.substring("1979".length(),
                                "1979-01".length());
            }
        } else if (from < to && to != TIMETYPE_WEEK) {
            if (to == TIMETYPE_MONTH) {
                selectedTime = selectedTime.substring(0, "yyyy-MM".length());
            } else if (to == TIMETYPE_YEAR) {
                selectedTime = selectedTime.substring(0, "yyyy".length());
            }
        }
    }

    /**
     * 日期选择对话框
     */
    public class DayPickerDialog extends DatePickerDialog
    {

        public DayPickerDialog(Context context,
                OnDateSetListener callBack, int year, int monthOfYear,
                int dayOfMonth) {
            super(context, callBack, year, monthOfYear, dayOfMonth);
        }

        @Override
        public void onDateChanged(DatePicker view, int year, int month,
                int day) {
            super.onDateChanged(view, year, month, day);

        }

        /**
         * 空实现,不执行父类的onStop()
         */
        protected void onStop() {
        }
    }

    /**日历对象创建*/
    protected Dialog createDayPickerDialog(Activity activity,
            TextView view, int methodId) {
        if (activity == null) {
            return null;
        }
        // Writes the picked date back into the enclosing view's selectedTime, then redraws,
        // refreshes the range and notifies, like the arrow buttons.
        class WeekDateSetListener implements DatePickerDialog.OnDateSetListener
        {

            private TextView effectView;

            public WeekDateSetListener(TextView view) {
                this.effectView = view;
            }

            public void onDateSet(DatePicker view, int year,
                    int monthOfYear, int dayOfMonth) {
                String temp = "";
                // DatePicker months are zero-based, hence the +1. The parts are not zero-padded
                // before DateUtils.formatDate.
                temp = String.valueOf(year) + "-"
                        + String.valueOf(monthOfYear + 1) + "-"
                        + String.valueOf(dayOfMonth);
                selectedTime = DateUtils.formatDate(temp);
                effectView.setText(ResourceUtils.getInstance(
                        context).formatDate(selectedTime, timeType));
                refreshRange();
                notifyTimeChanged();
            }

        }

        // The picker opens on selectedTime's year, month and day, read from fixed positions 0-4,
        // 5-7 and 8-10. This needs a 10-character value; the month is converted back to zero-based
        // with -1.
        return new DayPickerDialog(activity, new WeekDateSetListener(view),
                Integer.parseInt(selectedTime.substring(0, "yyyy".length())),
                Integer.parseInt(selectedTime.substring(
                        "YYYY-".length(), "yyyy-MM".length())) - 1,
                Integer.parseInt(selectedTime.substring(
                        "yyyy-MM-".length(), "yyyy-MM-dd".length())));
    }

    /**月份选择对话框*/
    public class MonthPickerDialog extends DatePickerDialog
    {

        public MonthPickerDialog(Context context,
                OnDateSetListener callBack, int year, int monthOfYear,
                int dayOfMonth) {
            super(context, callBack, year, monthOfYear, dayOfMonth);
            // Hides one column of the picker, reached two levels down in the DatePicker's view
            // tree. If either level or the chosen child is missing, the dialog keeps every column.
            DatePicker datePicker = getDatePicker();

            ViewGroup rootView = (ViewGroup) datePicker.getChildAt(0);
            if (rootView == null) {
                return;
            }
            ViewGroup datePickerLayout = (ViewGroup) rootView
                    .getChildAt(0);
            if (datePickerLayout == null) {
                return;
            }
            // 按语言类型决定要隐藏的子控件位置
            View yearView = null;
            switch (ResourceUtils.languageType) {
            case 2:
                yearView = datePickerLayout.getChildAt(1);
                break;
            case 3:
                yearView = datePickerLayout.getChildAt(0);
                break;

            default:
                yearView = datePickerLayout.getChildAt(2);
                break;
            }
            if (yearView == null) {
                return;
            }
            yearView.setVisibility(View.GONE);

        }

        @Override
        public void onDateChanged(DatePicker view, int year, int month,
                int day) {
            super.onDateChanged(view, year, month, day);
            if (ResourceUtils.languageType == 1) {
            }
        }

        /**
         * 空实现,不执行父类的onStop()
         */
        protected void onStop() {
        }

    }

    /**创建月份时间选择*/
    protected Dialog createMonthPickerDialog(Activity activity,
            TextView view, int methodId) {
        if (activity == null) {
            return null;
        }
        class WeekMonthSetListener implements DatePickerDialog.OnDateSetListener
        {

            private TextView effectView;

            public WeekMonthSetListener(TextView view) {
                this.effectView = view;
            }

            public void onDateSet(DatePicker view, int year,
                    int monthOfYear, int dayOfMonth) {
                String temp = "";
                // The day is fixed at 01, and only the first 7 characters are kept, so month mode
                // stores a year-month value.
                temp = String.valueOf(year) + "-"
                        + String.valueOf(monthOfYear + 1) + "-01";
                selectedTime = DateUtils.formatDate(temp)
                        .substring(0, "yyyy-MM".length());
                effectView.setText(ResourceUtils.getInstance(
                        context).formatDate(selectedTime, timeType));
                refreshRange();
                notifyTimeChanged();
            }

        }

        // 月份不减1且日为0,日期回退到所选月份的最后一天
        return new MonthPickerDialog(activity,
                new WeekMonthSetListener(view), Integer.parseInt(// 得到当前时间(依赖选中时间[selectedTime]对于控件的初始化)
                        selectedTime.substring(0, "yyyy".length())),
                Integer.parseInt(selectedTime.substring("yyyy-".length(),
                        "yyyy-MM".length())), 0);
    }

    /**
     * The numeric order is used by convertSelectedTime: a larger value means a coarser type, and
     * week sits between day and month.
     */
    public static final int	TIMETYPE_DAY		= 1;
    public static final int	TIMETYPE_WEEK		= 2;
    public static final int	TIMETYPE_MONTH		= 3;
    public static final int	TIMETYPE_YEAR		= 4;

}
