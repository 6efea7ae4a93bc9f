/*
 * Sends HTTP requests on a background pool and delivers each result to a Callback on the main
 * thread. A lazily built singleton holds the application context, a three-thread executor and a
 * main-looper Handler. enqueue opens the connection, writes the body, reads the response or error
 * stream and parses its "code" and "message". It then posts onSuccess or onFail through the
 * Handler. The connectivity checks use the same stored context.
 */
package com.braletor.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.braletor.lib_billing.common.bean.BaseResponse;
import com.braletor.lib_billing.common.util.Constant;
import com.braletor.lib_billing.common.util.StreamUtils;

import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class NetWorkTools {
    private Handler mainHandler;
    private static volatile NetWorkTools mNetWorkTools;
    /**
     * Static and holding the application context, so no Activity is kept alive by the singleton.
     */
    private static Context mContext;
    private ExecutorService mExecutorService;

    /**
     * Double-checked locking on a volatile field builds the instance once; only the first caller's
     * context is used and later contexts are ignored.
     */
    public static NetWorkTools getSingleCase(Context context) {
        if (mNetWorkTools == null) {
            synchronized (NetWorkTools.class) {
                if (mNetWorkTools == null) {
                    mNetWorkTools = new NetWorkTools(context);
                }
            }
        }
        return mNetWorkTools;
    }

    private NetWorkTools(Context context) {
        mContext = context.getApplicationContext();
        // A fixed pool runs at most three requests at once, and further enqueue calls wait in its
        // queue.
        mExecutorService = Executors.newFixedThreadPool(3);
        // Bound to the main looper so callbacks run on the UI thread whatever thread enqueue was
        // called from.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 判断网络状态
     */
    public boolean isNetworkConnected() {
        if (mContext != null) {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no default network, which falls
            // through to false.
            NetworkInfo mNetworkInfo = cm.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Offline gives a short toast and false; a null context skips the check and reports true.
     */
    public boolean isNetWorK(){
        if (mContext != null) {
            if (!isNetworkConnected()){
                Toast.makeText(mContext, "没有网络", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    public void enqueue(Request request, Callback callback) {
        Runnable postRunnable = new Runnable() {
            @Override
            public void run() {
                // do async
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) request.url().openConnection();
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setRequestMethod(request.method());
                    connection.setUseCaches(false);
                    // Both values are in milliseconds: up to 50000 to connect and 10000 between
                    // reads.
                    connection.setConnectTimeout(50000);
                    connection.setReadTimeout(10000);
                    // Constant here is the lib_billing one, not com.braletor.main.Constant; it is
                    // set before the caller's headers, so a header with the same name replaces it.
                    connection.setRequestProperty(Constant.Content_Type, Constant.application_json);
                    if (request.headers() != null) {
                        // Keys and values are cast to String, so a non-String entry throws and
                        // ends in onFail with code -1.
                        for(Map.Entry entry : request.headers().entrySet()) {
                            connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
                        }
                    }
                    connection.connect();
                    // A body is always written, as an empty array when null; getBytes uses the
                    // platform charset, UTF-8 on Android.
                    connection.getOutputStream().write(request.body() != null ?
                            request.body().getBytes() : new byte[0]);
                    connection.getOutputStream().flush();
                    connection.getOutputStream().close();
                    String result;
                    int ret = connection.getResponseCode();
                    Log.i("LogUtils", "ResponseCode = "+ret);
                    if(ret == HttpURLConnection.HTTP_OK){
                        result = StreamUtils.readStream(connection.getInputStream());
                    }else{
                        result = StreamUtils.readStream(connection.getErrorStream());
                    }
                    // The HTTP status is not used to decide the outcome: {"code":0,"message":"ok"}
                    // calls onSuccess with the whole raw body, and {"code":2,"message":"x"} calls
                    // onFail("x", 2). If parsing fails, baseItem keeps BaseResponse's starting
                    // values.
                    BaseResponse baseItem = new BaseResponse();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        baseItem.setCode(jsonObject.getInt("code"));
                        baseItem.setMessage(jsonObject.getString("message"));
                    }catch (Exception e){
                        Log.i("LogUtils", "onFail : "+e.getMessage());
                    }
                    if (baseItem != null){
                        if (baseItem.getCode() == 0){
                            onSuccess(callback, result);
                        }else {
                            Log.i("LogUtils", "onFail : "+result);
                            onFail(callback, baseItem.getMessage(), baseItem.getCode());
                        }
                    }else {
                        Log.i("LogUtils", "onFail : "+result);
                        onFail(callback, result, ret);
                    }
                }catch (Exception e){
                    // Any thrown exception becomes code -1, and its message may be null.
                    onFail(callback, e.getMessage(), -1);
                    Log.i("LogUtils", "onFail : "+e.getMessage());
                    e.printStackTrace();
                } finally {
                    // Runs on every path so the connection is released even after a failure.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        };

        // Returns at once; the outcome arrives later through the Handler.
        mExecutorService.execute(postRunnable);
    }

    /**
     * 主线程回调成功
     */
    private void onSuccess(final Callback callback, final String result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }
    /**
     * 主线程回调失败
     */
    private void onFail(final Callback callback, final String msg, final int code) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(msg, code);
            }
        });
    }
}
