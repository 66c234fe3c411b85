/*
 * Fetches the book categories, turns them into a row of tabs, and shows a list of names for the
 * selected tab; tapping a name opens BookDetailActivity. initView sends the book_type request with
 * appsHandler, and the reply arrives on the main thread as a JSONArray of [label, name] rows.
 * Consecutive rows with the same label form one tab. Each tab TextView carries its ArrayList of
 * names as its view tag, and LabelClickListener reads that tag to build a ListviewAdapter. After
 * building the tabs, the handler clicks one tab itself, so a list appears without any user input.
 */
package com.nordetor.dmxgnyyqsb.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.nordetor.dmxgnyyqsb.BaseActivity;
import com.nordetor.dmxgnyyqsb.R;
import com.nordetor.dmxgnyyqsb.adpter.SimpleBaseAdapter;
import com.nordetor.dmxgnyyqsb.http.AsyncHttpPost;
import com.nordetor.dmxgnyyqsb.view.ToastMaker;

import java.util.ArrayList;

import org.json.JSONArray;
import org.xutils.common.util.DensityUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_book)
public class BookActivity extends BaseActivity {

    @ViewInject(R.id.left_ll)
    LinearLayout left_ll;

    @ViewInject(R.id.llLabel)
    LinearLayout llLabel ;

    @ViewInject(R.id.title_tv)
    TextView title_tv ;

    @ViewInject(R.id.listview)
    ListView listview;

    /**
     * Substring that picks the tab selected on load; a later tab whose label contains it wins over
     * any earlier one, including the first tab.
     */
    private final String KeyLabel ="小学";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The tabs are built only after the book_type reply comes back through appsHandler, so llLabel
     * stays empty until then.
     */
    @Override
    protected void initView() {
        super.initView();
        title_tv.setText("请选择类别");
        //获取书本分类
        AsyncHttpPost.getInstance(appsHandler).book_type();
    }

    @Override
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this).titleBar(R.id.toolbar).keyboardEnable(true).init();

    }

    @Override
    protected void setListener() {
        super.setListener();

        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Bound to the main looper so the views can be changed directly from the reply. Any msg.what
     * other than HTTP_FUNC_BOOK_TYPE shows an error toast, while a null payload with the right
     * code is ignored silently.
     */
    Handler appsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null)
            {
                switch (msg.what)
                {
                    case AsyncHttpPost.HTTP_FUNC_BOOK_TYPE:

                        JSONArray book_list = (JSONArray) msg.obj;
                        if (book_list != null) {

                            //添加tag标签
                            llLabel.removeAllViews();

                            // Grouping depends on row order: a tab is made whenever a row's label
                            // differs from the previous row's, so labels A, A, B, A give three
                            // tabs (A, B and a second A).
                            int num = book_list.length();

                            TextView tagbtn = null;
                            //默认选中的标签
                            TextView selectedBtn = null;
                            LabelClickListener labelClickListener = new LabelClickListener();
                            // labelOld starts empty, so the first row starts a tab unless its own
                            // label is empty too.
                            String labelOld = "";
                            String nameOld = "";
                            ArrayList<String> names = null;
                            JSONArray book;
                            for (int i=0;i<num;i++)
                            {

                                book = book_list.optJSONArray(i);

                                // Column 0 is the tab label and column 1 the name; missing columns
                                // become empty strings.
                                String label = book.optString(0,"");
                                String name = book.optString(1,"");

                                if (!labelOld.equals(label))
                                {
                                    tagbtn = new TextView(BookActivity.this);
                                    tagbtn.setText(label);
                                    tagbtn.setBackgroundColor(getResources().getColor(R.color.white));
                                    tagbtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                                    tagbtn.setTextColor(getResources().getColor(R.color.common_tv_color));
                                    tagbtn.setGravity(Gravity.CENTER);
                                    // Width 0 with weight 3 makes the tabs share llLabel's width
                                    // equally, since every tab gets the same weight while the
                                    // dividers have none.
                                    LinearLayout.LayoutParams lp_btn = new LinearLayout.LayoutParams(
                                            0, DensityUtil.dip2px(50),3);//三个参数分别为元素宽度、高度、权重
                                    lp_btn.gravity = Gravity.CENTER;
                                    lp_btn.setMargins(5, 0, 5, 0);
                                    tagbtn.setLayoutParams(lp_btn);

                                    tagbtn.setOnClickListener(labelClickListener);
                                    llLabel.addView(tagbtn);

                                    // A 1-pixel-wide, 30dp-tall divider follows each tab, so
                                    // llLabel alternates tab, divider; dividers carry no tag,
                                    // which is how LabelClickListener tells them apart.
                                    TextView view = new TextView(BookActivity.this);
                                    view.setBackgroundColor(getResources().getColor(R.color.light_gray));
                                    LinearLayout.LayoutParams lp_view = new LinearLayout.LayoutParams(
                                            1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
                                    lp_view.gravity = Gravity.CENTER;
                                    view.setLayoutParams(lp_view);
                                    llLabel.addView(view);

                                    names = new ArrayList<>();
                                    // A new tab keeps a name that ended the previous tab.
                                    nameOld = "";
                                    // The tag is the same list object that later rows append to,
                                    // so names added after this line still belong to this tab.
                                    tagbtn.setTag(names);
                                    // The first tab is the fallback selection when no label
                                    // contains KeyLabel.
                                    if (i==0)
                                    {
                                        selectedBtn = tagbtn;
                                    }

                                    if (label.contains(KeyLabel))
                                    {
                                        selectedBtn = tagbtn;
                                    }

                                }

                                // Skipping a name equal to the previous row's and then checking
                                // contains keeps each name once per tab; names X, X, Y, X under
                                // one label give [X, Y].
                                if (!nameOld.equals(name))
                                {
                                    // names is null only while no tab exists yet, that is, for
                                    // leading rows whose label is empty; their names are dropped.
                                    if (names != null)
                                    {
                                        if (!names.contains(name))
                                            names.add(name);
                                    }
                                }

                                labelOld = label;
                                nameOld = name;

                            }

                            // selectedBtn is null only when no tab was made, for example with an
                            // empty array; the list view then keeps whatever adapter it had.
                            if (selectedBtn != null)
                            {
                                // Calling onClick directly highlights the chosen tab and fills the
                                // list exactly as a user tap would.
                                labelClickListener.onClick(selectedBtn);
                            }
                        }
                        break;
                    default:
                        ToastMaker.showShortToast("获取书本分类信息出错！");
                        break;
                }
            }
        }
    };

    /**
     * One instance is shared by every tab; it relies on each tab's tag being its ArrayList of
     * names.
     */
    private class LabelClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v) {

            // Every child is cast to TextView, which holds because the handler adds only TextViews
            // (tabs and dividers); only tagged children, the tabs, get their normal color back.
            for (int i=0;i<llLabel.getChildCount();i++)
            {
                TextView tv = (TextView) llLabel.getChildAt(i);
                if (tv.getTag() instanceof ArrayList)
                    tv.setTextColor(getResources().getColor(R.color.common_tv_color));
            }

            ((TextView)v).setTextColor(getResources().getColor(R.color.colorPrimary));

            ArrayList<String> namelist = (ArrayList<String>) v.getTag();
            // An empty or missing list leaves the previous adapter in place, so the list still
            // shows the last tab's names.
            if(namelist != null && namelist.size()>0)
            {
                listview.setAdapter(new ListviewAdapter(BookActivity.this, namelist));
            }
        }
    }

    /**
     * Shows one name per row from book_grid_item; the same namelist is handed to the superclass
     * and kept as m_namelist for the click handler.
     */
    private class ListviewAdapter extends SimpleBaseAdapter<String> {

        public final ArrayList<String> m_namelist;

        public ListviewAdapter(Context context, ArrayList<String> namelist) {
            super(context, namelist);
            this.m_namelist = namelist;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {

            // Newly inflated rows cache their TextView in a TextViewTag set as the row's tag, so
            // recycled rows skip findViewById.
            TextViewTag holder = null;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.book_grid_item, parent, false);

                TextView tv = convertView.findViewById(R.id.tv);
                holder = new TextViewTag(tv);

                convertView.setTag(holder);
            } else
                holder = (TextViewTag) convertView.getTag();


            String val = datas.get(i);
            holder.mName.setText(val);

            // A new listener is set on every bind, so a recycled row opens the name for its
            // current position i, read from m_namelist.
            holder.mName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String gradeType = m_namelist.get(i);
                    Intent intent = new Intent(getApplicationContext(), BookDetailActivity.class);
                    // gradetype is the key BookDetailActivity reads in onCreate for its title and
                    // its book_list request.
                    intent.putExtra("gradetype", gradeType);
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class TextViewTag {
            private final TextView mName;

            public TextViewTag(TextView name) {
                mName = name;
            }
        }
    }

}
