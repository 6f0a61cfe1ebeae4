/*
 * Sends HTTP requests asynchronously through one shared static OkHttpClient and reports each
 * outcome to a NetClientCallback. asyncConnect builds either a GET with the parameters appended to
 * the query string or a POST with a url-encoded form. upLoadMultiFile sends form fields and an
 * optional file as multipart form data. Both map results the same way: a 2xx response gives
 * NET_SUCCESS with the body text, a non-2xx response gives NET_FAILED, and an IOException gives
 * NET_TIMEOUT or NET_FAILED depending on its cause, each failure with an empty string. The cookies
 * argument is null in every callback made here.
 */
package com.alnevex.strategy.request;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.SocketTimeoutException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 功能:客户端请求工具，返回JSON格式字符串，仅异步回调形式
 */
public class HttpClientUtil {
    /**
     * Status codes are negative, which keeps them apart from the non-negative message codes 0 and
     * 4 that SilkbagFragment also puts in its Handler messages.
     */
    public static final int NET_SUCCESS = -1;            // 获得数据成功
    public static final int NET_FAILED = -2;            // 请求失败
    public static final int NET_TIMEOUT = -3;        // 超时
    public static final int DATA_ERROR = -4;            // 数据解析错误

    public static int METHOD_GET = 1;
    public static int METHOD_POST = 2;
    public static int RESPONSE_CODE = 0;


    public static String NET_ERROR = "网络链接出错啦！";


    /**
     * Static, and so shared by every instance; each constructor call replaces it with a new
     * client.
     */
    public static OkHttpClient client;
    private static okhttp3.Request request;
    private static HttpClientUtil httpclientUtil;

    private static Map<Class<?>, List<Call>> callsMap = new ConcurrentHashMap<>();
    private int TIMEOUT_SECONDS = 10;
    private int MaxReTimes = 1;//最大重连次数
    private int ReconnTime = 0;//重连次数

    public HttpClientUtil() {
        // Only the connect timeout is set from TIMEOUT_SECONDS; read and write timeouts keep
        // OkHttp's defaults.
        client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }

    // ---------------------------------------------回调定义---------------------------------------------
    public interface NetClientCallback {
        /**
         * Invoked from OkHttp's enqueue callbacks on a background thread, so implementations that
         * touch views must move to the main thread first, as SilkbagFragment does with its
         * Handler.
         */
        void execute(int responseCode, String value, List<Cookie> cookies);
    }

    // ---------------------------------------------请求定义---------------------------------------------

    public void asyncConnect(String reqUrl, int method, Map<String, String> params, final NetClientCallback callback) {
        ReconnTime = 0;
        // For POST, params must be non-null, and each pair becomes a url-encoded form field.
        if (method == METHOD_POST) {
            FormBody.Builder builder = new FormBody.Builder();
            // 这里就对应的是平时的key value对
            for (Map.Entry<String, String> entrySet : params.entrySet()) {
                String key = entrySet.getKey();
                String value = entrySet.getValue();
                builder.add(key, value);
            }

            RequestBody formBody = builder.build();
            request = new okhttp3.Request.Builder()
                    .url(reqUrl)
                    .post(formBody)
                    .build();
        } else if (method == METHOD_GET) {
            // For GET, the parameters are folded into the URL by getGetUrl and no body is sent.
            String url = getGetUrl(reqUrl, params);
            System.out.println(url);
            request = new okhttp3.Request.Builder()
                    .url(url)
                    .build();
        }

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // An IOException with no cause is reported as a timeout, as is one caused by
                // SocketTimeoutException; any other cause gives NET_FAILED and its stack trace is
                // printed.
                if (e.getCause() == null) {
                    callback.execute(NET_TIMEOUT, "", null);
                } else {
                    if (e.getCause() instanceof SocketTimeoutException) {
                        callback.execute(NET_TIMEOUT, "", null);
                    } else {
                        callback.execute(NET_FAILED, "", null);
                        e.printStackTrace();
                    }
                }


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null && response.isSuccessful()) {
                    // string() reads the whole body into memory and closes it; a non-2xx status
                    // takes the else branch with an empty value.
                    String netData = response.body().string();
                    callback.execute(NET_SUCCESS, netData, null);
                } else {
                    callback.execute(NET_FAILED, "", null);
                }
            }
        });
    }

    /**
     * Lazily creates the shared instance on the first call and returns that instance afterwards.
     */
    public static HttpClientUtil getClientInstance() {
        if (httpclientUtil == null) {
            synchronized (HttpClientUtil.class) {
                httpclientUtil = new HttpClientUtil();
            }
        }
        return httpclientUtil;
    }

    private String getGetUrl(String url, Map<String, String> params) {

        if (url.indexOf("?") < 0)
            url += "?";
        for (String s : params.keySet()) {
            try {
                url += "&" + s + "=" + URLEncoder.encode(params.get(s), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return url;
    }

    /**
     * 上传的表单参数也可以使用FormBody.Builder，但是该FormBody的内容类型是
     * application/x-www-form-urlencoded；使用MultipartBody.Builder可以构建复杂的请求体，
     * 与HTML文件上传形式兼容。多块的请求体中每块请求都是一个请求体，可以定义自己的请求头。
     * 这些请求头可以用来描述这块请求.例如它的Content-Disposition（如果Content-Length
     * 和Content-Type可用的话，他们会被自动添加）
     * @param url 上传地址
     * @param file 要上传的文件，可为null
     * @param fileName 文件对应的表单字段名
     * @param params 表单参数，可为null
     * @param callback 结果回调
     */
    public void upLoadMultiFile(String url, File file, String fileName, Map<String, String> params, final
    NetClientCallback callback) {
        // A null params map is treated as empty, so the upload can carry only the file.
        Map<String, String> newParams = params;
        if (null == params) {
            newParams = new HashMap<String, String>();
        }
        FormBody.Builder reqBodyBuilder = new FormBody.Builder();
        // Fields first go through a FormBody, where null values become "", and are then copied
        // pair by pair into multipart form-data parts.
        addMapParamsToFormBody(newParams, reqBodyBuilder);
        FormBody reqBody = reqBodyBuilder.build();
        MultipartBody.Builder multiBodyBuilder = new MultipartBody.Builder();
        multiBodyBuilder.setType(MultipartBody.FORM);
        for (int i = 0; i < reqBody.size(); i++) {
            multiBodyBuilder.addFormDataPart(reqBody.name(i), reqBody.value(i));
        }
        if (file != null) {
            //上传单个文件
            String mimeType = guessMimeType(file.getName());
            // The file part's Content-Disposition header names the form field fileName and carries
            // the file's own name; its MIME type comes from guessMimeType.
            String fileContentDis = "form-data; name=\"" + fileName + "\"; " +
                    "filename=\"" + file.getName() + "\"";
            RequestBody requestFile = RequestBody.create(MediaType
                            .parse(mimeType),
                    file);
            multiBodyBuilder.addPart(Headers.of("Content-Disposition",
                    fileContentDis), requestFile);
        }
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(url)
                .post(multiBodyBuilder.build())
                .build();

        // Result handling matches asyncConnect, including the cause-based timeout detection.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (e.getCause() == null) {
                    callback.execute(NET_TIMEOUT, "", null);
                } else if (e.getCause() instanceof SocketTimeoutException) {
                    callback.execute(NET_TIMEOUT, "", null);
                } else {
                    callback.execute(NET_FAILED, "", null);
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null && response.isSuccessful()) {
                    String netData = response.body().string();
                    callback.execute(NET_SUCCESS, netData, null);
                } else {
                    callback.execute(NET_FAILED, "", null);
                }
            }
        });


    }

    /**
     * Looks up the type from the file name's extension in the platform file name map; a name with
     * no known mapping falls back to "application/octet-stream".
     */
    private String guessMimeType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(fileName);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }


    private void addMapParamsToFormBody(Map<String, String> newParams, FormBody.Builder reqBodyBuilder) {

        for (Map.Entry<String, String> entrySet : newParams.entrySet()) {
            String key = entrySet.getKey();
            String value = entrySet.getValue();
            // FormBody.Builder rejects null values, so a null value is replaced by an empty string
            // before it is added.
            if (value == null) value = "";
            reqBodyBuilder.add(key, value);
        }

    }


}
