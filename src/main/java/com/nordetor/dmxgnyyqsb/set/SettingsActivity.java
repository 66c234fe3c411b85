package com.nordetor.dmxgnyyqsb.set;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetor.dmxgnyyqsb.BaseActivity;
import com.nordetor.dmxgnyyqsb.R;
import com.nordetor.dmxgnyyqsb.util.Transformfunc;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Settings: the app's version.
 */
@ContentView(R.layout.activity_plain)
public class SettingsActivity extends BaseActivity {

    @ViewInject(R.id.left_ll)
    LinearLayout left_ll;

    @ViewInject(R.id.title_tv)
    TextView title_tv;

    @ViewInject(R.id.info_tv)
    TextView info_tv;

    @Override
    protected void initView() {
        super.initView();
        title_tv.setText("设置");
        info_tv.setText("版本号：" + Transformfunc.getAppVersionCode(this));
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
