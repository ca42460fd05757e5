/*
 * Draws three filled circles in a horizontal row, centred in the view, whose diameters grow and
 * shrink so the row pulses as a loading animation. The attribute constructor reads radius, spacing
 * and cycle, works out a per-frame pixel step and builds one CircleWrapper per circle. onDraw then
 * advances and paints each circle in index order and calls postInvalidate, so drawing repeats
 * frame after frame. The first circle's size drives the other two: whenever it is back at its
 * starting size, they snap back to theirs.
 */
package mivania.libdialog.dialog.monindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;

/**
 * 三个圆依次缩放的加载指示器
 */
public class MonIndicator extends View {

    /**
     * Holds three entries, index 0 to 2, one per circle from left to right; drawCircle01 to
     * drawCircle03 fetch them by fixed index.
     */
    private List<CircleWrapper> wrappers;

    /**
     * A field initializer runs after View's constructor, so getContext() already returns the
     * context passed in.
     */
    private ParamsCreator paramsCreator = new ParamsCreator(getContext());

    private int defaultColor = getResources().getColor(R.color.actionbar_bg2);

    private Paint paint;

    /**
     * Shared by all three draw methods; each one overwrites all four edges before its drawArc
     * call.
     */
    private RectF oval;

    //圆的半径
    private int circleRadius;
    //圆的间隔
    private int circleSpacing;

    //颜色的集合
    private int[] colors = new int[]{defaultColor,defaultColor,defaultColor};

    /**
     * Pixels added to or removed from a circle's current diameter on each frame.
     */
    private int increment;

    public MonIndicator(Context context) {
        super(context);

        paint = new Paint();
        oval = new RectF();

        // Only the attribute constructor reads sizes or calls createWrappers; here radius and
        // spacing keep their zero defaults.
        increment = 2;
    }

    public MonIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        oval = new RectF();

        increment = 2;

        // Radius and spacing fall back to ParamsCreator defaults, and the cycle falls back to
        // 1000, which is then halved.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.monindicator);
        circleRadius = (int)typedArray.getDimension(R.styleable.monindicator_circleRadius,paramsCreator.getDefaultCircleRadius());
        circleSpacing = (int)typedArray.getDimension(R.styleable.monindicator_circleSpacing,paramsCreator.getDefaultCircleSpacing());
        int cycle = typedArray.getInt(R.styleable.monindicator_cycle,1000)/2;
        // Full diameter divided by (int)(halfCycle/1000*83). For example, radius 20 and cycle 2000
        // give a half cycle of 1000 and a divisor of 83, so 40/83 truncates to 0, which the next
        // line raises to 1. Radius 60 gives 120/83, truncated to 1.
        increment = (int)(circleRadius*2.0/(int)(cycle*1.0/1000*83));
        increment = increment<=0?1:increment;

        createWrappers();
    }

    private void createWrappers(){
        wrappers = new ArrayList<>();

        // Every wrapper shares this full diameter as its upper bound; only their starting sizes
        // differ.
        int diameter = circleRadius*2;

        // The first circle starts at full size and shrinks, while the second (75%) and third (50%)
        // start growing, which staggers the three pulses.
        CircleWrapper wrapper = new CircleWrapper();
        wrapper.diameter = diameter;
        wrapper.initDiameter = diameter;
        wrapper.dynamicDiameter = wrapper.initDiameter;
        wrapper.orientation = -1;
        wrappers.add(wrapper);

        wrapper = new CircleWrapper();
        wrapper.diameter = diameter;
        wrapper.initDiameter = (int)(diameter*0.75);
        wrapper.dynamicDiameter = wrapper.initDiameter;
        wrapper.orientation = 1;
        wrappers.add(wrapper);

        wrapper = new CircleWrapper();
        wrapper.diameter = diameter;
        wrapper.initDiameter = (int)(diameter*0.5);
        wrapper.dynamicDiameter = wrapper.initDiameter;
        wrapper.orientation = 1;
        wrappers.add(wrapper);
    }

    private void drawCircle01(Canvas canvas){
        paint.setColor(colors[0]);
        CircleWrapper wrapper = wrappers.get(0);
        // Steps by increment in the current direction, then clamps. Reaching the full diameter
        // turns it to shrink and reaching zero turns it to grow, so the size bounces between 0 and
        // diameter.
        wrapper.dynamicDiameter = wrapper.dynamicDiameter + wrapper.orientation*increment;
        if(wrapper.dynamicDiameter>=wrapper.diameter) {
            wrapper.orientation = -1;
            wrapper.dynamicDiameter = wrapper.diameter;
        }
        if(wrapper.dynamicDiameter<=0) {
            wrapper.orientation = 1;
            wrapper.dynamicDiameter = 0;
        }

        // Centre x of the leftmost circle is the view centre minus half the row width plus one
        // radius. With width 200, radius 10 and spacing 5, the row is 3*20+2*5=70, so the centre
        // is 100-35+10=75.
        int start = getWidth()/2-(circleRadius*2*wrappers.size()+circleSpacing*(wrappers.size()-1))/2+circleRadius;
        int top = getHeight()/2;

        // Integer halving puts a circle with an odd diameter half a pixel off centre.
        oval.left = start-wrapper.dynamicDiameter/2;
        oval.top = top-wrapper.dynamicDiameter/2;
        oval.right = oval.left+wrapper.dynamicDiameter;
        oval.bottom = oval.top+wrapper.dynamicDiameter;

        // A full 360-degree arc drawn with the FILL style set in onDraw paints a solid disc.
        canvas.drawArc(oval,0,360,false,paint);
    }

    private void drawCircle02(Canvas canvas){
        paint.setColor(colors[1]);
        CircleWrapper wrapper01 = wrappers.get(1);
        CircleWrapper wrapper00 = wrappers.get(0);
        // Each time the first circle is back at its full starting size, this circle resets to its
        // own start, so the two keep a fixed phase relation instead of drifting.
        if(wrapper00.dynamicDiameter==wrapper00.initDiameter) {
            wrapper01.dynamicDiameter = wrapper01.initDiameter;
        }else{
            wrapper01.dynamicDiameter = wrapper01.dynamicDiameter + wrapper01.orientation*increment;
            if(wrapper01.dynamicDiameter>=wrapper01.diameter) {
                wrapper01.orientation = -1;
                wrapper01.dynamicDiameter = wrapper01.diameter;
            }
            if(wrapper01.dynamicDiameter<=0) {
                wrapper01.orientation = 1;
                wrapper01.dynamicDiameter = 0;
            }
        }

        // One circle width plus one spacing right of the first; with the numbers above, 75+25=100.
        int start = getWidth()/2-(circleRadius*2*wrappers.size()+circleSpacing*(wrappers.size()-1))/2+(wrapper01.diameter+circleSpacing)*1+circleRadius;
        int top = getHeight()/2;

        oval.left = start-wrapper01.dynamicDiameter/2;
        oval.top = top-wrapper01.dynamicDiameter/2;
        oval.right = oval.left+wrapper01.dynamicDiameter;
        oval.bottom = oval.top+wrapper01.dynamicDiameter;

        canvas.drawArc(oval,0,360,false,paint);
    }

    private void drawCircle03(Canvas canvas){
        paint.setColor(colors[2]);
        CircleWrapper wrapper02 = wrappers.get(2);
        CircleWrapper wrapper00 = wrappers.get(0);
        if(wrapper00.dynamicDiameter==wrapper00.initDiameter) {
            wrapper02.dynamicDiameter = wrapper02.initDiameter;
        }else{
            wrapper02.dynamicDiameter = wrapper02.dynamicDiameter + wrapper02.orientation*increment;
            if(wrapper02.dynamicDiameter>=wrapper02.diameter) {
                wrapper02.orientation = -1;
                wrapper02.dynamicDiameter = wrapper02.diameter;
            }
            if(wrapper02.dynamicDiameter<=0) {
                wrapper02.orientation = 1;
                wrapper02.dynamicDiameter = 0;
            }
        }

        // Two steps right of the first; with the numbers above, 75+2*25=125.
        int start = getWidth()/2-(circleRadius*2*wrappers.size()+circleSpacing*(wrappers.size()-1))/2+(wrapper02.diameter+circleSpacing)*2+circleRadius;
        int top = getHeight()/2;

        oval.left = start-wrapper02.dynamicDiameter/2;
        oval.top = top-wrapper02.dynamicDiameter/2;
        oval.right = oval.left+wrapper02.dynamicDiameter;
        oval.bottom = oval.top+wrapper02.dynamicDiameter;

        canvas.drawArc(oval,0,360,false,paint);
    }

    /**
     * Row width is n diameters plus n-1 gaps, with n taken from wrappers.
     */
    private int getDefaultWidth(){
        return circleRadius*2*wrappers.size()+circleSpacing*(wrappers.size()-1);
    }

    private int getDefaultHeight(){
        return circleRadius*2;
    }

    /**
     * EXACTLY uses the parent's size, AT_MOST uses the smaller of the row width and the limit, and
     * UNSPECIFIED uses the row width alone.
     */
    private int measureWidth(int widthMeasureSpec){
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if(mode==MeasureSpec.EXACTLY) {
            return size;
        }else {
            int width = getDefaultWidth();
            if(mode==MeasureSpec.AT_MOST) {
                return Math.min(width,size);
            }else {
                return width;
            }
        }
    }

    private int measureHeight(int heightMeasureSpec){
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        if(mode== MeasureSpec.EXACTLY) {
            return size;
        }else {
            int height = getDefaultHeight();
            if(mode==MeasureSpec.AT_MOST) {
                return Math.min(height,size);
            }else {
                return height;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        //绘制圆
        drawCircle01(canvas);

        drawCircle02(canvas);

        drawCircle03(canvas);

        // Requests another frame right after this one, so every draw moves each circle one step
        // and the animation keeps running.
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec),measureHeight(heightMeasureSpec));
    }

    /**
     * 设置颜色
     * @param colors
     */
    public void setColors(int[] colors){
        // Null or empty input leaves the colours unchanged; entries past index 2 are ignored, and
        // a shorter array changes only the leading colours.
        if((colors==null)||(colors.length==0))
            return;
        for(int i=0;i<colors.length;i++) {
            if(i>=this.colors.length)
                return;
            this.colors[i] = colors[i];
        }
    }

    /**
     * Per-circle animation state, changed only by the draw methods.
     */
    private class CircleWrapper{
        //直径
        private int diameter;
        //初始化的直径
        private int initDiameter;
        //当前的直径
        private int dynamicDiameter;
        //方向
        private int orientation;
    }
}
