/*
 * Home screen activity that shows the saved textbook, an optional rotating ad pager and a grid of
 * feature tiles. initData parses the stored book JSON for the header. It builds the ad pages from
 * a stored JSON array, filtered by level and status, and chooses which tiles appear from the
 * book's has_* counts and the user's m_checkstatus flag. The ad pager and the repeating task share
 * adsList, m_viewList and now_ad_num. The handler re-posts the task every 5 seconds until
 * onDestroy removes it. Tiles start their activity by resolving a class name at click time, and
 * header clicks are wired in setListener.
 */
package com.nordetor.dmxgnyyqsb;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.gyf.barlibrary.ImmersionBar;
import com.nordetor.dmxgnyyqsb.adpter.SimpleBaseAdapter;
import com.nordetor.dmxgnyyqsb.application.MyApplication;
import com.nordetor.dmxgnyyqsb.application.NewUserInfo;
import com.nordetor.dmxgnyyqsb.book.Book;
import com.nordetor.dmxgnyyqsb.book.BookActivity;
import com.nordetor.dmxgnyyqsb.fragment.ZoomOutPageTransformer;
import com.nordetor.dmxgnyyqsb.set.SettingsActivity;
import com.nordetor.dmxgnyyqsb.user.Ads;
import com.nordetor.dmxgnyyqsb.util.SharedUtils;
import com.nordetor.dmxgnyyqsb.view.ToastMaker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    /**
     * Background colours handed out to tiles in the order they are added. At most 15 tiles can be
     * added, and the last one does not advance colorindex, so the highest index read is 14, inside
     * these 16 entries.
     */
    public static final int[] m_ArrayFunctionColors = new int[]{
            R.color.fcItem1, R.color.fcItem2, R.color.fcItem3, R.color.fcItem4,
            R.color.fcItem5, R.color.fcItem6, R.color.fcItem7, R.color.fcItem8,
            R.color.fcItem9, R.color.fcItem10, R.color.fcItem11, R.color.fcItem12,
            R.color.fcItem13,R.color.fcItem14,R.color.fcItem15,R.color.fcItem16
    };
    public static final int[] m_ArrayFunctionImages = new int[]{
            R.drawable.tb_bj, R.drawable.tb_kw, R.drawable.tb_ky, R.drawable.tb_lx,
            R.drawable.tb_scj, R.drawable.tb_wd, R.drawable.tb_dc, R.drawable.tb_yx,
            R.drawable.tb_tx, R.drawable.tb_ct, R.drawable.tb_cd, R.drawable.tb_yb,
            R.drawable.tb_pd,R.drawable.tb_tl,R.drawable.tb_jx,R.drawable.tb_hb,R.drawable.tb_ty
    };

    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;
    @ViewInject(R.id.book_ll)
    LinearLayout book_ll;
    @ViewInject(R.id.book_iv)
    private ImageView book_iv;
    @ViewInject(R.id.book_tv)
    private TextView book_tv;
    @ViewInject(R.id.book_tv2)
    private TextView book_tv2;
    @ViewInject(R.id.left_ll)
    private LinearLayout left_ll;
    @ViewInject(R.id.right_ll)
    private LinearLayout right_ll;
    @ViewInject(R.id.gvFunctions)
    private GridView gvFunctions;
    private Book mybook;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 until the first
     * press.
     */
    private long firstTime = 0;
    /**
     * Index of the ad page currently shown. It is written both by the rotation task and by the
     * delayed start runnable in initData.
     */
    private int now_ad_num=0;
    /**
     * One inflated page per ad, index-aligned with adsList. The same list object is passed to
     * MyPagerAdapter, so its size is the pager's page count.
     */
    private final List<View> m_viewList = new ArrayList<>();
    /**
     * Read once when the activity is constructed. When m_checkstatus is true, initData leaves out
     * five tiles: text, speaking, exercises, phonetics and the mistake book.
     */
    private final NewUserInfo myuser = MyApplication.m_User;
    private ImageOptions imageOptions2;
    /**
     * Stays null unless the ad branch of initData runs. The rotation task and the pager adapter
     * read it only after it has been filled.
     */
    private List<Ads> adsList;

    /**
     * Created with the no-argument constructor on the thread that builds the activity, so the
     * rotation task runs on that thread's Looper.
     */
    private final Handler handler = new Handler();
    // 每 5 秒轮播到下一条广告
    private final Runnable task = new Runnable() {
        public void run() {
            // Reschedules itself before advancing, so the rotation keeps going every 5000 ms until
            // onDestroy removes it. It is only posted once adsList holds at least one ad, so
            // size()-1 is never negative.
            handler.postDelayed(this, 5000);
            // With 3 ads the index runs 0, 1, 2 and then wraps back to 0.
            if (now_ad_num < adsList.size()-1) {
                now_ad_num++;
            }else{
                now_ad_num = 0;
            }
            // Passing false jumps straight to the page with no smooth scroll, and the page
            // transformer sees the change as a jump.
            viewPager.setCurrentItem(now_ad_num, false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Removing the task ends its self-rescheduling; otherwise it would keep re-posting every 5
        // seconds after the activity is gone.
        super.onDestroy();
        // 停止广告轮播
        handler.removeCallbacks(task);
    }

    @Override
    protected void initData() {
        super.initData();
        // Options for the 40x60 dp book cover, showing the launcher icon while loading and on
        // failure. It is local because only the header uses it.
        ImageOptions imageOptions1 = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(40), DensityUtil.dip2px(60))
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.mipmap.ic_launcher)
                .setFailureDrawableId(R.mipmap.ic_launcher).build();

        // The 120x120 dp ad image options are kept in a field because MyPagerAdapter binds ad
        // images later, each time a page is instantiated.
        imageOptions2 = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(120), DensityUtil.dip2px(120))
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.mipmap.ic_launcher)
                .setFailureDrawableId(R.mipmap.ic_launcher).build();
        // The saved book is stored as JSON and parsed with fastjson. Its cover URL is photourl
        // followed by "&filename=" and the photo name, passed through the application's proxy
        // before xUtils loads it.
        String bookstring = SharedUtils.getBook(this);
        if (!bookstring.equals("")) {
            mybook = JSON.parseObject(bookstring, Book.class);
            String tempurl =MyApplication.getProxy()
                    .getProxyUrl(mybook.photourl+"&filename="+ mybook.getPhoto());
            x.image().bind(book_iv, tempurl, imageOptions1, null);
            book_tv.setText(mybook.name);
            book_tv2.setText(String.format(Locale.getDefault(), "%s", mybook.getGrade()));
        }
        boolean ifads = false;
        String mads = SharedUtils.getAppAds(this);
        String mpublish = SharedUtils.getBookStatus(this);
        // Ads are considered only when the stored ad string is longer than 10 characters and the
        // book status is exactly "1". The constant-first equals keeps a null status from throwing.
        if ((mads.length() > 10) && "1".equals(mpublish)) {
            ifads = true;
            adsList = new ArrayList<>();
            JSONArray jsonArray = null;
            // A string that is not a valid JSON array leaves jsonArray null. adsList then stays
            // empty and the pager is hidden further down.
            try {
                jsonArray = new JSONArray(mads);
            } catch (JSONException ignored) {
            }
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each entry is an inner array of photo, link, level, status and photourl. The
                    // defaults of level 1 and status -1 make an entry with those fields missing
                    // fail the filter below.
                    JSONArray jsonArray1 = jsonArray.optJSONArray(i);
                    String photo = jsonArray1.optString(0, "");
                    String link = jsonArray1.optString(1, "");
                    int level = jsonArray1.optInt(2, 1);
                    int status=jsonArray1.optInt(3,-1);
                    String photourl=jsonArray1.optString(4, "");
                    // Only entries with level 100 to 199 and status 0 are shown. For example,
                    // level 150 with status 0 is kept, while level 200, or status -1, is dropped.
                    if ((level >= 100) && (level < 200) && (status==0)) {
                        Ads ads = new Ads();
                        ads.setPhoto(photo);
                        ads.setLink(link);
                        ads.setInfo("b");
                        ads.photourl=photourl;
                        adsList.add(ads);
                    }
                }
            }
            if (adsList.size() > 0) {
                createPageItems(adsList);
                viewPager.setAdapter(new MyPagerAdapter(m_viewList, adsList));
                // The pager stays invisible for 500 ms and is then revealed already on the chosen
                // start page.
                viewPager.setVisibility(View.INVISIBLE);
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setVisibility(View.VISIBLE);
                        // The stored start index moves forward by one on each launch. With 3 ads,
                        // a stored 0 shows and stores 1, and a stored 1 shows and stores 2. A
                        // stored 2 fails 3 - 2 > 1, so it wraps to page 0 and stores 0.
                        now_ad_num =  SharedUtils.getHomeAd(MainActivity.this);
                        if ((adsList.size() - now_ad_num) > 1){
                            SharedUtils.putHomeAd(MainActivity.this,now_ad_num+1);
                            viewPager.setCurrentItem(now_ad_num+1,false);
                        }else{
                            SharedUtils.putHomeAd(MainActivity.this, 0);
                            viewPager.setCurrentItem(0,false);
                        }
                    }
                }, 500);
                viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
                // post runs the task on the handler's next pass, before the 500 ms runnable above.
                // That runnable then overwrites now_ad_num with the stored start index, and
                // rotation continues from there.
                handler.post(task);
            } else {
                ifads = false;
            }
        }
        // A free flag of 1 hides the pager even when ads were parsed and set up above.
        if (SharedUtils.getIfFree(MyApplication.getInstance())==1) ifads = false;
        if (!ifads) {
            viewPager.setVisibility(View.GONE);
        }

        // Tiles are added in this fixed order, each only when its has_* count, parsed from a
        // string, is above 0. colorindex gives every added tile the next colour in
        // m_ArrayFunctionColors.
        ArrayList<FunctionItem> functionItems = new ArrayList<>();
        int colorindex = 0;
        // has_word gates four tiles: word study, word game, dictation and word favourites.
        if (Integer.parseInt(mybook.has_word) > 0){
            functionItems.add(new FunctionItem("单词趣背",
                    m_ArrayFunctionColors[colorindex], R.drawable.tb_dc,
                    "com.nordetor.dmxgnyyqsb.word.HomeWordActivity"));
            colorindex++;
        }
        if (Integer.parseInt(mybook.has_textbook) > 0) {
            // This and the other nested m_checkstatus checks hide a tile even when the book has
            // that content.
            if (!myuser.m_checkstatus) {
                functionItems.add(new FunctionItem("课文详解",
                        m_ArrayFunctionColors[colorindex], R.drawable.tb_kw,
                        "com.nordetor.dmxgnyyqsb.kewen.KewenUnit4Activity"));
                colorindex++;
            }
        }
        if (Integer.parseInt(mybook.has_kouyu) > 0) {
            if (!myuser.m_checkstatus) {
                functionItems.add(new FunctionItem("口语指导",
                        m_ArrayFunctionColors[colorindex], R.drawable.tb_ky,
                        "com.nordetor.dmxgnyyqsb.kouyu.KouyuUnitActivity"));
                colorindex++;
            }
        }
        if (Integer.parseInt(mybook.has_exer) > 0){
            if (!myuser.m_checkstatus) {
                functionItems.add(new FunctionItem("同步练习",
                        m_ArrayFunctionColors[colorindex], R.drawable.tb_lx,
                        "com.nordetor.dmxgnyyqsb.exs.HomeExeActivity"));
                colorindex++;
            }
        }
        if (Integer.parseInt(mybook.has_biji) > 0){
            functionItems.add(new FunctionItem("学霸笔记",
                    m_ArrayFunctionColors[colorindex], R.drawable.tb_bj,
                    "com.nordetor.dmxgnyyqsb.biji.HomeBijiActivity"));
            colorindex++;
        }
        if (Integer.parseInt(mybook.has_word) > 0){
            functionItems.add(new FunctionItem("单词游戏",
                    m_ArrayFunctionColors[colorindex], R.drawable.tb_yx,
                    "com.nordetor.dmxgnyyqsb.game.HomeGameActivity"));
            colorindex++;
        }
        if (Integer.parseInt(mybook.has_word) > 0){
            functionItems.add(new FunctionItem("听写助手",
                    m_ArrayFunctionColors[colorindex], R.drawable.tb_tx,
                    "com.nordetor.dmxgnyyqsb.listen.LWordUnitActivity"));
            colorindex++;
        }
        if (Integer.parseInt(mybook.has_yinbiao) > 0) {
            if (!myuser.m_checkstatus) {
                functionItems.add(new FunctionItem("国际音标",
                        m_ArrayFunctionColors[colorindex], R.drawable.tb_yb,
                        "com.nordetor.dmxgnyyqsb.phonetic.PhoneticMainActivity"));
                colorindex++;
            }
        }
        if (Integer.parseInt(mybook.has_jx) > 0){
            functionItems.add(new FunctionItem("重点句型",
                    m_ArrayFunctionColors[colorindex], R.drawable.tb_jx,
                    "com.nordetor.dmxgnyyqsb.sentence.UnitSentenceActivity"));
            colorindex++;
        }
        if (Integer.parseInt(mybook.has_huiben) > 0){
            functionItems.add(new FunctionItem("绘本故事",
                    m_ArrayFunctionColors[colorindex], R.drawable.tb_hb,
                    "com.nordetor.dmxgnyyqsb.huiben.HomeHuibenActivity"));
            colorindex++;
        }
        if (Integer.parseInt(mybook.has_tongyao) > 0){
            functionItems.add(new FunctionItem("经典童谣",
                    m_ArrayFunctionColors[colorindex], R.drawable.tb_ty,
                    "com.nordetor.dmxgnyyqsb.tongyao.HomeTongyaoActivity"));
            colorindex++;
        }
        if (Integer.parseInt(mybook.has_pindu) > 0){
            functionItems.add(new FunctionItem("自然拼读",
                    m_ArrayFunctionColors[colorindex], R.drawable.tb_pd,
                    "com.nordetor.dmxgnyyqsb.pindu.HomePinduActivity"));
            colorindex++;
        }
        if (Integer.parseInt(mybook.has_word) > 0){
            functionItems.add(new FunctionItem("单词收藏",
                    m_ArrayFunctionColors[colorindex], R.drawable.tb_scj,
                    "com.nordetor.dmxgnyyqsb.scj.HomeScjActivity"));
            colorindex++;
        }
        if (Integer.parseInt(mybook.has_exer) > 0){
            if (!myuser.m_checkstatus) {
                functionItems.add(new FunctionItem("错题本",
                        m_ArrayFunctionColors[colorindex], R.drawable.tb_ct,
                        "com.nordetor.dmxgnyyqsb.ctb.HomeExerBookActivity"));
                colorindex++;
            }
        }
        // The dictionary tile is gated on has_exer and is the last tile, so colorindex is not
        // advanced after it.
        if (Integer.parseInt(mybook.has_exer) > 0){
            functionItems.add(new FunctionItem("单词词典",
                    m_ArrayFunctionColors[colorindex], R.drawable.tb_cd,
                    "com.nordetor.dmxgnyyqsb.cidian.HomeDictActivity"));
        }
        // MyFunctionAdapter keeps this list, and the GridView lays the tiles out in the order they
        // were added.
        gvFunctions.setAdapter(new MyFunctionAdapter(this, functionItems));
    }

    /**
     * Appends one inflated viewpage_item per ad and never clears m_viewList, so each call adds
     * adsList.size() pages. initData calls it once, just before creating the adapter.
     */
    public void createPageItems(List<Ads> adsList){
        // 获得布局填充器对象
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // 遍历 List 集合，并从 R.layout 布局文件中获得 View 对象，并添加到 m_viewList 集合中
        for (int i = 0; i < adsList.size(); i++) {
            // 根据编号获得页面布局文件
            View itemView = layoutInflater.inflate(R.layout.viewpage_item, null);
            // 将 itemView 添加到 m_viewList 中
            m_viewList.add(itemView);
        }
    }

    @Override
    protected void setListener() {
        // The book header opens BookActivity, the left area opens HomeMyActivity and the right
        // area opens SettingsActivity.
        book_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, BookActivity.class);
                startActivity(intent);
            }
        });
        left_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, HomeMyActivity.class);
                startActivity(intent);
            }
        });
        right_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                startActivity(intent);
            }
        });

    }

    //退出程序
    @Override
    public void onBackPressed() {
        // A press more than 1000 ms after the last toast shows the toast again and restarts the
        // window. A press within 1000 ms calls AppExit. For example, presses at t and t+800 exit,
        // but t+1500 only shows the toast again.
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 1000) {
            ToastMaker.showShortToast("再按一次退出" + getString(R.string.app_name));
            firstTime = secondTime;
        } else {
            MyApplication.getInstance().AppExit();
        }
    }

    /**
     * ImmersionBar is told to treat R.id.toolbar as the title bar, and keyboardEnable(true) is set
     * before init applies the settings to this activity.
     */
    protected void initImmersionBar() {
        //初始化沉浸式
        ImmersionBar.with(this).titleBar(R.id.toolbar).keyboardEnable(true).init();
    }

    /**
     * 功能图标的标签
     */
    private static class TextViewTag {
        /**
         * View holder stored as the tile view's tag, so a recycled tile skips findViewById.
         */
        protected TextView tvFunction;
        protected ImageView ivFunction;

        public TextViewTag(TextView tvFunction, ImageView ivFunction) {
            this.tvFunction = tvFunction;
            this.ivFunction = ivFunction;
        }
    }

    /**
     * 功能图标项
     */
    private static class FunctionItem {
        protected String func_title;
        protected int func_colorResource;
        protected int func_imgResource;
        /**
         * Fully qualified activity class name, looked up with Class.forName only when the tile is
         * clicked.
         */
        protected String func_classname;

        public FunctionItem(String func_Title, int func_ColorResource, int func_ImgResource,
                            String func_Classname) {
            this.func_title = func_Title;
            this.func_colorResource = func_ColorResource;
            this.func_imgResource = func_ImgResource;
            this.func_classname = func_Classname;
        }
    }

    /**
     * 功能图标适配器
     */
    private class MyFunctionAdapter extends SimpleBaseAdapter<FunctionItem> {

        public MyFunctionAdapter(Context context, ArrayList<FunctionItem> data) {
            super(context, data);
        }

        /**
         * Reuses convertView when the grid supplies one, taking its views from the tag. The
         * colour, text, icon and click listener are all reset on each call, so a recycled tile
         * always reflects the item at this position.
         */
        public View getView(int position, View convertView, ViewGroup parent) {

            final TextViewTag tag;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_function, parent,
                        false);
                TextView itemText = convertView.findViewById(R.id.tvFunction);
                ImageView itemImg = convertView.findViewById(R.id.ivFunction);
                tag = new TextViewTag(itemText, itemImg);
                convertView.setTag(tag);
            } else {
                tag = (TextViewTag) convertView.getTag();
            }
            // 设置标签内容
            final FunctionItem funcitem = datas.get(position);
            convertView.setBackgroundResource(funcitem.func_colorResource);
            tag.tvFunction.setText(funcitem.func_title);
            tag.ivFunction.setImageResource(funcitem.func_imgResource);
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // An empty class name makes the tile do nothing. A name that does not resolve
                    // to a class is only logged and starts nothing.
                    if (!TextUtils.isEmpty(funcitem.func_classname)) {
                        Class clazz = null;
                        try {
                            clazz = Class.forName(funcitem.func_classname);
                            startActivity(new Intent(MainActivity.this, clazz));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            return convertView;
        }

        /**
         * The grid position itself serves as the item id.
         */
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Image load callback for ad pages: when the image loads, it plays the small_to_big2 animator
     * on the ImageView. The other callbacks do nothing.
     */
    public class CustomBitmapLoadCallBack2 implements Callback.ProgressCallback<Drawable> {
        private final ImageView iv;

        public CustomBitmapLoadCallBack2(ImageView iv) {
            this.iv = iv;
        }

        @Override
        public void onSuccess(Drawable result) {
            // The animator is inflated fresh on every successful load, so each page instantiation
            // replays the scale-up.
            Animator animator = AnimatorInflater.loadAnimator(MainActivity.this.getBaseContext(), R.animator.small_to_big2);
            iv.invalidate();
            animator.setTarget(iv);
            animator.start();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }
    }

    public class MyPagerAdapter extends PagerAdapter {
        private final List<View> viewList;
        private final List<Ads> datas;

        public MyPagerAdapter(List<View> viewList, List<Ads> adsList) {
            this.viewList = viewList;
            this.datas = adsList;
        }
        // 获得 View 的数量
        @Override
        public int getCount() {
            // Equals adsList.size(), because createPageItems inflates exactly one view per ad into
            // this shared list.
            return viewList.size();
        }

        // 判断 view 和 object 的对应关系
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // 是否是同一个 View
            return view == object;
        }

        // 代表一个 View
        @Override
        public Object instantiateItem(ViewGroup container,final int position) {
            // The pre-inflated page for this position is filled again each time the pager
            // instantiates it. The image is rebound through the proxy, and the label shows
            // position over total; for example, position 0 of 3 ads shows "1/3".
            View view = viewList.get(position);
            ImageView imageView = view.findViewById(R.id.image_view);
            TextView textView = view.findViewById(R.id.text_view);
            String tempurl =MyApplication.getProxy()
                    .getProxyUrl( datas.get(position).photourl+"&filename="+ datas.get(position).getPhoto());
            x.image().bind(imageView, tempurl, imageOptions2, new CustomBitmapLoadCallBack2(imageView));
            textView.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, datas.size()));
            // The page view is added to the container here and removed by destroyItem. The same
            // view object is reused the next time this position is instantiated.
            container.addView(view);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the ad link with whatever app handles ACTION_VIEW for that URI; a link
                    // that no app handles is only logged.
                    Uri uri = Uri.parse(datas.get(position).getLink());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Returns the view itself as the page key, which isViewFromObject's identity check
            // relies on.
            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, final int position, Object object) {
            // Only detaches the view; it stays in viewList so a later instantiateItem can add it
            // again.
            container.removeView(viewList.get(position));
        }
    }

}
