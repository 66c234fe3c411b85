package com.nordetor.dmxgnyyqsb.alipay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyyqsb.BaseActivity;
import com.nordetor.dmxgnyyqsb.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Stand-in for the payment service, which is not rebuilt here: it only shows that the book is not
 * bought. It always answers unpaid and sets no paid state.
 */
@ContentView(R.layout.activity_plain)
public class PayDemoActivity extends BaseActivity {

    @ViewInject(R.id.left_ll)
    LinearLayout left_ll;

    @ViewInject(R.id.title_tv)
    TextView title_tv;

    @ViewInject(R.id.info_tv)
    TextView info_tv;

    @Override
    protected void initView() {
        super.initView();
        title_tv.setText("购买");
        info_tv.setText("本书尚未购买，购买服务暂不可用。");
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
