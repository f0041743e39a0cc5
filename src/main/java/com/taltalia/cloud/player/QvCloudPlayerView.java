/*
 * Shows ExoPlayer video on a TextureView and sizes itself to the video's aspect ratio through
 * MeasureHelper. When zoomable, it lets the user pan with one finger and pinch-zoom with two by
 * changing its own FrameLayout width, height and negative margins. The first touch records the
 * laid-out size as the base at scale 1. Later pans and zooms are clamped so that the base
 * rectangle stays covered and the width stays between 1x and 4x of the base; resetSize returns to
 * the base size.
 */
package com.taltalia.cloud.player;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoListener;

public class QvCloudPlayerView extends TextureView implements MeasureHelper.MeasureFormVideoParamsListener {
    private MeasureHelper measureHelper;
    /**
     * Raw screen coordinates at ACTION_DOWN; a pan is measured from here, not from the previous
     * move event.
     */
    private float position_x;
    private float position_y;
    /**
     * True from the second finger down until ACTION_UP or ACTION_CANCEL, which switches
     * ACTION_MOVE from panning to zooming.
     */
    private boolean isScale = false;
    /**
     * Finger distance at the second finger down; each move compares against it, not against the
     * previous move.
     */
    private float beforeLength;
    protected int mVideoWidth;
    protected int mVideoHeight;
    private PointF mid;
    private static final float MAX_SCALE = 4f;//最大放大4倍
    private static final float MIN_SCALE = 1.0f;
    /**
     * The pinch anchor as a fraction of the current width and height, which zoom keeps fixed under
     * the fingers.
     */
    private float cenX;
    private float cenY;
    /**
     * -1 until the first touch, which stores the laid-out size as the base for clamping and scale
     * limits.
     */
    private int initWidth = -1;
    private int initHeight = -1;
    /**
     * Margins at the start of a gesture; move and zoom offset from these.
     */
    private int currentTop = -1;
    private int currentLeft = -1;
    private int currentWidth = -1;
    private int currentHeight = -1;
    private boolean zoomable = false;

    public QvCloudPlayerView(Context context) {
        super(context);
        init();
    }

    public QvCloudPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QvCloudPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setPlayer(SimpleExoPlayer player){
        player.addVideoListener(new VideoListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unAppliedRotationDegrees,
                                           float pixelWidthHeightRatio) {
                // Stores width already scaled by the pixel aspect, for example 1440 * 4/3 = 1920,
                // so getVideoSarNum and getVideoSarDen can report 1:1.
                mVideoWidth = (int) (width * pixelWidthHeightRatio);
                mVideoHeight = height;
                requestLayout();
            }
        });
    }

    public void setWindowShownMode(int type) {
        measureHelper.setAspectRatio(type);
        requestLayout();
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    private void init() {
        measureHelper = new MeasureHelper(this, this);
    }

    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public int getCurrentVideoWidth() {
        return mVideoWidth;
    }

    @Override
    public int getCurrentVideoHeight() {
        return mVideoHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getRotation returns degrees as a float, which is cut to an int for MeasureHelper.
        measureHelper.prepareMeasure(widthMeasureSpec, heightMeasureSpec, (int) getRotation());
        setMeasuredDimension(measureHelper.getMeasuredWidth(), measureHelper.getMeasuredHeight());
    }

    public void resetSize() {
        // Does nothing when not zoomable, so layout params set elsewhere are kept.
        if (zoomable) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
            params.width = initWidth;
            params.height = initHeight;
            currentWidth = initWidth;
            currentHeight = initHeight;
            params.topMargin = 0;
            params.leftMargin = 0;
            setLayoutParams(params);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The size is known only after layout, so it is taken at the first touch, and the layout
        // params are fixed to it so zoom can change them later.
        if (initWidth < 0 || initHeight < 0) {
            initWidth = this.getWidth();
            initHeight = this.getHeight();
            currentWidth = initWidth;
            currentHeight = initHeight;
            this.getLayoutParams().width = initWidth;
            this.getLayoutParams().height = initHeight;
        }
        return onDisTouchEvent(event);
    }

    public boolean onDisTouchEvent(MotionEvent event) {
        // Returns false so the parent receives touches when zooming is off.
        if (!zoomable) {
            return false;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.position_x = event.getRawX();
                this.position_y = event.getRawY();
                this.currentTop = ((ViewGroup.MarginLayoutParams) getLayoutParams()).topMargin;
                this.currentLeft = ((ViewGroup.MarginLayoutParams) getLayoutParams()).leftMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isScale) {
                    //后手指移动
                    if (spacing(event) > 10f) {//两个手指并拢在一起的时候像素大于10
                        float endLength = spacing(event);//结束距离
                        float gapLenght = endLength - beforeLength;//两个距离之差，相当于“三角形”的一个边
                        //畸变越小除以的数越小
                        float diffBY = 2f;
                        // Example: 200 px at the start and 260 px now give a gap of 60, rebi 60 /
                        // 400 = 0.15 and b = 1.15. zoom applies b to the width captured at the
                        // second finger down, so the scale is relative to the gesture start.
                        float rebi = gapLenght / (beforeLength * diffBY);//第一次后，再次移动的比例比较小
                        float b = 1f + rebi;//需要放大的比例
                        // Changes of 5 px or less are ignored, which avoids jitter near the start
                        // distance.
                        if (Math.abs(gapLenght) > 5f) {
                            zoom(b);
                        }
                    }
                } else {//单手指时候移动
                    float beforeX = position_x;
                    float beforeY = position_y;
                    float afterX = event.getRawX();
                    float afterY = event.getRawY();
                    float gapX = afterX - beforeX;
                    float gapY = afterY - beforeY;
                    float diffBY = 1.5f;//移动距离放大系数
                    // The offset is multiplied by 1.5 and added to the margins from ACTION_DOWN,
                    // so the view moves 1.5 times as far as the finger.
                    move(gapX * diffBY, gapY * diffBY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Committed on release, so the next gesture scales from the new size.
                currentWidth = getLayoutParams().width;
                currentHeight = getLayoutParams().height;
                isScale = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                isScale = true;
                // The current size and margins are taken again here, so a pinch starts from
                // wherever a previous pan or zoom left the view.
                currentWidth = getLayoutParams().width;
                currentHeight = getLayoutParams().height;
                this.currentTop = ((ViewGroup.MarginLayoutParams) getLayoutParams()).topMargin;
                this.currentLeft = ((ViewGroup.MarginLayoutParams) getLayoutParams()).leftMargin;
                if (spacing(event) > 5f) {//两个手指放在一起时候像素大于5
                    mid = getMid(event);
                    int ld = Math.abs(((ViewGroup.MarginLayoutParams) getLayoutParams()).leftMargin);//偏离x边界
                    int td = Math.abs(((ViewGroup.MarginLayoutParams) getLayoutParams()).topMargin);//偏离y边界
                    // getMid subtracts |leftMargin| and this adds it back, so cenX is the fingers'
                    // average x in view coordinates over the width; fingers at 200 and 400 on a
                    // 1000 px view give 0.3.
                    this.cenX = (mid.x + ld) * 1f / currentWidth;//记录锚心点坐标系数x
                    this.cenY = (mid.y + td) * 1f / currentHeight;//记录锚心点坐标系数y
                    beforeLength = spacing(event);//第一次两个手指距离
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void move(float x, float y) {
        //不断计算出移动后x，y坐标
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        //计算后确保不会滑动出边界
        int topMargin = (int) (currentTop + y);
        int leftMargin = (int) (currentLeft + x);
        // Margins stay at or below 0, and the right and bottom edges stay at or beyond the base
        // size. Example: width 2000, base 1000 and left -1500 give a left of -1000.
        if (topMargin > 0) {
            topMargin = 0;
        }
        if (leftMargin > 0) {
            leftMargin = 0;
        }
        if ((leftMargin + params.width) < initWidth) {
            leftMargin = initWidth - params.width;
        }
        if ((topMargin + params.height) < initHeight) {
            topMargin = initHeight - params.height;
        }
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        setLayoutParams(params);
    }

    private void zoom(float scale) {
        // Limits use the width only, and a step past a limit is skipped rather than clamped.
        // Example: base 1000, current 3800 and scale 1.1 give 4180, which is above 4000, so
        // nothing changes.
        if (scale < 1.0f) {
            if (currentWidth * scale < initWidth * MIN_SCALE) {
                return;
            }
        } else {
            if (currentWidth * scale > initWidth * MAX_SCALE) {
                return;
            }
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // Keeps the anchor still. Example: cenY 0.5, height 1000 and scale 1.2 move the top by 0.5
        // * 1000 * -0.2 = -100.
        int td1 = currentTop + (int) (cenY * currentHeight * (1 - scale));//根据坐标系数计算出控件左上角y坐标缩放后坐标
        int ld1 = currentLeft + (int) (cenX * currentWidth * (1 - scale));//根据坐标系数计算出控件左上角x坐标缩放后坐标
        int rd = (int) (currentWidth * scale);//根据缩放比例计算出缩放后控件大小
        int bd = (int) (currentHeight * scale);//根据缩放比例计算出缩放后控件大小
        params.width = rd;
        params.height = bd;
        //计算后确保不会滑动出边界
        int topMargin = td1;
        int leftMargin = ld1;
        if (leftMargin > 0) {
            leftMargin = 0;
        }
        if (topMargin > 0) {
            topMargin = 0;
        }
        if ((leftMargin + params.width) < initWidth) {
            leftMargin = initWidth - params.width;
        }
        if ((topMargin + params.height) < initHeight) {
            topMargin = initHeight - params.height;
        }
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        setLayoutParams(params);
    }

    private float spacing(MotionEvent event) {
        // Returns 0 with one pointer, so the 5 px and 10 px checks in onDisTouchEvent fail and no
        // anchor or zoom is set.
        if (event.getPointerCount() > 1) {
            float x = event.getX(0) - event.getX(1);//两个手指中一个的x坐标减另一个的x坐标
            float y = event.getY(0) - event.getY(1);//两个手指中一个的y坐标减另一个的y坐标
            return (float) Math.sqrt(x * x + y * y);
        } else {
            return 0;
        }
    }

    /**
     * 获取两个手指的中间点
     */
    private PointF getMid(MotionEvent event) {
        int leftDistance = Math.abs(((ViewGroup.MarginLayoutParams) getLayoutParams()).leftMargin);
        int topDistance = Math.abs(((ViewGroup.MarginLayoutParams) getLayoutParams()).topMargin);
        // Averages the first two pointers, which are in view coordinates, and subtracts the margin
        // offsets; the caller adds those offsets back.
        float x = (event.getX(1) + event.getX(0)) / 2 - leftDistance;
        float y = (event.getY(1) + event.getY(0)) / 2 - topDistance;
        return new PointF(x, y);
    }
}
