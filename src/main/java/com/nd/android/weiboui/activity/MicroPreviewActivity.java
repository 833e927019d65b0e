package com.nd.android.weiboui.activity;

/**
 * The preview of an article before it is posted: its card as the detail shows it, where a secret
 * part shows as readers see it.
 */
public class MicroPreviewActivity extends MicroblogDetailActivity {
}
