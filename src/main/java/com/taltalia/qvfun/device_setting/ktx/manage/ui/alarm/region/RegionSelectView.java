/*
 * Draws a grid of equal cells over the view, lets a tap toggle one cell between 0 and 1 in a
 * caller-supplied int matrix, and shades every nonzero cell. setData takes the grid size from the
 * matrix and stores a reference to that same array, so taps change the caller's array in place and
 * getData returns it. onDraw recomputes the cell height and width on every pass, and the touch
 * handler divides by those values, so a tap before the first draw divides by their initial value
 * of 1.
 */
package com.taltalia.qvfun.device_setting.ktx.manage.ui.alarm.region;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvlib.util.LogUtil;

@SuppressLint({"ClickableViewAccessibility"})
public class RegionSelectView extends View {
	// Grid size used by onDraw; stays 4 by 4 until setData replaces it with the matrix's
	// dimensions.
	private int row = 4;
	private int col = 4;
	// Cell height and width in pixels, written by onDraw and read by the touch handler to map a
	// tap to a cell.
	private float rowValue = 1;
	private float colValue = 1;
	// Pixels left between a shaded cell and each interior grid line so the fill does not cover the
	// line.
	private final int lineWidth = 1;
	private int[][] data;
	private final Paint paintLine = new Paint();
	private final Paint paintSelect = new Paint();

	public RegionSelectView(Context context) {
		super(context);
		init();
	}

	public RegionSelectView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RegionSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public RegionSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		paintLine.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
		paintLine.setStrokeWidth(2);
		paintSelect.setColor(ContextCompat.getColor(getContext(), R.color.black_60_transparent));
		setOnTouchListener((v, event) -> {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				v.performClick();
				// Example: height 400 with 4 rows gives rowValue 100, so a release at y 250 lands
				// in row 2; a row or column outside the matrix is ignored below.
				int y = (int)(event.getY() / rowValue);
				int x = (int)(event.getX() / colValue);
				if (data == null) return true;
				if (y < 0 || y >= data.length) return true;
				if (x < 0 || x >= data[y].length) return true;
				data[y][x] = data[y][x] == 0 ? 1 : 0;
				invalidate();
			}
			return true;
		});
	}

	public int[][] getData(){
		return data;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float w = getMeasuredWidth();
		float h = getMeasuredHeight();
		LogUtil.i("w: " + w + " ,h: " + h );
		// 绘制横线
		int n = Math.max(1, row);
		// With row at 0 the divisor stays 1, so no horizontal lines are drawn and the full height
		// counts as one band.
		rowValue = h / n;
		for (int i = 1; i < n; i++) {
			canvas.drawLine(0, rowValue * i, w, rowValue * i, paintLine);
		}
		// 绘制竖线
		n = Math.max(1, col);
		colValue = w / n;
		for (int i = 1; i < n; i++) {
			canvas.drawLine(colValue * i, 0, colValue * i, h, paintLine);
		}
		// 绘制选中部分
		if (data != null) {
			for (int row = 0; row < this.row; row++) {
				for (int col = 0; col < this.col; col++) {
					if (data[row][col] != 0) {
						// Interior edges move inward by lineWidth, while the last column and row
						// run out to w and h so no unshaded strip is left at the far edge.
						float left = col * colValue;
						if (col > 0) left += lineWidth;
						float top = row * rowValue;
						if (row > 0) top += lineWidth;
						float right = col + 1 < this.col ? (col + 1) * colValue - lineWidth : w;
						float bottom = row + 1 < this.row ? (row + 1) * rowValue - lineWidth : h;
						canvas.drawRect(left, top, right, bottom, paintSelect);
					}
				}
			}
		}
	}

	// The matrix needs at least one row, and the length of its first row is taken as the column
	// count for every row.
	public void setData(int[][] data) {
		this.row = data.length;
		this.col = data[0].length;
		this.data = data;
		invalidate();
	}
}
