package com.nordetor.dmxgnyyqsb;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nordetor.dmxgnyyqsb.book.Book;
import com.nordetor.dmxgnyyqsb.util.SharedUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * My page: the user id and the current book.
 */
@ContentView(R.layout.activity_plain)
public class HomeMyActivity extends BaseActivity {

    @ViewInject(R.id.left_ll)
    LinearLayout left_ll;

    @ViewInject(R.id.title_tv)
    TextView title_tv;

    @ViewInject(R.id.info_tv)
    TextView info_tv;

    @Override
    protected void initView() {
        super.initView();
        title_tv.setText("我的");
        Book book = JSON.parseObject(SharedUtils.getBook(this), Book.class);
        info_tv.setText("用户ID：" + myuser.m_ID + "\n当前课本：" + (book == null ? "未选择" : book.name));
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
}
