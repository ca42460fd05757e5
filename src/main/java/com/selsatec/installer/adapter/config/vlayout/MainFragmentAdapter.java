/*
 * Supplies a one-row section to a vlayout DelegateAdapter, drawing one MainFragmentBean into an
 * inflated adapter_main_item row. The bean's name fills the title, and two sentinel names reshape
 * the row. The bean's type then decides which child views show, whether the title is bold and
 * which listener the action area gets. Each listener receives this adapter as a constructor
 * argument. updateBeans swaps the list by reference and posts change or removal notices.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.selsatec.installer.adapter.ItemActionListener;
import com.selsatec.installer.entity.CabinetBean;
import com.selsatec.installer.entity.MainFragmentBean;

import java.util.List;

import mivania.libdialog.R;

public class MainFragmentAdapter extends DelegateAdapter.Adapter<MainFragmentAdapter.MainViewHolder> {

    /**
     * Held by reference, so edits the caller makes to this list show on the next bind; null is
     * allowed and makes binding a no-op.
     */
    private List<MainFragmentBean> beans = null;
    private RecyclerView.LayoutParams layoutParams=null ;
    private LayoutHelper layoutHelper=null ;
    Context context = null ;
    CabinetBean cabinet = null;
    ItemActionListener itemClickListener;

    /**
     * Defaults the row layout params to full width and a fixed 300-pixel height.
     */
    public MainFragmentAdapter(Context context, LayoutHelper layoutHelper, int count, List<MainFragmentBean> beans) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300);;
        this.beans = beans;
    }

    /**
     * Like the other constructor, but the caller supplies the layout params, which must be
     * non-null.
     */
    public MainFragmentAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull RecyclerView.LayoutParams layoutParams, List<MainFragmentBean> beans) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams=layoutParams;
        this.beans = beans;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given at construction; DelegateAdapter asks for it to lay out this
        // section.
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the list holds, so binding only ever runs for position 0 and
        // shows beans.get(0); with three beans, the second and third are never drawn.
        return 1;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view= LayoutInflater.from(context).inflate(R.layout.adapter_main_item,viewGroup,false);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // Each early return leaves the row's views exactly as the previous bind left them.
        if (this.beans == null || this.beans.size() < 1) {
            return;
        }

        if (position < 0 || position >= this.beans.size()) {
            return;
        }

        MainFragmentBean bean = this.beans.get(position);

        if (bean == null) {
            return;
        }

        String name = bean.getName();
        // The text is set before the sentinel checks, so a sentinel row still carries its marker
        // as text.
        holder.nameView.setText(name);

        // "-99" marks a collapsed spacer row, "-999" a spacer with a fixed height
        if (!TextUtils.isEmpty(name) && name.equals("-99")) {
            // Transparent text and background plus zero height keep the marker from showing; the
            // new params replace the TextView's own.
            holder.nameView.setTextColor(context.getResources().getColor(R.color.transparent));
            holder.nameView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            holder.nameView.setHeight(0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
            holder.nameView.setLayoutParams(params);
        } else if (!TextUtils.isEmpty(name) && name.equals("-999")) {
            holder.nameView.setVisibility(View.INVISIBLE);
            holder.badgeView.setVisibility(View.INVISIBLE);
            // The x12 dimension is read in pixels and applied to layoutRoot, so the whole row, not
            // just the label, takes that height.
            int height = (int)(context.getResources().getDimension(R.dimen.x12));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            holder.layoutRoot.setLayoutParams(params);
        }

        // The type picks the action area's visibility and listener: 0 and 2 to 5 show it with a
        // type-specific listener, 1, 6 and 7 hide it, and types not listed show it without
        // attaching a listener.
        int type = bean.getType();

        switch(type) {
            case 0:
            {
                holder.actionView.setVisibility(View.VISIBLE);
                // A new listener holding this adapter is created on every bind.
                holder.actionView.setOnClickListener(new NewProjectClickListener(this));
            }
                break ;
            case 1:
            {
                holder.actionView.setVisibility(View.GONE);
            }
                break ;
            case 2:
            {
                holder.actionView.setVisibility(View.VISIBLE);
                holder.actionView.setOnClickListener(new GroupEditClickListener(this));
            }
                break ;
            case 3:
            {
                holder.actionView.setVisibility(View.VISIBLE);
                holder.actionView.setOnClickListener(new StationCreateClickListener(this));
            }
                break ;
            case 4:
            {
                holder.actionView.setVisibility(View.VISIBLE);
                holder.actionView.setOnClickListener(new GatewayCreateClickListener(this));
            }
                break ;
            case 5:
            {
                holder.actionView.setVisibility(View.VISIBLE);
                holder.actionView.setOnClickListener(new CabinetCreateClickListener(this));
            }
                break ;
            case 6:
            {
                holder.actionView.setVisibility(View.GONE);
            }
                break ;
            case 7:
            {
                holder.actionView.setVisibility(View.GONE);
            }
                break ;
            case 20: {
                holder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.actionView.setVisibility(View.VISIBLE);
                // This listener also receives the holder and position, unlike the listeners for
                // types 0 and 2 to 5.
                holder.actionView.setOnClickListener(new SubentryNameClickListener(this, holder, position));
            }
                break ;
            // Types 21 to 24 hide the arrow, image and subtitle but leave the action area's
            // visibility and listener as they were.
            case 21:
            case 22:
            case 23:
            case 24:
            {
                bean.getStatus();
                holder.arrowView.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.GONE);
                holder.subTitleView.setVisibility(View.GONE);
            }
                break ;
            // Bold title with only the arrow shown; the action area is hidden and ends up with no
            // click listener.
            case 25: {
                holder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.actionView.setVisibility(View.GONE);
                holder.arrowView.setVisibility(View.VISIBLE);
                holder.subTitleView.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.GONE);
                holder.actionView.setOnClickListener(new SubentryNameItemClickListener(this, type, holder, position));
                holder.actionView.setOnClickListener(null);
            }
                break ;
            // Types 101 and 102 behave the same: bold title, hidden action area, no listener.
            case 101: {
                holder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.actionView.setVisibility(View.GONE);
                holder.actionView.setOnClickListener(null);
            }
                break ;
            case 102: {
                holder.nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.actionView.setVisibility(View.GONE);
                holder.actionView.setOnClickListener(null);
            }
                break ;
            // Centred 16sp title; INVISIBLE hides the badge but keeps its space in the layout.
            case 11: {
                holder.actionView.setVisibility(View.GONE);
                holder.badgeView.setVisibility(View.INVISIBLE);
                holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                holder.nameView.setGravity(Gravity.CENTER);
            }
                break ;
            default: {
                holder.actionView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stored in a package-private field, which other classes in this package can read through an
     * adapter reference.
     */
    public void setItemClickListener(ItemActionListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Looks up the row's child views once per inflated row; an id missing from adapter_main_item
     * leaves its field null.
     */
    protected class MainViewHolder extends RecyclerView.ViewHolder {
        public View rootView = null ;
        TextView nameView = null ;
        private TextView subTitleView = null;
        private ImageView imageView = null;
        private ImageView arrowView = null;
        private RelativeLayout layoutRoot = null;
        private ImageView badgeView = null ;
        private LinearLayout actionView = null;
        public MainViewHolder(View rootView) {
            super(rootView);
            this.rootView=rootView ;
            nameView = rootView.findViewById(R.id.text_view1) ;
            subTitleView = rootView.findViewById(R.id.text_view2);
            imageView = rootView.findViewById(R.id.image_view1);
            arrowView = rootView.findViewById(R.id.image_view_arrow);
            layoutRoot = rootView.findViewById(R.id.relative_layout_root);
            badgeView = rootView.findViewById(R.id.image_view_badge);
            actionView = rootView.findViewById(R.id.linear_layout_action);
        }
    }

    /**
     * Keeps the new list by reference and marks rows 0 to newCount - 1 as changed; when the new
     * list is null or empty it reports the old rows removed instead, e.g. 3 old beans and an empty
     * list post notifyItemRangeRemoved(0, 3). Exceptions are printed and swallowed.
     */
    public void updateBeans(List<MainFragmentBean> beans) {
        // The old size is read before the field is replaced, because the removal notice needs it.
        int count = 0 ;
        if (this.beans != null) {
            count = this.beans.size();
        }
        try {
            this.beans = beans ;
            int newCount = 0 ;
            if (beans != null) {
                newCount = beans.size() ;
            }
            for (int i = 0 ; i < newCount ; i++) {
                notifyItemChanged(i);
            }
            if (newCount < 1){
                if (this.beans != null) {
                    // This clears the caller's list, because the field now refers to it.
                    this.beans.clear();
                }
                notifyItemRangeRemoved(0, count);
            }
        } catch (Exception e) {
            e.printStackTrace() ;
        }
    }

    /**
     * Only stores the cabinet; no notification is posted, so rows already on screen are not
     * redrawn.
     */
    public void updateCabinets(CabinetBean cabinet) {
        this.cabinet = cabinet ;
    }
}
