/*
 * A service that fetches a file over HTTP with OkHttp and writes it to the app's external files
 * directory, or to the cache directory when external storage is unavailable. It then starts the
 * system package installer on the file. Each start request downloads on its own new thread and
 * posts the outcome to the main looper, where install and stopSelf(startId) run. Each start stops
 * only its own startId, so a later request keeps the service alive until that request also
 * finishes.
 */
package com.quanoto.apkupdate;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the apk given by the extras "url" and "fileName", then opens the installer.
 */
public class ApkDownloadService extends Service {
    private static final String TAG = "ApkDownloadService";

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent.getStringExtra("url");
        final String fileName = intent.getStringExtra("fileName");
        // getExternalFilesDir returns null when shared storage is not mounted, which is why the
        // cache directory is the fallback.
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getCacheDir();
        }
        final File file = new File(dir, fileName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, file);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            install(file);
                            stopSelf(startId);
                        }
                    });
                } catch (Exception e) {
                    // A failed download still stops its startId, but it opens no installer.
                    Log.e(TAG, "download failed: " + url, e);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            stopSelf(startId);
                        }
                    });
                }
            }
        }).start();
        // With START_NOT_STICKY, the system does not recreate the service after its process is
        // killed, so an interrupted download is not resumed.
        return START_NOT_STICKY;
    }

    private void download(String url, File file) throws Exception {
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        try {
            // Any status outside 2xx becomes an exception, so an error page is never written as
            // the file.
            if (!response.isSuccessful()) {
                throw new IllegalStateException("HTTP " + response.code());
            }
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // The file stream is closed before the response, and both are closed even when
                // copying throws.
                out.close();
            }
        } finally {
            response.close();
        }
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // NEW_TASK is required because the activity is started from a service, which has no task
        // of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
