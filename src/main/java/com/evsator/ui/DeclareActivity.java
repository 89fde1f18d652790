/*
 * Consent screen that builds the agreement text with tappable links to the two policy pages and
 * picks the result it returns to its caller. Agree finishes with result 1 once every permission in
 * the "PM" extra is held, or after the permission dialog (request 100) returns. Reject opens
 * RejectActivity (request 1000) and finishes with 0 only when that screen returns 0.
 */
package com.evsator.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

public class DeclareActivity extends Activity {
    private String pa;
    private String ua;
    private String name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_declare);
        Intent intent = getIntent();
        // "U" is the user agreement URL and "P" the privacy policy URL, as chosen later in
        // MyClickableSpan.onClick.
        ua = intent.getStringExtra("U");
        pa = intent.getStringExtra("P");
        name = intent.getStringExtra("NAME");
        String[] final_permissions = intent.getStringArrayExtra("PM");

        // The NAME extra must be present, because its length shifts every span offset below: the
        // name appears twice inside the text.
        int len = name.length();
        TextView auser = findViewById(R.id.user_agree);
        String text = "        为了更好的保障您的个人权益，开始游戏前请阅读并同意《"+ name +"游戏用户服务协议》及《"+ name +"隐私政策》内的所有条款，我们将严格遵守相关法律法规和隐私政策以保护您的个人隐私！\n" +
                "        为了确保您的游戏体验，我们将在游戏体验的服务过程中申请以下权限，届时您可选择同意或不同意开启相关权限，若不同意则会影响部分功能：\n\n"+
                "设备权限\n"+
                "        识别设备信息，保证账号使用安全\n" +
                "存储权限\n"+
                "        实现应用程序对游戏资源及相关文件的缓存与读取";


        SpannableString spanableInfo = new SpannableString(text);// 加了ClickableSpan的文本必须为SpannableString类型
        // Offsets index into the literal above: 《 sits at 33, so with a two-character name the
        // agreement link covers 33 to 45 (end exclusive), from 《 through 》. The privacy link and
        // the two bold headings (设备权限, 存储权限) shift by twice the name length, so editing the text
        // means recounting all four ranges.
        spanableInfo.setSpan(new MyClickableSpan("User Agreement"), 33, 43 + len, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanableInfo.setSpan(new MyClickableSpan("Privacy Policy"), 44 + len, 50 + len * 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanableInfo.setSpan(new StyleSpan(Typeface.BOLD), 160 + len * 2, 164 + len * 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanableInfo.setSpan(new StyleSpan(Typeface.BOLD), 189 + len * 2, 193 + len * 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        auser.setText(spanableInfo);
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        auser.setMovementMethod(LinkMovementMethod.getInstance());
        auser.setHighlightColor(Color.TRANSPARENT); // 设置点击后的颜色为透明
        final ImageButton agree = findViewById(R.id.agree);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean is_success = true;
                // A null or empty "PM" array counts as success, so agree finishes at once with
                // result 1.
                if (final_permissions != null && final_permissions.length > 0) {
                    for(String per : final_permissions) {
                        int per_res = ActivityCompat.checkSelfPermission(DeclareActivity.this.getApplicationContext(), per);
                        if(per_res == PackageManager.PERMISSION_DENIED) {
                            is_success = false;
                            break;
                        }
                    }
                }
                if(!is_success) {
                    // Every listed permission is requested again, not only the denied ones; the
                    // outcome arrives in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(DeclareActivity.this, final_permissions, 100);
                }else {
                    DeclareActivity.this.setResult(1);
                    DeclareActivity.this.finish();
                }
            }
        });
        final ImageButton reject = findViewById(R.id.reject);
        reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DeclareActivity.this, RejectActivity.class);
                DeclareActivity.this.startActivityForResult(intent, 1000);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if(100 == requestCode) {
            // An empty array means the request was interrupted, so the screen stays open;
            // otherwise it finishes with 1 whatever grantResults contain.
            if(permissions.length != 0) {
                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
                setResult(1);
                DeclareActivity.this.finish();
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RejectActivity returns 0 from its back button, and 0 is also RESULT_CANCELED, so leaving
        // it with the system back key ends consent too; result 1 keeps this screen open.
        if(requestCode == 1000 && resultCode == 0) {
            setResult(0);
            DeclareActivity.this.finish();
        }
    }

    class MyClickableSpan extends ClickableSpan {
        private String text;
        public MyClickableSpan(String tex) {
            text = tex;
        }
        @Override
        public void onClick(View widget) {
            // Any label other than "User Agreement" opens the privacy URL.
            String url = text.equals("User Agreement") ? ua : pa;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#007AFF"));
            ds.setUnderlineText(false);
        }
    }
}
