/*
 * Builds an immutable HTTP request by copying the url, method, headers, body and tag out of a
 * builder object's fields.
 */
package http;

import ui.privacy.PrivacyPolicyBinding;

import app.loaders.HeadersBuilder;

import requests.RequestBody;

public final class Request {
    public final HttpUrl url;
    public final String method;
    public final Headers headers;
    public final RequestBody body;
    public final Object tag;

    public volatile CacheControl cacheControl;

    public Request(PrivacyPolicyBinding builder) {
        this.url = (HttpUrl) builder.value;
        this.method = (String) builder.data;
        HeadersBuilder hb = (HeadersBuilder) builder.items;
        // Throws NullPointerException early if the builder has no headers builder.
        hb.getClass();
        this.headers = new Headers(hb);
        this.body = (RequestBody) builder.extra;
        Object tags = builder.root;
        // With no tag the request tags itself, and toString then prints the tag as null.
        this.tag = tags != null ? tags : this;
    }

    @Override
    public final String toString() {
        return "Request{method="
                + method
                + ", url="
                + url
                + ", tag="
                + (tag != this ? tag : null)
                + '}';
    }
}
