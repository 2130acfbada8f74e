package com.lorrelix.pay.sdk.library;

import android.os.AsyncTask;

import com.lorrelix.pay.sdk.library.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class JarDownloadTask extends AsyncTask<InputStream, Void, String> {

    private String filePath;
    private int version;
    private InnerCallback listener;

    JarDownloadTask(String filePath, int version, InnerCallback listener) {
        this.filePath = filePath;
        this.version = version;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(InputStream... params) {
        if (listener != null && listener.isAvailable()) {
            try {
                if (params[0] != null) {
                    params[0].close();
                }
            } catch (IOException e) {
                Logger.error(e);
            }
            return filePath;
        }
        InputStream inputStream = params[0];
        byte[] buffer = new byte[2048];
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(new File(filePath));
            int hasRead;
            while ((hasRead = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, hasRead);
            }
            fileOutputStream.flush();
            return filePath;
        } catch (IOException e) {
            Logger.error(e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                Logger.error(e);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        if (listener != null) {
            listener.onPayResult(s, version);
        }
    }
}
