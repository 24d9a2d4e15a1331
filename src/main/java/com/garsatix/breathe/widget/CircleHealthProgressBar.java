/*
 * Draws a ring progress view: a dark full-circle track, an optional centred label, then a gradient
 * arc running clockwise from the top. The arc's sweep is currentCount out of maxCount. The arc is
 * built from many short, overlapping pieces, each tinted by interpolating between the two section
 * colours. onMeasure stores the size that onDraw uses. Call setMaxCount before setCurrentCount,
 * because the current value is clamped against maxCount only when it is set, and setMaxCount
 * neither re-clamps nor redraws.
 */
package com.garsatix.breathe.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class CircleHealthProgressBar extends View {
    private Paint mPaint;
    //内容显示画笔
    private Paint mTextPaint;
    //圆弧画笔宽度
    private float circleThickness = 30f;
    private float maxCount;
    private float currentCount;
    /**
     * Start and end colours of the progress gradient.
     */
    private static final int[] SECTION_COLORS = {Color.parseColor("#36357C"), Color.parseColor("#8577F0")};
    private String crrentLevel;
    private ArgbEvaluator mArgbEvaluator;
    private int mWidth;
    private int mHeight;

    public CircleHealthProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CircleHealthProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleHealthProgressBar(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        mPaint = new Paint();
        mTextPaint = new Paint();
        mArgbEvaluator = new ArgbEvaluator();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paint state is reset on every draw because the arc loop leaves mPaint set to the last
        // gradient colour.
        initPaint();

        // 矩形在圆弧外侧，为了防止画出界，此处设置一个padding
        RectF rect = new RectF(circleThickness, circleThickness, mWidth - circleThickness, mHeight - circleThickness);
        //底部背景圆环
        mPaint.setColor(Color.parseColor("#181D3A"));
        // The track is drawn first so the label and arc sit on top of it. Because the stroke is
        // centred on the rect, insetting by a full thickness leaves half a thickness between the
        // ring's outer edge and the view bounds.
        canvas.drawArc(rect, 0, 360, false, mPaint);
        //绘制文本
        if (crrentLevel != null)
            canvas.drawText(crrentLevel, mWidth / 2, mHeight / 2 + 10, mTextPaint);
        //起始角度，圆心-90度
        int startProgress = -90;

        //画圆弧
        int progress = (int) currentCount;
        // currentCount is truncated to an int first, so 49.7 draws as 49.
        drawArcByColor(canvas, rect, startProgress, progress, SECTION_COLORS[0], SECTION_COLORS[1]);
    }


    private void initPaint() {
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(circleThickness);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.TRANSPARENT);

        // 绘制的字体，设置抗锯齿
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStrokeWidth(3);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(dipToPx(14));
        mTextPaint.setColor(Color.parseColor("#7983B5"));
    }

    //按比例分段绘制多色圆弧，从-90度开始
    private void drawArcByColor(Canvas canvas, RectF rect, float[] scale, int startColor, int[] endColor) {
        int ratiod = 0;
        for (int i = 0; i < scale.length; i++) {
            Log.e("aaa", "ratio=" + scale[i] + ";startColor=" + startColor + ";endColor=" + endColor[i]);
            int ration = (int) (scale[i] * maxCount);
            ratiod += ration;
            drawArcByColor(canvas, rect, (int) ((ratiod - ration) * 3.6f + -90.0f),
                    (i == scale.length - 1 ? ration + 1 : ration - 1), startColor, endColor[i]);
        }
    }

    /**
     * 绘制圆弧
     *
     * @param canvas        画布
     * @param rect          矩形
     * @param startProgress 起始角度
     * @param progress      进度值
     * @param startColor    开始颜色
     * @param endColor      结束颜色
     */
    private void drawArcByColor(Canvas canvas, RectF rect, int startProgress, int progress, int startColor, int endColor) {
        Log.e("bbb", "startProgress=" + startProgress + "   progress=" + progress);
        // The loop runs progress / maxCount * 360 steps, one per degree. Example: maxCount 100 and
        // progress 50 give 180 steps from -90, so the last piece starts at 89 and ends near 90.35,
        // and the colour at step 90 is halfway between the two. Pieces are 1.35 degrees long while
        // steps are 1 degree, so neighbours overlap and leave no seams. With the default maxCount
        // of 0 and progress 0, the bound is NaN and nothing is drawn.
        for (int j = 0; j < progress / maxCount * 360; j++) {
            //颜色渐变
            int mEvaluate = (Integer) mArgbEvaluator.evaluate(j * 1.0f / (progress / maxCount * 360), startColor, endColor);
            mPaint.setColor(mEvaluate);
            if (j < 360 * maxCount)
                //实际画弧线，一次只画1.35度
                canvas.drawArc(rect, startProgress + j, 1.35f, false, mPaint);
        }
    }

    /**
     * dp转px
     */
    private int dipToPx(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: at density 2.75, 14 dp gives 38.5 + 0.5, so 39 px.
        return (int) (density * dip + (dip >= 0 ? 1 : -1) * 0.5F);
    }

    public String getCrrentLevel() {
        return crrentLevel;
    }

    public void setCrrentLevel(String crrentLevel) {
        // Does not call invalidate, so a new label shows only on the next redraw.
        this.crrentLevel = crrentLevel;
    }

    /**
     * 获取最大范围
     */
    public float getMaxCount() {
        return maxCount;
    }

    /**
     * 获取当前量
     */
    public float getCurrentCount() {
        return currentCount;
    }

    /**
     * 获取圆的厚度
     */
    public float getCircleThickness() {
        return circleThickness;
    }

    /**
     * 设置最大范围
     */
    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * 设置当前量
     */
    public void setCurrentCount(float currentCount) {
        // Only the upper bound is clamped. A negative value makes the loop bound negative, so no
        // arc is drawn.
        this.currentCount = currentCount > maxCount ? maxCount : currentCount;
        invalidate();
    }

    /**
     * 设置圆的厚度
     */
    public void setCircleThickness(float circleThickness) {
        this.circleThickness = circleThickness;
        invalidate();
    }

    /**
     * 让view 自己处理wrap_content 逻辑
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width uses the spec size unless UNSPECIFIED, which gives 0. Height uses the spec size
        // only when EXACTLY; otherwise it is the width, within an AT_MOST bound, so the ring fits.
        // onDraw uses these values, not the final layout size.
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthSpecMode == MeasureSpec.AT_MOST || widthSpecMode == MeasureSpec.EXACTLY) {
            mWidth = widthSpecSize;
        } else {
            mWidth = 0;
        }
        if (heightSpecMode == MeasureSpec.AT_MOST || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            // Example: width AT_MOST 600 and height AT_MOST 400 give 600 by 400. With height
            // UNSPECIFIED, the height would be 600.
            mHeight = heightSpecMode == MeasureSpec.AT_MOST ? Math.min(mWidth, heightSpecSize) : mWidth;
        } else {
            mHeight = heightSpecSize;
        }
        setMeasuredDimension(mWidth, mHeight);
    }
}
