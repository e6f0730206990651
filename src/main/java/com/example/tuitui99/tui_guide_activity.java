/*
 * Shows a swipeable guide of four full-screen images with a row of dot indicators, and records in
 * the "guide_info" preferences that the guide has run once the user leaves it from the last page.
 * onCreate builds one ImageView per drawable in temppic, hands the views to the ViewPager adapter,
 * and wires the page, dot-click and touch listeners. Page changes and dot clicks both go through
 * setCurDot, which moves the disabled (selected) state between dots, keeps currentIndex in step
 * and shows gomain only on index 3. The user leaves by tapping gomain or by dragging left more
 * than 100 pixels on the last page; both paths write haverun=true and finish.
 */
package com.example.tuitui99;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.example.tuitui99.adapter.ViewPagerAdapter;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.config_oftenFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * APP引导页
 */
public class tui_guide_activity extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener, View.OnTouchListener {
    /**
     * Drawables shown in this order; temppic refers to this same array, and its length sets how
     * many pages and dots exist.
     */
    private static final int[] pics = {R.drawable.g01, R.drawable.g02, R.drawable.g03, R.drawable.g04};
    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    private List<View> views;

    /**
     * One indicator per page, taken from the children of the ll layout; a disabled dot marks the
     * current page.
     */
    private ImageView[] dots;
    /**
     * Index of the page whose dot is selected; setCurDot updates it and onTouch compares it with
     * the last page.
     */
    private int currentIndex;
    private ImageView gomain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html_guide_activity);
        MyAppData.getInstance().addActivity(tui_guide_activity.this);

        // 求与屏幕高宽比最接近的比例，结果未被使用
        Display d = getWindowManager().getDefaultDisplay();
        double setWidth = d.getWidth();
        double device = d.getHeight() / setWidth;
        double ft1 = Math.abs(device - 1.6666666666666667); //16比10 屏幕比例
        double ft2 = Math.abs(device - 1.3333333333333333); //4比3 屏幕比例
        double ft3 = Math.abs(device - 1.7777777777777777); //16比9 屏幕比例
        Math.min(Math.min(ft1, ft2), ft3);

        views = new ArrayList<View>();
        // 初始化引导图片列表
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Each page is a MATCH_PARENT ImageView with FIT_XY, so the image is stretched to fill the
        // page whatever its aspect ratio.
        for (int i = 0; i < temppic.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(mParams);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageBitmap(config_oftenFunction.readBitMap(getApplicationContext(), temppic[i]));
            views.add(iv);
        }

        // 初始化Adapter
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPagerAdapter = new ViewPagerAdapter(views);
        viewPager.setOnTouchListener(this);
        viewPager.setAdapter(viewPagerAdapter);

        viewPager.setOnPageChangeListener(this);
        gomain = (ImageView) findViewById(R.id.gomain);

        gomain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                SharedPreferences shared = getSharedPreferences("guide_info", MODE_PRIVATE);
                // commit writes synchronously, so the flag is stored before finish closes the
                // activity.
                shared.edit().putBoolean("haverun", true).commit();
                finish();
            }
        });
        // 初始化底部小点
        initBottomDots();

    }

    private void initBottomDots() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll);

        dots = new ImageView[temppic.length];
        for (int i = 0; i < temppic.length; i++) {
            // Needs ll to hold at least temppic.length children; getChildAt returns null past the
            // end.
            dots[i] = (ImageView) ll.getChildAt(i);
            dots[i].setEnabled(true);// 都设为未选中状态
            dots[i].setOnClickListener(this);
            dots[i].setTag(i);// 设置位置tag，方便取出与当前位置对应
        }

        currentIndex = 0;
        // Dot 0 starts selected to match the pager's first page.
        dots[currentIndex].setEnabled(false);// 选中状态
    }

    /**
     * 当滑动状态改变时调用
     */

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 当前页面被滑动时调用
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 当新的页面被选中时调用
     */
    @Override
    public void onPageSelected(int position) {
        // 设置底部小点选中状态
        setCurDot(position);
    }

    /**
     * 通过点击事件来切换当前的页面
     */
    @Override
    public void onClick(View v) {
        // The tag is the index set in initBottomDots, so tapping the third dot gives 2.
        int position = (Integer) v.getTag();
        // Moving the pager also fires onPageSelected, so setCurDot runs twice; whichever call
        // comes second returns early because currentIndex already equals position.
        setCurView(position);
        setCurDot(position);
    }

    private void setCurDot(int positon) {
        // Without the equality check, a repeat call would disable and then re-enable the same dot,
        // leaving no dot selected.
        if (positon < 0 || positon > temppic.length - 1 || currentIndex == positon) {
            return;
        }

        dots[positon].setEnabled(false);
        dots[currentIndex].setEnabled(true);

        currentIndex = positon;
        // 3 is the last index of the four pictures, so gomain appears only on the final page; the
        // check uses the literal, not temppic.length - 1.
        if (positon == 3)
            gomain.setVisibility(View.VISIBLE);
        else
            gomain.setVisibility(View.GONE);

    }


    private void setCurView(int position) {
        if (position < 0 || position >= temppic.length) {
            return;
        }

        viewPager.setCurrentItem(position);
    }

    /**
     * X of the last ACTION_DOWN, the start point for the drag check.
     */
    private int lastX = 0;
    int[] temppic = pics;

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int action = event.getAction();

        switch (action) {

            case MotionEvent.ACTION_DOWN:

                lastX = (int) event.getX();

                break;

            case MotionEvent.ACTION_MOVE:

                float recentX = event.getX();

                // Example: down at x=500, move to x=380 gives 120 > 100, a leftward drag; with
                // currentIndex 3 of four views this closes the guide the same way gomain does.
                if (lastX - recentX > 100) {
                    if (currentIndex == views.size() - 1) {
                        SharedPreferences shared = getSharedPreferences("guide_info", MODE_PRIVATE);
                        shared.edit().putBoolean("haverun", true).commit();
                        finish();
                    }
                }

                break;

            case MotionEvent.ACTION_UP:


                break;

        }
        // Returning false leaves the event to the ViewPager, so swiping keeps working.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
