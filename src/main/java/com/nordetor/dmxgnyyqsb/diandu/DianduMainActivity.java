/*
 * Shows a book's pages in a swipeable ViewPager, one PageFragment for each page the reader may
 * open. initData decodes AppConfig.pagesJson and calls initFragemntData, which fills pageTags and
 * pageFragments in step and installs PageAdapter. The adapter reads each page number back out of
 * its tag. For a reader who is not VIP and whose start page lies within the free range, the list
 * is cut short, and a scroll listener opens PayDemoActivity when the pager comes to rest on the
 * last page. injectView must set viewPager before initData runs.
 */
package com.nordetor.dmxgnyyqsb.diandu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.nordetor.dmxgnyyqsb.AppConfig;
import com.nordetor.dmxgnyyqsb.BaseActivity;
import com.nordetor.dmxgnyyqsb.alipay.PayDemoActivity;
import com.nordetor.dmxgnyyqsb.util.SharedUtils;
import com.nordetor.dmxgnyyqsb.view.ToastMaker;

import java.util.ArrayList;
import java.util.List;

import databinding.ActivityMainBinding;

public class DianduMainActivity extends BaseActivity {
    public ViewPager viewPager;
    public ActivityMainBinding binding;
    public Bundle extras;
    /**
     * Filled in the same order as pageTags, so item i of both lists describes pager position i;
     * stays null when pagesJson is empty.
     */
    public ArrayList pageFragments;

    /**
     * 每页的标签，格式为 页码_domain
     */
    public final List pageTags = new ArrayList();
    /**
     * Copied from AppConfig.freePageLimit; a start page at or below this value makes the reader's
     * page list limited.
     */
    public int currentPos;//收费控制
    /**
     * Cleared when a drag begins and set again on SETTLING or after the IDLE check, so at IDLE it
     * tells whether a SETTLING state came between the drag and the stop.
     */
    public boolean swipeEnabled=false;
    @Override
    public void initData() {
         extras = getIntent().getExtras();
        int index=AppConfig.currentPageIndex;
        String strPages=AppConfig.pagesJson;
        currentPos=AppConfig.freePageLimit;
        // With no page data no fragments are built and no adapter is set, so the pager stays
        // empty.
        if(!TextUtils.isEmpty(strPages)) {
            List<PageMain> listPages=JSON.parseArray(strPages, PageMain.class);
            pageFragments = new ArrayList();
            initFragemntData(index,listPages);
        }else{
            ToastMaker.showShortToast("数据错误！");
        }
    }
    //初始页面数据
    public void initFragemntData(int index,List<PageMain>listPages){
        // The full list, from index to the end, is built when the reader is VIP, when the stored
        // flag is "1", or when the start page is already past currentPos.
        if(myuser.isVip||SharedUtils.getVipFlag(this).equals("1")||currentPos<index) {
            //有权限或者当前为起始页之前。
            for (int i = index; i < listPages.size(); i++) {
                pageTags.add(i + "_domain");
                PageFragment fragment = new PageFragment();
                pageFragments.add(fragment);
            }
        }else{
            //未解锁时只加载免费范围内的页面。
            for (int i = index; i < currentPos+AppConfig.previewPageCount&&i<listPages.size(); i++) {
                pageTags.add(i + "_domain");
                PageFragment fragment = new PageFragment();
                pageFragments.add(fragment);
            }
        }
        // count is fixed at the number of fragments built, so pager position p shows page index +
        // p.
        PageAdapter adapter = new PageAdapter(listPages,getSupportFragmentManager(), pageFragments, pageFragments.size());
        viewPager.setAdapter(adapter);
        // This is the exact negation of the first check, so the pay listener is only attached when
        // the list was cut short.
        if(!myuser.isVip&&!SharedUtils.getVipFlag(this).equals("1")&&currentPos>=index) {
            //未支付时，停在最后一页会跳转到购买页。
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    switch (state) {
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            swipeEnabled = false;
                            break;
                        case ViewPager.SCROLL_STATE_IDLE:
                            // Opens the pay screen only when the pager rests on its last item and
                            // swipeEnabled is still false, meaning no SETTLING came after the last
                            // drag.
                            if (getViewPager(DianduMainActivity.this).getCurrentItem() == getViewPager(DianduMainActivity.this).getAdapter().getCount() - 1 && !isSwipeEnabled(DianduMainActivity.this)) {
                                //跳转到购买页
                                startActivity(new Intent(DianduMainActivity.this,PayDemoActivity.class));
                            }
                            swipeEnabled = true;
                            break;
                        case ViewPager.SCROLL_STATE_SETTLING:
                            swipeEnabled = true;
                    }

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }
            });
        }
    }
    @Override
    public void injectView() {
        super.injectView();
        binding=ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewPager=binding.viewPager;
    }

    /**
     * These static accessors only read or write the given activity's fields; the listener and the
     * adapter use them.
     */
    public static void setSwipeEnabled(DianduMainActivity activity, boolean swipeEnabled2){
        activity.swipeEnabled = swipeEnabled2;
    }
    public static ViewPager getViewPager(DianduMainActivity activity){
        return activity.viewPager;
    }
    public static List getPageTags(DianduMainActivity activity) {
        return activity.pageTags;
    }
    public static boolean isSwipeEnabled(DianduMainActivity activity){
        return activity.swipeEnabled;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isActivityValid()) {
            // The flag is cleared before the toast, so the hint appears once until something sets
            // AppConfig.showSwipeTip again.
            if (AppConfig.showSwipeTip){
                AppConfig.showSwipeTip=false;
                ToastMaker.showShortToast("左右滑动屏幕翻页。");
            }
        }
    }
    /**
     * Hands out the pre-built fragments in order.
     */
    public class PageAdapter extends FragmentPagerAdapter {
        public List listPages;
        public FragmentManager fragmentManager;
        public final List fragments;
        public final int count;

        public PageAdapter(List listPages, FragmentManager fm, List fragments, int count) {
            // Keeps only the visible page resumed; the other pages the pager holds stay started
            // but not resumed.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragmentManager = fm;
            this.count = count;
            this.fragments = fragments;
            this.listPages = listPages;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Fragment getItem(int position) {
            final PageFragment fragment = (PageFragment) fragments.get(position);
            // Recovers the page number from the tag: with start index 3, position 0 reads
            // "3_domain" and passes 3. The same fragment object is returned for a position every
            // time, and setup is called on it again each time.
            fragment.setup(DianduMainActivity.this.getApplicationContext(),listPages ,Integer.parseInt(((String) pageTags.get(position)).split("_")[0]),getViewPager(DianduMainActivity.this));
            return fragment;
        }

    }
}
