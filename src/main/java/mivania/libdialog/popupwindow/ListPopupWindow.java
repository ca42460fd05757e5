/*
 * Shows a list of PopupBean rows in a full-width popup with cancel and confirm buttons, in
 * single-choice or multi-choice mode as chosen by multipleChecked at construction. Every
 * constructor stores its arguments and then calls initPop, which inflates the layout, sizes it by
 * row count, dims the host Activity window and installs one of the two adapters. In single mode a
 * row click moves selectedPos, checkedUId and itemId, and confirm hands the bean at selectedPos to
 * PopuWindowItemClickCallBack. In multi mode each click flips the bean's isChecked flag and
 * toggles a bit from getButtonMask in viewType, and confirm passes that mask to
 * PopuWindowItemMultipleClickCallBack. Cancel, confirm and any other dismissal end in onDismiss,
 * which restores the window alpha.
 */
package mivania.libdialog.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;

/**
 * 功能：通用筛选弹窗PopupWindow
 */
public class ListPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {

    private ListView mListView;
    private Context mContext;
    private int functionType = 0;//按键掩码类型(0或1)
    /**
     * In multi mode this is the bit mask of checked rows. It starts from the constructor value,
     * each row click changes it, and confirm reports it.
     */
    private int viewType = 0;
    private View rootView;
    private PopuWindowItemMultipleClickCallBack mItemCallBack2 = null;
    /**
     * Chooses the adapter in initPop and the branch taken on confirm; only the two multi-choice
     * constructors set it to true.
     */
    private boolean multipleChecked = false;
    private TextView tvTextView = null;
    private String titleString = null;
    private List<PopupBean> mPopupBeans = new ArrayList<>();
    private PopuWindowItemClickCallBack mItemCallBack = null;
    /**
     * -1 means no preset choice. Otherwise initPop looks for the row whose uId equals it, and
     * after a single-mode click it holds the clicked position.
     */
    private int checkedUId = -1;
    private DataAdapter mAdapter = null;
    /**
     * initPop sets this from checkedUId and a row click moves it, so it holds the checked row.
     * Confirm reports that row.
     */
    private int selectedPos = 0;
    /**
     * Reported on confirm. The single-choice constructors seed it, and a single-mode click
     * replaces it with the clicked bean's itemId; multi mode passes it as it stands, which is 0
     * from its constructors.
     */
    private int itemId = 0;
    private MultipleDataAdapter multipleDataAdapter = null;

    public ListPopupWindow() {
    }

    /**
     * The generic o is the object given to a constructor taking obj, or null from the other
     * constructors.
     */
    public interface PopuWindowItemClickCallBack {
        //PopupBean:选中的结果对象 TextView:选中的TextView控件 ItemId:自定义的选中ID
        <T> void popuWindowItemCallBack(PopupBean mPopupBean, TextView trTextView, int itemId, T o);
    }

    /**
     * On confirm PopupBean arrives as null and the result is the viewType mask.
     */
    public interface PopuWindowItemMultipleClickCallBack {
        //PopupBean:选中的结果对象 TextView:选中的TextView控件 ItemId:自定义的选中ID,viewType:勾选结果
        void popuWindowMultipleItemCallBack(PopupBean mPopupBean, TextView trTextView, int itemId, int viewType);
    }

    /**
     * 接收引用Activity传入的值
     */
    public ListPopupWindow(Context context, List<PopupBean> mPopupBeans,
                           int checked_make,
                           String titleString, TextView tvTextView,
                           PopuWindowItemClickCallBack itemClickCallBack) {
        // checked_make serves both as the uId to preselect and as the starting itemId.
        this.mContext = context;
        this.mPopupBeans = mPopupBeans;
        this.checkedUId = checked_make;
        this.itemId = checked_make;
        this.mItemCallBack = itemClickCallBack;
        this.titleString = titleString;
        this.tvTextView = tvTextView;

        //初始化PopWindow
        initPop(null);
    }

    public ListPopupWindow(Context context, List<PopupBean> mPopupBeans,
                           boolean multipleChecked, String titleString,
                           TextView tvTextView, int viewType,
                           PopuWindowItemMultipleClickCallBack itemClickCallBack) {
        // functionType keeps its default of 0 here, so getButtonMask uses its first table.
        this.mContext = context;
        this.mPopupBeans = mPopupBeans;
        this.multipleChecked = multipleChecked;
        this.mItemCallBack2 = itemClickCallBack;
        this.titleString = titleString;
        this.tvTextView = tvTextView;
        this.viewType = viewType;

        //初始化PopWindow
        initPop(null);
    }

    public ListPopupWindow(Context context, int functionType, List<PopupBean> mPopupBeans,
                           boolean multipleChecked, String titleString,
                           TextView tvTextView, int viewType,
                           PopuWindowItemMultipleClickCallBack itemClickCallBack) {
        this.mContext = context;
        // functionType picks which of the two mask tables getButtonMask uses; any value other than
        // 0 or 1 gives bit 0 for every row.
        this.functionType = functionType;
        this.mPopupBeans = mPopupBeans;
        this.multipleChecked = multipleChecked;
        this.mItemCallBack2 = itemClickCallBack;
        this.titleString = titleString;
        this.tvTextView = tvTextView;
        this.viewType = viewType;

        //初始化PopWindow
        initPop(null);
    }

    /**
     * obj is captured by the confirm listener and handed back as is to the callback.
     */
    public <T> ListPopupWindow(Context context, T obj, List<PopupBean> mPopupBeans,
                               int checked_make, String titleString, TextView tvTextView,
                               PopuWindowItemClickCallBack itemClickCallBack) {
        this.mContext = context;
        this.mPopupBeans = mPopupBeans;
        this.checkedUId = checked_make;
        this.itemId = checked_make;
        this.mItemCallBack = itemClickCallBack;
        this.titleString = titleString;
        this.tvTextView = tvTextView;

        //初始化PopWindow
        initPop(obj);
    }

    public <T> ListPopupWindow(Context context, T obj, List<PopupBean> mPopupBeans,
                               int checked_make, int itemId, String titleString,
                               TextView tvTextView, PopuWindowItemClickCallBack itemClickCallBack) {
        this.mContext = context;
        this.mPopupBeans = mPopupBeans;
        this.checkedUId = checked_make;
        this.itemId = checked_make;
        // The itemId argument replaces the value copied from checked_make on the line above.
        this.itemId = itemId;
        this.mItemCallBack = itemClickCallBack;
        this.titleString = titleString;
        this.tvTextView = tvTextView;

        //初始化PopWindow
        initPop(obj);
    }

    /**
     * Converts dp to pixels, rounding to nearest: 16 dp at density 2.0 gives 32.5, which the cast
     * truncates to 32.
     */
    private int dp2Px(Context ctx, float dp) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Must run after the fields are set, because it reads the title, list, checkedUId and mode
     * while building the view. The parameter o is captured by the confirm listener.
     */
    private <T> void initPop(final T o) {
        //布局view 引入
        rootView = LayoutInflater.from(mContext).
                inflate(R.layout.layout_popupwindow_list, null);
        //List 控件引入
        mListView = (ListView) rootView.findViewById(R.id.lv_pop_datas);
        this.setContentView(rootView);
        // 设置弹窗大小（适配不同机型）
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //取消
        TextView tv_popup_list_cancel = (TextView) rootView.findViewById(R.id.tv_popup_list_cancel);
        //标题
        TextView tv_popup_list_title = (TextView) rootView.findViewById(R.id.tv_popup_list_title);
        //确定
        TextView tv_popup_list_confirm = (TextView) rootView.findViewById(R.id.tv_popup_list_confirm);

        //点击事件
        tv_popup_list_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without calling either callback.
                onDismiss();
            }
        });
        tv_popup_list_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Multi mode reports no bean, only the viewType mask and itemId.
                if (multipleChecked) {
                    if (mItemCallBack2 != null) {
                        mItemCallBack2.popuWindowMultipleItemCallBack(null, tvTextView, itemId, viewType);
                    }
                } else {
                    if (mItemCallBack != null) {
                        // A null or empty list, or a selectedPos past its end, skips the callback;
                        // the window still closes below.
                        if (mPopupBeans != null && (selectedPos < mPopupBeans.size())) {
                            mItemCallBack.popuWindowItemCallBack(mPopupBeans.get(selectedPos), tvTextView, itemId, o);
                        }
                    }
                }
                onDismiss();
            }
        });

        //标题
        if (!TextUtils.isEmpty(titleString)) {
            // Colons are removed before showing, so "Type:" is shown as "Type". An empty or null
            // title is set as given.
            if (titleString.contains(":")) {
                String title = titleString.replace(":", "");
                tv_popup_list_title.setText(title);
            } else {
                tv_popup_list_title.setText(titleString);
            }
        } else {
            tv_popup_list_title.setText(titleString);
        }

        //整体布局高度设置
        LinearLayout ll_list_popupwindow_parent = (LinearLayout) rootView.findViewById(R.id.ll_list_popupwindow_parent);
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        // Fixed heights make longer lists scroll inside the window. 5 to 7 rows take 40% of the
        // display height and 9 or more take 70%; exactly 8 rows, or fewer than 5, keep the
        // layout's own height. On a 2000 px display, 6 rows give 800 px.
        if (mPopupBeans != null && mPopupBeans.size() > 4 && mPopupBeans.size() < 8) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (display.getHeight() * 0.4)); //0.4  获取高度乘以0.x倍
            ll_list_popupwindow_parent.setLayoutParams(linearParams);
        } else if (mPopupBeans != null && mPopupBeans.size() > 8) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (display.getHeight() * 0.7)); //0.7  获取高度乘以0.x倍
            ll_list_popupwindow_parent.setLayoutParams(linearParams);
        }

        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setTouchable(true);
        // Touches outside the window close it, which runs onDismiss through the listener set next.
        this.setOutsideTouchable(true);
        this.setOnDismissListener(this);

        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);

        /******设置弹出窗口背景颜色，使用透明度*****/
        WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
        // Dims the host window while the popup is open; onDismiss sets it back to 1.0. The context
        // must be an Activity or the cast fails.
        params.alpha = 0.4f;//调节透明度
        ((Activity) mContext).getWindow().setAttributes(params);

        // 设置动画效果
        this.setAnimationStyle(R.style.PopupWindowAnimationStyle);

        //加载数据
        if (!multipleChecked) {//单选
            // Preselects the first row whose uId equals checkedUId. With no match selectedPos
            // keeps its value, 0 on first build.
            if (mPopupBeans != null && checkedUId != -1) {
                for (int i = 0; i < mPopupBeans.size(); i++) {
                    if (mPopupBeans.get(i).getuId() == checkedUId) {
                        selectedPos = i;
                        break;
                    }
                }
            }
            mAdapter = new DataAdapter(mListView);
            mListView.setAdapter(mAdapter);
        } else {//多选
            multipleDataAdapter = new MultipleDataAdapter();
            mListView.setAdapter(multipleDataAdapter);
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDismiss() {
        // The buttons call this directly and dismiss fires it again as the dismiss listener, so
        // the guard avoids asking to dismiss a window that is no longer showing.
        if (this.isShowing()) {
            this.dismiss();
        }
        // Undoes the dimming applied in initPop, again assuming the context is an Activity.
        WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
        params.alpha = 1.0f;//调节透明度
        ((Activity) mContext).getWindow().setAttributes(params);
        if (mAdapter != null) mAdapter.clearCache();
        if (multipleDataAdapter != null) multipleDataAdapter.clearCache();
    }

    /**
     * 功能：单选列表数据加载适配器
     */
    private class DataAdapter extends BaseAdapter {

        private List<Integer> tickPic = null;

        public DataAdapter(ListView listView) {
            tickPic = new ArrayList<>();
        }

        public void clearCache() {
            if (tickPic != null) tickPic.clear();
        }

        @Override
        public int getCount() {
            if (mPopupBeans != null) return mPopupBeans.size();
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (mPopupBeans != null) return mPopupBeans.get(position);
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reads the live list, so any change made to mPopupBeans appears on the next redraw.
            final PopupBean uModel = mPopupBeans.get(position);
            ViewHolder holder;
            View view = null;
            // Rows are recycled: a new view and holder are made only when convertView is null;
            // otherwise the holder stored in the view's tag is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(
                        R.layout.layout_popupwindow_list_item, parent, false);

                holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                holder.iv_ischecked = (CheckableImageView) view.findViewById(R.id.iv_ischecked);

                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            //名字加载
            String name = uModel.getuName();
            // Same colon stripping as the title: "Name:" shows as "Name".
            if (!TextUtils.isEmpty(name)) {
                if (name.contains(":")) {
                    String title = name.replace(":", "");
                    holder.tv_name.setText(title);
                } else {
                    holder.tv_name.setText(name);
                }
            } else {
                holder.tv_name.setText(name);
            }
            CheckableImageView cv_ischecked = holder.iv_ischecked;
            // A row is checked when it is the selected row and its uId equals checkedUId. With no
            // preset choice, only position 0 is checked.
            if (checkedUId != -1 && checkedUId == uModel.getuId() && position == selectedPos) {
                cv_ischecked.setChecked(true);
                selectedPos = position;
            } else {
                if (checkedUId == -1 && position == 0) {
                    cv_ischecked.setChecked(true);
                    selectedPos = position;
                } else {
                    cv_ischecked.setChecked(false);
                }
            }

            //点击事件
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The click rewrites the bean's uId to its position and sets checkedUId to
                    // match, so the checks in getView pass only for the row at selectedPos.
                    // Clicking row 3 whose uId was 10 leaves that bean's uId at 3 in the caller's
                    // list.
                    selectedPos = position;
                    uModel.setuId(position);
                    checkedUId = position;
                    // The clicked bean's itemId is what confirm will report.
                    itemId = uModel.getItemId();
                    if (position < mPopupBeans.size()) {
                        mPopupBeans.set(position, uModel);
                    }
                    // The redraw re-runs getView, which checks the clicked row.
                    notifyDataSetChanged();
                }
            });
            return view;
        }

        class ViewHolder {
            TextView tv_name;
            CheckableImageView iv_ischecked;
        }
    }

    /**
     * 获得按钮的掩码
     */
    private int getButtonMask(int id) {
        // Maps a row position to a one-bit mask from the table picked by functionType. Position 0
        // and positions past the table fall to bit 0, value 1. In table 0, position 5 gives 1 << 6
        // = 64, and bits 5 and 13 are never produced. Table 1 follows the position up to 9, then
        // gives bits 11, 14, 13, 10 and 12 for positions 10 to 14, and bits 15 and 16 for 15 and
        // 16.
        int button = 0;
        switch (functionType) {
            case 0:
                switch (id) {
                    case 1:
                        button = (1 << 1);
                        break;
                    case 2:
                        button = (1 << 2);
                        break;
                    case 3:
                        button = (1 << 3);
                        break;
                    case 4:
                        button = (1 << 4);
                        break;
                    case 5:
                        button = (1 << 6);
                        break;
                    case 6:
                        button = (1 << 7);
                        break;
                    case 7:
                        button = (1 << 8);
                        break;
                    case 8:
                        button = (1 << 9);
                        break;
                    case 9:
                        button = (1 << 10);
                        break;
                    case 10:
                        button = (1 << 11);
                        break;
                    case 11:
                        button = (1 << 12);
                        break;
                    case 12:
                        button = (1 << 14);
                        break;
                    case 13:
                        button = (1 << 15);
                        break;
                    default:
                        button = (1 << 0);
                        break;
                }
                break;
            case 1:
                switch (id) {
                    case 1:
                        button = (1 << 1);
                        break;
                    case 2:
                        button = (1 << 2);
                        break;
                    case 3:
                        button = (1 << 3);
                        break;
                    case 4:
                        button = (1 << 4);
                        break;
                    case 5:
                        button = (1 << 5);
                        break;
                    case 6:
                        button = (1 << 6);
                        break;
                    case 7:
                        button = (1 << 7);
                        break;
                    case 8:
                        button = (1 << 8);
                        break;
                    case 9:
                        button = (1 << 9);
                        break;
                    case 10:
                        button = (1 << 11);
                        break;
                    case 11:
                        button = (1 << 14);
                        break;
                    case 12:
                        button = (1 << 13);
                        break;
                    case 13:
                        button = (1 << 10);
                        break;
                    case 14:
                        button = (1 << 12);
                        break;
                    case 15:
                        button = (1 << 15);
                        break;
                    case 16:
                        button = (1 << 16);
                        break;
                    default:
                        button = (1 << 0);
                        break;
                }
                break;
            default:
                button = (1 << 0);
                break;
        }

        return button;
    }

    /**
     * 功能：多选列表数据加载适配器
     */
    private class MultipleDataAdapter extends BaseAdapter {

        private List<Integer> tickPic = null;

        public MultipleDataAdapter() {
            tickPic = new ArrayList<>();
        }

        public void clearCache() {
            if (tickPic != null) tickPic.clear();
        }

        @Override
        public int getCount() {
            if (mPopupBeans != null) return mPopupBeans.size();
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (mPopupBeans != null) return mPopupBeans.get(position);
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final PopupBean uModel = mPopupBeans.get(position);
            ViewHolder holder;
            View view = null;
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(
                        R.layout.layout_popupwindow_list_item, parent, false);

                holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                holder.iv_ischecked = (CheckableImageView) view.findViewById(R.id.iv_ischecked);

                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            //名字加载
            String name = uModel.getuName();
            if (!TextUtils.isEmpty(name)) {
                if (name.contains(":")) {
                    String title = name.replace(":", "");
                    holder.tv_name.setText(title);
                } else {
                    holder.tv_name.setText(name);
                }
            } else {
                holder.tv_name.setText(name);
            }
            CheckableImageView cv_ischecked = holder.iv_ischecked;
            // The tick mirrors the bean's own flag, so a bean built with isChecked true starts
            // ticked; viewType is not derived from these flags and keeps the constructor value
            // until a click.
            if (uModel.isChecked()) {
                cv_ischecked.setChecked(true);
            } else {
                cv_ischecked.setChecked(false);
            }

            //点击事件
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The bean flag and the matching bit flip together: with viewType 0 and table
                    // 0, clicking row 2 ORs in 1 << 2 to give 4, and clicking it again ANDs with
                    // the complement, clearing it back to 0.
                    int btnmask = getButtonMask(position);
                    if (uModel.isChecked()) {
                        uModel.setChecked(false);
                        viewType = viewType & (~btnmask);
                    } else {
                        uModel.setChecked(true);
                        viewType = viewType | btnmask;
                    }

                    // Puts the same bean back at its index; the flag change is already visible
                    // through the shared reference.
                    if (position < mPopupBeans.size()) {
                        mPopupBeans.set(position, uModel);
                    }
                    // Redraws so each tick follows its bean's current isChecked.
                    notifyDataSetChanged();
                }
            });
            return view;
        }

        class ViewHolder {
            TextView tv_name;
            CheckableImageView iv_ischecked;
        }
    }
}
