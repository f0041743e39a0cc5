/*
 * Declares a one-method callback interface and nests inside it a four-way circular control pad.
 * The pad reports up, left, down and right presses, and the release, through CircleClickListener.
 * It sizes its wheel image to a 160dp square and picks the pressed direction from the touch point
 * on ACTION_DOWN. It then swaps the image to show that direction, and resets the image on
 * ACTION_UP.
 */
package com.taltalia.eye.publico.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltalia.core.R;

public interface SensitivitySeekBarListener {
	void callback();
	
	//自定义圆形控件
	class CircleWheelView extends RelativeLayout {
		
		private CircleClickListener mListener;
		private double radius;
		private ImageView iv_wheel;
		private double height;
	
		public CircleWheelView(Context context) {
			super(context);
			initView(context);
		}
		
		public CircleWheelView(Context context,AttributeSet attrs) {
			super(context,attrs);
			initView(context);
		}
		
		public CircleWheelView(Context context,AttributeSet attrs,int defStyle){
			super(context,attrs,defStyle);
			initView(context);
		}
	
		@SuppressLint("ClickableViewAccessibility")
		@SuppressWarnings("deprecation")
		private void initView(Context context) {
			final View v = LayoutInflater.from(context).inflate(R.layout.play_preview_circle_wheel_view, null);
			iv_wheel = v.findViewById(R.id.iv_wheel);
			
			// dip2px rounds to the nearest pixel: at density 2 this is 160*2+0.5 = 320.5,
			// truncated to 320.
			height = dip2px(context, 160);
	
			LayoutParams layoutParams = new LayoutParams((int)height,(int)height);
			iv_wheel.setLayoutParams(layoutParams);
			
			radius = height/2;
			
			// Touch coordinates are relative to iv_wheel, which matches the 0..height range that
			// getDirection tests.
			iv_wheel.setOnTouchListener((v12, event) -> {
				float xx = event.getX();
				float yy = event.getY();
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					getDirection(xx,yy);
				}else if(event.getAction() == MotionEvent.ACTION_UP) {
					iv_wheel.setImageResource(R.drawable.wheel_none);
					// mListener is called without a null check, so setListener must be called
					// before the wheel is touched.
					mListener.onActionUp();
				}
	
				return true;
			});
			
			addView(v);
		}
		
		private void getDirection(float x,float y) {
			// Each direction is a band centred on one edge. With height 320, radius is 160, minR ≈
			// 83.8 and temp ≈ 22.3, so UP needs 83.8 < x < 236.2 and 0 < y < 106.1. Bands are
			// tested in the order up, left, down, right. Where two overlap near a corner, the
			// earlier band wins. A touch in the centre matches none and leaves the image
			// unchanged.
			double minR = 11*radius/21;
			double maxR = 11*radius/21;
			double temp = (10*radius/21)*(1 - Math.sqrt(2)/2);
			if (x>minR && x<(height-minR) && y>0 &&y<(maxR+temp)) {//UP
				iv_wheel.setImageResource(R.drawable.wheel_up);
				mListener.onUpClick();
			}else if (x>0 && x<(maxR+temp) && y>minR && y<(height-minR)) {//LEFT
				iv_wheel.setImageResource(R.drawable.wheel_left);
				mListener.onLeftClick();
			}else if (x>minR && x<(height-minR) && y>(height-maxR-temp) && y<height) {//DOWN
				iv_wheel.setImageResource(R.drawable.wheel_down);
				mListener.onDownClick();
			}else if (x>(height-maxR-temp) && x<height && y>minR && y<(height-minR)) {//RIGHT
				iv_wheel.setImageResource(R.drawable.wheel_right);
				mListener.onRightClick();
			}
		}
	
		public static int dip2px(Context context, float dpValue) {
	        final float scale = context.getResources().getDisplayMetrics().density;
	        return (int) (dpValue * scale + 0.5f);
	    }
		
		public void setListener(CircleClickListener listener){
			this.mListener = listener;
		}
		
		public interface CircleClickListener{
			 void onUpClick();
			 void onLeftClick();
			 void onDownClick();
			 void onRightClick();
			 void onActionUp();
		}
		
	}
}
