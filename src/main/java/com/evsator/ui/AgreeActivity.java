/*
 * Shows a page named by the launching intent: the "title" extra fills the header text and the
 * "url" extra is loaded into a WebView, drawn over a transparent window so only the layout's own
 * views show; the back button just finishes the activity without setting a result.
 */
package com.evsator.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

public class AgreeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree);
        // 透明背景
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window takes its content's width but the full screen height.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Intent intent = getIntent();
        final String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");

        TextView btitle = findViewById(R.id.title);
        btitle.setText(title);
        WebView webView = findViewById(R.id.content);
        webView.loadUrl(url);
        webView.setBackgroundColor(Color.TRANSPARENT);
        final ImageButton back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AgreeActivity.this.finish();
            }
        });
    }
}
