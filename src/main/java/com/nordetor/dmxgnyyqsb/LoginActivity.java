/*
 * Start screen that chains three requests on one handler. The login reply stores the user id. With
 * no stored book id it goes to the book choice; otherwise it asks for the book. The book reply
 * stores the book and asks for app info, and that reply stores the ads and opens the home screen.
 */
package com.nordetor.dmxgnyyqsb;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.nordetor.dmxgnyyqsb.application.MyApplication;
import com.nordetor.dmxgnyyqsb.book.BookActivity;
import com.nordetor.dmxgnyyqsb.http.AsyncHttpPost;
import com.nordetor.dmxgnyyqsb.user.UserInfo;
import com.nordetor.dmxgnyyqsb.util.SharedUtils;
import com.nordetor.dmxgnyyqsb.view.ToastMaker;

import org.json.JSONArray;
import org.xutils.view.annotation.ContentView;

/**
 * The app's start: logs the device in, then opens the book choice when no book is chosen yet, or
 * fetches the chosen book's info and the ads and opens the home screen.
 */
@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    @Override
    protected void initData() {
        super.initData();
        // The reply comes to loginHandler on the main thread, with msg.what naming the function.
        AsyncHttpPost.getInstance(loginHandler).transform_login();
    }

    Handler loginHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Reply: [user id]. The id is kept where AsyncHttpPost reads it back.
                case AsyncHttpPost.HTTP_FUNC_APPLOGIN:
                    String bookid = SharedUtils.getBookId(LoginActivity.this);
                    // A reply with no usable first element gives user id 0.
                    int userid = ((JSONArray) msg.obj).optInt(0, 0);
                    myuser.m_ID = userid;
                    // The id is saved under the "UserID" key in the "kaouyu" preferences.
                    getSharedPreferences("kaouyu", Context.MODE_PRIVATE).edit().putInt("UserID", userid).apply();
                    UserInfo userInfo = new UserInfo();
                    userInfo.id = userid;
                    userInfo.setBook_id(bookid);
                    SharedUtils.putUser(LoginActivity.this, JSON.toJSONString(userInfo));
                    if (TextUtils.isEmpty(bookid)) {
                        open(BookActivity.class);
                    } else {
                        // The stored book id must be numeric; parseInt throws on any other text.
                        myuser.m_CurBookid = Integer.parseInt(bookid);
                        AsyncHttpPost.getInstance(loginHandler).new_books(myuser.m_CurBookid);
                    }
                    break;
                // Reply: [book object with its has_* flags].
                case AsyncHttpPost.HTTP_FUNC_BOOKS:
                    SharedUtils.putBook(LoginActivity.this, ((JSONArray) msg.obj).optJSONObject(0).toString());
                    AsyncHttpPost.getInstance(loginHandler).appinfo();
                    break;
                // Reply: the ads rows that MainActivity filters.
                case AsyncHttpPost.HTTP_FUNC_APPINFO:
                    SharedUtils.putAppAds(LoginActivity.this, ((JSONArray) msg.obj).toString());
                    open(MainActivity.class);
                    break;
                // Any other message code ends the chain here, so the user stays on this screen
                // after the toast.
                default:
                    ToastMaker.showShortToast("登录失败，请稍后重试。");
                    break;
            }
        }
    };

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        // Finishing removes the start screen, so back does not return to it.
        finish();
    }
}
