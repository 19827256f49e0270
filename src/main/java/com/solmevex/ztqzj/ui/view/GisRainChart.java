/*
 * Draws a rain-intensity chart from a list of RainBean: horizontal grid rows, a smoothed curve
 * with a gradient fill, one band icon per row in the left margin, and fixed time labels with two
 * half-period totals along the bottom. setData copies the beans, initData pulls out values, labels
 * and totals, and redraw calls preperData to turn them into screen points and paths, then asks for
 * layout and a redraw. The vertical scale is banded: getDataGroup puts a value into one of five
 * intensity bands, each itemHeight tall, and getYByData interpolates inside the band. The row
 * count comes from the band of the largest value and sets both the measured height and the
 * gridlines. onDraw only paints lists that preperData built beforehand.
 */
package com.solmevex.ztqzj.ui.view;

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
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.RainBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.calletia.qxjcfw.digitalmeteorology.R;

public class GisRainChart extends View {

    private Context context;
    private Paint textPaint, textPaint2;

    /**
     * Copy of the last non-empty list given to setData.
     */
    private List<RainBean> dataLists = new ArrayList<>();

    private int columnCount;

    private Paint rainLinePaint;
    private Paint rainPaint;
    private Paint linePaint;
    /**
     * Rain values in input order; index i lines up with textList and rainLinePositionList.
     */
    private ArrayList<Float> valueList = new ArrayList<>();
    private ArrayList<String> textList = new ArrayList<>();
    private Path rainPath;
    private Path rainLinePath;
    private boolean isInited = false;
    /**
     * One screen point per value, x spaced evenly from leftMargin to leftMargin + chartWidth.
     */
    private List<PointF> rainLinePositionList = new ArrayList<>();
    /**
     * Gridline endpoints stored in pairs (start, end), which onDraw reads two at a time.
     */
    private List<PointF> linePositionList = new ArrayList<>();
    private List<RainIcon> rainIconList = new ArrayList<>();

    private List<PointF> textPositionList = new ArrayList<>();

    /**
     * Set after the first successful setData; until then onMeasure keeps super's size and onLayout
     * does not recompute.
     */
    private boolean isSetData = false;

    /**
     * Rain totals of the first and second halves of the list, drawn above the 30- and 90-minute
     * labels.
     */
    private float y_first = 0, y_second = 0;

    /**
     * A band icon bitmap paired with the top-left point where it is drawn.
     */
    private class RainIcon {
        Bitmap bitmap;
        PointF point;

    }


    // 尺寸属性
    private float textSize = ExtensionKt.getDp(11);
    private float rainLineWidth = ExtensionKt.getDp(2);
    private float lineWidth = ExtensionKt.getDp(1);

    private float topMargin = ExtensionKt.getDp(5);
    /**
     * The left margin holds the icon column and the bottom margin holds the time labels.
     */
    private float leftMargin = ExtensionKt.getDp(35);
    private float bottomMargin = ExtensionKt.getDp(35);
    private float rightMargin = ExtensionKt.getDp(15);
    /**
     * Height of one intensity band, and so of one grid row.
     */
    private float itemHeight = ExtensionKt.getDp(25);


    public GisRainChart(Context context) {
        super(context);
        init(context);
    }


    public GisRainChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        initPaint();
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

        rainPaint = new Paint(this.rainLinePaint);
        this.rainPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(Color.parseColor("#F0F0F0"));

    }

    /**
     * Null or empty input is ignored and the previous data stays on screen.
     */
    public void setData(List<RainBean> listBeans) {
        if (listBeans == null || listBeans.size() == 0) {
            return;
        }

        this.dataLists.clear();
        this.dataLists.addAll(listBeans);
        columnCount = listBeans.size();


        // initData must run before redraw, because preperData reads valueList and textList.
        initData();
        isSetData = true;
        redraw();
    }


    /**
     * Points computed here use the current measured width, which is 0 before the first measure
     * pass; onLayout recomputes them once the layout changes.
     */
    private void redraw() {
        preperData();
        requestLayout();
        invalidate();
    }


    private void initData() {

        valueList = new ArrayList<>();
        textList = new ArrayList<>();

        y_first = 0;
        y_second = 0;

        // The split uses integer division, e.g. 25 items: indexes 0–11 go to y_first and 12–24 to
        // y_second.
        for (int i = 0; i < dataLists.size(); i++) {
            if (i < dataLists.size() / 2) {
                y_first += (dataLists.get(i)).rain_qd;
            } else {
                y_second += (dataLists.get(i)).rain_qd;
            }
        }


        for (RainBean bean : dataLists) {
            valueList.add(bean.rain_qd);
            textList.add(bean.rain_time);
        }

    }

    float chartColumnWidth = 0;
    float chartWidth = 0;


    /**
     * 预先处理数据
     */
    private void preperData() {
        // Columns are counted between points, so n values give n − 1 gaps across chartWidth.
        chartWidth = getMeasuredWidth() - leftMargin - rightMargin;
        chartColumnWidth = chartWidth / (columnCount - 1);
        rainLinePositionList = new ArrayList<>();


        // 最大值、最小值
        float maxValue = Collections.max(valueList);
        float minValue = Collections.min(valueList);
        getDataGroup(minValue);

        for (int index = 0; index < valueList.size(); index++) {
            float value = valueList.get(index);
            PointF pf = new PointF();
            pf.x = leftMargin + chartColumnWidth * index;
            // getYByData is measured up from the chart bottom, so a value of 0 sits on the
            // baseline topMargin + chartHeight.
            pf.y = topMargin + getChartHeight() - getYByData(value);
            rainLinePositionList.add(pf);
        }

        textPositionList = new ArrayList<>();
        for (int index = 0; index < textList.size(); index++) {
            String text = textList.get(index);
            Rect rect = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), rect);

            PointF textPoint = new PointF();
            textPoint.x = leftMargin + chartColumnWidth * index;
            // Text baselines sit in the middle of the bottom margin, lowered by half the text
            // height; x is the column itself because textPaint centres horizontally.
            textPoint.y = topMargin + getChartHeight() + bottomMargin / 2f + rect.height() / 2f;
            textPositionList.add(textPoint);
        }

        // Both paths share the same points: the fill version is closed down to the baseline, the
        // stroke version is the bare curve.
        rainPath = new Path();
        getRainBezierPath(rainPath, rainLinePositionList, true);

        rainLinePath = new Path();
        getRainBezierPath(rainLinePath, rainLinePositionList, false);

        // Vertical gradient from half-transparent blue to fully transparent over the chart height,
        // measured from y = 0 and not from topMargin.
        rainPaint.setShader(new LinearGradient(leftMargin, 0, leftMargin, getChartHeight(), Color.parseColor("#804289F2"), Color.parseColor("#004289F2"), Shader.TileMode.CLAMP));


        linePositionList = new ArrayList<>();
        // rowCount + 1 lines mark the top and bottom of every band row.
        for (int index = 0; index <= getRowCount(); index++) {
            PointF pf1 = new PointF();
            pf1.x = leftMargin;
            pf1.y = topMargin + itemHeight * index;

            PointF pf2 = new PointF();
            pf2.x = pf1.x + chartWidth;
            pf2.y = pf1.y;

            linePositionList.add(pf1);
            linePositionList.add(pf2);
        }


        rainIconList = new ArrayList<>();
        getDataGroup(minValue);
        getDataGroup(maxValue);

        // Row 0 is the bottom row, so icons are stacked upward and each is centred in its row and
        // in the left margin.
        for (int index_group = 0; index_group < getRowCount(); index_group++) {
            Bitmap bitmap = getIconByGroup(index_group);
            // icon位置
            if (bitmap != null) {
                PointF bitmapPointF = new PointF();
                bitmapPointF.x = leftMargin / 2f - bitmap.getWidth() / 2f;
                bitmapPointF.y = topMargin + (getChartHeight() - itemHeight * (index_group + 1)) + (itemHeight / 2f - bitmap.getHeight() / 2f);
                RainIcon rainIcon = new RainIcon();
                rainIcon.bitmap = bitmap;
                rainIcon.point = bitmapPointF;
                rainIconList.add(rainIcon);
            }
        }

    }


    /**
     * 获取图标
     */
    private Bitmap getIconByGroup(int index_group) {
        // Decodes a new bitmap on each call; row indexes with no matching case get null and no
        // icon.
        switch (index_group) {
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
                return null;
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With data, the height is fitted to the bands plus both margins, while the width stays as
        // super measured it.
        if (isSetData) {
            int chartHeight = (int) (topMargin + bottomMargin + getChartHeight());
            setMeasuredDimension(getMeasuredWidth(), chartHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputes only on a changed layout; redraw itself requests layout, so the unchanged
        // pass that follows stops the loop.
        if (isSetData && changed) {
            redraw();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Paint order: gridlines, then the fill, the curve stroke, the icons and finally the
        // labels on top.
        for (int index = 0; index < linePositionList.size(); index += 2) {
            PointF p1 = linePositionList.get(index);
            PointF p2 = linePositionList.get(index + 1);
            canvas.drawLine(p1.x, p1.y, p2.x, p2.y, linePaint);
        }

        // 至少2个点时才绘制曲线
        if (rainLinePositionList.size() >= 2) {
            canvas.drawPath(rainPath, rainPaint);
            canvas.drawPath(rainLinePath, rainLinePaint);
        }

        if (rainIconList != null) {
            for (RainIcon rainIcon : rainIconList) {
                if (rainIcon != null && rainIcon.bitmap != null) {
                    canvas.drawBitmap(rainIcon.bitmap, rainIcon.point.x, rainIcon.point.y, null);
                }
            }
        }


        // Labels from textList are not drawn; fixed labels are placed by position. With 25 points:
        // now at 0, 30 minutes at 6, 60 at 11, 90 at 17, 120 at 23.
        if (textPositionList != null && textList != null && textPositionList.size() == textList.size()) {
            for (int index = 0; index < textPositionList.size(); index++) {
                if (index == 0) {
                    PointF point = textPositionList.get(index);
                    canvas.drawText("现在", point.x, point.y, textPaint);
                }

                if (index == textPositionList.size() - 2) {
                    PointF point = textPositionList.get(index);
                    canvas.drawText("120分钟", point.x, point.y, textPaint);
                }

                if (index == textPositionList.size() / 2 - 1) {
                    PointF point = textPositionList.get(index);
                    canvas.drawText("60分钟", point.x, point.y, textPaint);
                }

                if (index == (textPositionList.size() - 1) / 4) {
                    // A zero total is skipped. Otherwise it is drawn 30 px above the label with at
                    // most one decimal, e.g. 2.46 becomes "2.5mm" and 3.0 becomes "3mm".
                    if (y_first != 0) {

                        String str
                                 = String.format("%s%s", new DecimalFormat("#.#").format(y_first), "mm");
                        PointF point = textPositionList.get(index);
                        canvas.drawText(str, point.x, point.y - 30, textPaint2);
                    }
                    PointF point = textPositionList.get(index);
                    canvas.drawText("30分钟", point.x, point.y, textPaint);
                }

                if (index == textPositionList.size() / 4 * 3 - 1) {
                    if (y_second != 0) {

                        String str = String.format("%s%s", new DecimalFormat("#.#").format(y_second), "mm");
                        PointF point = textPositionList.get(index);
                        canvas.drawText(str, point.x, point.y - 30, textPaint2);
                    }
                    PointF point = textPositionList.get(index);
                    canvas.drawText("90分钟", point.x, point.y, textPaint);
                }
            }
        }
    }


    /**
     * 获取需要的图表高度
     */
    private int getChartHeight() {
        // Truncated to whole pixels, e.g. 3 rows × 25 dp.
        return (int) (getRowCount() * itemHeight);
    }


    /**
     * 获取绘制的行数
     */
    private int getRowCount() {

        // An empty list still gives one row. Otherwise the band of the largest value plus one,
        // e.g. a maximum of 3.1 is band 2, which gives 3 rows.
        if (dataLists == null || dataLists.size() == 0) {
            return 1;
        }
        // 最大值
        float maxValue = Collections.max(valueList);
        return getDataGroup(maxValue) + 1;
    }


    private float getYByData(float value) {
        // Values above 100 are clamped to 100; in the top band the fraction is capped at 1 anyway.
        if (value >= 100) {
            value = 100;
        }

        int group = getDataGroup(value);
        float startValue = 0;
        float endValue = 0;

        // 0 - 0.4
        if (value >= 0 && value < 0.4f) {
            startValue = 0f;
            endValue = 0.4f;
        }

        // 0.4 - 2.5
        else if (value >= 0.4f && value < 2.5f) {
            startValue = 0.4f;
            endValue = 2.5f;
        }
        // 2.5 - 5
        else if (value >= 2.5f && value < 5f) {
            startValue = 2.5f;
            endValue = 5f;
        }

        // 5 - 12.5
        else if (value >= 5f && value < 12.5f) {
            startValue = 5f;
            endValue = 12.5f;
        }

        // 12.5 以上按 12.5 - 50 绘制
        else if (value >= 12.5f) {
            startValue = 12.5f;
            endValue = 50f;
        }
        // Height is whole bands below plus the fraction inside this band, e.g. 1.45 lies in
        // 0.4–2.5: (1.45 − 0.4) / 2.1 = 0.5, giving 1.5 × itemHeight. A value of 40 gives 0.73 of
        // the top band.
        float height = Math.min(1f, (value - startValue) / (endValue - startValue));
        return (group + height) * itemHeight;
    }


    /**
     * 雨量绘制路径
     */
    private void getRainBezierPath(Path path, List<PointF> hPointsList, boolean isFill) {

        //求出两点间的中点集合
        List<PointF> midPoint = new ArrayList<>();
        // Midpoints m[i] between points i and i + 1, then midpoints mm[i] of m[i] and m[i + 1].
        for (int index = 0; index < hPointsList.size(); index++) {
            if (index != hPointsList.size() - 1) {
                PointF midPointF = new PointF((hPointsList.get(index).x + hPointsList
                        .get(index + 1).x) / 2, (hPointsList.get(index).y + hPointsList
                        .get(index + 1).y) / 2);
                midPoint.add(midPointF);
            }
        }
        //求出中点集合之间的中点（mm'）
        List<PointF> midMidPoint = new ArrayList<>();
        for (int index = 0; index < midPoint.size(); index++) {
            if (index != midPoint.size() - 1) {
                PointF midMidPointF = new PointF((midPoint.get(index).x + midPoint
                        .get(index + 1).x) / 2, (midPoint.get(index).y + midPoint
                        .get(index + 1).y) / 2);
                midMidPoint.add(midMidPointF);
            }
        }
        //通过平移，将两点间中点与中点的中点（m和mm'）放到数据点（p）上,求出平移距离，将两个点（p1和p2）都偏移这个距离，然后存到一个集合
        List<PointF> controlPoint = new ArrayList<>();
        // For each interior point p[i], m[i − 1] and m[i] are moved by p[i] − mm[i − 1]. This
        // gives an incoming control at 2(i − 1) and an outgoing one at 2(i − 1) + 1, so the curve
        // passes smoothly through p[i].
        for (int index = 0; index < hPointsList.size(); index++) {
            if (index != 0 && index != hPointsList.size() - 1) {
                PointF point1 = new PointF();
                PointF point2 = new PointF();
                point1.x = (hPointsList.get(index).x - midMidPoint.get(index - 1).x)
                        + midPoint.get(index - 1).x;
                point1.y = (hPointsList.get(index).y - midMidPoint.get(index - 1).y)
                        + midPoint.get(index - 1).y;
                point2.x = (hPointsList.get(index).x - midMidPoint.get(index - 1).x)
                        + midPoint.get(index).x;
                point2.y = (hPointsList.get(index).y - midMidPoint.get(index - 1).y)
                        + midPoint.get(index).y;
                controlPoint.add(point1);
                controlPoint.add(point2);
            }
        }
        //将贝塞尔曲线的点循环添加进path里面去
        for (int index = 0; index < hPointsList.size(); index++) {
            // The fill starts on the baseline under the first point and rises to it; the stroke
            // starts on the point itself.
            if (index == 0) {
                if (isFill) {
                    path.moveTo(leftMargin, topMargin + getChartHeight());
                    path.lineTo(hPointsList.get(0).x, hPointsList.get(0).y);
                } else {
                    path.moveTo(hPointsList.get(0).x, hPointsList.get(0).y);
                }
            } else if (index == hPointsList.size() - 1) {
                // The last segment is a quad whose control lies halfway in x at the smaller y of
                // the two points, so the curve bends toward the higher point on screen. The fill
                // is then closed down to the baseline.
                if (hPointsList.get(index - 1).y > hPointsList.get(index).y) {
                    path.quadTo((hPointsList.get(index).x + hPointsList.get(index - 1).x)
                            / 2, hPointsList.get(index).y, hPointsList.get(index).x, hPointsList
                            .get(index).y);
                } else {
                    path.quadTo((hPointsList.get(index).x + hPointsList.get(index - 1).x)
                            / 2, hPointsList.get(index - 1).y, hPointsList.get(index).x,
                            hPointsList
                                    .get(index).y);
                }
                if (isFill) {
                    path.lineTo(hPointsList.get(index).x, topMargin + getChartHeight());
                    path.close();
                }

            } else if (index == 1) {

                // The first segment has only one control available, the incoming control of point
                // 1, so a quad is used.
                path.quadTo(controlPoint.get(index - 1).x, controlPoint.get(index - 1).y,
                        hPointsList
                                .get(index).x, hPointsList.get(index).y);
            } else if (index < hPointsList.size() - 1) {
                // Equal heights are joined with a straight line, which keeps a flat run flat.
                if (hPointsList.get(index).y == hPointsList.get(index - 1).y) {
                    path.lineTo(hPointsList.get(index).x, hPointsList.get(index).y);
                } else {
                    // Cubic from the outgoing control of point i − 1 to the incoming control of
                    // point i.
                    path.cubicTo(controlPoint.get((index - 2) * 2 + 1).x, controlPoint.get((index - 2) * 2 + 1).y,
                            controlPoint.get((index - 1) * 2).x, controlPoint.get((index - 1) * 2).y, hPointsList.get(index).x, hPointsList.get(index).y);

                }
            }
        }
    }


    /**
     * 0:0-0.4
     * 1:0.4-2.5
     * 2:2.5-5
     * 3:5-12.5
     * 4:>=12.5
     */
    private int getDataGroup(float value) {
        // Lower bounds are inclusive, e.g. 0.4 is band 1 and 12.5 is band 4. Any value that
        // matches no range, including negatives, also falls into band 4.
        if (value >= 0 && value < 0.4f) {
            return 0;
        }

        else if (value >= 0.4f && value < 2.5f) {
            return 1;
        }
        else if (value >= 2.5f && value < 5f) {
            return 2;
        }

        else if (value >= 5f && value < 12.5f) {
            return 3;
        }

        else {
            return 4;
        }
    }


}
