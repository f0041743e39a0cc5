/*
 * Draws a horizontal step slider whose track spans the middle 80% of the display width and maps
 * the finger position to a step number from 1 to 7, which is drawn inside the thumb. The starting
 * position and step come from SpUtil, with fallbacks when nothing is stored. Each drag updates
 * position and cloudStep and redraws the view. Releasing publishes both values to the static
 * seekBarEntity. All geometry uses the display width, not the view's own measured width.
 */
package com.taltalia.eye.publico.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.taltalia.core.R;
import com.taltalia.eye.publico.entity.SeekBarEntity;
import com.taltalia.eye.publico.util.SpUtil;

@SuppressLint("NewApi")
public class MySeekbar extends View {

	private Paint trackPaint = new Paint();
	private Paint progressPaint = new Paint();
	private Paint thumbPaint = new Paint();
	private Paint textPaint = new Paint();

	public static SeekBarEntity seekBarEntity;

	private String cloudStep = "";
	private int stepValue = 0;

	/**
	 * Screen width in pixels, read once when the view is constructed; every track bound and step
	 * size below is derived from it.
	 */
	private int width = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

	/**
	 * A stored value of -1 means no saved position. The fallback width*29/50 lands in step 5: with
	 * width 1000 it gives 580, and (580-100)/114.3 = 4.2, truncated to 4, plus 1.
	 */
	private int position = SpUtil.getInstance().getCloudStepPosition() == -1 ? width*29/50 : SpUtil.getInstance().getCloudStepPosition();

	public MySeekbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A stored step of 0 falls back to "5", which matches the fallback position above.
		cloudStep = SpUtil.getInstance().getCloudStep() == 0 ? "5" : Integer.toString(SpUtil.getInstance().getCloudStep());
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		trackPaint.setAntiAlias(true);
		progressPaint.setAntiAlias(true);
		thumbPaint.setAntiAlias(true);
		textPaint.setAntiAlias(true);

		//灰色滑轨
		trackPaint.setColor(Color.GRAY);
		trackPaint.setStyle(Paint.Style.FILL);
		canvas.drawRect(width/10, 35, width*9/10, 40, trackPaint);

		//进度条
		progressPaint.setColor(getResources().getColor(R.color.ptz_seekbar));
		progressPaint.setStyle(Paint.Style.FILL);
		canvas.drawRect(width/10, 35, position, 40, progressPaint);

		//滑块
		thumbPaint.setColor(getResources().getColor(R.color.ptz_seekbar));
		thumbPaint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(position, 37, 20, thumbPaint);

		// cloudStep is parsed on every draw, so setCloudStep must receive a numeric string.
		// Two-digit labels are shifted further left so the text stays centred on the thumb.
		if (Integer.parseInt(cloudStep) < 10) {
			textPaint.setColor(Color.WHITE);
			textPaint.setTextSize(25);
			textPaint.setStyle(Paint.Style.FILL);
			canvas.drawText(cloudStep,  position-8, 45, textPaint);
		}else {
			textPaint.setColor(Color.WHITE);
			textPaint.setTextSize(25);
			textPaint.setStyle(Paint.Style.FILL);
			canvas.drawText(cloudStep,  position-15, 45, textPaint);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				break;
			case MotionEvent.ACTION_MOVE:
				int x = (int) event.getX();
				// Clamps x strictly inside the track so the step formula below stays within 1..7.
				if(x <= width/10){
					//边界控制
					x = width/10+1;
				}
				if(x >= width*9/10){
					//边界控制
					x = width*9/10-1;
				}

				position = x;
				int step = width/10;
				// The track is split into 7 equal segments. With width 1000 a segment is 800/7 ≈
				// 114.3, so x = 500 gives 400/114.3 = 3.5, truncated to 3, plus 1, which is step
				// 4. The clamped extremes 101 and 899 give steps 1 and 7.
				stepValue = (int) ((position-step)/(width*0.8/7))+1;
				cloudStep = Integer.toString(stepValue);
				invalidate();

				break;
			case MotionEvent.ACTION_UP:

				// The static entity is written only on release, so it holds the values shown at
				// that moment.
				seekBarEntity = new SeekBarEntity(Integer.parseInt(cloudStep), position);
				break;
		}
		// Returning true for every action keeps this view receiving MOVE and UP events after DOWN.
		return true;
	}

	public void setCloudStep(String cloudStep) {
		this.cloudStep = cloudStep;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
