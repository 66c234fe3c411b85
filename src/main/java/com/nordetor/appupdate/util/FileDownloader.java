/*
 * Queues file fetches and bitmap loads as tasks on one executor thread, fetches each file
 * synchronously through the xutils HTTP client, and hands decoded bitmaps back on the main thread.
 * init must run before downloadFile or loadImage, because both call execute on the executor that
 * only init creates.
 */
package com.nordetor.appupdate.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Fetches files (the app market's icons) into a folder, and loads them as bitmaps, off the main
 * thread. The work runs in order on one thread, so an image asked for while its file is being
 * fetched is read once the file is there.
 */
public class FileDownloader {

    public interface ImageCallback {
        void onImageLoaded(Bitmap bitmap, int pos);
    }

    private static FileDownloader instance;
    private ExecutorService executor;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    public void init() {
        // Calling init again keeps the existing executor, so all tasks stay on the one thread in
        // queue order.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    public void downloadFile(final String url, final String dir, final String fileName) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The download runs only after every task queued before it has finished.
                fetch(url, new File(dir, fileName));
            }
        });
    }

    /** Loads the file, fetching it first when it is not there yet; the callback runs on the main thread. */
    public void loadImage(final String url, final String dir, final String fileName, final ImageCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(dir, fileName);
                // A file left by an earlier download is decoded directly, with no new request.
                if (!file.isFile()) {
                    fetch(url, file);
                }
                final Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                // decodeFile gives null when the fetch failed or the file is not an image; the
                // callback then never runs.
                if (bitmap != null) {
                    x.task().post(new Runnable() {
                        @Override
                        public void run() {
                            // The position handed to the callback is always 0.
                            callback.onImageLoaded(bitmap, 0);
                        }
                    });
                }
            }
        });
    }

    private static void fetch(String url, File file) {
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(file.getAbsolutePath());
        try {
            // getSync blocks the executor thread until the file is saved. Any failure is printed
            // and swallowed, so the caller only sees that the file is missing.
            x.http().getSync(params, File.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
