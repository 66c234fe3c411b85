/*
 * Wraps each server call of the app as a method that fills a parameter map for one endpoint path
 * and passes it, with a function id, to one private sender. The sender adds the shared fields
 * (user id, package name, app version, time, function id and a random nonce), signs the map and
 * posts it as one JSON form field through xUtils. A reply that checks out is posted as a Message
 * to the Handler that was current when the request started. One instance is created lazily and
 * shared, and callers go through getInstance before each use because that call sets the handler
 * and refreshes the user id. Handlers tell results apart by the message what: the reply id on
 * success, or the negated function id on an empty body or a failed request.
 */
package com.nordetor.dmxgnyyqsb.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nordetor.dmxgnyyqsb.application.MyApplication;
import com.nordetor.dmxgnyyqsb.application.NewUserInfo;
import com.nordetor.dmxgnyyqsb.util.Transformfunc;
import com.nordetor.dmxgnyyqsb.view.ToastMaker;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AsyncHttpPost {
    // 功能号
    public static final int HTTP_FUNC_GETHTML = 96;           //获取帮助网页
    /**
     * Each id is sent as funcid and also comes back as the Message what. The sender only lets ids
     * above 100 through when the user id is non-zero, so ids at or below 100 (help page 96, login
     * 97, update 99 and record upload 100) can still go out before a user id is known.
     */
    public static final int HTTP_FUNC_APPLOGIN = 97;          //用户登陆
    public static final int HTTP_FUNC_DOWNLOADUPDATE = 99;    //下载更新
    public static final int HTTP_FUNC_LINE = 100;             //上传学习记录
    public static final int HTTP_FUNC_BOOKS = 102;            //获取书籍信息
    public static final int HTTP_FUNC_BOOK_STATUS = 103;      //查询书籍状态
    public static final int HTTP_FUNC_BOOK_TYPE = 104;        //查询所有分类标签
    public static final int HTTP_FUNC_BOOK_LIST = 105;        //查询分类标签下的书籍
    public static final int HTTP_FUNC_BOOKDETAIL = 106;       //查询书籍详情
    public static final int HTTP_FUNC_WXQUERYORDER = 107;     //微信查询订单状态
    public static final int HTTP_FUNC_ALIQUERYORDER = 108;    //支付宝查询订单状态
    public static final int HTTP_FUNC_WXQUERYPAY = 109;       //微信查询支付状态
    public static final int HTTP_FUNC_ALIQUERYPAY = 110;      //支付宝查询支付状态
    public static final int HTTP_FUNC_ACTIVE_BYCODE = 111;    //激活码购买
    public static final int HTTP_FUNC_GETWXCODE = 112;        //获取微信支付码
    public static final int HTTP_FUNC_GETALICODE = 113;       //获取支付宝CODE码
    public static final int HTTP_FUNC_COMFIRM_WXPAY = 114;    //微信轮询支付结果
    public static final int HTTP_FUNC_COMFIRM_ALIPAY = 115;   //支付宝轮询支付结果
    public static final int HTTP_FUNC_ORDERLIST = 120;        //获取订单列表
    public static final int HTTP_FUNC_APPINFO = 121;          //获取APP基础数据
    public static final int HTTP_FUNC_WXFINDPAY = 122;        //POST微信关注码
    public static final int HTTP_FUNC_WXCODE = 123;           //获取微信关注码
    public static final int HTTP_FUNC_ALIFINDAUTH = 124;      //获取支付宝付款码
    public static final int HTTP_FUNC_ALIFINDPAY = 125;       //POST支付宝付款码
    public static final int HTTP_FUNC_SERVICECODE = 126;      //POST服务扫码
    public static final int HTTP_FUNC_DDCATALOGUE = 128;      //订单后查询目录
    public static final int HTTP_FUNC_STT = 129;              //语音识别评测
    public static final int HTTP_FUNC_WORDUNIT = 130;         //查询词表单元
    public static final int HTTP_FUNC_WORDLIST = 131;         //查询词表列表
    public static final int HTTP_FUNC_WORDTASK = 132;         //写入学习任务完成度
    public static final int HTTP_FUNC_TEXTUNIT = 133;         //查询综合页面单元
    public static final int HTTP_FUNC_TEXTLIST = 134;         //查询综合页面列表
    public static final int HTTP_FUNC_TESTUNIT = 135;         //查询题库练习单元
    public static final int HTTP_FUNC_TESTLIST = 136;         //查询题库练习题目
    public static final int HTTP_FUNC_TESTHISTORY = 137;      //查询练习成绩列表
    public static final int HTTP_FUNC_SUBMITTEST = 138;       //提交组卷考试
    public static final int HTTP_FUNC_OLDEXERLIST = 139;      //查询练习记录详情
    public static final int HTTP_FUNC_WORDBOOK = 140;         //查询生词本
    public static final int HTTP_FUNC_ADDFAVORITE = 141;      //添加单词到生词本
    public static final int HTTP_FUNC_SPOKENUNIT = 142;       //查询口语单元列表
    public static final int HTTP_FUNC_SPOKENLIST = 143;       //查询口语详情
    public static final int HTTP_FUNC_BIJIUNIT = 144;         //笔记单元列表
    public static final int HTTP_FUNC_BIJIITEMS = 145;        //单元笔记详情
    public static final int HTTP_FUNC_ADDEXERCISE = 146;      //生词本收藏题目
    public static final int HTTP_FUNC_NEWDICT = 147;          //查询电子词典
    public static final int HTTP_FUNC_DICTTRANSLATE = 148;    //翻译单词
    public static final int HTTP_FUNC_BOOKINBOOK = 149;       //单词书里的书
    public static final int HTTP_FUNC_HBWORDS = 150;          //单词游戏单词
    public static final int HTTP_FUNC_VIDEOSONGUNIT = 151;    //查询视频单元
    public static final int HTTP_FUNC_SONGLIST = 152;         //查询单元歌谣
    public static final int HTTP_FUNC_GAMEUNIT = 153;         //游戏单元
    public static final int HTTP_FUNC_GAMEWORDS = 154;        //单元单词
    public static final int HTTP_FUNC_GETQCODE = 155;         //获取分享二维码
    public static final int HTTP_FUNC_SIMILAR = 156;          //查询近义词单词
    public static final int HTTP_FUNC_WORDGROUP = 157;        //查询同组词
    public static final int HTTP_FUNC_EXERBOOKCATA = 158;     //补助-按标签查找单元
    public static final int HTTP_FUNC_EXERBOOKLIST = 159;     //补助-单元查找篇目
    public static final int HTTP_FUNC_PATTERNUNIT = 163;      //词型单元
    public static final int HTTP_FUNC_PATTERNLIST = 164;      //词型题目
    public static final int HTTP_FUNC_GETWORDBYID = 169;      //根据单词ID获取单词详情
    public static final int HTTP_FUNC_WORDEXERCISES= 170;     //根据单词ID获取题目

    /**
     * Every endpoint is this root plus a relative path, so the trailing slash must stay. The
     * system property api.root points it elsewhere, such as a server on this machine.
     */
    public static final String ApirootUrl = System.getProperty("api.root", "https://api.example/v2/");

    /**
     * Public copies of the shared request fields. m_userid is rewritten on every getInstance call,
     * while the package name and version are read once when the instance is built.
     */
    public String m_userid;
    public String m_packagename;
    public String m_appversion;

    /**
     * Created on the first getInstance call and kept for the life of the process, so the fields
     * above are shared by every screen that sends requests.
     */
    private static AsyncHttpPost instance;
    private AsyncHttpPost(){
        // Package name and numeric version code are read once, so the values sent stay the same
        // for the life of the process.
        m_packagename = MyApplication.getInstance().getApplicationInfo().packageName;
        m_appversion = String.valueOf(Transformfunc.getAppVersionCode(MyApplication.applicationContext));
    }

    /**
     * Loads the user id before the request is built. If the shared user object has no positive id,
     * the id is read from the "kaouyu" preferences key "UserID" and written back into that object.
     * When nothing is stored it stays 0, and the sender then refuses function ids above 100.
     */
    public void setAsyncHttpPost(Handler handler){
        this.handler = handler;
        NewUserInfo m_User = MyApplication.m_User;
        if(m_User.m_ID <= 0){
            SharedPreferences shared = MyApplication.getInstance().getSharedPreferences("kaouyu", Context.MODE_PRIVATE);
            m_User.m_ID = shared.getInt("UserID",0);
        }
        // Stored as text because every map value is a String; setCallback parses it back to
        // compare with 0.
        m_userid = String.valueOf(m_User.m_ID);
    }

    /**
     * Each call replaces the shared handler for the requests made after it. Each request keeps the
     * handler set when it was made, so its reply reaches that caller even when another screen has
     * set its own handler since.
     */
    public static AsyncHttpPost getInstance(Handler handler) {
        if(instance == null) {
            instance = new AsyncHttpPost();
        }
        instance.setAsyncHttpPost(handler);
        return instance;
    }

    /**
     * The handler for the next request to be built. setCallback copies it into a local, so later
     * calls to getInstance do not redirect requests already in flight.
     */
    private Handler handler;

    /**
     * Sends one signed POST. Success posts a Message whose what is the reply id, whose obj is the
     * payload array and whose arg1 is passed through. An empty body, a network or an HTTP error
     * posts what = -funcid. A reply with an error code or for another request only shows a toast.
     */
    private void setCallback(String url, Map<String, String> map, final int funcid, File audact, final String audfile, final int arg1){
        final Handler handler = this.handler;

        // Example: with m_userid "0", gethtml (96) and transform_login (97) are still sent, but
        // book_status (103) stops here. The handler gets no message in that case, only the toast.
        if(funcid > 100 && Integer.parseInt(m_userid) == 0) {
            ToastMaker.showShortToast("用户信息无效，请退出App后重试。"+m_userid+":"+funcid);
            return;
        };
        //加入公共参数
        map.put("userid", m_userid);
        map.put("appid", m_packagename);
        map.put("appversion", m_appversion);
        map.put("api","2");
        // Seconds since the epoch. Together with the 8-character nonce below, this makes each
        // signed map differ from call to call.
        map.put("time", String.valueOf((int)(System.currentTimeMillis()/1000)));
        map.put("funcid", String.valueOf(funcid));
        // The nonce is kept final because the reply check in onSuccess compares the echoed nonce
        // against it. A reply to some other request therefore carries a different nonce and is
        // dropped.
        final String randstr = Transformfunc.getNumSmallLetter(8); //产生8位随机串
        map.put("nonce", randstr);
        String signal = "";
        try{
            // The signature is computed over the map before "signal" is added, so the signature
            // value is never part of its own input. Moving the put above this call would change
            // what gets signed.
            signal = Transformfunc.Signal(map,0);
        }catch(Exception e){
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        // Audio requests switch to multipart and carry the file and its text beside the usual
        // JsonData field. All other requests pass null here and send only JsonData.
        if(audact != null) {
            params.setMultipart(true);
            params.addBodyParameter("AudioScore", audact);
            params.addBodyParameter("FileText", audfile);
        }
        map.put("signal", signal);
        // The whole signed map, signal included, travels as one JSON string in a single body field
        // rather than as separate form fields.
        params.addBodyParameter("JsonData", JSON.toJSONString(map));
        params.setUri(url);    //设置请求地址
        // Both limits are 30000 ms, which is 30 seconds each for connecting and for reading.
        params.setReadTimeout(30000);
        params.setConnectTimeout(30000);
        x.http().post(params, new Callback.CacheCallback<String>() {
            private boolean hasError = false;
            private String result = null;

            @Override
            public void onSuccess(String result) {
                if(!TextUtils.isEmpty(result)){
                    this.result = result;
                    //检测是否是标准的Json格式
                    JSONArray rps;
                    try {
                        // The reply must be a JSON array laid out as [error code, message, reply
                        // id, nonce, payload]. Text that does not parse shows a toast, and no
                        // message reaches the handler.
                        rps = new JSONArray(result);
                    }catch (JSONException e) {
                        Toast.makeText(x.app(), "解析数据错误。", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                        return;
                    }
                    // A missing or non-numeric first element reads as -1, so it takes the error
                    // branch. The toast then shows element 1, or an empty string when that element
                    // is absent.
                    int err = rps.optInt(0,-1);
                    String errmsg = rps.optString(1,"");
                    if(err != 0){
                        Toast.makeText(x.app(), errmsg, Toast.LENGTH_LONG).show();
                        return;
                    }
                    int fid = rps.optInt(2,0);
                    String fnonce = rps.optString(3,"");
                    // The reply id may run from funcid to funcid+5. Example: for funcid 103, ids
                    // 103 to 108 pass and 109 is rejected. The echoed nonce must also equal the
                    // one sent. A rejected reply only shows a toast, and the handler waits without
                    // a message.
                    if(fid < funcid || fid>funcid+5 || !fnonce.equals(randstr)) {
                        Toast.makeText(x.app(), errmsg, Toast.LENGTH_LONG).show();
                        return;
                    }

                    if(handler != null) {
                        // The message uses the server's reply id, which is not always the function
                        // id that was sent. The "" given as obj is replaced by element 4, which is
                        // null when that element is missing or is not an array.
                        Message message = handler.obtainMessage(fid, "");
                        message.obj = rps.optJSONArray(4);
                        // arg1 returns the caller's own value unchanged. audioscore2 uses it to
                        // carry the book id back to its handler.
                        message.arg1 = arg1;
                        handler.sendMessage(message);
                    }
                }else{
                    if(handler != null) {
                        // Negating the id keeps failures apart from successes in the same handler.
                        // For example, an empty reply to wordlist (131) arrives as what = -131.
                        Message message = handler.obtainMessage(-funcid, "");
                        handler.sendMessage(message);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hasError = true;
                // The toast shows the exception message, and the handler gets the same -funcid
                // that an empty reply produces.
                Toast.makeText(x.app(), ex.getMessage(), Toast.LENGTH_LONG).show();
                if(handler != null) {
                    handler.sendMessage(handler.obtainMessage(-funcid, ""));
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // A cancelled request shows a toast but sends the handler no message.
                Toast.makeText(x.app(),"cancelled",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public boolean onCache(String result) {
                // true: 信任这个缓存数据, 不再发起网络请求; false: 不信任这个缓存数据.
                return false;
            }

        });
    }

// ============================================
    //获取帮助网页
public void gethtml(String htmlfilename){
    // Function 96 is at or below 100, so this request is sent even while the user id is still 0.
    String url = ApirootUrl+"Ufiles/gethtml";
    Map<String, String> map = new HashMap<>();

    map.put("filename", htmlfilename);

    setCallback(url, map, HTTP_FUNC_GETHTML, null, "", 0);
}

// ============================================
    //APP后台登录检测-2
    public void transform_login(){

        // Sends the device id and mobile info with fixed market id "D" under function 97. Because
        // 97 is below the user-id cutoff, this call goes out even before any user id is stored.
        String m_DeviceID = MyApplication.getInstance().m_DeviceID;
        String url = ApirootUrl+"Serve/userlogin2";
        Map<String, String> map = new HashMap<>();

        map.put("deviceid", m_DeviceID);
        map.put("mobileinfo", Transformfunc.getMobileInfo());
        map.put("marketid", "D");

        setCallback(url, map, HTTP_FUNC_APPLOGIN, null, "", 0);
    }

// ============================================
    //查询书籍状态
    public void new_book_status(String bookid){
        // Book ids arrive as text here, while some other methods take an int and convert it. Both
        // forms end up as the same string value in the map.
        String url = ApirootUrl+"Transform/book_status";
        Map<String, String> map = new HashMap<>();

        map.put("bookid", bookid);

        setCallback(url, map, HTTP_FUNC_BOOK_STATUS, null, "",0);
    }

// ============================================
    //查询所有分类标签
    public void book_type(){
        String url = ApirootUrl+"bookdata/getbooktype";
        Map<String, String> map = new HashMap<>();

        map.put("marketid", "D");

        setCallback(url, map, HTTP_FUNC_BOOK_TYPE, null, "",0);
    }

// ============================================
    //查询分类标签下的书籍
    public void book_list(String booktype){
        String url = ApirootUrl+"bookdata/getbooklist";
        Map<String, String> map = new HashMap<>();
        map.put("marketid", "D");
        map.put("bookname", booktype);
        // The label is sent under the key "bookname" with a fixed querytype of 1.
        map.put("querytype", "1");

        setCallback(url, map, HTTP_FUNC_BOOK_LIST, null, "",0);
    }

// ============================================
    //获取书籍信息
    public void new_books(int bookid){
        String url = ApirootUrl+"bookdata/bookinfo2";
        Map<String, String> map = new HashMap<>();

        map.put("marketid", "D");
        map.put("bookid", String.valueOf(bookid));

        setCallback(url, map, HTTP_FUNC_BOOKS, null, "",0);
    }

// ============================================
    //订单后查询目录
    public void new_dddatas(String bookid){
        String url = ApirootUrl+"bookdata/dddatas";
        Map<String, String> map = new HashMap<>();

        map.put("bookid", bookid);

        setCallback(url, map, HTTP_FUNC_DDCATALOGUE, null, "",0);
    }

// ============================================
    //微信查询订单状态
    public void new_wxqueryorder(int bookid){
        // Uses the same path as comfirm_wxcodepay but with function id 107 and only the book id.
        // The two results are told apart by the reply id in the handler.
        String url = ApirootUrl+"WXpay/querypay";
        Map<String, String> map = new HashMap<>();

        map.put("bookid", String.valueOf(bookid));

        setCallback(url, map, HTTP_FUNC_WXQUERYORDER, null, "",0);
    }


// ============================================
    //支付宝查询订单状态
    public void new_aliqueryorder(int bookid){
        // Shares its path with comfirm_alicodepay. Function id 108 separates its reply from that
        // one's 115.
        String url = ApirootUrl+"ALIpay/querypay";
        Map<String, String> map = new HashMap<>();

        map.put("bookid", String.valueOf(bookid));

        setCallback(url, map, HTTP_FUNC_ALIQUERYORDER, null, "",0);
    }

// ============================================
    //查询书籍详情
    public void bookdetail(String bookid){
        String url = ApirootUrl+"bookdata/bookdetail";
        Map<String, String> map = new HashMap<>();

        map.put("bookid", bookid);

        setCallback(url, map, HTTP_FUNC_BOOKDETAIL, null, "",0);
    }

// ============================================
    //购买 - Payment=0是微信支付,其他为支付宝支付
    public void payorder(int Payment, String bookid, String saleprice){
        String url;
        String m_DeviceID = MyApplication.getInstance().m_DeviceID;
        Map<String, String> map = new HashMap<>();

        map.put("bookid", bookid);
        map.put("marketid", "D");
        map.put("deviceid", m_DeviceID);
        map.put("saleprice", String.valueOf(saleprice));

        // Payment 0 posts to the WXpay path under id 109. Any other value, negative ones included,
        // posts to the ALIpay path under id 110. The map is the same for both.
        if (Payment == 0){
            url = ApirootUrl+"WXpay/wxreqpay";
            setCallback(url, map, HTTP_FUNC_WXQUERYPAY, null, "",0);
        }else{
            url = ApirootUrl+"ALIpay/alireqpay";
            setCallback(url, map, HTTP_FUNC_ALIQUERYPAY, null, "",0);
        }
    }

// ============================================
    //获取WX微信支付码
    public void getwxcode(int bookid, String saleprice){
        String m_DeviceID = MyApplication.getInstance().m_DeviceID;
        // The map holds the same four fields that payorder sends, but goes to a different path
        // under id 112.
        String url = ApirootUrl+"WXpay/getpaycode";
        Map<String, String> map = new HashMap<>();

        map.put("bookid", String.valueOf(bookid));
        map.put("marketid", "D");
        map.put("saleprice", saleprice);
        map.put("deviceid", m_DeviceID);

        setCallback(url, map, HTTP_FUNC_GETWXCODE, null, "",0);
    }


// ============================================
    //获取ALI支付宝CODE码
    public void getalicode(int bookid, String saleprice){
        String m_DeviceID = MyApplication.getInstance().m_DeviceID;
        String url = ApirootUrl+"ALIpay/getpaycode";
        Map<String, String> map = new HashMap<>();

        map.put("bookid", String.valueOf(bookid));
        map.put("marketid", "D");
        map.put("saleprice", saleprice);
        map.put("deviceid", m_DeviceID);

        setCallback(url, map, HTTP_FUNC_GETALICODE, null, "",0);
    }


// ============================================
    //WX微信支付结果轮询
    public void comfirm_wxcodepay(int bookid, String tradeno){
        // Meant for repeated polling. Each call is a new signed request with a fresh nonce, so a
        // reply to an earlier poll cannot satisfy a later one.
        String url = ApirootUrl+"WXpay/querypay";
        Map<String, String> map = new HashMap<>();

        map.put("bookid", String.valueOf(bookid));
        map.put("marketid", "D");
        map.put("tradeno", tradeno);

        setCallback(url, map, HTTP_FUNC_COMFIRM_WXPAY, null, "",0);
    }


// ============================================
    //ALI支付轮询
    public void comfirm_alicodepay(int bookid, String tradeno){
        // Same map as comfirm_wxcodepay, posted to the ALIpay path under id 115.
        String url = ApirootUrl+"ALIpay/querypay";
        Map<String, String> map = new HashMap<>();

        map.put("bookid", String.valueOf(bookid));
        map.put("marketid", "D");
        map.put("tradeno", tradeno);

        setCallback(url, map, HTTP_FUNC_COMFIRM_ALIPAY, null, "",0);
    }


// ============================================
    //我的订单列表
    public void new_myorder(){
        // Sends only the common fields. The server picks the user from the user id that
        // setCallback adds.
        String url = ApirootUrl+"userdata/getpays";
        Map<String, String> map = new HashMap<>();

        setCallback(url, map, HTTP_FUNC_ORDERLIST, null, "",0);
    }


// ============================================
    //查询APP-INFO
    public void appinfo(){
        // Sends only the common fields, but function id 121 is above 100, so it needs a stored
        // user id.
        String url = ApirootUrl+"Serve/appinfo";
        Map<String, String> map = new HashMap<>();

        setCallback(url, map, HTTP_FUNC_APPINFO, null, "",0);
    }


// ============================================
    //微信支付后获取关注码
    public void wxfindpay(String marketorderno){
        String url = ApirootUrl+"WXpay/findpay";
        Map<String, String> map = new HashMap<>();

        // The order number is sent under the key "code".
        map.put("code", marketorderno);

        setCallback(url, map, HTTP_FUNC_WXFINDPAY, null, "",0);
    }


// ============================================
    //获取二维码链接
    public void qrcode(){
        // Sends only the common fields under id 123.
        String url = ApirootUrl+"WXpay/qrcode";
        Map<String, String> map = new HashMap<>();

        setCallback(url, map, HTTP_FUNC_WXCODE, null, "",0);
    }


// ============================================
    //POST服务扫码
    public void servicecode(){
        NewUserInfo m_User = MyApplication.m_User;
        String mobileinfo = Transformfunc.getMobileInfo();
        // A fresh random number from Transformfunc.getNum(100000, 999999) is sent as "servcode" on
        // each call. The other fields come from the shared user object and the SDK level.
        int out = Transformfunc.getNum(100000,999999);
        String m_DeviceID = MyApplication.getInstance().m_DeviceID;
        String url = ApirootUrl+"Serve/servicecode";
        Map<String, String> map = new HashMap<>();

        map.put("marketid", "D");
        map.put("bookid", String.valueOf(m_User.m_CurBookid));
        map.put("versdk", String.valueOf(Build.VERSION.SDK_INT));
        map.put("verres", String.valueOf(m_User.m_verResource));
        map.put("verdata", String.valueOf(m_User.m_verData));
        map.put("mobileinfo", mobileinfo);
        map.put("deviceid", m_DeviceID);
        map.put("servcode", String.valueOf(out));
        map.put("innerversion", "10000001");

        setCallback(url, map, HTTP_FUNC_SERVICECODE, null, "",0);
    }


// ============================================
    //获取 支付宝的 付款码
    public void findaliauth(){
        // Sends only the common fields under id 124.
        String url = ApirootUrl+"ALIpay/findaliauth";
        Map<String, String> map = new HashMap<>();

        setCallback(url, map, HTTP_FUNC_ALIFINDAUTH, null, "",0);
    }


// ============================================
    //POST支付宝付款码
    public void alifindpay(String aliuserid){
        String url = ApirootUrl+"ALIpay/findpay";
        Map<String, String> map = new HashMap<>();

        // The caller's id is sent as "aliuserid". The common "userid" field is still added beside
        // it.
        map.put("aliuserid", aliuserid);

        setCallback(url, map, HTTP_FUNC_ALIFINDPAY, null, "",0);
    }

// ============================================
    //语音识别评测
    public void audioscore2(File audact, String audfile, int bookid){
        // The audio file goes as a multipart part with the "Samr" format field. The bookid is not
        // put in the map; it is carried as arg1 and only comes back in the reply message.
        String url = ApirootUrl+"Ufiles/audioscore";
        Map<String, String> map = new HashMap<>();
        map.put("format", "Samr");

        setCallback(url, map, HTTP_FUNC_STT, audact, audfile, bookid);
    }

    /**
     * Same request as audioscore2 except that arg1 is 0, so the handler cannot tell the two apart
     * by arg1.
     */
    public void audioscore(File audact, String audfile){
        String url = ApirootUrl+"Ufiles/audioscore";
        Map<String, String> map = new HashMap<>();

        map.put("format", "Samr");

        setCallback(url, map, HTTP_FUNC_STT, audact, audfile, 0);
    }

// ============================================
    //查询词表单元
    public void wordunits(String bookid){
        // Word units of one book under id 130.
        String url = ApirootUrl+"bookdata/wordunit2";
        Map<String, String> map = new HashMap<>();
        map.put("marketid", "D");
        map.put("bookid", bookid);

        setCallback(url, map, HTTP_FUNC_WORDUNIT, null, "",0);
    }

// ============================================
    //词义单元列表
    public void wordlist(String unitid, int makeex){
        String url = ApirootUrl+"bookdata/wordlist3";
        Map<String, String> map = new HashMap<>();
        map.put("unitid", unitid);
        // A makeex of 0 or less sends only the unit id. A positive value adds the exercise count
        // together with fixed type, count and random fields.
        if(makeex > 0) {
            map.put("exercise", String.valueOf(makeex));
            map.put("type", "(1,2,3,4,5,6)");
            map.put("count", "2");
            map.put("random", "1");
        }
        setCallback(url, map, HTTP_FUNC_WORDLIST, null, "",0);
    }

// ============================================
    //写入词义完成情况
    public void completed_task1(String unitid, String index, String excount, String examplescore){
        // completed_task1, 2 and 3 post to the same path under the same id 132 and differ only in
        // the score key. A handler cannot tell them apart by what.
        String url = ApirootUrl+"Transform/word_task";
        Map<String, String> map = new HashMap<>();

        map.put("unitid", unitid);
        map.put("wordid", index);
        map.put("excount", excount);
        map.put("examplescore", examplescore);

        setCallback(url, map, HTTP_FUNC_WORDTASK, null, "",0);
    }

// ============================================
    //写入跟读完成情况
    public void completed_task2(String unitid, String index, String excount, String readscore){
        // Identical to completed_task1 except that the score goes under "readscore".
        String url = ApirootUrl+"Transform/word_task";
        Map<String, String> map = new HashMap<>();

        map.put("unitid", unitid);
        map.put("wordid", index);
        map.put("excount", excount);
        map.put("readscore", readscore);

        setCallback(url, map, HTTP_FUNC_WORDTASK, null, "",0);
    }

// ============================================
    //写入拼写完成情况
    public void completed_task3(String unitid, String index, String excount, String writescore){
        // Identical to completed_task1 except that the score goes under "writescore".
        String url = ApirootUrl+"Transform/word_task";
        Map<String, String> map = new HashMap<>();

        map.put("unitid", unitid);
        map.put("wordid", index);
        map.put("excount", excount);
        map.put("writescore", writescore);

        setCallback(url, map, HTTP_FUNC_WORDTASK, null, "",0);
    }

// ============================================
    //查询综合页面单元
    public void textunits(String bookid){
        // Text units of one book under id 133.
        String url = ApirootUrl+"bookdata/textbookunit";
        Map<String, String> map = new HashMap<>();
        map.put("marketid", "D");
        map.put("bookid", bookid);

        setCallback(url, map, HTTP_FUNC_TEXTUNIT, null, "",0);
    }

// ============================================
    //查询综合页面列表
    public void sentancelist(String unitid){
        // Sends only the unit id under id 134.
        String url = ApirootUrl+"bookdata/sentancelist";
        Map<String, String> map = new HashMap<>();
        map.put("unitid", unitid);

        setCallback(url, map, HTTP_FUNC_TEXTLIST, null, "",0);
    }

// ============================================
    //查询题库练习单元
    public void testunits(String bookid){
        // Exercise units of one book under id 135.
        String url = ApirootUrl+"exerdata/exerunit";
        Map<String, String> map = new HashMap<>();
        map.put("marketid", "D");
        map.put("bookid", bookid);

        setCallback(url, map, HTTP_FUNC_TESTUNIT, null, "",0);
    }

// ============================================
    //查询题库练习列表, typelist为逗号分隔的题型编号
    public void get_testlist(String unitid){
        String url = ApirootUrl+"exerdata/exerlist";
        Map<String, String> map = new HashMap<>();
        map.put("unitid", unitid);
        // The count, type list and random flag are fixed, so every call asks for the same mix: 20
        // items drawn from those types.
        map.put("count", "20");
        map.put("typelist", "(1,2,3,4,5,6,9,10,11,12,13,16)");
        map.put("random", "1");

        setCallback(url, map, HTTP_FUNC_TESTLIST, null, "",0);
    }


// ============================================
    //查询练习成绩列表
    public void testhistory(String unitid){
        // Score history of one unit under id 137.
        String url = ApirootUrl+"exerdata/getexerrecord";
        Map<String, String> map = new HashMap<>();
        map.put("unitid", unitid);

        setCallback(url, map, HTTP_FUNC_TESTHISTORY, null, "",0);
    }


// ============================================
    //查询生成记录的目录详细
    public void getoldexer(String unitid, String recordid){
        // Asks for one stored record of a unit, by unit and record id, under id 139.
        String url = ApirootUrl+"exerdata/getoldexer";
        Map<String, String> map = new HashMap<>();
        map.put("unitid", unitid);
        map.put("recordid", recordid);

        setCallback(url, map, HTTP_FUNC_OLDEXERLIST, null, "",0);
    }


// ============================================
    //提交组卷考试
    public void submittest(String bookid, String unitid, String answers, String score, String usetimes, String rightrate){
        // Every argument is already text, including score, time used and rate. Answers are passed
        // through as they are and are not checked here.
        String url = ApirootUrl+"exerdata/submitjsontest";
        Map<String, String> map = new HashMap<>();
        map.put("bookid", bookid);
        map.put("unitid", unitid);
        map.put("score", score);
        map.put("usetimes", usetimes);
        map.put("rightrate", rightrate);
        map.put("answers", answers);

        setCallback(url, map, HTTP_FUNC_SUBMITTEST, null, "",0);
    }


// ============================================
    //查询游戏列表
    public void gameunits(String bookid, int gametype){
        // The game type int is sent as text with the book id and market id "D".
        String url = ApirootUrl+"game/gameunit";
        Map<String, String> map = new HashMap<>();
        map.put("marketid", "D");
        map.put("bookid", bookid);
        map.put("gametype", String.valueOf(gametype));

        setCallback(url, map, HTTP_FUNC_GAMEUNIT, null, "",0);
    }

// ============================================
    //查询游戏单元的单词
    public void gamewords(String unitid){
        // Words of one game unit under id 154.
        String url = ApirootUrl+"game/gameword";
        Map<String, String> map = new HashMap<>();
        map.put("unitid", unitid);

        setCallback(url, map, HTTP_FUNC_GAMEWORDS, null, "",0);
    }

    /**
     * Sends only the common fields under id 155.
     */
    public void service_qcode(){
        String url = ApirootUrl+"Ufiles/getqcode";
        Map<String, String> map = new HashMap<>();

        setCallback(url, map, HTTP_FUNC_GETQCODE, null, "", 0);
    }

    public void patternunit(String bookid){
        // Pattern units of one book under id 163.
        String url = ApirootUrl+"Lesson/patternunit";
        Map<String, String> map = new HashMap<>();
        map.put("marketid", "D");
        map.put("bookid", bookid);

        setCallback(url, map, HTTP_FUNC_PATTERNUNIT, null, "",0);
    }

    public void patternlist(String unitid){
        // Pattern items of one unit under id 164.
        String url = ApirootUrl+"Lesson/patternlist";
        Map<String, String> map = new HashMap<>();
        map.put("unitid", unitid);

        setCallback(url, map, HTTP_FUNC_PATTERNLIST, null, "",0);
    }

    public void spokenunit(String bookid){
        // This unit query carries no market id, but spokenlist below does.
        String url = ApirootUrl+"bookdata/spokenunit";
        Map<String, String> map = new HashMap<>();
        map.put("bookid", bookid);

        setCallback(url, map, HTTP_FUNC_SPOKENUNIT, null, "",0);
    }

    public void spokenlist(String unitid){
        // Spoken items of one unit under id 143.
        String url = ApirootUrl+"bookdata/spokenlist";
        Map<String, String> map = new HashMap<>();
        map.put("marketid", "D");
        map.put("unitid", unitid);

        setCallback(url, map, HTTP_FUNC_SPOKENLIST, null, "",0);
    }

    public void bijiunits(String bookid){

        // Note units of one book under id 144.
        String url = ApirootUrl+"bookdata/noteunit";
        Map<String, String> map = new HashMap<>();
        map.put("marketid", "D");
        map.put("bookid", bookid);

        setCallback(url, map, HTTP_FUNC_BIJIUNIT, null, "", 0);
    }

    public void bijiitems(String unitid){

        // Note items of one unit under id 145.
        String url = ApirootUrl+"bookdata/XBNotes";
        Map<String, String> map = new HashMap<>();
        map.put("unitid", unitid);

        setCallback(url, map, HTTP_FUNC_BIJIITEMS, null, "", 0);
    }

    public void GetWord_ByID(String wordID)
    {
        // Details of one word, by word id, under id 169.
        String url = ApirootUrl+"bookdata/oneword";
        Map<String, String> map = new HashMap<>();
        map.put("wordid", wordID);

        setCallback(url, map, HTTP_FUNC_GETWORDBYID, null, "", 0);
    }

    public void WordExercises(String wordID)
    {
        String url = ApirootUrl+"exerdata/wordexercises";
        Map<String, String> map = new HashMap<>();
        map.put("wordid", wordID);
        // Fixed type list, a count of "0" and random "0" are sent with the word id as they stand.
        map.put("type", "(4,8,17)");
        map.put("count", "0");
        map.put("random", "0");

        setCallback(url, map, HTTP_FUNC_WORDEXERCISES, null, "", 0);
    }

// ============================================
    //添加到生词本
    public void addfavorite(int bookID, String WordId, int itemIdx, int unitIdx) {

        String url = ApirootUrl+"wordbook/addword";
        Map<String, String> map = new HashMap<>();
        // The item index is sent as "wordtype" and the unit index as "unitid", both turned to
        // text.
        map.put("wordtype", String.valueOf(itemIdx));
        map.put("wordid", WordId);
        map.put("unitid", String.valueOf(unitIdx));
        map.put("bookid", String.valueOf(bookID));

        setCallback(url, map, HTTP_FUNC_ADDFAVORITE, null, "",0);
    }

// ============================================
    //查询生词本
    public void getwordbook(int pnum, int psize) {

        String url = ApirootUrl+"wordbook/getwordbook";
        Map<String, String> map = new HashMap<>();
        // Paging values are passed through unchanged, with no range check on either number.
        map.put("pageindex", String.valueOf(pnum));
        map.put("pagesize", String.valueOf(psize));

        setCallback(url, map, HTTP_FUNC_WORDBOOK, null, "",0);
    }

// ============================================
    //单元以后题目添加
    public void Addexercise(String bookid, String unitid, String exerid) {

        // Saves one exercise of a unit under id 146.
        String url = ApirootUrl+"exerdata/addexercise";
        Map<String, String> map = new HashMap<>();
        map.put("bookid", bookid);
        map.put("unitid", unitid);
        map.put("exerid", exerid);
        setCallback(url, map, HTTP_FUNC_ADDEXERCISE, null, "", 0);
    }

    public void newdict(String WordStr) {

        // The word goes with a fixed "hanz" value of "0".
        String url = ApirootUrl+"Ufiles2/newdict";
        Map<String, String> map = new HashMap<>();
        map.put("word", WordStr);
        map.put("hanz", "0");
        setCallback(url, map, HTTP_FUNC_NEWDICT, null, "", 0);
    }

    public void dicttranslate(String WordStr, String fromstr) {

        // The word and source value are sent as given.
        String url = ApirootUrl+"Picturedict/dicttranslate";
        Map<String, String> map = new HashMap<>();    //参数表
        map.put("word", WordStr);
        map.put("from", fromstr);
        setCallback(url, map, HTTP_FUNC_DICTTRANSLATE, null, "", 0);
    }



    public void book_inbook(int bookid, int groupid) {

        // Sends the book and group ids with market id "D" under id 149.
        String url = ApirootUrl+"bookdata/bookinbook";
        Map<String, String> map = new HashMap<>();    //参数表
        map.put("marketid", "D");
        map.put("bookid", String.valueOf(bookid));
        map.put("groupid", String.valueOf(groupid));
        setCallback(url, map, HTTP_FUNC_BOOKINBOOK, null, "", 0);
    }

    public void hbwords(String bookid, String wordtype) {

        // The word type is sent as text with the book id.
        String url = ApirootUrl+"Transform/hbwords";
        Map<String, String> map = new HashMap<>();    //参数表
        map.put("bookid", bookid);
        map.put("wordtype", wordtype);
        setCallback(url, map, HTTP_FUNC_HBWORDS, null, "", 0);
    }

    public void videounit(String bookid, int vtype) {

        // The video type int goes out as "videotype" alongside the book id.
        String url = ApirootUrl+"bookdata/videounit";
        Map<String, String> map = new HashMap<>();    //参数表
        map.put("marketid", "D");
        map.put("bookid", bookid);
        map.put("videotype", String.valueOf(vtype));
        setCallback(url, map, HTTP_FUNC_VIDEOSONGUNIT, null, "", 0);
    }

    public void songlist(String bookid, String unitid) {

        // Songs of one unit, sent with both the book and unit id.
        String url = ApirootUrl+"Lesson/songlist";
        Map<String, String> map = new HashMap<>();    //参数表
        map.put("bookid", bookid);
        map.put("unitid", unitid);
        setCallback(url, map, HTTP_FUNC_SONGLIST, null, "", 0);
    }


    public void getsimilar(int wordID)
    {
        // The word id is sent under the key "similarid".
        String url = ApirootUrl+"bookdata/wordsimilar";
        Map<String, String> map = new HashMap<>();
        map.put("similarid", String.valueOf(wordID));

        setCallback(url, map, HTTP_FUNC_SIMILAR, null, "", 0);
    }

    public void getwordgroup(int wordID)
    {
        // The word id is sent under the key "groupid".
        String url = ApirootUrl+"bookdata/wordgroup";
        Map<String, String> map = new HashMap<>();
        map.put("groupid", String.valueOf(wordID));

        setCallback(url, map, HTTP_FUNC_WORDGROUP, null, "", 0);
    }

    /*查询补助测试单元
    */
    public void exerbookcata() {

        // Sends only the common fields under id 158.
        String url = ApirootUrl+"exerdata/exerbookcata";
        Map<String, String> map = new HashMap<>();    //参数表

        setCallback(url, map, HTTP_FUNC_EXERBOOKCATA, null, "", 0);
    }

/*
查询补助单元的篇目
*/
    public void exerbooklist(int bookid, int exertype) {

        // Both int arguments are sent as text under id 159.
        String url = ApirootUrl+"exerdata/exerbooklist";
        Map<String, String> map = new HashMap<>();    //参数表
        map.put("bookid", String.valueOf(bookid));
        map.put("exertype", String.valueOf(exertype));
        setCallback(url, map, HTTP_FUNC_EXERBOOKLIST, null, "", 0);
    }


}
