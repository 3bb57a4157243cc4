/*
 * Shows a web page, given by the launching Intent's url extra, on a screen whose action bar has a
 * done button that finishes the Activity. A progress dialog from ProgressDialogManager appears
 * when each page starts loading and is hidden when it finishes. JavaScript is enabled for the
 * loaded pages.
 */
package com.bridabex.goops.subventory.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.bridabex.goops.R;
import com.bridabex.goops.subventory.main.BaseFragmentActivity;
import com.bridabex.goops.subventory.widget.ActionBar;

public class WebViewer extends BaseFragmentActivity {

    private Context context;
    private ActionBar actionBar;

    private LinearLayout container;

    private WebView webview;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lisence_agreement_activity);

        context = this;

        // url stays null when the Intent carries no extras, and the load below runs only when the
        // isNotEmpty check passes.
        if(getIntent().getExtras()!=null){
            url = getIntent().getStringExtra("url");
        }

        container = (LinearLayout) findViewById(R.id.container);

        webview = (WebView) findViewById(com.bridabex.accuops.R.id.webView);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for every navigation inside the WebView, so the dialog also appears when a
                // link is followed, not just on the first load.
                ProgressDialogManager.getInstance().show(getSupportFragmentManager(), "", WebViewer.this.getString(R.string.loading_));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ProgressDialogManager.getInstance().hide();
            }
        });
        webview.getSettings().setJavaScriptEnabled(true);

        actionBar = new ActionBar(context);




        actionBar.setRightButton(getString(R.string.done), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                done();
            }
        });
        // Index 0 places the action bar first in the container, ahead of the views from the
        // layout.
        container.addView(actionBar, 0);

        if(Utilities.getInstance().isNotEmpty(url)){
            webview.loadUrl(url);
        }

    }

    private void done() {
        this.finish();
    }
}
