/*
 * Draws a rain chart: a smoothed, gradient-filled curve of rain values over horizontal bands, with
 * an intensity icon beside each band and fixed time labels underneath. setData copies the beans,
 * splits them into value and time-text lists and sums each half of the series. redraw then turns
 * those values into pixel positions and paths using the current measured width. onMeasure sets the
 * height from the number of bands the largest value needs, onLayout recomputes positions when the
 * bounds change, and onDraw only paints the precomputed lists; getDataGroup sorts values into five
 * bands and getYByData interpolates within a band.
 */
package com.solmevex.ztqzj.module.home.v2.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.solmevex.ztqcorelib.core.utils.ExtensionKt;
import com.solmevex.ztqzj.module.home.v2.data.bean.weather.RainStatsBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.calletia.qxjcfw.digitalmeteorology.R;

/**
 * 雨量趋势图
 */
public class GisRainChartV2 extends View {

    /**
     * Private copy of the beans passed to setData, so later changes to the caller's list do not
     * affect the chart.
     */
    private List<RainStatsBean> dataLists = new ArrayList<>();//雨量数据

    private Paint linePaint;//横线画笔
    private Context context;
    /**
     * Number of data points, which sets how many column gaps the chart width is divided into.
     */
    private int columnCount;
    private ArrayList<Float> valueList = new ArrayList<>();//值数组
    /**
     * The time texts are only measured for label height and counted; onDraw prints fixed labels
     * instead of these strings.
     */
    private ArrayList<String> textList = new ArrayList<>();//刻度数组
    private boolean isInited = false;

    private List<PointF> rainLinePositionList = new ArrayList<>();
    /**
     * Flat list of start/end pairs: even indices are line starts and the following odd index is
     * the matching end.
     */
    private List<PointF> linePositionList = new ArrayList<>();
    private List<RainIcon> rainIconList = new ArrayList<>();
    private List<PointF> textPositionList = new ArrayList<>();

    /**
     * Stays false until a non-empty list arrives, so onMeasure and onLayout leave the default size
     * and positions alone before then.
     */
    private boolean isSetData = false;//是否设置了数据


    private Paint textPaint, rainLinePaint, rainPaint,textPaint2;
    private float textSize = ExtensionKt.getDp(11);
    private float rainLineWidth = ExtensionKt.getDp(2);
    private float lineWidth = ExtensionKt.getDp(1);

    private float topMargin = ExtensionKt.getDp(5);
    private float leftMargin = ExtensionKt.getDp(35);
    private float bottomMargin = ExtensionKt.getDp(35);
    private float rightMargin = ExtensionKt.getDp(15);

    /**
     * Height of one rain-intensity band; every vertical position is a multiple or fraction of it.
     */
    private float itemHeight = ExtensionKt.getDp(25);

    private Path rainPath, rainLinePath;

    /**
     * Rain totals for the first and second half of the series, drawn above the 30- and 90-minute
     * labels when non-zero.
     */
    private float y_first=0;
    private float y_second=0;


    public GisRainChartV2(Context context) {
        super(context);
        this.init(context);
    }

    public GisRainChartV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }


    private void init(Context context) {
        this.context = context;
        this.initPaint();
    }

    private void initPaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));

        textPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint2.setTextSize(ExtensionKt.getDp(12));
        textPaint2.setTextAlign(Paint.Align.CENTER);
        textPaint2.setColor(Color.parseColor("#4D90F2"));

        rainLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rainLinePaint.setStrokeWidth(rainLineWidth);
        rainLinePaint.setColor(Color.parseColor("#4D90F2"));
        rainLinePaint.setStyle(Paint.Style.STROKE);

        // Copying rainLinePaint carries over its color and anti-aliasing, and switching to FILL
        // makes it paint the area under the curve.
        rainPaint = new Paint(rainLinePaint);
        rainPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(Color.parseColor("#F0F0F0"));
    }

    /**
     * A null or empty list is ignored and leaves the previous data and drawing in place.
     */
    public void setData(List<RainStatsBean> lists) {
        if (lists == null || lists.size() == 0) {
            return;
        }

        dataLists.clear();
        dataLists.addAll(lists);
        this.columnCount = dataLists.size();
        this.initData();

        isSetData = true;

        redraw();
    }

    /**
     * Positions are computed from the width measured so far, which is 0 before the first layout;
     * the layout request re-measures the height, and onLayout then recomputes positions from the
     * real width.
     */
    private void redraw(){
        preperData();
        requestLayout();
        invalidate();
    }

    /**
     * The halves split at size/2: with 5 points, indices 0–1 go to y_first and 2–4 go to y_second.
     */
    private void initData() {
        valueList = new ArrayList<>();
        textList = new ArrayList<>();
        y_first = 0 ;
        y_second = 0 ;

        for (int i=0;i<dataLists.size();i++) {
            if (i<dataLists.size()/2){
                y_first+=dataLists.get(i).getRainValue();
            }else {
                y_second+=dataLists.get(i).getRainValue();
            }
        }

        for (RainStatsBean bean : dataLists) {
            valueList.add(bean.getRainValue());
            textList.add(bean.getTimeDesc());
        }
    }

    /**
     * Rebuilds every cached position list and path from valueList, textList and the measured
     * width; onDraw uses only the results.
     */
    private void preperData() {
        chartWidth = this.getMeasuredWidth() - leftMargin - rightMargin;
        // Points are spaced evenly from the left margin to the right edge, e.g. a 300dp-wide chart
        // with 7 points gives 50dp per gap.
        chartColumnWidth = chartWidth / (columnCount - 1);

        //雨量渐变线
        rainLinePositionList = new ArrayList<>();
        float max = Collections.max(valueList);
        float min = Collections.min(valueList);
        float maxData = getDataGroup(max);
        float minData = getDataGroup(min);
        for (int i = 0; i < valueList.size(); i++) {
            float value = valueList.get(i);
            PointF point = new PointF();
            point.x = (leftMargin + chartColumnWidth * i);
            // Screen y grows downward, so the band height is subtracted from the chart bottom to
            // make larger rain values sit higher.
            point.y = topMargin + getChartHeight() - getYByData(value);

            rainLinePositionList.add(point);
        }

        //展示的文本时间
        textPositionList = new ArrayList<>();
        for (int i = 0; i < textList.size(); i++) {
            String text = textList.get(i);
            Rect bound = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), bound);
            PointF point = new PointF();
            point.x = (leftMargin + chartColumnWidth * i);
            // Text baselines sit in the middle of the bottom margin, lowered by half the text
            // height so the text is vertically centred there.
            point.y = (topMargin + getChartHeight() + bottomMargin / 2 + bound.height() / 2f);

            textPositionList.add(point);
        }

        // 填充雨线矩形
        rainPath = new Path();
        // Two paths are built from the same points: the closed one drops to the chart bottom for
        // the gradient fill, and the open one is the stroked curve.
        getRainBezierPath(rainPath, rainLinePositionList, true);

        rainLinePath = new Path();
        getRainBezierPath(rainLinePath, rainLinePositionList, false);

        // The gradient runs vertically from y 0 to the chart height in one blue, going from
        // semi-transparent to fully transparent.
        rainPaint.setShader(new LinearGradient(leftMargin, 0, leftMargin,
                getChartHeight(), Color.parseColor("#804289F2"), Color.parseColor("#004289F2"), Shader.TileMode.CLAMP));

        //横线
        linePositionList = new ArrayList<>();
        // Using <= gives rowCount+1 lines, so both the top and bottom edges of every band are
        // drawn.
        for (int i = 0; i <= getRowCount(); i++) {
            PointF pointStart = new PointF();
            pointStart.x = (leftMargin);
            pointStart.y = (topMargin + itemHeight * i);
            PointF pointEnd = new PointF();
            pointEnd.x = (pointStart.x + chartWidth);
            pointEnd.y = (pointStart.y);
            linePositionList.add(pointStart);
            linePositionList.add(pointEnd);
        }
        //雨量程度表情
        rainIconList = new ArrayList<>();
        maxData = getDataGroup(max);
        minData = getDataGroup(min);
        // One icon is placed per band, band 0 being the bottom row; groups with no icon are
        // skipped.
        for (int i = 0; i < getRowCount(); i++) {
            Bitmap bitmap = getIconByGroup(i);
            if (bitmap == null) {
                continue;
            }
            PointF point = new PointF();
            point.x = (leftMargin / 2 - bitmap.getWidth() / 2f);
            // The icon is centred in its band counted from the bottom: with 3 bands of 25dp and
            // i=0, the band spans 50–75dp below topMargin.
            point.y = (topMargin + (getChartHeight() - itemHeight * (i + 1))+(itemHeight/2-bitmap.getHeight()/2f));

            RainIcon rainIcon = new RainIcon();
            rainIcon.bitmap = bitmap;
            rainIcon.point = point;
            rainIconList.add(rainIcon);
        }
    }

    /**
     * Decodes a new Bitmap from resources on every call; groups outside 0–5 return null.
     */
    private Bitmap getIconByGroup(int group) {
        switch (group) {
            case 0:
                return BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_pd_gis_rain_0);
            case 1:
                return BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_pd_gis_rain_1);
            case 2:
                return BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_pd_gis_rain_2);
            case 3:
                return BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_pd_gis_rain_3);
            case 4:
                return BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_pd_gis_rain_4);
            case 5:
                return BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_pd_gis_rain_5);
            default:
                break;
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width stays as the parent gave it, and the height fits the bands exactly: a maximum
        // of 3 gives group 2, so 3 bands of 25dp plus the 5dp and 35dp margins, 115dp in total.
        if (isSetData) {
            int height = (int) (topMargin + bottomMargin + getChartHeight());
            this.setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputing only when the bounds changed keeps the requestLayout inside redraw from
        // recomputing again on every pass.
        if (isSetData && changed) {
            redraw();
        }
    }

    /**
     * Cached in preperData: the horizontal spacing between points and the usable width between the
     * left and right margins.
     */
    float chartColumnWidth = 0f;
    float chartWidth = 0f;

    /**
     * Paint order is grid lines, fill and curve, band icons, then labels, so later layers draw
     * over earlier ones.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //横线
        for (int i = 0; i < linePositionList.size(); i += 2) {
            PointF pointStart = linePositionList.get(i);
            PointF pointEnd = linePositionList.get(i + 1);
            canvas.drawLine(pointStart.x, pointStart.y, pointEnd.x, pointEnd.y, linePaint);
        }
        //渐变线
        if (rainLinePositionList.size() >= 2) {
            canvas.drawPath(rainPath, rainPaint);
            canvas.drawPath(rainLinePath, rainLinePaint);
        }
        //表情
        if (rainIconList != null) {
            for (RainIcon rainIcon : rainIconList) {
                if (rainIcon == null) {
                    continue;
                }
                if (rainIcon.bitmap == null) {
                    continue;
                }
                canvas.drawBitmap(rainIcon.bitmap, rainIcon.point.x, rainIcon.point.y, null);
            }
        }
        //文本
        if (textPositionList != null && textList != null && textPositionList.size() == textList.size()) {
            for (int i = 0; i < textPositionList.size() ; i++) {
                 if (i == 0) {
                    PointF point = textPositionList.get(i);
                    canvas.drawText("现在", point.x, point.y, textPaint);
                }
                 // The last label is shifted 6dp left so its wider text is not cut off at the
                 // right edge.
                 if (i== textPositionList.size()-1){
                    PointF point = textPositionList.get(i);
                    canvas.drawText("120分钟", point.x-ExtensionKt.getDp(6), point.y, textPaint);
                }
                // With 24 points the labels fall at indices 0, 5, 11, 17 and 23.
                if (i==textPositionList.size()/2-1){

                    PointF point = textPositionList.get(i);
                    canvas.drawText("60分钟", point.x, point.y, textPaint);
                }

                // The half total is placed 30 pixels, not dp, above the 30-minute label and
                // formatted to at most one decimal, so 3.27 prints as 3.3mm.
                if (i==(textPositionList.size()-1)/4){
                   if (y_first!=0){
                       PointF point = textPositionList.get(i);
                       canvas.drawText(new DecimalFormat("#.#").format(y_first)+"mm", point.x, point.y-30f, textPaint2);
                   }
                    PointF point = textPositionList.get(i);
                    canvas.drawText("30分钟", point.x, point.y, textPaint);
                }
                // size/4*3-1 uses integer division first: for 24 points this is 6*3-1 = 17.
                if (i==(textPositionList.size()/4*3-1)){
                    if (y_second!=0){
                        PointF point = textPositionList.get(i);
                        canvas.drawText(new DecimalFormat("#.#").format(y_second)+"mm", point.x, point.y-30f, textPaint2);
                    }
                    PointF point = textPositionList.get(i);
                    canvas.drawText("90分钟", point.x, point.y, textPaint);
                }
            }
        }
    }

    /**
     * 获取图表高度
     */
    private int getChartHeight() {
        // Truncates to whole pixels, e.g. 3 bands of 25dp give 75dp.
        return (int) (getRowCount() * itemHeight);
    }

    /**
     * With no data this returns 1 band. Otherwise the count is just enough to contain the largest
     * value: a maximum of 8 falls in group 3, which gives 4 bands.
     */
    private int getRowCount() {
        if (dataLists == null || dataLists.size() == 0) {
            return 1;
        }
        int max = getDataGroup(Collections.max(valueList));//最大值所在分组
        return max + 1;
    }

    /**
     * The result is the height above the chart bottom. For example, 3.75 falls in group 2 with the
     * range 2.5–5, so the fraction is 0.5 and the height is 2.5 × itemHeight.
     */
    private float getYByData(float value) {
        if (value >= 100)
            value = 100;
        float height = 0;//数据对应的高度
        float dataStart = 0;//所在区间的开始值
        float dataEnd = 0;//所在区间的结束值
        int dataGroup = getDataGroup(value);//数据所在分组
        // These ranges must match getDataGroup's thresholds so the integer band and the fraction
        // within it refer to the same interval.
        if (value >= 0 && value < 0.4) {
            dataStart = 0f;
            dataEnd = 0.4f;
        } else if (value >= 0.4 && value < 2.5) {
            dataStart = 0.4f;
            dataEnd = 2.5f;
        } else if (value >= 2.5 && value < 5) {
            dataStart = 2.5f;
            dataEnd = 5f;
        } else if (value >= 5 && value < 12.5) {
            dataStart = 5f;
            dataEnd = 12.5f;
        } else if (value >= 12.5) {
            dataStart = 12.5f;
            dataEnd = 50f;
        }
        // The fraction is capped at 1, so every value from 50 to the clamped 100 sits at the top
        // of band 4.
        height = (dataGroup + Math.min(1f, (value - dataStart) / (dataEnd - dataStart))) * itemHeight;
        return height;
    }

    /**
     * 采用贝塞尔曲线画雨形
     *
     * @param mPath
     * @param list
     * @param isClose
     */
    private void getRainBezierPath(Path mPath, List<PointF> list, boolean isClose) {
        //每两个目标点之间的中间点(中点)
        List<PointF> centerList = new ArrayList<>();
        //计算出来的中间点
        List<PointF> smoothList = new ArrayList<>();
        //两个控制点,PointF[0]为前控制点,PointF[1]为后控制点
        List<PointF> controlList = new ArrayList<>();

        //第一步：获取中间点
        for (int i = 0; i < list.size(); i++) {
            // Step one: the n-1 midpoints of consecutive points.
            if (i != list.size() - 1) {
                PointF point = new PointF();
                point.x = (list.get(i).x + list.get(i + 1).x) / 2;
                point.y = (list.get(i).y + list.get(i + 1).y) / 2;
                centerList.add(point);
            }
        }
        //第二步：获取平滑中间点
        for (int i = 0; i < centerList.size(); i++) {
            // Step two: the n-2 midpoints of those midpoints; entry i-1 lies between the midpoints
            // on either side of point i.
            if (i != centerList.size() - 1) {
                PointF point = new PointF();
                point.x = (centerList.get(i).x + centerList.get(i + 1).x) / 2;
                point.y = (centerList.get(i).y + centerList.get(i + 1).y) / 2;
                smoothList.add(point);
            }
        }
        //第三步：获取中间控制点(贝塞尔曲线)
        for (int i = 0; i < list.size(); i++) {
            // Step three: each interior point gets two controls. Each is a neighbouring midpoint
            // moved by the offset from smoothList to the point, so the controls straddle the point
            // and the curve passes through it smoothly.
            if (i == 0 || i == list.size() - 1) {
                continue;
            }
            PointF first = new PointF();
            PointF last = new PointF();
            // For interior point i, controlList[2(i-1)] is the control towards the previous point
            // and controlList[2(i-1)+1] is the control towards the next.
            first.x = list.get(i).x - smoothList.get(i - 1).x + centerList.get(i - 1).x;
            first.y = list.get(i).y - smoothList.get(i - 1).y + centerList.get(i - 1).y;
            last.x = list.get(i).x - smoothList.get(i - 1).x + centerList.get(i).x;
            last.y = list.get(i).y - smoothList.get(i - 1).y + centerList.get(i).y;
            controlList.add(first);
            controlList.add(last);
        }
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                if (isClose) {
                    // The fill outline starts at the chart's bottom-left corner and rises to the
                    // first point, so the closed area reaches down to the baseline.
                    mPath.moveTo(leftMargin, topMargin + getChartHeight());
                    mPath.lineTo(list.get(i).x, list.get(i).y);
                } else {
                    mPath.moveTo(list.get(i).x, list.get(i).y);
                }
            } else if (i == list.size() - 1) {
                // The control's y is taken from whichever of the two points is higher on screen
                // (smaller y), with x halfway between them.
                if (list.get(i - 1).y > list.get(i).y) {
                    mPath.quadTo((list.get(i).x + list.get(i - 1).x) / 2, list.get(i).y, list.get(i).x, list.get(i).y);
                } else {
                    mPath.quadTo((list.get(i).x + list.get(i - 1).x) / 2, list.get(i - 1).y, list.get(i).x, list.get(i).y);
                }
                if (isClose) {
                    mPath.lineTo(list.get(i).x, topMargin + getChartHeight());
                    mPath.close();
                }
            } else if (i == 1) {
                // The first segment is quadratic and uses only the forward-facing control of point
                // 1.
                PointF last = controlList.get(2 * (i - 1));
                mPath.quadTo(last.x, last.y, list.get(i).x, list.get(i).y);
            } else if (i < list.size() - 1) {
                // Equal heights give a straight line, leaving flat runs unbent.
                if (list.get(i).y == list.get(i - 1).y) {
                    mPath.lineTo(list.get(i).x, list.get(i).y);
                } else {
                    PointF point = list.get(i);
                    // The cubic runs from the previous point's next-side control to this point's
                    // previous-side control.
                    PointF controlFirst = controlList.get(2 * (i - 2) + 1);
                    PointF controlLast = controlList.get(2 * (i - 1));
                    mPath.cubicTo(controlFirst.x, controlFirst.y, controlLast.x, controlLast.y, point.x, point.y);
                }
            }
        }
    }

    /**
     * Maps rain values to bands 0–4 using the thresholds 0.4, 2.5, 5 and 12.5; anything not
     * matched, including negative values, falls into band 4.
     */
    private int getDataGroup(float value) {
        int index = -1;
        if (value >= 0 && value < 0.4) {
            index = 0;
        } else if (value >= 0.4 && value < 2.5) {
            index = 1;
        } else if (value >= 2.5 && value < 5) {
            index = 2;
        } else if (value >= 5 && value < 12.5) {
            index = 3;
        } else {//大于等于12.5及其余值
            index = 4;
        }
        return index;
    }

    /**
     * Pairs a decoded icon with its top-left drawing position.
     */
    private class RainIcon {
        Bitmap bitmap;
        PointF point;
    }

}
