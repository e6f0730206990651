/*
 * Shows a guide of five full-screen images in a ViewPager with an indicator. The adapter decodes
 * each page's drawable into a bitmap background, and only the last page shows a button that sets
 * RESULT_OK and finishes, telling the caller the guide was completed.
 */
package com.example.hb;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.hb.application.MyApplication;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.io.IOException;
import java.io.InputStream;

public class hb_guide_activity extends AppCompatActivity {
    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;

    /**
     * Array order is page order, and getCount takes its length, so adding an image adds a page.
     */
    private int[] images = new int[]{
            R.drawable.p1, R.drawable.p2,
            R.drawable.p3, R.drawable.p4, R.drawable.p5
    };

    private IndicatorViewPager.IndicatorPagerAdapter adapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page on a data change instead of keeping
            // existing views.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // inflate is assigned in onCreate before the adapter is attached, so it is ready
                // here.
                convertView = inflate.inflate(R.layout.tab_guide, container, false);
            }

            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.guide_item, container, false);
            }

            BitmapFactory.Options options=new BitmapFactory.Options();
            // RGB_565 stores 2 bytes per pixel instead of 4: a 1080x1920 image takes about 4.1 MB
            // instead of about 8.3 MB.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;
            InputStream is = getResources().openRawResource(images[position]);
            Bitmap bm;
            try {
                bm = BitmapFactory.decodeStream(is,null,options);
            } finally {
                // Runs in finally so the stream is closed even when decoding throws.
                try {
                    is.close();
                } catch (IOException e) {
                    // the bitmap is already decoded; nothing more to do
                }
            }
            convertView.setBackgroundDrawable(new BitmapDrawable(getResources(), bm));

            // 根据 position 展示是否显示体验按钮
            if(position == 4){
                convertView.findViewById(R.id.in_btn).setVisibility(View.VISIBLE);
            }else{
                convertView.findViewById(R.id.in_btn).setVisibility(View.GONE);
            }

            // 进入体验
            convertView.findViewById(R.id.in_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // RESULT_OK tells the caller the user reached the end of the guide.
                    setResult(RESULT_OK);
                    hb_guide_activity.this.finish();
                }
            });
            return convertView;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_guide);
        getSupportActionBar().hide();    // 去掉标题栏
        MyApplication.addActivity(this);

        ViewPager viewPager = (ViewPager) findViewById(R.id.guide_viewPager);
        Indicator indicator = (Indicator) findViewById(R.id.guide_indicator);

        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        // Created before setAdapter because the adapter inflates its tab and page views with it.
        inflate = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(adapter);
    }

}
