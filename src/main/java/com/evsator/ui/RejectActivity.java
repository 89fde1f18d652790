/*
 * Confirms a rejection: the read button returns 1 so the caller stays open for another reading,
 * and the back button returns 0 so the caller ends.
 */
package com.evsator.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class RejectActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reject);
        final ImageButton read = findViewById(R.id.read);
        read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(1);
                RejectActivity.this.finish();
            }
        });
        final ImageButton back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0 equals RESULT_CANCELED, the same result the system back key produces.
                setResult(0);
                RejectActivity.this.finish();
            }
        });
    }
}
