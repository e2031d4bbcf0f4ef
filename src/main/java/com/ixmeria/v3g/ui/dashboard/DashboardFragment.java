/*
 * Shows a fixed web page inside a WebView each time the fragment builds its view. JavaScript and
 * built-in zoom are turned on before the page loads. A WebViewClient keeps followed links inside
 * the same WebView.
 */
package com.ixmeria.v3g.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.ixmeria.v3g.R;

public class DashboardFragment extends Fragment

{
    /**
     * Page address loaded on every call to onCreateView.
     */
    String url = "http://station.example/news/contenidos.html";
    WebView appWeb;
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dashboard, container, false);
        appWeb = root.findViewById(R.id.web1);
        appWeb.getSettings().setJavaScriptEnabled(true);

        appWeb.getSettings().setBuiltInZoomControls(true);
        appWeb.loadUrl(url);
        // Returning false lets the WebView load each followed link itself rather than handing it
        // to another app.
        appWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        return root;
    }
}
