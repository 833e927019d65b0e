package com.nd.social.crush.module.rule;

/**
 * The rules page, as its presenter sees it.
 */
public interface RuleView {
    void showProgress();

    void hideProgress();

    void showMsg(String msg);

    void showHtml(String htmlContent);
}
