/*
 * Reuses the plain screen to show a purchase title and a fixed not-bought message. It sends no
 * request and changes no user state.
 */
package com.nordetor.dmxgnyyqsb.alipay;

import com.nordetor.dmxgnyyqsb.PlainActivity;

/**
 * Stand-in for the payment service, which is not rebuilt here: it only shows that the book is not
 * bought. It always answers unpaid and sets no paid state.
 */
public class PayDemoActivity extends PlainActivity {

    @Override
    protected void initView() {
        super.initView();
        title_tv.setText("购买");
        info_tv.setText("本书尚未购买，购买服务暂不可用。");
    }
}
