/*
 * Full-screen pager over the image urls passed in the intent. initData reads the list and the
 * start index, builds an adapter that creates one ImageView per page and loads it with Glide, then
 * keeps the counter text in step with the selected page. The counter is also set directly after
 * setCurrentItem, because the pager reports no selection for a page that is already current, such
 * as index 0.
 */
package com.dalvirex.meirong.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalvirex.meirong.R;
import com.dalvirex.meirong.base.MyBaseActivity;
import com.dalvirex.meirong.utils.ActivityStack;

import java.util.ArrayList;

/**
 * Shows the shop's images (extra "imageUrls": full urls, as DianpuXqActivity's banner holds them)
 * one per page, starting at "CurrNum", with a "n/total" counter.
 */
public class ImageViewerActivity extends MyBaseActivity {

    private ViewPager viewPager;
    private TextView indexTv;

    private ArrayList<String> imageUrls;
    private int currNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        ActivityStack.getScreenManager().pushActivity(this);
        initView();
        initData();
    }

    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        indexTv = (TextView) findViewById(R.id.index_tv);
    }

    public void initData() {
        imageUrls = getIntent().getStringArrayListExtra("imageUrls");
        currNum = getIntent().getIntExtra("CurrNum", 0);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Requires the imageUrls extra; without it the list here is null.
                return imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are their own keys: instantiateItem returns the ImageView it added, so the
                // view and the object are the same.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new view is made per page; destroyItem removes it when the pager drops the
                // page, so only pages near the current one stay in the container.
                ImageView imageView = new ImageView(ImageViewerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The placeholder shows while Glide is still loading the url.
                Glide.with(ImageViewerActivity.this).load(imageUrls.get(position))
                        .placeholder(R.mipmap.shop_default).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: page index 2 of 5 images shows 3/5.
                indexTv.setText((position + 1) + "/" + imageUrls.size());
            }
        });
        // currNum comes from the "CurrNum" extra and defaults to 0.
        viewPager.setCurrentItem(currNum);
        indexTv.setText((currNum + 1) + "/" + imageUrls.size());
    }
}
