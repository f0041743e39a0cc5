/*
 * Draws a line between two end points, with a small red square on each end, a "#1" label at the
 * end point and, depending on type, one or two outlined arrows standing across the midpoint plus A
 * and B labels on its perpendicular. The host sets the points, the type and the isExit flag, and
 * onDraw renders nothing until isExit is true. When isCanScroll is on, onTouchEvent grabs the end
 * within 40 px of a press and moves it, clamped to the width and height stored by onSizeChanged,
 * and redraws on every move. onSizeChanged also tells the registered listener, so the host can
 * place the points once the size is known.
 */
package com.taltalia.core.ui.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ArrowLineView extends View {

    private Paint linePaint;

    private Paint arrowPaint;

    /**
     * Filled red paint shared by the end squares, the "#1" label and the A/B labels; onDraw sets
     * its text size to 50 before any text is drawn.
     */
    Paint otherpaint;

    /**
     * 控件的宽高
     */
    private int width, height;

    /**
     * Start point as {x, y} in view pixels; written by setStartPoint or by dragging, and read on
     * every draw.
     */
    private float[] startPoint = new float[2];

    /**
     * 箭头类型：
     * 1 绘制B箭头
     * 2 绘制A箭头
     * 3 同时绘制A、B两个箭头
     */
    private int type;

    /**
     * 终点坐标
     */
    private float[] endPoint = new float[2];

    /**
     * getPointList clears and refills this same list on each call, so a list returned earlier
     * changes with the next call.
     */
    private List<PointF> points;

    /**
     * Each ACTION_DOWN sets at most one of these two flags, and both are cleared on ACTION_UP or
     * ACTION_CANCEL.
     */
    private boolean isDraggingStart = false; // 是否拖动起点
    private boolean isDraggingEnd = false;   // 是否拖动终点

    /**
     * Compared with a strict less-than in isNearPoint, so a touch exactly 40 px away does not grab
     * the point.
     */
    private static final float TOUCH_TOLERANCE = 40.0f; // 点击区域的容忍范围

    /**
     * Also sets the label distance: drawPerpendicularLine puts A and B 3 × 40 = 120 px from the
     * midpoint, while each arrow tip ends 2 × 40 = 80 px from the line.
     */
    private float arrowLength = 40.0f; // 箭头长度

    /**
     * Span of the arrow head along the line; the shaft uses its middle third, from 40/3 to 80/3
     * px.
     */
    private float arrowWidth = 40.0f; // 箭头宽度

    /**
     * Half the side of each end square, so the squares are 20 px wide; hit testing uses
     * TOUCH_TOLERANCE, not this radius.
     */
    private float pointRadius = 10.0f; // 点的半径，用于绘制起点和终点

    /**
     * 是否可以拖动划线
     */
    private boolean isCanScroll = false;

    /**
     * 是否绘制该画线
     */
    private boolean isExit = false;

    /**
     * 在线段中垂线的两端绘制A、B标记
     * @param canvas 画布
     * @param k 线段方向单位向量的x分量
     */
    private void drawPerpendicularLine(Canvas canvas,float k) {
        //利用线段的两个端点，计算中垂线上的第三个点和第四个点
        float x0 = endPoint[0]; // 线段终点 x
        float x1 = startPoint[0]; // 线段起点 x
        float y0 = endPoint[1]; // 线段终点 y
        float y1 = startPoint[1]; // 线段起点 y

        //计算中垂线的斜率值
        float k1 = -(x0 -x1)/(y0 - y1);
        //中垂线的单位长度
        float len = arrowLength * 3f;
        // k1 is the negative reciprocal of the segment slope. For example, start (0, 0) and end
        // (100, 100) give k1 = -100 / 100 = -1 and midpoint (50, 50), so with len 120 the label
        // points come out at (x2, y2) ≈ (134.9, -34.9) and (x3, y3) ≈ (-34.9, 134.9).
        float x = (x1 + x0)/2;
        float y = (y1 + y0)/2;
        //第三个点
        float x2 = (float) Math.cos(Math.atan(k1)) * len + x;
        // For a horizontal segment the float division by zero makes k1 infinite; atan then returns
        // ±π/2, so the two points sit 120 px straight above and below the midpoint.
        float y2 = (float) Math.sin(Math.atan(k1)) * len + y;
        //第四个点
        float x3 = x - (float) Math.cos(Math.atan(k1)) * len;
        float y3 = y - len * (float) Math.sin(Math.atan(k1));
        // The text size is not set here; it comes from onDraw, which sets it to 50 before calling
        // this method.
        otherpaint.setColor(Color.RED);
        // atan keeps cos positive, so (x2, y2) is never left of the midpoint. The branches pick
        // which point gets A from the signs of k and k1; a vertical line (k equal to zero) picks it
        // from its direction. In the example above k ≈ 0.71 and k1 < 0, so A goes to (x3, y3).
        if (k >0 && k1 >0){
            canvas.drawText("A",x2,y2,otherpaint);
            canvas.drawText("B",x3,y3,otherpaint);
        }else if (k >0 && k1 <0){
            canvas.drawText("A",x3,y3,otherpaint);
            canvas.drawText("B",x2,y2,otherpaint);
        }else if (k <0 && k1 >0){
            canvas.drawText("A",x3,y3,otherpaint);
            canvas.drawText("B",x2,y2,otherpaint);
        }else if (k == 0 && y0 > y1){
            canvas.drawText("A",x3,y3,otherpaint);
            canvas.drawText("B",x2,y2,otherpaint);
        }else {
            // Also taken when k < 0 and k1 < 0: start (100, 100) and end (0, 0) give k ≈ -0.71 and
            // k1 = -1, so reversing the earlier example moves A to (x2, y2) ≈ (134.9, -34.9).
            canvas.drawText("A",x2,y2,otherpaint);
            canvas.drawText("B",x3,y3,otherpaint);
        }
    }

    /**
     * Builds the seven-vertex outline of the A arrow: a shaft centred on the midpoint, a head, and
     * a tip 2 × arrowLength = 80 px off the line. Offsets are (u, v) pairs, with u along the
     * reversed segment direction and v across it; shifting v by -2 × arrowLength puts the shaft
     * foot (v = 0) on the line, and moving the base back half a width centres u = w/2 on the
     * midpoint. Example: start (0, 0) and end (100, 100) give direction (-0.71, -0.71) and a tip
     * at about (-6.6, 106.6), the same side as label A.
     */
    @NonNull
    private Path getAPath(float midX, float midY, float dx, float dy, Canvas canvas) {
        // 计算单位向量（与线段方向相反）
        float length = (float) Math.sqrt(dx * dx + dy * dy);
        float ux = -dx / length;
        float uy = -dy / length;

        // 箭头底部中心点（从中点移动箭头半宽）
        float baseX = midX - (arrowWidth / 2) * ux;
        float baseY = midY - (arrowWidth / 2) * uy;

        // 定义箭头的各顶点（相对坐标系中的偏移）
        float[] offsets = {
                arrowWidth / 2, 0,  // 底部中点
                0, arrowLength,                      // 左翼起点
                arrowWidth / 3, arrowLength,        // 左内翼
                arrowWidth / 3, arrowLength * 2,    // 左外翼
                arrowWidth * 2 / 3, arrowLength * 2, // 右外翼
                arrowWidth * 2 / 3, arrowLength,    // 右内翼
                arrowWidth, arrowLength             // 右翼起点
        };

        // 将偏移转换为屏幕坐标
        float[] pointsA = new float[offsets.length];
        for (int i = 0; i < offsets.length; i += 2) {
            // 先旋转到方向向量对齐
            float u = offsets[i]; // 横向偏移
            float v = offsets[i + 1] - arrowLength*2; // 纵向偏移

            // 最终坐标 = 底部中心 + 旋转后的偏移
            pointsA[i] = baseX + (u * ux - v * uy);
            pointsA[i + 1] = baseY + (u * uy + v * ux);
        }

        // 生成 A 路径
        Path pathA = new Path();
        // Starts at the tip and walks the left head corner, the shaft and the right head corner in
        // turn; close() adds the edge from the right head corner back to the tip.
        pathA.moveTo(pointsA[0], pointsA[1]);
        for (int i = 2; i < pointsA.length; i += 2) {
            pathA.lineTo(pointsA[i], pointsA[i + 1]);
        }
        pathA.close();
        return pathA;
    }

    /**
     * Same construction as getAPath but with the direction not reversed, which mirrors the arrow
     * to the other side of the line while the shaft stays centred on the midpoint; for start (0,
     * 0) and end (100, 100) its tip lands near (106.6, -6.6), the side of label B.
     */
    private Path getBPath(float midX, float midY, float dx, float dy, Canvas canvas) {
        // 计算单位向量（方向）
        float length = (float) Math.sqrt(dx * dx + dy * dy);
        float ux = dx / length;
        float uy = dy / length;

        // 箭头底部中心点（从中点移动箭头半宽）
        float baseX = midX - (arrowWidth / 2) * ux;
        float baseY = midY - (arrowWidth / 2) * uy;

        // 定义箭头的各顶点（相对坐标系中的偏移）
        float[] offsets = {
                arrowWidth / 2, 0,  // 底部中点
                0, arrowLength,                      // 左翼起点
                arrowWidth / 3, arrowLength,        // 左内翼
                arrowWidth / 3, arrowLength * 2,    // 左外翼
                arrowWidth * 2 / 3, arrowLength * 2, // 右外翼
                arrowWidth * 2 / 3, arrowLength,    // 右内翼
                arrowWidth, arrowLength             // 右翼起点
        };

        // 将偏移转换为屏幕坐标
        float[] pointsA = new float[offsets.length];
        for (int i = 0; i < offsets.length; i += 2) {
            // 先旋转到方向向量对齐
            float u = offsets[i]; // 横向偏移
            float v = offsets[i + 1] - arrowLength*2; // 纵向偏移

            // 最终坐标 = 底部中心 + 旋转后的偏移
            pointsA[i] = baseX + (u * ux - v * uy);
            pointsA[i + 1] = baseY + (u * uy + v * ux);
        }

        // 生成 B 路径
        Path pathA = new Path();
        pathA.moveTo(pointsA[0], pointsA[1]);
        for (int i = 2; i < pointsA.length; i += 2) {
            pathA.lineTo(pointsA[i], pointsA[i + 1]);
        }
        pathA.close();
        return pathA;
    }

    public ArrowLineView(Context context) {
        super(context);
        // Each constructor ends with init(), so the paints and the list exist before the first
        // draw or touch.
        init();
    }

    public ArrowLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArrowLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.YELLOW);
        linePaint.setStrokeWidth(5);

        arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arrowPaint.setColor(Color.YELLOW);
        arrowPaint.setStyle(Paint.Style.STROKE);
        arrowPaint.setStrokeWidth(5);

        otherpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        otherpaint.setColor(Color.RED);
        otherpaint.setStyle(Paint.Style.FILL);
        otherpaint.setStrokeWidth(5);

        points = new ArrayList<>();
    }

    /**
     * Called from onSizeChanged after width and height are stored, so the host can read
     * getParentLayout and place the end points.
     */
    public interface OnSizeChangedListener {
        void refreshView();
    }

    public OnSizeChangedListener onSizeChangedListener;

    public void setOnSizeChangedListener(OnSizeChangedListener onSizeChangedListener) {
        this.onSizeChangedListener = onSizeChangedListener;
    }

    /**
     * Returns the last size seen by onSizeChanged as (width, height); it is (0, 0) before the
     * first layout.
     */
    public PointF getParentLayout() {
        PointF point = new PointF();
        point.x = width;
        point.y = height;
        return point;
    }

    /**
     * Returns the start and then the end as new PointF objects, so editing them does not move the
     * line.
     */
    public List<PointF> getPointList() {
        points.clear();
        points.add(new PointF(startPoint[0],startPoint[1]));
        points.add(new PointF(endPoint[0],endPoint[1]));
        return points;
    }

    public int getType() {
        return type;
    }

    public boolean isExit() {
        return isExit;
    }

    /**
     * Type 1 draws the B arrow, 2 the A arrow and 3 both, each time with the A/B labels; any other
     * type, including the initial 0, leaves only the line, the squares and the "#1" label.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isExit) {
            return;
        }
        // 绘制主直线
        canvas.drawLine(startPoint[0], startPoint[1], endPoint[0], endPoint[1], linePaint);

        // Set before any text, so the "#1" label and the A/B labels drawn later in
        // drawPerpendicularLine share size 50.
        otherpaint.setTextSize(50f);
        canvas.drawText("#1",endPoint[0], endPoint[1],otherpaint);

        // 绘制起点和终点
        canvas.drawRect(startPoint[0] - pointRadius, startPoint[1] - pointRadius,
                startPoint[0] + pointRadius, startPoint[1] + pointRadius,
                otherpaint);
        canvas.drawRect(endPoint[0] - pointRadius, endPoint[1] - pointRadius,
                endPoint[0] + pointRadius, endPoint[1] + pointRadius,
                otherpaint);

        // k is dx divided by the segment length, so it lies in [-1, 1]; drawPerpendicularLine uses
        // only its sign, or whether it is zero, to choose the label sides.
        float x0 = startPoint[0];
        float y0 = startPoint[1];
        float x1 = endPoint[0];
        float y1 = endPoint[1];
        float dx = x1 - x0;
        float dy = y1 - y0;

        //直线方向单位向量的x分量
        float k = dx/(float)Math.sqrt(dx * dx + dy * dy);

        // 计算中点
        float midX = (x0 + x1) / 2;
        float midY = (y0 + y1) / 2;

        Path pathA = getAPath(midX, midY, dx, dy, canvas);
        Path pathB = getBPath(midX, midY, dx, dy, canvas);
        if (type == 2){
            canvas.drawPath(pathA, arrowPaint);
            drawPerpendicularLine(canvas,k);
        }else if (type == 1){
            canvas.drawPath(pathB, arrowPaint);
            drawPerpendicularLine(canvas,k);
        } else if (type == 3) {
            canvas.drawPath(pathA, arrowPaint);
            canvas.drawPath(pathB, arrowPaint);
            drawPerpendicularLine(canvas,k);
        }
    }

    /**
     * Stores the size first, because drag clamping and getParentLayout read width and height, then
     * notifies the listener.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        if (onSizeChangedListener != null){
            onSizeChangedListener.refreshView();
        }
    }

    /**
     * With dragging off, the event goes to View's default handling. Otherwise every event is
     * consumed by returning true, even a press that hits neither point, and such a press sets no
     * flag and moves nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (!isCanScroll){
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start point is tested first, so when both ends lie within 40 px of the
                // press, the start point is grabbed.
                if (isNearPoint(x, y, startPoint)) {
                    isDraggingStart = true;
                } else if (isNearPoint(x, y, endPoint)) {
                    isDraggingEnd = true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (isDraggingStart) {
                    //限制最大位置
                    x = Math.max(0, Math.min(x, width));
                    y = Math.max(0, Math.min(y, height));
                    // 移动起点
                    startPoint[0] = x;
                    startPoint[1] = y;
                    invalidate();
                } else if (isDraggingEnd) {
                    //限制最大位置
                    x = Math.max(0, Math.min(x, width));
                    y = Math.max(0, Math.min(y, height));
                    // 移动终点
                    endPoint[0] = x;
                    endPoint[1] = y;
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDraggingStart = false;
                isDraggingEnd = false;
                break;
        }

        return true; // 返回 true 表示消费了事件
    }

    /**
     * 判断当前点击坐标是否在指定点的容忍区域内
     */
    private boolean isNearPoint(float x, float y, float[] point) {
        // A press 30 px right of and 30 px below a point is about 42.4 px away, so it misses the
        // 40 px limit.
        return Math.sqrt(Math.pow(x - point[0], 2) + Math.pow(y - point[1], 2)) < TOUCH_TOLERANCE;
    }

    /**
     * 设置是否可以拖动划线
     * @param isCanScroll 是否可以滚动
     */
    public void setIsCanScroll(boolean isCanScroll){
        // Read at the start of every touch event.
        this.isCanScroll = isCanScroll;
    }

    /**
     * 设置是否为有效的画线
     */
    public void setExit(boolean state){
        // Does not invalidate, so the change appears at the next redraw, such as one caused by
        // setStartPoint, setEndPoint or setMode.
        this.isExit = state;
    }

    /**
     * 设置起点坐标
     */
    public void setStartPoint(float x, float y){
        // Stores the point as given, without the clamping to view bounds that a drag applies.
        startPoint[0] = x;
        startPoint[1] = y;
        invalidate();
    }

    /**
     * 设置终点坐标
     */
    public void setEndPoint(float x, float y){
        endPoint[0] = x;
        endPoint[1] = y;
        invalidate();
    }

    /**
     * 设置箭头的方向类型并重绘
     * @param mode 方向
     */
    public void setMode(int mode){
        // Writes the same field as setType, but also requests a redraw.
        type = mode;
        invalidate();
    }

    /**
     * 设置箭头的模式
     * @param type 线段类型
     */
    public void setType(int type){
        // Does not invalidate; the new type shows at the next draw.
        this.type = type;
    }
}
