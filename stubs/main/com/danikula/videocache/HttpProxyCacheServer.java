package com.danikula.videocache;

import android.content.Context;

/**
 * Stand-in for the media caching proxy that the app puts in front of pictures and audio; that
 * library is not served here. It caches nothing and hands each URL back unchanged.
 */
public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    /**
     * In this stub the url comes back unchanged; the library's getProxyUrl instead returns a local
     * proxy address, or a cached file's URI, served through its own caching server.
     */
    public String getProxyUrl(String url) {
        return url;
    }
}
