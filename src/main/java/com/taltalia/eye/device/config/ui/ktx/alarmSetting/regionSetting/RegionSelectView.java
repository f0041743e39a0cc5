/*
 * Shows a grid, 18 rows by 22 columns by default, in which each cell holds "1" (selected) or "0"
 * (not armed); every cell starts as "1". A drag draws a translucent rectangle. On release, onDraw
 * maps that rectangle onto grid cells, writes the current mark into them, and then paints every
 * cell not marked "0". The touch handlers, setAdjustSelect, setData and clearData all feed the
 * shared start/end coordinates and the data array that onDraw reads.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.regionSetting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.taltalia.eye.device.config.R;

public class RegionSelectView extends View {

    private final Paint paintLine;
    private final int lineWidth;
    private final Paint paintSelect;
    private Paint paint, transPaint;
    private RectF rectangle;
    private int row = 18;
    private int col = 22;
    private float startX;
    private float startY;
    private float endX;
    private float endY;
    /**
     * Cell height and width in pixels. They are recomputed at the start of every onDraw from the
     * measured size and the grid dimensions.
     */
    private float rowValue = 1, colValue = 1;
    /**
     * Indexed as [row][column]. It keeps the initial 18x22 size until setData replaces it.
     */
    private String[][] data = new String[row][col];

    /**
     * isDrawing is true between touch down and release while the drag rectangle is shown. isDrawUp
     * is true after release and makes onDraw apply the rectangle to data; it is cleared by the
     * next down, a move, clearData or setData.
     */
    private boolean isDrawing = false;
    private boolean isDrawUp = false;
    private boolean adjustSelect = true;    // true 选中，false取消布防
    public RegionSelectView(Context context) {
        super(context);
        lineWidth = 1;
        paintLine = new Paint();
        paintSelect = new Paint();
        init();
    }

    public RegionSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        lineWidth = 1;
        paintLine = new Paint();
        paintSelect = new Paint();
        init();
    }

    public RegionSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lineWidth = 1;
        paintLine = new Paint();
        paintSelect = new Paint();
        init();
    }

    public RegionSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        lineWidth = 1;
        paintLine = new Paint();
        paintSelect = new Paint();
        init();
    }
    // 布防选中区域的值
    private String getIndexValue(){
        return adjustSelect ? "1" : "0";
    }

    @SuppressLint({"ResourceAsColor", "ClickableViewAccessibility"})
    private void init() {
        initData();
        //绘制正方形的画笔
        paint = new Paint();
        paint.setColor(Color.parseColor("#66FF0000")); // 画笔颜色
        paint.setStyle(Paint.Style.FILL); // 填充模式

        transPaint = new Paint();
        transPaint.setColor(Color.TRANSPARENT);

        //矩形区域
        rectangle = new RectF();

        //画线的画笔
        paintLine.setColor(ContextCompat.getColor(getContext(), R.color.transparent_gray));
        paintLine.setStrokeWidth(lineWidth * 2);
        paintSelect.setColor(ContextCompat.getColor(getContext(), R.color.red_transparent));

        //绑定移动事件
        setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                // 按下的时候 记录按下的位置
                case MotionEvent.ACTION_DOWN:
                    startX=event.getX();
                    startY=event.getY();
                    // The end point starts at the down point, so a tap with no move gives a
                    // zero-size rectangle, which onDraw treats as a single click.
                    endX=startX;
                    endY=startY;
                    isDrawing=true;
                    isDrawUp=false;
                    break;
                // 移动的时候，记录移动到的位置 并重绘矩形
                case MotionEvent.ACTION_MOVE:
                    if(isDrawing){
                        endX=event.getX();
                        endY=event.getY();
                        invalidate();
                    }
                    isDrawUp=false;
                    break;
                // 放开的时候 结束绘制并重绘
                case MotionEvent.ACTION_UP:
                    isDrawing=false;
                    isDrawUp=true;
                    invalidate();
                    break;
            }
            // Every event is consumed so the view keeps receiving the gesture. A move with no
            // preceding down is ignored, because isDrawing is false then.
            return true;
        });
    }

    private void initData() {
        for (int i = 0; i < row; ++i) {
            for (int j = 0; j < col; ++j) {
                data[i][j] = "1";
            }
        }
    }

    /**
     * Returns every cell to "1", the construction state, and drops any pending release so onDraw
     * does not reapply the last rectangle.
     */
    public void clearData(){
        isDrawUp = false;
        for (int i = 0; i < row; ++i) {
            for (int j = 0; j < col; ++j) {
                data[i][j] = "1";
            }
        }
        invalidate();
    }

    public String[][] getData() {
        // The live array is returned, so a caller's edits show on the next draw.
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getMeasuredWidth();
        float h = getMeasuredHeight();
        // 横向分割线
        int rLines = Math.max(1, row);
        // Example: a height of 360 px with 18 rows gives rowValue 20, so lines are drawn at 20, 40
        // and so on up to 340; the outer edges get none.
        rowValue = h / rLines;
        for (int i = 1; i < rLines; i++) {
            canvas.drawLine(0, rowValue * i, w, rowValue * i, paintLine);
        }
        // 纵向分割线
        int cLines = Math.max(1, col);
        colValue = w / cLines;
        for (int i = 1; i < cLines; i++) {
            canvas.drawLine(colValue * i, 0, colValue * i, h, paintLine);
        }
        // 绘制选择框
        if(isDrawing){
            rectangle.left = startX;
            rectangle.top = startY;
            rectangle.right = endX;
            rectangle.bottom = endY;
            canvas.drawRect(rectangle, paint);
        }
        if(isDrawUp){
            {
                // 当前是矩形长度占几行几列
                int rCol = (int) (Math.abs(endX - startX) % colValue == 0 ? Math.abs(endX - startX) / colValue : Math.abs(endX - startX) / colValue + 1);
                int rRow = (int) (Math.abs(endY - startY) % rowValue == 0 ? Math.abs(endY - startY) / rowValue : Math.abs(endY - startY) / rowValue + 1);

                // Both spans are zero only when the finger did not move, so only the cell under
                // the release point is set.
                if(rCol == 0 && rRow == 0) {
                    // 单击
                    int i = (int) (endY / rowValue);
                    int j = (int) (endX / colValue);

                    data[i][j] = getIndexValue();
                } else {
                    // 长度大于一个正方形，先算出是哪个Y，哪个X
                    int left = (int) (endX - startX >= 0 ? startX : endX);
                    int top = (int) startY;
                    top = endY < startY ? (int) endY : top;
                    // 将Y和X转换成row和column
                    int xj = (int) (left / colValue);
                    int xi = (int) (top / rowValue);
                    // 计算结束横纵
                    int yj = (xj + rCol) > col ? col : (xj + rCol);
                    int yi = (xi + rRow) > row ? row : (xi + rRow);
                    // 拖出视图左侧或上方时从第一行/列开始
                    for(int m = Math.max(0, xj); m < yj; m++) {
                        for(int n = Math.max(0, xi); n < yi; n++) {
                            // 设置起始-结束位置的值 为getIndexValue
                            data[n][m] = getIndexValue();
                        }
                    }
                }
            }
        }
        // 绘制框内选中的数据
        if(data != null){
            for (int i = 0; i < row; i++) {
                for (int j = 0; j < col; j++) {
                    // Entries must be non-null, because equals is called on them.
                    if(data[i][j].equals("0"))
                        continue;
                    float l = j * colValue;
                    // 解决 左侧框重合问题
                    if(j > 0) l += lineWidth;
                    float t = i * rowValue;
                    // 解决 上方框重合问题
                    if(i > 0) t += lineWidth;
                    float r = (j + 1 < col) ? (j + 1) * colValue - lineWidth : w;
                    float b = (i + 1 < row) ? (i + 1) * rowValue - lineWidth : h;
                    canvas.drawRect(l, t, r, b, paintSelect);
                }
            }
        }
        canvas.drawRect(rectangle, transPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void onTouch(boolean isTouch){
        // Passing true restores the drawing listener that init installs. Passing false installs
        // one that returns false, so touches pass through and nothing changes.
        if(isTouch) {
            setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    // 按下的时候 记录按下的位置
                    case MotionEvent.ACTION_DOWN:
                        startX=event.getX();
                        startY=event.getY();
                        endX=startX;
                        endY=startY;
                        isDrawing=true;
                        isDrawUp=false;
                        break;
                    // 移动的时候，记录移动到的位置 并重绘矩形
                    case MotionEvent.ACTION_MOVE:
                        if(isDrawing){
                            endX=event.getX();
                            endY=event.getY();
                            invalidate();
                        }
                        isDrawUp=false;
                        break;
                    // 放开的时候 结束绘制并重绘
                    case MotionEvent.ACTION_UP:
                        isDrawing=false;
                        isDrawUp=true;
                        invalidate();
                        break;
                }
                return true;
            });
        } else {
            setOnTouchListener((v, event) -> {
                return false;
            });
        }
    }

    // 设置 选中的区域数据 true选中，false取消布防
    public void setAdjustSelect(boolean adjustSelect) {
        this.adjustSelect = adjustSelect;
    }

    public void setData(String[][] strings) {
        isDrawUp = false;
        // The grid size follows the array: row comes from its length and col from its first row.
        // It therefore needs at least one row, and every row must be at least that long. The array
        // is kept by reference.
        this.row = strings.length;
        this.col = strings[0].length;
        this.data = strings;
        invalidate();
    }
}
