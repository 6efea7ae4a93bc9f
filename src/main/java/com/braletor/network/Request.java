/*
 * Holds one HTTP request's address, method, headers and body, filled in through the nested Builder
 * and read back through plain accessors. The builder starts with method GET, keeps headers in
 * insertion order in a LinkedHashMap, where a second addHeader for the same key replaces the
 * value, and leaves the body null unless addBody is called. The address stays a string until url()
 * parses it.
 */
package com.braletor.network;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一次HTTP请求：地址、方法、请求头和请求体，由 Builder 构造，交给 NetWorkTools.enqueue。
 */
public class Request {
    private final String url;
    private final String method;
    private final Map<String, String> headers;
    private final String body;

    private Request(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = builder.headers;
        this.body = builder.body;
    }

    /**
     * 地址在此时才解析，写错的地址在这里抛出 MalformedURLException。
     */
    public URL url() throws MalformedURLException {
        return new URL(url);
    }

    public String method() {
        return method;
    }

    public Map<String, String> headers() {
        return headers;
    }

    public String body() {
        return body;
    }

    public static class Builder {
        private final String url;
        private String method = "GET";
        private final Map<String, String> headers = new LinkedHashMap<>();
        private String body;

        public Builder(String url) {
            this.url = url;
        }

        /**
         * Any string is accepted as the method; nothing here checks it.
         */
        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public Builder addBody(String body) {
            this.body = body;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
