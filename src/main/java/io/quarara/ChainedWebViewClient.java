/*
 * Sits between a WebView and an optional wrapped WebViewClient, relaying each WebView callback to
 * that client. When the wrapped client is null, the callbacks that return a value or hold a
 * pending handler fall back to WebViewClient's own defaults. Page start, page finish and history
 * updates go to the host client first, so it sees them whether or not a wrapped client exists. The
 * host client also supplies the visited-URL set and the flush step exposed here. Several callbacks
 * are relayed only above a given Android API level; below it they are dropped or the default
 * answer is returned.
 */
package io.quarara;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Set;

class ChainedWebViewClient extends WebViewClient {

    /**
     * Called before the wrapped client in each of the three callbacks it receives, so its record
     * of navigation is updated first.
     */
    private final HostWebClient hostClient;

    /**
     * May be null, so each callback checks it before delegating. Being public and final, callers
     * can reach the wrapped client but cannot replace it after construction.
     */
    public final WebViewClient wrappedClient;

    public ChainedWebViewClient(HostWebClient hostClient, WebViewClient wrappedClient) {
        this.hostClient = hostClient;
        this.wrappedClient = wrappedClient;
    }

    /**
     * Delegates straight to the host client; nothing is buffered in this class.
     */
    public void flush() {
        hostClient.flush();
    }

    /**
     * Raw Set returned exactly as the host client gives it.
     */
    public Set getVisitedUrls() {
        return hostClient.getVisitedUrls();
    }

    /**
     * Host first, then the wrapped client, with the same arguments and the reload flag unchanged.
     */
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        hostClient.doUpdateVisitedHistory(view, url, isReload);
        if (wrappedClient != null)
            wrappedClient.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // With no wrapped client nothing is done, so this class sends neither message.
        if (wrappedClient != null)
            wrappedClient.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (wrappedClient != null)
            wrappedClient.onLoadResource(view, url);
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        // Forwarded only on API 23 and higher; otherwise the event is dropped with no default
        // call.
        if (wrappedClient != null && Build.VERSION.SDK_INT >= 23)
            wrappedClient.onPageCommitVisible(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        hostClient.onPageFinished(view, url);
        if (wrappedClient != null)
            wrappedClient.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        hostClient.onPageStarted(view, url, favicon);
        if (wrappedClient != null)
            wrappedClient.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        if (wrappedClient != null)
            wrappedClient.onReceivedClientCertRequest(view, request);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (wrappedClient != null)
            wrappedClient.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // Unlike most void callbacks here, this one falls back to the superclass when there is no
        // wrapped client, so the request still gets the framework's default handling.
        if (wrappedClient != null)
            wrappedClient.onReceivedHttpAuthRequest(view, handler, host, realm);
        else
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // Dropped below API 23 even when a wrapped client exists.
        if (wrappedClient != null && Build.VERSION.SDK_INT >= 23)
            wrappedClient.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        // Forwarded only from API 26; on lower levels a wrapped client never sees login requests.
        if (wrappedClient != null && Build.VERSION.SDK_INT >= 26)
            wrappedClient.onReceivedLoginRequest(view, realm, account, args);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Same fallback as the auth request: the handler is always passed on, to the wrapped
        // client or to the superclass default.
        if (wrappedClient != null)
            wrappedClient.onReceivedSslError(view, handler, error);
        else
            super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Both conditions must hold to reach the wrapped client; for example, on API 25 with a
        // wrapped client present, the superclass answer is returned.
        return wrappedClient != null && Build.VERSION.SDK_INT >= 26 ? wrappedClient.onRenderProcessGone(view, detail) : super.onRenderProcessGone(view, detail);
    }

    @Override
    public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
        // Below API 27 the callback is dropped, so the SafeBrowsingResponse is not acted on here.
        if (wrappedClient != null && Build.VERSION.SDK_INT >= 27)
            wrappedClient.onSafeBrowsingHit(view, request, threatType, callback);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        if (wrappedClient != null)
            wrappedClient.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        if (wrappedClient != null)
            wrappedClient.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        if (wrappedClient != null)
            wrappedClient.onUnhandledKeyEvent(view, event);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The result decides whether WebView loads the resource itself; with no wrapped client the
        // superclass decides.
        return wrappedClient != null ? wrappedClient.shouldInterceptRequest(view, url) : super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return wrappedClient != null ? wrappedClient.shouldOverrideKeyEvent(view, event) : super.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return wrappedClient != null ? wrappedClient.shouldOverrideUrlLoading(view, url) : super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Request-based variant of the error callback, gated at API 23; the four-argument variant
        // above has no API gate.
        if (wrappedClient != null && Build.VERSION.SDK_INT >= 23)
            wrappedClient.onReceivedError(view, request, error);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return wrappedClient != null ? wrappedClient.shouldInterceptRequest(view, request) : super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Below API 24 the superclass is used even with a wrapped client present, so the wrapped
        // client's request-based override is consulted only on API 24 and up.
        return wrappedClient != null && Build.VERSION.SDK_INT >= 24 ? wrappedClient.shouldOverrideUrlLoading(view, request) : super.shouldOverrideUrlLoading(view, request);
    }
}
