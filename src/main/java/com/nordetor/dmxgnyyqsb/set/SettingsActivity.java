/*
 * Fills the settings screen after the base class has set up its views: a fixed title and the app's
 * own version code.
 */
package com.nordetor.dmxgnyyqsb.set;

import com.nordetor.dmxgnyyqsb.PlainActivity;
import com.nordetor.dmxgnyyqsb.util.Transformfunc;

/**
 * Settings: the app's version.
 */
public class SettingsActivity extends PlainActivity {

    @Override
    protected void initView() {
        super.initView();
        title_tv.setText("设置");
        info_tv.setText("版本号：" + Transformfunc.getAppVersionCode(this));
    }
}
