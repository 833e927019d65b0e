/*
 * Compound text block for microblog bodies. It inflates its own layout into itself and exposes the
 * child views as public fields, so owners set the text, the secret labels and the bottom text
 * directly. It has only the attribute-set constructor, so it is built from XML layouts.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.android.weiboui.R;
import com.nd.android.weiboui.widget.ProTextView;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 
 * 微博内容文本显示
 * 
 */
public class MicroblogTextContentView extends FrameLayout
{
    /** 内容文本信息 */
    public ProTextView contentText;

    /** 加密内容蒙板 */
    public View secretView;
    /** 加密内容标签 */
    public TextView secretTypeText;
    /** 加密内容文本 */
    public TextView secretContentText;
    /** 微博底部内容文本 */
    public ProTextView bottomContentText;
    /** 加密内容展示 */
    public View secretDisplayView;

    public MicroblogTextContentView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    private void initViews()
    {
        // Passing this as the root attaches the layout's children to this FrameLayout, so the
        // findViewById calls below find them.
        inflate(getContext(), R.layout.weibo_view_microblog_text_content, this);
        contentText = (ProTextView) findViewById(R.id.protv_content);
        contentText.setMovementMethod(ProTextView.ClickableMovementMethod.getInstance());

        secretView = findViewById(R.id.view_secret);
        secretTypeText = (TextView) findViewById(R.id.tv_secret_type);
        secretContentText = (TextView) findViewById(R.id.tv_secret_content);
        bottomContentText = (ProTextView)findViewById(R.id.content_bottom);
        // The clickable movement method makes spans in these texts respond to taps; without it, a
        // TextView does not react to link clicks.
        secretContentText.setMovementMethod(ProTextView.ClickableMovementMethod.getInstance());
        bottomContentText.setMovementMethod(ProTextView.ClickableMovementMethod.getInstance());

        secretDisplayView = findViewById(R.id.view_secret_diaplay);
    }
}
