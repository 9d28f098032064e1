package com.cyraren.data;

import android.text.TextUtils;

import com.cyraren.entity.UserInfoEntity;
import com.cyraren.utils.App;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Posts form requests to the app's server address (App.getPostUrl) and returns the reply body.
 * Both calls block until the reply is read, so they run off the UI thread.
 */
public class HttpPostHeader {
    private static final String CHARSET = "UTF-8";
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 20000;

    private static HttpPostHeader httpPostHeader;

    private HttpPostHeader() {
    }

    public static synchronized HttpPostHeader getInstance() {
        if (httpPostHeader == null) {
            httpPostHeader = new HttpPostHeader();
        }
        return httpPostHeader;
    }

    /**
     * Posts the params, plus "userid" (the logged-in user's id) when someone is logged in, so
     * the server knows who changes a nickname, a head image or writes a comment.
     *
     * @return the reply body, "" on any failure
     */
    public String doPost(ArrayList<BasicNameValuePair> params) {
        ArrayList<BasicNameValuePair> form = new ArrayList<BasicNameValuePair>(params);
        try {
            UserInfoEntity user = App.getInstance().getUserEntity();
            if (user != null && !TextUtils.isEmpty(user.getId())) {
                form.add(new BasicNameValuePair("userid", user.getId()));
            }
        } catch (Exception e) {
            // no stored user: the request goes out anonymous
        }
        return post(form);
    }

    /**
     * Asks the server for its addresses: the params go out as given, without an action.
     *
     * @return the reply body, "" on any failure
     */
    public String getUrl(ArrayList<BasicNameValuePair> params) {
        return post(params);
    }

    private String post(ArrayList<BasicNameValuePair> params) {
        HttpURLConnection connection = null;
        try {
            byte[] body = encode(params).getBytes(CHARSET);
            connection = (HttpURLConnection) new URL(App.getInstance().getPostUrl()).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded; charset=" + CHARSET);
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                reply.write(buffer, 0, len);
            }
            in.close();
            return new String(reply.toByteArray(), CHARSET);
        } catch (Exception e) {
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * name=value pairs in the order given, both URL-encoded as UTF-8; a null value is sent empty.
     */
    private String encode(ArrayList<BasicNameValuePair> params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (BasicNameValuePair pair : params) {
            if (form.length() > 0) {
                form.append('&');
            }
            String value = pair.getValue() == null ? "" : pair.getValue();
            form.append(URLEncoder.encode(pair.getName(), CHARSET)).append('=')
                    .append(URLEncoder.encode(value, CHARSET));
        }
        return form.toString();
    }
}
