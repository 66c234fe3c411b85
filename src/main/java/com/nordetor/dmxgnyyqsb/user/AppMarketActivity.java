package com.nordetor.dmxgnyyqsb.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;

import com.nordetor.dmxgnyyqsb.BaseActivity;
import com.nordetor.dmxgnyyqsb.R;
import com.nordetor.dmxgnyyqsb.application.MyApplication;
import com.nordetor.dmxgnyyqsb.http.AsyncHttpPost;
import com.nordetor.dmxgnyyqsb.http.HttpRequester;
import com.nordetor.appupdate.util.FileDownloader;
import com.nordetor.appupdate.util.ShareUtils;
import com.nordetor.appupdate.util.UpdateAppManager;
import qrcode.QrCodeEncoder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.xutils.common.util.DensityUtil;

/**
 * 应用商店
 */
public class AppMarketActivity extends BaseActivity implements HttpRequester.ResponseListener
{
    public Toolbar toolbar;

    public Dialog waitDialog;

    public String downloadDir;

    public FrameLayout progressLayout;
    public ProgressBar progressBar;
    public TextView progressText;

    public UpdateAppManager updateManager;

    public int screenWidth;
    public int screenHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isActivityValid()) {
            setContentView(R.layout.activity_app_market);

            progressLayout = findViewById(R.id.progress_layout);
            progressBar = findViewById(R.id.progress_bar);
            progressText = findViewById(R.id.progress_text);

            toolbar = findViewById(R.id.toolbar);
            TextView tv = toolbar.findViewById(R.id.toolbar_title);
            LinearLayout backBtn = toolbar.findViewById(R.id.toolbar_back);

            initImmersionBar();

            tv.setText("云帆应用商店");

            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            waitDialog = showWaitDialog("加载中...", true, null);

            HttpRequester httpRequester = HttpRequester.getInstance();
            httpRequester.init();
            httpRequester.request(String.valueOf(AsyncHttpPost.HTTP_FUNC_WXCODE), this);

            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            if(windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                screenWidth = displayMetrics.widthPixels;
                screenHeight = displayMetrics.heightPixels;
            } else {
                screenWidth = 720;
                screenHeight = 1280;
            }

            downloadDir = getFilesDir() + "/app/";
            File dirFile = new File(downloadDir);
            if(!dirFile.exists()) {
                dirFile.mkdirs();
            }
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.setTitleBar(this, toolbar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(isActivityValid()) {
            if(waitDialog != null) {
                waitDialog.dismiss();
                waitDialog = null;
            }

            if(updateManager != null) {
                updateManager.cancel();
                updateManager = null;
            }
        }
    }

    public final void downloadApk(final String downloadUrl, final String versionName) {
        if (!TextUtils.isEmpty(downloadUrl)) {
            if(updateManager != null) {
                updateManager.cancel();
                updateManager = null;
            }

            updateManager = new UpdateAppManager(this, downloadUrl, versionName);
            updateManager.setListener(new UpdateAppManager.Callback() {
                @Override
                public void onProgress(int progress) {
                    progressBar.setProgress(progress);
                    progressText.setText(progress + "%");
                    if(progress >= 100) {
                        progressLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onComplete() {
                    progressBar.setProgress(100);
                    progressText.setText("100%");
                    progressLayout.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Throwable e) {
                    progressLayout.setVisibility(View.GONE);
                    Toast.makeText(AppMarketActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                }
            });
            progressLayout.setVisibility(View.VISIBLE);
            updateManager.startDownload(false);
        } else {
            Toast.makeText(this, "更新地址无效", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestError(HttpRequester.ResponseData resData, String errMsg) {
        if(waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }

    @Override
    public void onAppListReceived(int code, String resultText, JSONArray rawData, String jsonData, byte[] respData) {
        if(code == AsyncHttpPost.HTTP_FUNC_WXCODE && rawData != null) {
            ArrayList<AppItem> items = new ArrayList<>();
            FileDownloader myFileDownloader = FileDownloader.getInstance();
            myFileDownloader.init();
            AppItem item;
            JSONArray itemData;
            for(int i = 0; i < rawData.length(); i++) {
                item = new AppItem();
                itemData = rawData.optJSONArray(i);
                AppItem.setAppId(item, itemData.optString(0, ""));
                AppItem.setTitle(item, itemData.optString(1, ""));
                AppItem.setVersion(item, itemData.optString(4, ""));
                AppItem.setDescription(item, itemData.optString(5, ""));
                String fileNamesText = itemData.optString(6, "");
                String fileUrlsText = itemData.optString(7, "");
                AppItem.setApkUrl(item, itemData.optString(8, ""));
                AppItem.setFileSize(item, itemData.optInt(9, 0));
                AppItem.setDownloadCount(item, itemData.optInt(10, 0));
                AppItem.setScore(item, itemData.optInt(11, 0));
                AppItem.setCategory(item, itemData.optInt(12, 0));
                AppItem.setSortOrder(item, itemData.optInt(13, 0));
                AppItem.setFileName(item, fileNamesText.split("##").length > 0 ? fileNamesText.split("##")[0] : "");
                AppItem.setFileUrl(item, fileUrlsText.split("##").length > 0 ? fileUrlsText.split("##")[0] : "");

                if(!TextUtils.isEmpty(AppItem.getFileUrl(item)) && !TextUtils.isEmpty(AppItem.getFileName(item))
                        && isInsideDownloadDir(AppItem.getFileName(item))) {
                    myFileDownloader.downloadFile(AppItem.getFileUrl(item), downloadDir, AppItem.getFileName(item));
                    items.add(item);
                }
            }

            if(!items.isEmpty()) {
                ListView listView = findViewById(R.id.app_list);
                AppListAdapter appListAdapter = new AppListAdapter(this, items);

                listView.setAdapter(appListAdapter);

                listView.setOnItemClickListener(new NoopItemClickListener());

                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        if(waitDialog != null) {
                            waitDialog.dismiss();
                            waitDialog = null;
                        }
                    }
                });
            } else {
                onRequestError(new HttpRequester.ResponseData(code), "");
            }
        }
    }

    public class AppListAdapter extends BaseAdapter {
        public final ArrayList items;
        public LayoutInflater inflater;

        public AppListAdapter(Context context, ArrayList items) {
            inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_app_market, parent, false);
                holder = new ViewHolder();
                holder.titleView = convertView.findViewById(R.id.app_title);
                holder.iconView = convertView.findViewById(R.id.app_icon);
                holder.openButton = convertView.findViewById(R.id.open_button);
                holder.downloadButton = convertView.findViewById(R.id.download_button);
                holder.shareButton = convertView.findViewById(R.id.share_button);
                holder.qrHintView = convertView.findViewById(R.id.qr_hint);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.iconView.post(new Runnable() {
                @Override
                public void run() {
                    int imgW = holder.iconView.getWidth();
                    holder.iconView.setLayoutParams(new LinearLayout.LayoutParams(imgW, (int) (imgW * 1.5)));
                }
            });
            AppItem info = (AppItem) items.get(position);
            // 图标回调只写入仍显示该应用的行
            holder.iconView.setTag(info);

            File imgFile = new File(downloadDir + AppItem.getFileName(info));
            if(imgFile.exists() && imgFile.isFile()) {
                holder.iconView.setImageBitmap(BitmapFactory.decodeFile(imgFile.getAbsolutePath()));
            } else {
                FileDownloader myFileDownloader = FileDownloader.getInstance();
                myFileDownloader.init();
                myFileDownloader.loadImage(AppItem.getFileUrl(info), downloadDir, AppItem.getFileName(info), new FileDownloader.ImageCallback() {
                    @Override
                    public void onImageLoaded(Bitmap bitmap, int pos) {
                        if(!ShareUtils.isContextValid(AppMarketActivity.this) || holder.iconView.getTag() != info) {
                            return;
                        }

                        holder.iconView.setImageBitmap(bitmap);
                    }
                });
            }

            holder.titleView.setText(AppItem.getTitle(info));

            holder.downloadButton.setTag(info);
            holder.downloadButton.setOnClickListener(new DownloadClickListener());

            holder.shareButton.setTag(info);
            holder.shareButton.setOnClickListener(new ShareClickListener());

            holder.openButton.setTag(AppItem.getApkUrl(info));
            holder.openButton.setOnClickListener(new OpenUrlClickListener());

            // 生成下载二维码，点击后放大显示
            holder.qrHintView.post(new Runnable() {
                @Override
                public void run() {
                    holder.qrHintView.setText("扫码下载（点击放大）");

                    int qrWidth = holder.qrHintView.getWidth() - DensityUtil.dip2px(24.0F);

                    String contentText = "https://app.example/Ufiles/wxlink?appid=YOUR_APP_ID&source=YOUR_APP_ID";

                    Bitmap logoBitmap = BitmapFactory.decodeResource(AppMarketActivity.this.getResources(), R.drawable.qr_logo);
                    Bitmap qrCodeBitmap = QrCodeEncoder.createQrCode(contentText, qrWidth, Color.BLACK, logoBitmap);

                    Drawable topDrawable = new BitmapDrawable(getResources(), qrCodeBitmap);
                    topDrawable.setBounds(0, 0, qrWidth,qrWidth);

                    holder.qrHintView.setCompoundDrawables(null, null, null, topDrawable);

                    holder.qrHintView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Dialog qrDialog = new Dialog(AppMarketActivity.this, R.style.qr_dialog);
                            qrDialog.setContentView(R.layout.dialog_qr_code);

                            // 获取 Dialog 的 Window
                            Window window = qrDialog.getWindow();
                            if (window != null) {
                                // 设置宽度、高度和位置：宽高均为屏幕宽度的 90%，居中
                                window.setLayout((int) (screenWidth * 0.9), (int) (screenWidth * 0.9));
                                window.setGravity(Gravity.CENTER);

                                // 设置背景透明度
                                window.setDimAmount(0.7f);
                            }

                            // 设置点击外部可收起
                            qrDialog.setCanceledOnTouchOutside(true);
                            qrDialog.setCancelable(true);

                            ImageView imageView = qrDialog.findViewById(R.id.qr_image);
                            imageView.setImageDrawable(topDrawable);

                            qrDialog.show();
                        }
                    });
                }
            });

            return convertView;
        }

        public class ViewHolder {
            public TextView titleView;
            public Button downloadButton;
            public Button shareButton;
            public ImageView iconView;
            public Button openButton;
            public TextView qrHintView;
        }

        public class DownloadClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                AppItem item = (AppItem) v.getTag();
                String downloadUrl = AppItem.getApkUrl(item);
                String version = AppItem.getVersion(item);

                startAppUpdate(AppMarketActivity.this, downloadUrl, version);
            }
        }

        public class ShareClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                AppItem item = (AppItem) v.getTag();
                ShareUtils.shareApp(AppMarketActivity.this, item.getAppId(), item.getFileSize(), item.getDownloadCount(), item.getScore(), item.getCategory(), item.getSortOrder());
            }
        }

        public class OpenUrlClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                String url = (String) v.getTag();

                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                List<ResolveInfo> resolvedIntentActivities = MyApplication.getAppContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (!resolvedIntentActivities.isEmpty()) {
                    startActivity(intent);
                } else {
                    Toast.makeText(AppMarketActivity.this, "您的系统没有可用浏览器。", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public static class AppItem {
        public String appId = "";
        public String title = "";
        public int fileSize;
        public int downloadCount;
        public int score;
        public int category;
        public int sortOrder;
        public String apkUrl = "";
        public String version = "";
        public String description = "";
        public String fileName;
        public String fileUrl;

        public String getAppId() {
            return appId;
        }

        public static void setAppId(AppItem obj, String appId) {
            obj.appId = appId;
        }

        public static void setTitle(AppItem obj, String title) {
            obj.title = title;
        }

        public int getFileSize() {
            return fileSize;
        }

        public static void setFileSize(AppItem obj, int fileSize) {
            obj.fileSize = fileSize;
        }

        public int getDownloadCount() {
            return downloadCount;
        }

        public static void setDownloadCount(AppItem obj, int downloadCount) {
            obj.downloadCount = downloadCount;
        }

        public int getScore() {
            return score;
        }

        public static void setScore(AppItem obj, int score) {
            obj.score = score;
        }

        public int getCategory() {
            return category;
        }

        public static void setCategory(AppItem obj, int category) {
            obj.category = category;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public static void setSortOrder(AppItem obj, int sortOrder) {
            obj.sortOrder = sortOrder;
        }

        public static String getTitle(AppItem item) {
            return item.title;
        }

        public static String getApkUrl(AppItem item) {
            return item.apkUrl;
        }

        public static void setApkUrl(AppItem obj, String apkUrl) {
            obj.apkUrl = apkUrl;
        }

        public static String getVersion(AppItem item) {
            return item.version;
        }

        public static void setVersion(AppItem obj, String version) {
            obj.version = version;
        }

        public static String getDescription(AppItem item) {
            return item.description;
        }

        public static void setDescription(AppItem obj, String description) {
            obj.description = description;
        }

        public static String getFileName(AppItem item) {
            return item.fileName;
        }

        public static void setFileName(AppItem obj, String fileName) {
            obj.fileName = fileName;
        }

        public static String getFileUrl(AppItem item) {
            return item.fileUrl;
        }

        public static void setFileUrl(AppItem obj, String fileUrl) {
            obj.fileUrl = fileUrl;
        }
    }

    public static class NoopItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        }
    }

    private static void startAppUpdate(AppMarketActivity context, String downloadUrl, String version) {
        context.downloadApk(downloadUrl, version);
    }

    private boolean isInsideDownloadDir(String fileName) {
        try {
            String base = new File(downloadDir).getCanonicalPath();
            String target = new File(downloadDir, fileName).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
