/*
 * OkHttp interceptor that adds the common headers from RetrofitHelper.commonHeaders to each
 * outgoing request. It builds them from the context, the accept header and the header type given
 * at construction. Headers already on the request take precedence, and the request is passed on
 * unchanged when the common map is empty.
 */
package com.bridabex.goops.subventory.services;

import android.content.Context;

import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddHeadersInterceptor implements Interceptor {

    private Context context;
    private String acceptHeader;
    private CommonHeaderIdentifier.HeaderType headerType;

    public AddHeadersInterceptor(Context context, String acceptHeader, CommonHeaderIdentifier.HeaderType headerType) {
        this.context = context;
        this.acceptHeader = acceptHeader;
        this.headerType = headerType;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        Request.Builder builder = original.newBuilder();
        Set<String> headerKeysForOriginalRequest = original.headers().names();

        // The common headers are computed again on every request rather than once in the
        // constructor.
        Map<String, String> newHeaders = RetrofitHelper.commonHeaders(this.context, this.acceptHeader, headerType);

        for (String key : newHeaders.keySet()) {
            boolean existsOriginalHeader = headerKeysForOriginalRequest.contains(key);

            if (!existsOriginalHeader) {
                // Example: if the request already carries a header named in the common map, that
                // common value is skipped and only the other common headers are set.
                builder.header(key, newHeaders.get(key));
            }
        }

        //noinspection ConstantConditions
        Request newRequest = builder.method(original.method(), original.body()).build();

        if (newHeaders.size() > 0) {
            return chain.proceed(newRequest);
        } else {
            return chain.proceed(original);
        }
    }
}
