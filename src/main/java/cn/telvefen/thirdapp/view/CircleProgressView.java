/*
 * Draws a ring progress indicator: a light grey full circle, a coloured arc over it that grows
 * toward the target percentage, and a "current/total" label near the centre. setProgressAndTotal
 * turns the pair into a 0–100 percentage and requests a redraw. onDraw then advances the arc by
 * one percent per frame, rescheduling itself every 5 ms until the animated value catches up. The
 * colour from setProgressColor is read on the next draw.
 */
package cn.telvefen.thirdapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    private int progress;

    /**
     * 当前步数
     */
    private int stepCount = 0;

    /**
     * 目标步数
     */
    private int stepGoal = 0;

    /**
     * 当前数值和整体数值
     */
    private int current;
    private int total;


    private final Paint arcPaint;

    private final Paint textPaint;

    private int maxProgress = 100;

    /** 进度条的宽度 */
    private final int strokeWidth = 5;

    /** 内部额外的留白，扇形会和框之间有一段距离 */
    private final int padding = 2;

    private final RectF arcBounds;

    //颜色
    private int red;
    private int green;
    private int blue;

    /** 用来实时更新的进度，动画完成时会和 progress 一样 **/
    private int animatedProgress = 0;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The view shows 90 percent until a setter replaces this value.
        progress = 90;
        arcBounds = new RectF();
        arcPaint = new Paint();
        textPaint = new Paint();
    }

    //比例
    public void setProgressAndTotal(int pCurrent,int pTotal){
        current=pCurrent;
        if(pTotal==0){
            progress = 0;
        }else{
            // The result is truncated toward zero, so 2 of 3 gives 66. A zero total is handled
            // separately, because dividing by zero here would give an infinite value.
            progress = (int)(pCurrent/(double)pTotal*100);
        }
        total=pTotal;

        invalidate();
    }

    //颜色
    public void setProgressColor(int r,int g,int b){
        red=r;green=g;blue=b;
    }



    public int getProgress() {
        return progress;
    }

    public int getStepCount() {
        return stepCount;
    }

    public int getStepGoal() {
        return stepGoal;
    }

    /**
     * Arc length in degrees. It grows by 3.6 per animation step, so 100 steps make a full
     * 360-degree circle.
     */
    private float sweepAngle = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int shortSide = this.getWidth();
        int longSide = this.getHeight();


        // The smaller side is used for both dimensions so the ring stays circular in a non-square
        // view, anchored at the top-left corner.
        if(shortSide != longSide) {
            shortSide = Math.min(shortSide, longSide);
            longSide = shortSide;
        }
        
        arcPaint.setAntiAlias(true);
        

        //画底圈
        arcPaint.setColor(0xffefefef);


        canvas.drawColor(0);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcBounds.left = padding;
        arcBounds.top = padding;
        arcBounds.right = shortSide - padding;
        arcBounds.bottom = longSide - padding;
        canvas.drawArc(arcBounds, -90, 360, false, arcPaint);

        arcPaint.setColor(Color.rgb(red,green,blue));
        canvas.drawArc(arcBounds, -90, sweepAngle, false, arcPaint);

        // The arc only grows, and only while the animated value is below progress. Each step posts
        // another redraw after 5 ms.
        if (animatedProgress < progress) { //如果正在动画
            animatedProgress++;
            sweepAngle += 3.6;
            postInvalidateDelayed(5);
        }



        //文字画笔
        arcPaint.setStrokeWidth(2);
        // The label size is a quarter of the side. The smaller textPaint is only used to measure a
        // fixed reference width for positioning.
        int size=longSide/4;

        arcPaint.setTextSize(size);
        arcPaint.setStyle(Paint.Style.FILL);


        textPaint.setStrokeWidth(2);
        int textsize=longSide/12;
        textPaint.setTextSize(textsize);


        int widthString = (int)textPaint.measureText("000000000000000", 0, "000000000000000".length());
        int y = longSide /2+size/3;

        int a1=shortSide/2;
        double a=(double)a1;


        //文字

        double width = widthString+2;

        // x moves left from the centre by the measured reference width divided by 2.4, not by the
        // width of the label actually drawn.
        double x_n=a-width/2.4;
        int X_n = (int)x_n;


        arcPaint.setColor(Color.GRAY);
        canvas.drawText(current+"/"+total,X_n,y,arcPaint);

    }


    //更新进度
    public void setProgressNotInUiThread(int progress) {
        // Uses postInvalidate so it can be called off the UI thread. The animation continues from
        // the current animated value.
        this.progress = progress;
        this.postInvalidate();
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
        this.postInvalidate();
    }

    public void setStepGoal(int stepGoal) {
        this.stepGoal = stepGoal;
        this.postInvalidate();
    }
}
