package com.minemex.editing;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ConnectionUtil {

    /**
     * Makes an HTTP GET of url and returns the response body, trimmed. A failed request, or an
     * answer other than 200, throws CustomException.
     */
    public static String getData(String url) throws CustomException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new CustomException("HTTP " + code + " from " + url, null);
            }
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                body.append(line).append('\n');
            }
            reader.close();
            return body.toString().trim();
        } catch (IOException e) {
            throw new CustomException("No answer from " + url, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
