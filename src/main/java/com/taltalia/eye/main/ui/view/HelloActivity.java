/*
 * Shows a five-page guide in a ViewPager, or skips it. processLogic goes straight to MainActivity
 * when the stored skip flag is set and the screen was not opened from the help fragment. Otherwise
 * it inflates five page layouts, sets each page's image and attaches an adapter over those views.
 * The start button closes the screen and stores the skip flag only when the screen was not opened
 * from help. Page changes move the indicator.
 */
package com.taltalia.eye.main.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvelix.mvpart.mvp.IPresenter;
import com.taltalia.eye.main.R;
import com.taltalia.eye.main.databinding.MainActivityHelloBinding;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.widget.ButtonStart;
import com.taltalia.eye.publico.widget.ViewPagerIndicatorView;

import java.util.ArrayList;

public class HelloActivity extends BaseActivity<MainActivityHelloBinding, IPresenter> {


    private ViewPager viewPager;
    private ViewPagerIndicatorView indicator;
    private View view1, view2, view3, view4, view5;
    /**
     * Holds the five page views in page order; the adapter indexes into this list by position.
     */
    ArrayList<View> mViewList = new ArrayList<View>();
    private ButtonStart btStart;
    LayoutInflater mLayoutInflater;

    @Override
    protected MainActivityHelloBinding getViewBinding() {
        return MainActivityHelloBinding.inflate(getInflater());
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }


    /**
     * These are assigned in processLogic from each page view, so they are null until then and
     * initGuideView must not run earlier.
     */
    private ImageView iv_guide1,iv_guide2, iv_guide3, iv_guide4,iv_guide5;


    private void initDefaultGuideView(){
        initGuideView(R.drawable.guide_three_1,R.drawable.guide_three_2,R.drawable.guide_three_3,R.drawable.guide4,R.drawable.guide_three_5);
    }

    /**
     * The five images go to pages one to five in argument order.
     */
    private void initGuideView(@DrawableRes int guideRes1,@DrawableRes int guideRes2,@DrawableRes int guideRes3,@DrawableRes int guideRes4,@DrawableRes int guideRes5){
        iv_guide1.setImageResource(guideRes1);
        iv_guide2.setImageResource(guideRes2);
        iv_guide3.setImageResource(guideRes3);
        iv_guide4.setImageResource(guideRes4);
        iv_guide5.setImageResource(guideRes5);
    }



    @Override
    public void initView(Bundle savedInstanceState) {

        viewPager=findViewById(R.id.view_pager);
        indicator=findViewById(R.id.viewPagerIndicatorView1);
        btStart=findViewById(R.id.ButtonStart);
    }

    @Override
    public void processLogic() {
        // Both conditions must hold to skip the guide; opening from help always shows it, even
        // when the flag is set.
        if(SpUtil.getInstance().getSkipGuide()&&!AppVariate.isFromHelpFrag){
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        mLayoutInflater =getInflater();
        view1 = mLayoutInflater.inflate(R.layout.main_fragment_guide1, null);
        view2 = mLayoutInflater.inflate(R.layout.main_fragment_guide2, null);
        view3 = mLayoutInflater.inflate(R.layout.main_fragment_guide3, null);
        view4 = mLayoutInflater.inflate(R.layout.main_fragment_guide_4, null);
        view5 = mLayoutInflater.inflate(R.layout.main_fragment_guide_5, null);

        // Every page layout uses the same imageView1 id, so each lookup is scoped to its own page
        // view.
        iv_guide1=view1.findViewById(R.id.imageView1);
        iv_guide2=view2.findViewById(R.id.imageView1);
        iv_guide3=view3.findViewById(R.id.imageView1);
        iv_guide4=view4.findViewById(R.id.imageView1);
        iv_guide5=view5.findViewById(R.id.imageView1);

        // This must follow the lookups above, since it writes into the image views they assign.
        initDefaultGuideView();


        // The order added here is the page order the adapter shows.
        mViewList.add(view1);
        mViewList.add(view2);
        mViewList.add(view3);
        mViewList.add(view4);
        mViewList.add(view5);

        MyPagerAdapter mAdapter = new MyPagerAdapter();
        viewPager.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        btStart.setOnClickListener(v -> {
            // From help the screen only closes; otherwise the skip flag is saved first, so a later
            // launch takes the skip path in processLogic.
            if(AppVariate.isFromHelpFrag){
                finish();
            }else{
                SpUtil.getInstance(this).setSkipGuide(true);
                finish();
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The selected page index goes to the indicator, and invalidate makes it redraw.
                indicator.setJ(position);
                indicator.invalidate();
            }
        });
    }

    /**
     * Serves the prebuilt views from mViewList: instantiateItem adds the view for a position to
     * the pager and returns the view itself as the page key. destroyItem removes that same view.
     * isViewFromObject therefore compares by identity.
     */
    class MyPagerAdapter extends  PagerAdapter {
        @Override
        public void destroyItem(View view, int position, Object object) {
            ((ViewPager) view).removeView(mViewList.get(position));
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }


        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mViewList.get(position), 0);
            return mViewList.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
