/*
 * Runs the server's registration website in a WebView and signs the user in once that site hands
 * back a token. After each page load, a script sends the page's HTML to a JavaScript bridge, which
 * passes the last finished URL on to requestDidFinishWithSuccess. From the second finished page
 * on, a token query parameter is stored and the user is signed in, and a final path segment
 * containing "Done" closes the activity. Load and SSL errors show an alert whose OK closes the
 * activity; mailto links open an email app instead.
 */
package com.bridabex.goops.subventory.signinviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.AppDelegate;
import com.bridabex.goops.subventory.main.BaseFragment;
import com.bridabex.goops.subventory.services.RequestSerializer;
import com.bridabex.goops.subventory.services.SubventoryServiceClient;
import com.bridabex.goops.subventory.utilities.SubwayLog;
import com.bridabex.goops.subventory.utilities.TokenCredentials;
import com.bridabex.goops.subventory.utilities.UIAlertView;
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper;
import com.bridabex.goops.subventory.widget.ContextHelpDialogSupport;

public class SIRegisterFragment extends BaseFragment
{
    private WebView webView;

    /**
     * Appended as a query parameter to the first request when it is already set, which the
     * retained instance allows.
     */
    private String token;

    /**
     * Both are reset only when the registration page is requested again.
     */
    private boolean initialRequestMade;
    /**
     * Counts finished pages. The first one, the registration page itself, is not scanned for a
     * token.
     */
    private int responseCount;

    /**
     * Handoff from the WebView client to the JavaScript bridge, whose methods run on a separate
     * thread. The bridge reads and clears it under a lock, so each finished page is handled at
     * most once.
     */
    private volatile String finishedUrl;

    /**
     * The application context, used for service, preference and sign-in calls that outlive the
     * activity.
     */
    private Context context;

    private com.bridabex.goops.subventory.utilities.Error error;

    /**
     * Passed back into showContextHelpDialog so the activity can reuse an earlier dialog.
     */
    private ContextHelpDialogSupport contextHelpDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Keeps this fragment object across configuration changes, so token, the counters and the
        // help dialog survive a rotation.
        setRetainInstance(true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        context = getActivity().getApplicationContext();

        View view = inflater.inflate(R.layout.register_layout, container, false);

        webView = view.findViewById(R.id.report_webview);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // Makes processHTML callable from page scripts as HTMLOUT.
        webView.addJavascriptInterface(new JavaScriptInterface(), "HTMLOUT");

        // The WebView was just inflated, so getUrl is checked on this new view.
        if (!initialRequestMade || webView.getUrl() == null)
        {
            initialRequestMade = true;
            responseCount = 0;

            webView.setWebViewClient(new WebViewClient()
            {
                @Override public void onPageFinished(WebView view, String url)
                {
                    finishedUrl = url;
                    // Runs a script that hands the URL and the full page HTML to the bridge; the
                    // bridge then uses finishedUrl rather than the URL argument.
                    webView.loadUrl(String.format("javascript:HTMLOUT.processHTML(\"%s\", "+
                        "document.documentElement.outerHTML);", url));
                }

                @Override
                public void onReceivedSslError (WebView view, SslErrorHandler handler, SslError error)
                {
                    int code = error.getPrimaryError();
                    String description = String.format("SSLError url: %s", error.getUrl());

                    // SSL failures go through the same path as load errors, with the primary SSL
                    // error as the code.
                    requestDidFailLoadWithError(code, description);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
                {
                    // The WebView cannot load mailto links, so the address after the first colon
                    // goes to an email app and the WebView steps back one page.
                    if (errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME &&
                            failingUrl.startsWith("mailto:"))
                    {
                        String email = failingUrl.substring(failingUrl.indexOf(":") + 1);

                        emailPromptWithEmail(email);

                        if (webView.canGoBack())
                            webView.goBack();
                    }
                    else
                    {
                        requestDidFailLoadWithError(errorCode, description);
                    }
                }
            });

            String urlString =
                    SubventoryServiceClient.webSiteURLForSecureZYServer(context) +
                            UserDefaultsHelper.getInstance(context).registrationPath();

            // The token is inserted unencoded, as given.
            if (token != null)
                urlString = urlString.concat(String.format("?token=%s", token));

            RequestSerializer serializer = RequestSerializer.serializer();
            // The registration page is loaded with the same common headers as the service client's
            // requests.
            SubventoryServiceClient.addCommonHeadersWithRequestSerializer(context, serializer);
            webView.loadUrl(urlString, serializer.getHeaders());
        }

        setBypassSave(true);

        // The cast requires the host activity to be a RegisterActivity; any other host throws
        // ClassCastException.
        contextHelpDialog = ((RegisterActivity) getActivity()).showContextHelpDialog(contextHelpDialog, "registration");

        return view;
    }

    private void emailPromptWithEmail(String email)
    {
        // Opens a send chooser with the address as recipient and an empty subject, kept out of the
        // recents list.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.setType("text/html");
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        getActivity().startActivity(intent);
    }

    /**
     * Example: ".../Done?token=abc#" gives the query "token=abc#", so token becomes "abc". The
     * text after the last slash, "/Done?token=abc#", contains "Done", so the activity finishes. A
     * pair with more than one "=" splits into more than two parts and is skipped.
     */
    private void requestDidFinishWithSuccess(String url, String data)
    {
        String completeUrl = "";
        int index = url.indexOf("?");
        if (index != -1)
            completeUrl = url.substring(index + 1);
        else
            completeUrl = "";

        responseCount++;
        if (responseCount > 1)
        {
            String[] tokenPair = completeUrl.split("&");

            for (String entry : tokenPair)
            {
                String[] keyValue = entry.split("=");
                if (keyValue.length == 2)
                {
                    String key = keyValue[0];
                    String value = keyValue[1];

                    if (key.equals("token"))
                    {
                        token = value.replace("#", "");

                        // Sign-in is recorded with the delegate, then the token is stored, then
                        // the partner-id sign-in type is saved.
                        AppDelegate.sharedDelegate().userSignedInWithType(context,
                                UserDefaultsHelper.SIUserSignInType.SIUserSignInTypePartnerId, token);
                        TokenCredentials.tokenCredentials(context).setToken(context, token);
                        UserDefaultsHelper.getInstance(context).setUserSignInType(context, UserDefaultsHelper.SIUserSignInType.SIUserSignInTypePartnerId);

                        index = url.lastIndexOf("/");
                        String item = url.substring(index);
                        if (item.length() > 0)
                        {
                            if (item.contains("Done"))
                            {
                                getActivity().finish();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the error in a field so handleError can format it, then logs it and shows the alert.
     */
    private void requestDidFailLoadWithError(int code, String description)
    {
        error = new com.bridabex.goops.subventory.utilities.Error();
        error.code = code;
        error.description = description;

        SubwayLog.e("ERROR: %s", error);

        handleError();
    }

    private void handleError()
    {
        // The Error object is formatted with %s, so its toString text appears in the message.
        String description = String.format(getActivity().getString(R.string.the_content_of_this_view_failed_to_load_error_s), error);

        UIAlertView.showAlertWithTitle(getActivity(), getActivity().getString(R.string.content_load_error),
                description, getActivity().getString(R.string.ok), null, new Handler.Callback()
        {
            @Override
            public boolean handleMessage(Message message)
            {
                // Closing the alert closes the whole activity, ending registration.
                getActivity().finish();

                return false;
            }
        }, null);
    }

    private class JavaScriptInterface
    {
        private JavaScriptInterface() {}

        @JavascriptInterface
        public void processHTML(String url, String html)
        {
            String pageUrl;
            synchronized (SIRegisterFragment.this)
            {
                pageUrl = finishedUrl;
                finishedUrl = null;
            }

            // Null means no page has finished since the last call, so nothing is processed.
            if (pageUrl == null)
                return;

            requestDidFinishWithSuccess(pageUrl, html);
        }
    }
}
