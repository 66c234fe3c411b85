/*
 * Lists the books of one grade type in a grid; when one is tapped, it saves that book as the
 * current one, fetches its status and restarts the app at LoginActivity. onCreate reads the
 * gradetype extra, shows it as the title and sends book_list with booksHandler, which maps each
 * reply row to a Book and hands the list to GridImgAdapter. A tap stores the Book in nowbook,
 * highlights it, writes it through SharedUtils and into the global user, then sends
 * new_book_status with bookStatusHander. That handler saves a status flag of "1" or "0", clears
 * the saved ads, finishes all activities and opens LoginActivity.
 */
package com.nordetor.dmxgnyyqsb.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gyf.barlibrary.ImmersionBar;
import com.nordetor.dmxgnyyqsb.BaseActivity;
import com.nordetor.dmxgnyyqsb.LoginActivity;
import com.nordetor.dmxgnyyqsb.R;
import com.nordetor.dmxgnyyqsb.adpter.SimpleBaseAdapter;
import com.nordetor.dmxgnyyqsb.application.MyApplication;
import com.nordetor.dmxgnyyqsb.application.NewUserInfo;
import com.nordetor.dmxgnyyqsb.http.AsyncHttpPost;
import com.nordetor.dmxgnyyqsb.user.UserInfo;
import com.nordetor.dmxgnyyqsb.util.SharedUtils;
import com.nordetor.dmxgnyyqsb.view.ToastMaker;

import java.util.ArrayList;

import org.json.JSONArray;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_book_detail)
public class BookDetailActivity extends BaseActivity {

    ImageOptions imageOptions;
    /**
     * Parsed in onCreate from the saved user JSON; the tap handler sets its book id and writes it
     * back.
     */
    private UserInfo userInfo;

    // 全局的userInfo
    private final NewUserInfo myuser = MyApplication.m_User;

    /**
     * The book last tapped on this screen; it is null until the first tap, so until then every
     * cell uses the unselected colors.
     */
    private Book nowbook;

    @ViewInject(R.id.gridView)
    GridView gridView;

    @ViewInject(R.id.left_ll)
    LinearLayout left_ll;

    @ViewInject(R.id.title_tv)
    TextView title_tv ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shared by every grid cell: 120dp square images with a 5dp corner radius, stretched with
        // FIT_XY, showing the launcher icon while loading and on failure.
        imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(120), DensityUtil.dip2px(120))
                .setRadius(DensityUtil.dip2px(5))
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.mipmap.ic_launcher)
                .setFailureDrawableId(R.mipmap.ic_launcher).build();

        userInfo = JSON.parseObject(SharedUtils.getUser(this), UserInfo.class);

        Intent intent = getIntent();
        String gradetype = intent.getStringExtra("gradetype");

        title_tv.setText(gradetype);
        AsyncHttpPost.getInstance(booksHandler).book_list(gradetype);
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
     * Runs on the main looper so it can set the grid adapter directly; any other msg.what shows an
     * error toast, and a null array is ignored.
     */
    Handler booksHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null)
            {
                switch (msg.what)
                {
                    case AsyncHttpPost.HTTP_FUNC_BOOK_LIST:

                        JSONArray book_list = (JSONArray) msg.obj;
                        if (book_list != null) {

                            ArrayList<Book> mdatas = new ArrayList<>();
                            int num = book_list.length();

                            JSONArray book;
                            for (int i=0;i<num;i++)
                            {
                                // Each row is [id, publisher, grade, photo, photourl, listname];
                                // missing text columns become empty strings and a missing id
                                // becomes 0.
                                book = book_list.optJSONArray(i);
                                int id = book.optInt(0,0);
                                String publisher = book.optString(1,"");
                                String grade = book.optString(2,"");
                                String photo = book.optString(3,"");
                                String photourl = book.optString(4,"");
                                String listname = book.optString(5,"");

                                Book md = new Book();
                                md.photo = photo;
                                md.photourl = photourl;
                                // name joins publisher and grade with a space, so publisher P and
                                // grade G give "P G".
                                md.name = publisher + " " + grade;
                                md.publisher = publisher;
                                md.grade = grade;
                                md.listname = listname;
                                md.id = String.valueOf(id);


                                mdatas.add(md);
                            }

                            // Each reply builds a fresh adapter over the new list; nowbook is not
                            // reset here, so a book with the same id stays highlighted.
                            gridView.setAdapter(new GridImgAdapter(getBaseContext(),mdatas));

                        }
                        break;
                    default:
                        ToastMaker.showShortToast("获取书本信息出错！");
                        break;
                }
            }
        }
    };

    private class GridImgAdapter extends SimpleBaseAdapter<Book> {

        public GridImgAdapter(Context context, ArrayList<Book> datas) {
            super(context, datas);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {

            BookDetailActivity.TextViewTag holder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.book_grid_item2, parent, false);

                ImageView iv = convertView.findViewById(R.id.iv);
                TextView tv = convertView.findViewById(R.id.tv);
                TextView tv2 = convertView.findViewById(R.id.tv2);
                holder = new TextViewTag(tv,tv2,iv);

                convertView.setTag(holder);
            } else
                holder = (BookDetailActivity.TextViewTag) convertView.getTag();

            final Book thisBook = datas.get(i);

            // The image address is photourl with a filename parameter appended: photourl U and
            // photo a.png give U&filename=a.png, which the application's proxy then rewrites
            // before xUtils loads it.
            String link = thisBook.photourl + "&filename=" + thisBook.photo;
            link = MyApplication.getProxy().getProxyUrl(link);

            x.image().bind(holder.imageView, link, imageOptions, null);

            // An empty listname clears the text explicitly, because a recycled cell could
            // otherwise still show another book's name.
            if (!TextUtils.isEmpty(thisBook.getListname())) {
                holder.textView.setText(thisBook.getListname());
            } else {
                holder.textView.setText("");
            }

            // Selection is matched by id rather than by object, and both texts are recolored on
            // every bind so recycled cells don't keep an old highlight.
            if (nowbook != null && nowbook.getId().equals(thisBook.getId()))
            {
                holder.textView.setTextColor(getResources().getColor(R.color.colorPrimary));
                holder.textView2.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            else
            {
                holder.textView.setTextColor(getResources().getColor(R.color.black));
                holder.textView2.setTextColor(getResources().getColor(R.color.github_color));
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // notifyDataSetChanged rebinds the visible cells so the highlight moves to
                    // this book.
                    nowbook = thisBook;
                    notifyDataSetChanged();

                    // The user JSON, the book JSON and the standalone book id are all saved before
                    // the status request is sent.
                    userInfo.setBook_id(thisBook.getId());
                    SharedUtils.putUser(BookDetailActivity.this, JSON.toJSONString(userInfo));
                    SharedUtils.putBook(BookDetailActivity.this, JSON.toJSONString(thisBook));
                    SharedUtils.putBookId(BookDetailActivity.this.getBaseContext(),thisBook.getId());

                    // parseInt gets a number here because id was built from optInt, which falls
                    // back to 0.
                    myuser.changebookid(Integer.parseInt(thisBook.id));
                    //获取所选书本状态
                    AsyncHttpPost.getInstance(bookStatusHander).new_book_status(thisBook.id);

                }
            });
            return convertView;
        }


    }

    /**
     * For HTTP_FUNC_BOOK_STATUS it always ends by finishing all activities and starting
     * LoginActivity, whatever the status or payload.
     */
    Handler bookStatusHander = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null)
            {
                switch (msg.what)
                {
                    case AsyncHttpPost.HTTP_FUNC_BOOK_STATUS:

                        boolean b = false;

                        // The flag is "1" when getIfFree returns 1, in which case the reply is not
                        // read, or when column 2 of the reply is "1"; a null reply or a missing
                        // column gives "0".
                        if (SharedUtils.getIfFree(BookDetailActivity.this) == 1) {
                            b = true;
                        } else {
                            JSONArray book_status = (JSONArray) msg.obj;
                            if (book_status != null) {

                                if (book_status.optString(2, "0").equals("1") || SharedUtils.getIfFree(BookDetailActivity.this) == 1)
                                    b = true;
                            }
                        }

                        if (b)
                        {
                            SharedUtils.putBookStatus(BookDetailActivity.this,"1");
                        }
                        else
                        {
                            SharedUtils.putBookStatus(BookDetailActivity.this,"0");
                        }


                        //清空已保存的广告
                        SharedUtils.putAppAds(BookDetailActivity.this,"");

                        //结束程序重新开启

                        MyApplication.getInstance().finishAllActivity();
                        // LoginActivity is started right after finishAllActivity, so the new book
                        // id, book status and cleared ads are already saved when it opens.
                        Intent intent = new Intent(BookDetailActivity.this.getApplicationContext(), LoginActivity.class);
                        startActivity(intent);
                        break;

                    default:
                        ToastMaker.showShortToast("获取书本状态出错。");

                }
            }
        }
    };

    /**
     * View holder for book_grid_item2 cells: textView shows the listname, textView2 only has its
     * color changed here, and imageView shows the book's image.
     */
    public static class TextViewTag {
        protected TextView textView;
        protected TextView textView2;
        protected ImageView imageView;

        public TextViewTag(TextView textView, TextView textView2,ImageView iv) {

            this.textView = textView;
            this.textView2 = textView2;
            this.imageView = iv;

        }
    }
}
