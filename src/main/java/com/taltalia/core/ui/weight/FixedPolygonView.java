/*
 * Draws an outlined polygon through a list of points, with a filled square on each vertex in one
 * colour, but only once isExit is true. The host supplies the vertices with setPoints; when
 * isCanScroll is on, a press inside a vertex's hit box picks it, moves drag it clamped to the size
 * stored by onSizeChanged, and the release runs getConvexHull on the points. If the hull has
 * exactly four vertices, the points are replaced by the hull in its order, so a quadrilateral
 * whose edges crossed during a drag is redrawn as a simple outline. onSizeChanged also notifies a
 * listener so the host can place points once the size is known.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class FixedPolygonView extends View {

    private Paint paint;
    private Paint paintPoint;
    /**
     * Vertices drawn in list order; getPoints hands out this same list, while setPoints, clearData
     * and initializeDefaultPoints replace it, so a list obtained earlier stops tracking the view.
     */
    private List<PointF> points;
    /**
     * Index of the vertex being dragged, or -1 when none; set on press and reset on release.
     */
    private int draggingPointIndex = -1;
    /**
     * Margin added on every side of a vertex square for hit testing: with a radius of 10 and a
     * margin of 20, a press within 30 px of a vertex on both axes picks it.
     */
    private float touchAreaExpansion = 20f;
    private float pointRadius = 10f;
    private int polygonColor = Color.YELLOW;

    private int width,height;

    // 添加一个标志位表示是否允许滑动
    private boolean isCanScroll = false; // 初始为不允许滑动
    private boolean isExit = false;//初始不画这个画线

    public FixedPolygonView(Context context) {
        super(context);
        init();
        initializeDefaultPoints();
    }

    public FixedPolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initializeDefaultPoints();
    }

    public FixedPolygonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initializeDefaultPoints();
    }

    /**
     * Assigns the colour, radius and margin before init() so the paints are created in this
     * colour; the other constructors keep the field initial values.
     */
    public FixedPolygonView(Context context, AttributeSet attrs, int defStyleAttr, int polygonColor, float pointRadius, float touchAreaExpansion) {
        super(context, attrs, defStyleAttr);
        this.polygonColor = polygonColor;
        this.pointRadius = pointRadius;
        this.touchAreaExpansion = touchAreaExpansion;
        init();
        initializeDefaultPoints();
    }

    private void init() {
        // 初始化多边形的画笔
        paint = new Paint();
        paint.setColor(polygonColor);
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        // 初始化点的画笔
        paintPoint = new Paint();
        paintPoint.setColor(polygonColor);
        paintPoint.setStyle(Paint.Style.FILL); // 实心点
        paintPoint.setAntiAlias(true);
    }

    /**
     * Replaces the list instead of clearing it, so a list returned earlier by getPoints keeps its
     * points; the next draw shows no polygon.
     */
    public void clearData(){
        points = new ArrayList<>();
        invalidate(); // 触发重绘
    }

    /**
     * Returns (0, 0) until the first onSizeChanged.
     */
    public PointF getParentLayout() {
        PointF point = new PointF();
        point.x = width;
        point.y = height;
        return point;
    }

    public interface OnSizeChangedListener {
        void refreshView();
    }

    public OnSizeChangedListener onSizeChangedListener;

    public void setOnSizeChangedListener(OnSizeChangedListener onSizeChangedListener) {
        this.onSizeChangedListener = onSizeChangedListener;
    }

    /**
     * Returns the live list; adding, removing or moving points in it changes what the next draw
     * shows.
     */
    public List<PointF> getPoints(){
        return points;
    }

    /**
     * Starts with no vertices; unlike clearData, it does not request a redraw.
     */
    public void initializeDefaultPoints() {
        points = new ArrayList<>();
    }

    public boolean isExit() {
        return isExit;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isExit){
            // The outline is drawn first, so the squares cover the line ends at each vertex.
            drawPolygon(canvas);
            drawPoints(canvas);
        }
    }

    /**
     * The loop also draws to the first point again, a zero-length segment, and close() joins the
     * last point back to the first. An empty list draws nothing, and two points draw a single
     * segment.
     */
    private void drawPolygon(Canvas canvas) {
        Path path = new Path();
        if (!points.isEmpty()) {
            path.moveTo(points.get(0).x, points.get(0).y);
            for (PointF point : points) {
                path.lineTo(point.x, point.y);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Each vertex gets a filled square of side 2 × pointRadius, centred on it.
     */
    private void drawPoints(Canvas canvas) {
        for (PointF point : points) {
            canvas.drawRect(point.x - pointRadius, point.y - pointRadius, point.x + pointRadius, point.y + pointRadius, paintPoint);
        }
    }


    /**
     * Monotone chain hull: sorts by x then y, builds the lower chain left to right and the upper
     * chain right to left, and pops the last kept point whenever it does not make a strict turn.
     * The input goes through a HashSet copy, which drops duplicates and leaves the caller's list
     * unchanged. Null or empty input gives an empty list. Example: (0, 0), (10, 0), (10, 10), (0,
     * 10), (5, 5) gives (0, 0), (10, 0), (10, 10), (0, 10), with the inner point dropped.
     */
    public static List<PointF> getConvexHull(List<PointF> points) {
        if (points == null || points.size() == 0) {
            return new ArrayList<>(); // 如果空数组或 null，直接返回空列表
        }

        // 去重
        points = new ArrayList<>(new HashSet<>(points));

        // Checked after removing duplicates, so three copies of one point return a single point.
        if (points.size() < 3) {
            return points; // 如果点数小于 3，直接返回点集
        }

        // 按照 x 坐标排序，x 相同时按 y 排序
        Collections.sort(points, (a, b) -> a.x != b.x ? Float.compare(a.x, b.x) : Float.compare(a.y, b.y));

        // 下半边
        List<PointF> lower = new ArrayList<>();
        for (PointF p : points) {
            // Non-positive cross products pop, so collinear points are not kept as vertices.
            while (lower.size() >= 2 && crossProduct(lower.get(lower.size() - 2), lower.get(lower.size() - 1), p) <= 0) {
                lower.remove(lower.size() - 1);
            }
            lower.add(p);
        }

        // 上半边
        List<PointF> upper = new ArrayList<>();
        // Walking the sorted points backwards makes the two chains go round the hull in one
        // direction, starting from the smallest x.
        for (int i = points.size() - 1; i >= 0; i--) {
            PointF p = points.get(i);
            while (upper.size() >= 2 && crossProduct(upper.get(upper.size() - 2), upper.get(upper.size() - 1), p) <= 0) {
                upper.remove(upper.size() - 1);
            }
            upper.add(p);
        }

        // 移除重复的起点和终点
        lower.remove(lower.size() - 1);
        // Each chain ends on the point the other starts from, so dropping the last of each leaves
        // every hull vertex once; in the example, the lower chain (0, 0), (10, 0), (10, 10) loses
        // (10, 10) and the upper chain (10, 10), (0, 10), (0, 0) loses (0, 0).
        upper.remove(upper.size() - 1);
        lower.addAll(upper);

        return lower; // 返回凸包顶点
    }

    // 计算叉积
    private static float crossProduct(PointF O, PointF A, PointF B) {
        // Positive when B lies left of the ray O→A in a y-up frame, which on screen, with y
        // growing downward, looks mirrored; zero means collinear. For O (0, 0), A (10, 0), B (10,
        // 10): 10 × 10 - 0 × 10 = 100.
        return (A.x - O.x) * (B.y - O.y) - (A.y - O.y) * (B.x - O.x);
    }

    /**
     * Stores the size before notifying, so the listener can read it through getParentLayout.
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
     * Returning false for a press that hits no vertex lets the touch go to views beneath, and the
     * rest of that gesture then does not reach this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (!isCanScroll) {
            return super.onTouchEvent(event); // 如果不允许滑动，交给父类处理
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                draggingPointIndex = getDraggingPoint(x, y); // 获取触摸点
                if (draggingPointIndex == -1) {
                    return false; // 没有点击到点，事件不拦截
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (draggingPointIndex != -1) {
                    x = Math.max(0, Math.min(x, width));
                    y = Math.max(0, Math.min(y, height));
                    // Moves the PointF in place; setPoints copies only the list, so this also
                    // moves a PointF the host passed in.
                    points.get(draggingPointIndex).set(x, y); // 更新点的位置
                    invalidate(); // 触发重绘
                }
                break;
            case MotionEvent.ACTION_UP:
                draggingPointIndex = -1;
                // For example, points dragged into the order (0, 0), (10, 10), (10, 0), (0, 10)
                // have crossing edges, and the hull reorders them to (0, 0), (10, 0), (10, 10),
                // (0, 10). If a vertex ends inside the triangle of the others or in line with two
                // of them, the hull has fewer vertices and the list stays as dragged.
                List<PointF> convexHull = getConvexHull(getPoints());
                if (convexHull.size() == 4){
                    setPoints(convexHull);
                }
                break;
        }
        return true; // 返回 true 表示事件被消费
    }

    /**
     * The hit box reaches pointRadius + touchAreaExpansion from the vertex on each axis, edges
     * included; when boxes overlap, the first vertex in list order wins.
     */
    private int getDraggingPoint(float x, float y) {
        for (int i = 0; i < points.size(); i++) {
            PointF point = points.get(i);
            if (x >= point.x - pointRadius - touchAreaExpansion &&
                    x <= point.x + pointRadius + touchAreaExpansion &&
                    y >= point.y - pointRadius - touchAreaExpansion &&
                    y <= point.y + pointRadius + touchAreaExpansion) {
                return i; // 返回被点击点的索引
            }
        }
        return -1; // 如果没有点击任何点
    }

    /**
     * 设置多边形的点坐标
     *
     * @param points 新的点集
     */
    public void setPoints(List<PointF> points) {
        // Only the list is copied; the PointF objects stay shared with the caller.
        this.points = new ArrayList<>(points); // 复制列表
        invalidate(); // 触发重绘
    }

    /**
     * 设置多边形的颜色
     *
     * @param color 新的颜色
     */
    public void setPolygonColor(int color) {
        this.polygonColor = color;
        // Both paints are updated because init read the colour only once.
        this.paint.setColor(color); // 更新画笔颜色
        this.paintPoint.setColor(color);
        invalidate(); // 触发重绘
    }

    /**
     * 设置点的半径
     *
     * @param radius 新的半径
     */
    public void setPointRadius(float radius) {
        // Also widens the hit box in getDraggingPoint, which adds the radius to the margin.
        this.pointRadius = radius;
        invalidate(); // 触发重绘
    }

    /**
     * 设置触摸区域扩展范围
     *
     * @param expansion 新的扩展范围
     */
    public void setTouchAreaExpansion(float expansion) {
        // No redraw is requested because the margin affects only hit testing.
        this.touchAreaExpansion = expansion;
    }
    /**
     * 设置是否开启滑动
     * @param isCanScroll true 开启滑动，false 关闭滑动
     */
    public void setIsCanScroll(boolean isCanScroll) {
        // Read at the start of every touch event.
        this.isCanScroll = isCanScroll;
    }

    /**
     * 设置画线是否有效
     * @param isExit  true 有效，false 无效
     */
    public void setExit(boolean isExit) {
        // Does not invalidate; the change appears at the next redraw.
        this.isExit = isExit;
    }
}
