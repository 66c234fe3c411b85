/*
 * A plain screen that shows the user id and the name of the stored current book.
 */
package com.nordetor.dmxgnyyqsb;

import com.alibaba.fastjson.JSON;
import com.nordetor.dmxgnyyqsb.book.Book;
import com.nordetor.dmxgnyyqsb.util.SharedUtils;

/**
 * My page: the user id and the current book.
 */
public class HomeMyActivity extends PlainActivity {

    @Override
    protected void initView() {
        super.initView();
        title_tv.setText("我的");
        // When nothing usable is stored and the parse gives null, the text shows the not-chosen
        // label.
        Book book = JSON.parseObject(SharedUtils.getBook(this), Book.class);
        info_tv.setText("用户ID：" + myuser.m_ID + "\n当前课本：" + (book == null ? "未选择" : book.name));
    }
}
