/*
 * A plain screen with a title bar, a back control and one text view, which subclasses fill in
 * initView. The views are injected by the base class before setListener wires the back control.
 */
package com.nordetor.dmxgnyyqsb;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * A screen of the app's plain style: the title bar with its back button, and one text.
 */
@ContentView(R.layout.activity_plain)
public class PlainActivity extends BaseActivity {

    @ViewInject(R.id.left_ll)
    LinearLayout left_ll;

    @ViewInject(R.id.title_tv)
    protected TextView title_tv;

    @ViewInject(R.id.info_tv)
    protected TextView info_tv;

    @Override
    protected void setListener() {
        super.setListener();
        // left_ll is already injected here, because the base onCreate runs injectView before
        // setListener.
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
