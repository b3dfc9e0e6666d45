/*
 * Sends blocking POST requests with Apache HttpClient and returns the reply body as a string, or
 * null. Each post method builds its own client with HTTP/1.1, a gzip accept-encoding header and
 * fixed timeouts. It then sets a multipart or URL-encoded entity and executes the request on the
 * calling thread. The response goes to handleResponseData, and the connection manager is shut down
 * in finally. A body is returned only if it parses as a JSON object; failed requests, non-200
 * statuses and non-object bodies all give null.
 */
package com.alravo.client.http;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.commons.httpclient.NameValuePair;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络同步请求辅助类
 */
public class SunHttpHelper {

    /**
     * 获取请求结果
     */
    public static String handleResponseData(HttpResponse httpResponse) {
        // Gives null for any status other than 200 and for any exception, which is swallowed.
        String resultStr = null;
        boolean zip = false;
        try {
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                // Only the first Content-Encoding header is checked. A value containing "gzip"
                // makes the entity be read through GZIPInputStream; otherwise EntityUtils reads it
                // as UTF-8.
                Header[] headers = httpResponse.getHeaders("Content-Encoding");
                if (headers != null && headers.length > 0) {
                    String headerValueStr = headers[0].getValue();

                    if (headerValueStr.indexOf("gzip") != -1) {
                        zip = true;
                    }
                    if (!TextUtils.isEmpty(headerValueStr) && zip) {
                        GZIPInputStream gis = new GZIPInputStream(httpResponse.getEntity()
                                .getContent());
                        BufferedReader bufferReader = new BufferedReader(new InputStreamReader(gis,
                                "utf-8"));
                        String innputLine;
                        StringBuilder sb = new StringBuilder();
                        // readLine strips line breaks, so a multi-line gzip body comes back joined
                        // without newlines, unlike the EntityUtils path.
                        while ((innputLine = bufferReader.readLine()) != null) {
                            sb.append(innputLine);
                        }
                        gis.close();
                        bufferReader.close();
                        resultStr = sb.toString();

                    } else {
                        resultStr = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
                    }
                } else {
                    resultStr = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
                }
            }
        } catch (Exception e) {
        }
        return resultStr;
    }

    /**
     * 网络同步请求辅助类
     *
     * @param url
     * @param file                        文件必须以file为参数名
     * @param nameValuePairs
     * @return
     */
    public static String PostFileByHttp(final String url, List<NameValuePair> nameValuePairs, File file) {
        // Uploads the file as the multipart part "file", followed by each pair as a UTF-8 string
        // part. Connection and read timeouts are 15000 ms each.
        String resultStr = null;
        // 创建HttpClient
        HttpClient httpClient = new DefaultHttpClient();
        httpClient.getParams().setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
        HttpPost httpPost = new HttpPost(url);
        httpPost.setHeader("accept-encoding", "gzip");

        httpClient.getParams().setIntParameter("http.connection.timeout", 15000);
        httpClient.getParams().setIntParameter("http.socket.timeout", 15000);
        try {
            MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

                multipartEntity.addPart("file", new FileBody(file));

            String body = "";
            // body is filled only when HttpConstants.isLog is on, yet the println below runs every
            // time; with logging off it prints just the url followed by "?".
            for (int i = 0; i < nameValuePairs.size(); i++) {
                if (HttpConstants.isLog) {
                    body += nameValuePairs.get(i).getName() + "=" + nameValuePairs.get(i).getValue() + "&";
                }
                multipartEntity.addPart(nameValuePairs.get(i).getName(),
                        new StringBody(nameValuePairs.get(i).getValue(), Charset.forName("utf-8")));
            }
            System.out.println("====" + url + "?" + body);
            httpPost.setEntity(multipartEntity);

            // Blocks until the reply arrives or a timeout fires. Any exception returns null, after
            // finally has shut the client down.
            HttpResponse httpResponse = httpClient.execute(httpPost);

            resultStr = handleResponseData(httpResponse);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        if (HttpConstants.isLog) {
            System.out.println("===返回结果" + resultStr);
        }

        try {
            // The parsed object is discarded; this only checks that the body is a JSON object. A
            // null body or a JSON array also ends as null.
            new JSONObject(resultStr);
        } catch (Exception e) {
            e.printStackTrace();
            resultStr = null;
        }
        return resultStr;
    }

    /**
     * 网络同步请求辅助类
     *
     * @param url
     * @param nameValuePairs
     * @param dataMap                     键为文件名，去掉扩展名后作为参数名
     * @return
     */
    public static String PostFileByHttp(final String url, List<NameValuePair> nameValuePairs, HashMap<String, byte[]> dataMap) {
        // Each non-null byte array becomes a part named by its key up to the first dot, with the
        // full key as the filename. For example, "avatar.jpg" is sent as part "avatar" with
        // filename "avatar.jpg". Null values are skipped.
        String resultStr = null;
        // 创建HttpClient
        HttpClient httpClient = new DefaultHttpClient();
        httpClient.getParams().setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
        HttpPost httpPost = new HttpPost(url);
        httpPost.setHeader("accept-encoding", "gzip");
        httpClient.getParams().setIntParameter("http.connection.timeout", 15000);
        httpClient.getParams().setIntParameter("http.socket.timeout", 15000);
        try {
            MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

            Iterator iter = dataMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                if (entry.getValue() != null) {
                    String partName = (String) entry.getKey();
                    // For a key without a dot, indexOf returns -1 and substring throws, so the
                    // catch makes the whole call return null. A key such as "a.b.jpg" becomes part
                    // "a".
                    partName = partName.substring(0, partName.indexOf("."));

                    multipartEntity.addPart(partName, new ByteArrayBody(
                            (byte[]) entry.getValue(), (String) entry.getKey()));//这里的参数就是XXX.jpg

                }
            }

            String body = "";

            for (int i = 0; i < nameValuePairs.size(); i++) {
                if (HttpConstants.isLog) {
                    body += nameValuePairs.get(i).getName() + "=" + nameValuePairs.get(i).getValue() + "&";
                }
                multipartEntity.addPart(nameValuePairs.get(i).getName(),
                        new StringBody(nameValuePairs.get(i).getValue(), Charset.forName("utf-8")));
            }
            System.out.println("====" + url + "?" + body);
            httpPost.setEntity(multipartEntity);

            HttpResponse httpResponse = httpClient.execute(httpPost);

            resultStr = handleResponseData(httpResponse);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        if (HttpConstants.isLog) {
            System.out.println("===返回结果" + resultStr);
        }

        try {
            new JSONObject(resultStr);
        } catch (Exception e) {
            e.printStackTrace();
            resultStr = null;
        }
        return resultStr;
    }



    /**
     * 网络同步请求辅助类
     *
     * @param url
     * @param nameValuePairs
     * @return
     */
    public static String PostFileByHttp(final String url, List<NameValuePair> nameValuePairs) {
        // Sends every pair as a multipart part, deciding per pair whether the value is text or a
        // local file path.
        String resultStr = null;
        // 创建HttpClient
        HttpClient httpClient = new DefaultHttpClient();
        httpClient.getParams().setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
        HttpPost httpPost = new HttpPost(url);
        httpPost.setHeader("accept-encoding", "gzip");

        httpClient.getParams().setIntParameter("http.connection.timeout", 15000);
        httpClient.getParams().setIntParameter("http.socket.timeout", 15000);

        try {
            MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            String body = "";

            for (int i = 0; i < nameValuePairs.size(); i++) {
                if (HttpConstants.isLog) {
                    body += nameValuePairs.get(i).getName() + "=" + nameValuePairs.get(i).getValue() + "&";
                }

                // A pair named exactly "file", or whose name contains "topic_img", is read as a
                // file path and uploaded as a FileBody. For example, "topic_img2" with value
                // "/sdcard/x.png" uploads that file. Pairs with empty values are left out on both
                // branches.
                if(nameValuePairs.get(i).getName().equals("file") || nameValuePairs.get(i).getName().indexOf(
                        "topic_img") != -1){
                    if (!TextUtils.isEmpty(nameValuePairs.get(i).getValue())){
                        multipartEntity.addPart(nameValuePairs.get(i).getName(), new FileBody(new File(nameValuePairs.get(i).getValue())));
                    }
                }else {
                    if (!TextUtils.isEmpty(nameValuePairs.get(i).getValue())){
                        multipartEntity.addPart(nameValuePairs.get(i).getName(), new StringBody(nameValuePairs.get(i).getValue(), Charset.forName("utf-8")));
                    }
                }
            }
            // Logged through Log.d on every call, whether or not isLog is set.
            Log.d("请求:", url + "?" + body);
            httpPost.setEntity(multipartEntity);

            HttpResponse httpResponse = httpClient.execute(httpPost);

            resultStr = handleResponseData(httpResponse);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        if (HttpConstants.isLog) {
            Log.i("返回结果:===", "返回结果" + resultStr);
        }

        try {
            new JSONObject(resultStr);
        } catch (Exception e) {
            e.printStackTrace();
            resultStr = null;
        }
        return resultStr;
    }

    /**
     * 网络同步请求辅助类，表单方式提交
     * 
     * @param url
     * @param nameValuePairs
     * @return
     */
    public static String JavaPostFileByHttp(final String url, List<org.apache.http.NameValuePair> nameValuePairs) {
        // Sends the pairs as a URL-encoded UTF-8 form instead of multipart, with 30000 ms
        // connection and read timeouts. The pairs here are org.apache.http.NameValuePair, unlike
        // the commons-httpclient pairs the other methods take.
        String resultStr = null;
        // 创建HttpClient
        HttpClient httpClient = new DefaultHttpClient();
        httpClient.getParams().setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
        HttpPost httpPost = new HttpPost(url);
        httpPost.setHeader("accept-encoding", "gzip");
        httpClient.getParams().setIntParameter("http.connection.timeout", 30000);
        httpClient.getParams().setIntParameter("http.socket.timeout", 30000);

        // The request line is printed only when isLog is set.
        if (HttpConstants.isLog) {
            String url2 = "";
            for (int i = 0; i < nameValuePairs.size(); i++) {
                url2 += nameValuePairs.get(i).getName() + "=" + nameValuePairs.get(i).getValue() + "&";
            }
            System.out.println("====请求:" + url + "?" + url2);
        }

        try {
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs, "utf-8");
            httpPost.setEntity(entity);

            HttpResponse httpResponse = httpClient.execute(httpPost);

            resultStr = handleResponseData(httpResponse);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }

        if (HttpConstants.isLog) {
            System.out.println("===返回:" + resultStr);
        }

        try {
            new JSONObject(resultStr);
        } catch (Exception e) {
            e.printStackTrace();
            resultStr = null;
        }
        return resultStr;
    }
}
