/*
 * Downloads an APK through the system DownloadManager into the app's external Downloads files
 * directory, reports progress and outcome to a Callback on the main thread, and opens the package
 * installer when the download finishes. startDownload deletes any previous file, enqueues the
 * request, registers downloadReceiver for completion broadcasts and starts a poller that reads
 * byte counts. On success the receiver hands the downloaded file to installApk, which copies it
 * into the cache directory and launches it through a FileProvider URI. cancel undoes the
 * registration, removes the cache copy and removes the queued download. Events raised before
 * setListener is called are dropped.
 */
package com.nordetor.appupdate.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 应用下载更新管理工具类
 * 包括功能：显示下载通知状态、覆盖旧版本下载路径文件、基础参数配置、支持获取下载进度回调
 * <p>
 * - 设置下载进度回调 {@link #setListener(Callback)}
 * - 取消注册下载广播 {@link #cancel()}
 */
public class UpdateAppManager {

    /**
     * Every method here is invoked through postToMainThread, so it runs on the main looper;
     * onProgress receives a percentage from 0 to 100.
     */
    public interface Callback {
        void onProgress(int progress);
        void onComplete();
        void onFailure(Throwable throwable);
    }

    public final Context context;
    public final String url;
    public final String fileName;

    public DownloadManager downloadManager;
    /**
     * Holds the id returned by enqueue and stays 0 until startDownload enqueues; all queries and
     * the removal in cancel filter by it.
     */
    public long downloadId;

    public Callback listener;

    /**
     * Makes a second startDownload return early while a download is in flight; it is set before
     * enqueueing and cleared by the receiver on success.
     */
    public boolean downloading =  false;

    public UpdateAppManager(Context context, String url, String fileName) {
        this.context = context;
        this.url = url;
        this.fileName = fileName;
    }

    /**
     * Posts to the main looper's queue in FIFO order, so onProgress(100) posted just before
     * onComplete is always delivered first.
     */
    public static void postToMainThread(Runnable action) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(action);
    }

    /**
     * Tears down in order: unregister the receiver, delete the cache copy made by copyUriToCache,
     * then remove the queued download. Nulling the receiver makes a repeated cancel skip
     * unregistering, and removing the download makes the poller's query return no row, which stops
     * it.
     */
    public void cancel() {
        if (downloadReceiver != null) {
            try {
                context.unregisterReceiver(downloadReceiver);
                downloadReceiver = null;
            } catch (Exception e) {
                Log.e("UpdateAppManager", "unregisterReceiver error", e);
            }
        }
        File oldFile = new File(context.getCacheDir(), fileName);
        if (oldFile.exists()) {
            boolean deleted = oldFile.delete();
            if (!deleted) {
                Log.e("UpdateAppManager", "缓存APK删除失败: " + oldFile.getAbsolutePath());
            }
        }
        if (downloadId != -1 && downloadManager != null) {
            downloadManager.remove(downloadId);
        }
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    /**
     * Valid only after startDownload has set downloadManager; the caller must close the returned
     * cursor.
     */
    public Cursor queryDownload() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        return downloadManager.query(query);
    }

    /**
     * Clears the external Downloads copy, which sits on the same path as the new download because
     * both use fileName.
     */
    public final void deleteOldFile() {
        File oldFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        if (oldFile.exists()) {
            boolean deleted = oldFile.delete();
            if (!deleted) {
                Log.e("UpdateAppManager", "旧文件删除失败: " + oldFile.getAbsolutePath());
            }
        }
    }

    /**
     * The authority is the package name plus ".fileprovider" and has to match a provider declared
     * by the app. Any exception from copying, URI lookup or startActivity is logged and sent to
     * onFailure on the main thread rather than rethrown.
     */
    public final void installApk(Uri uri) {
        String authority = context.getPackageName() + ".fileprovider";
        try {
            // 1. 将外部存储目录的文件复制到应用缓存目录（内部存储）
            File cacheFile = copyUriToCache(context, uri);
            // 2. 使用FileProvider获取内容URI
            Uri contentUri = FileProvider.getUriForFile(context, authority, cacheFile);
            // 3. 构建安装Intent
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            // Lets the installer read the content URI, which it could not open otherwise.
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(installIntent);
        } catch (Exception e) {
            Log.e("installApk", "安装失败", e);
            if (listener != null) {
                postToMainThread(() -> {
                    listener.onFailure(e);
                });
            }
        }
    }

    /**
     * 将外部存储URI复制到应用缓存目录
     */
    public final File copyUriToCache(Context context, Uri sourceUri) throws IOException {
        // Streams the source in 1 KB chunks into cacheDir/fileName, overwriting any earlier copy;
        // try-with-resources closes both streams even when a read or write throws.
        try (InputStream input = context.getContentResolver().openInputStream(sourceUri)) {
            if (input == null) throw new IOException("无法打开文件流");

            File cacheFile = new File(context.getCacheDir(), fileName);
            try (FileOutputStream output = new FileOutputStream(cacheFile)) {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = input.read(buffer)) != -1) {
                    output.write(buffer, 0, length);
                }
            }
            return cacheFile;
        }
    }

    /**
     * Receives every ACTION_DOWNLOAD_COMPLETE broadcast but looks up only downloadId; if that
     * download is still running, neither case matches and the receiver stays registered. Both
     * handled cases unregister and null the field so cancel will not unregister it again.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);

            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
                int status = cursor.getInt(columnIndex);
                switch (status) {
                    case DownloadManager.STATUS_SUCCESSFUL:
                        downloading = false;
                        if (listener != null) {
                            postToMainThread(() -> {
                                listener.onProgress(100);
                            });
                            postToMainThread(() -> {
                                listener.onComplete();
                            });
                        }
                        // The DownloadManager URI of the finished file, which installApk copies
                        // before installing.
                        Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
                        installApk(uri);
                        cursor.close();
                        context.unregisterReceiver(downloadReceiver);
                        downloadReceiver = null;
                        break;
                    case DownloadManager.STATUS_FAILED:
                        if (listener != null) {
                            postToMainThread(() -> {
                                listener.onFailure(new Exception("下载失败"));
                            });
                        }
                        cursor.close();
                        context.unregisterReceiver(downloadReceiver);
                        downloadReceiver = null;
                        break;
                }
            }
            // Closes the cursor when no row came back or the status matched no case.
            if (!cursor.isClosed()) cursor.close();
        }
    };

    /**
     * The order matters: validation, state lock, old-file deletion, enqueue, receiver
     * registration, then polling. hideNotification chooses between no notification and one shown
     * during and after the download.
     */
    public void startDownload(boolean hideNotification) {
        // 入参检查
        if (this.url == null || this.url.isEmpty()) {
            if (listener != null) {
                postToMainThread(() -> listener.onFailure(new Exception("无效的下载地址")));
            }
            return;
        }

        // 状态锁
        if (downloading) return;
        downloading = true;

        // 删除旧文件
        deleteOldFile();

        // 配置下载请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(this.url));
        request.setAllowedOverRoaming(true); // 允许漫游时下载
        if (hideNotification) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN); // 不显示通知
        } else {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); // 下载进行时和完成后显示通知
        }
        // Applied only below API 29 (Q).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            request.setVisibleInDownloadsUi(false); // 不在系统下载列表中显示
        }
        request.setTitle("应用更新"); // 通知标题
        request.setDescription("正在下载新版本..."); // 通知描述
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName); // 设置保存路径
        // DownloadManager is fetched once and reused; if getSystemService returns null, nothing is
        // enqueued and downloadId keeps its previous value.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        if (downloadManager != null) {
            downloadId = downloadManager.enqueue(request);
        }

        // 注册下载完成广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 (TIRAMISU) the registration passes an explicit exported flag.
            context.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }

        // 定时查询下载进度
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean stop = false;
                Cursor cursor = queryDownload();
                if (cursor.moveToFirst()) {
                    while (true) {
                        // 获取下载进度
                        int totalBytesIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                        int downloadedBytesIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                        int progress;
                        // Progress is downloaded*100/total in long arithmetic, so the
                        // multiplication cannot overflow int. For example, 5,242,880 of 10,485,760
                        // bytes gives 524,288,000 / 10,485,760 = 50. An unknown or zero total
                        // gives 0.
                        if (cursor.getLong(totalBytesIndex) > 0) {
                            progress = (int) ((cursor.getLong(downloadedBytesIndex) * 100L) / cursor.getLong(totalBytesIndex));
                        } else {
                            progress = 0;
                        }

                        // 监听下载的进度
                        int columnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
                        int status = cursor.getInt(columnIndex);
                        if (listener != null) {
                            postToMainThread(() -> listener.onProgress(progress));
                        }

                        // 下载完成和下载失败的时候，停止定时器
                        if (progress == 100) stop = true;
                        if (status == DownloadManager.STATUS_SUCCESSFUL) stop = true;
                        if (status == DownloadManager.STATUS_FAILED) stop = true;

                        // 循环
                        if (cursor.isLast()) break;
                        cursor.moveToNext();
                    }
                } else {
                    // 下载已被移除（取消），停止定时器
                    stop = true;
                }
                cursor.close();
                // Reposts this same runnable, keeping a single poller chain per startDownload.
                if (!stop) handler.postDelayed(this, 200);
            }
        }, 100);
    }
}
