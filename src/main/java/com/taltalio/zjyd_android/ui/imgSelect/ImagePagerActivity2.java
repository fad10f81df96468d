/*
 * Shows a list of image strings full screen, one ViewPager page each, opening at a chosen index.
 * Tapping any image closes the screen. The static starter puts the list under "image_urls" and the
 * index under "position", and onCreate reads both back. An anonymous PagerAdapter then builds each
 * page on demand and hands its string to ImageManage for loading.
 */
package com.taltalio.zjyd_android.ui.imgSelect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.taltalio.zjyd_android.R;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.image.ImageManage;
import com.zfdang.multiple_images_selector.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏查看图片，可传服务端图片 id、网址或本地路径；点击图片返回。
 */
public class ImagePagerActivity2 extends BaseActivity {

    /**
     * The imageSize argument is accepted but never put into the intent. The list is copied into an
     * ArrayList because putStringArrayListExtra takes only that type.
     */
    public static void startImageLocalPagerActivity(Context context, List<String> urls, int position, ImagePagerActivity.ImageSize imageSize) {
        Intent intent = new Intent(context, ImagePagerActivity2.class);
        intent.putStringArrayListExtra("image_urls", new ArrayList<>(urls));
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_pager2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getCount reads this list's size, so the screen must be started with "image_urls" set, as
        // the static starter does.
        final List<String> urls = getIntent().getStringArrayListExtra("image_urls");
        ViewPager pager = findViewById(R.id.iv_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, so an identity check is enough to
                // match a view to its page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets a fresh ImageView. destroyItem removes pages the pager no longer
                // keeps, so views are never reused between positions.
                ImageView iv = new ImageView(ImagePagerActivity2.this);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                ImageManage.getInstance().displayImageDefault(ImagePagerActivity2.this, urls.get(position), iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Without a "position" extra the pager opens at the first image, index 0.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
