/*
 * Guides the user on first launch. A ViewPager shows three slide layouts through an inline
 * PagerAdapter, with one dot per slide. Every page change goes through showPage, which swaps the
 * next and done buttons on the last slide and selects the matching dot. Skip and done both call
 * toHome, which writes the guide flags, opens the home screen and finishes this activity.
 */
package com.allenex.app.dongaoacc.newVersion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.allenex.app.dongaoacc.R;
import com.allenex.app.dongaoacc.databinding.IntroBinding;
import com.allenex.app.dongaoacc.spfs.SharedPrefHelper;

/**
 * 首次启动的引导页：左右滑动，跳过或在最后一页进入首页
 */
public class CEIntroActivity extends AppCompatActivity {

    /**
     * The array order is the page order, and its length drives the page count, the dot count and
     * the last-page test.
     */
    private static final int[] SLIDES = {R.layout.intro_slide_1, R.layout.intro_slide_2, R.layout.intro_slide_4};

    private IntroBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IntroBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return SLIDES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the inflated view itself as the page key, so comparing
                // by identity is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The slide is inflated without attaching and then added to the container
                // explicitly, which PagerAdapter requires.
                View slide = getLayoutInflater().inflate(SLIDES[position], container, false);
                container.addView(slide);
                return slide;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removing the view here means the container holds only the pages the ViewPager
                // keeps.
                container.removeView((View) object);
            }
        });
        for (int i = 0; i < SLIDES.length; i++) {
            ImageView dot = new ImageView(this);
            dot.setImageResource(R.drawable.ce_color_radiobutton);
            // Each dot is 24×24 raw pixels; the selector drawable reflects the selected state set
            // in showPage.
            binding.dotLayout.addView(dot, new LinearLayout.LayoutParams(24, 24));
        }
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        binding.skip.setOnClickListener(v -> toHome());
        binding.done.setOnClickListener(v -> toHome());
        // next is hidden on the last page, and ViewPager clamps any index past the end.
        binding.next.setOnClickListener(v -> binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1));
        // onPageSelected does not fire for the initial page, so the first state is applied here.
        showPage(0);
    }

    private void showPage(int position) {
        // With three slides, position 2 is the last one.
        boolean last = position == SLIDES.length - 1;
        binding.next.setVisibility(last ? View.GONE : View.VISIBLE);
        binding.done.setVisibility(last ? View.VISIBLE : View.GONE);
        for (int i = 0; i < binding.dotLayout.getChildCount(); i++) {
            binding.dotLayout.getChildAt(i).setSelected(i == position);
        }
    }

    private void toHome() {
        SharedPrefHelper.getInstance().setFirstIn(false);
        SharedPrefHelper.getInstance().setDownload(true);
        startActivity(new Intent(this, CEHomeActivity.class));
        // Finishing removes the guide from the back stack, so pressing back on the home screen
        // does not return here.
        finish();
    }
}
