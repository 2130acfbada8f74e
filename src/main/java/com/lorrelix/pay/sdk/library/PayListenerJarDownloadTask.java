package com.lorrelix.pay.sdk.library;

import android.os.AsyncTask;

import com.lorrelix.pay.sdk.library.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class PayListenerJarDownloadTask extends AsyncTask<InputStream, Void, String> {
    private String filePath;
    private int versionCode;
    private PayListenerJarDownloadListener listener;

    PayListenerJarDownloadTask(String filePath, int versionCode, PayListenerJarDownloadListener listener) {
        this.filePath = filePath;
        this.versionCode = versionCode;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(InputStream... params) {
        if (listener != null && listener.isCancelled()) {
            try {
                if (params[0] != null) {
                    params[0].close();
                }
            } catch (IOException e) {
                Logger.error(e);
            }
            return filePath;
        }
        InputStream input = params[0];
        byte[] buffer = new byte[2 * 1024];
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(new File(filePath));
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            output.flush();
            return filePath;
        } catch (IOException e) {
            Logger.error(e);
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                Logger.error(e);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(String filePath) {
        if (listener != null) {
            listener.onDownloadResult(filePath, versionCode);
        }
    }
}
