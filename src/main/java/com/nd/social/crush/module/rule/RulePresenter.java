/*
 * Loads the crush rule through CrushManager and passes its HTML to a RuleView. Before the HTML is
 * shown, image tags that carry a data-src attribute are rewritten with Jsoup. loadRule shows
 * progress, and the callback hides it and then either shows the rewritten HTML or an error
 * message.
 */
package com.nd.social.crush.module.rule;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.CsManager;
import com.nd.social.crush.CrushErrorHelper;
import com.nd.social.crush.base.AppContextHolder;
import com.nd.social.crush.model.ResultCallback;
import com.nd.social.crush.model.CrushManager;
import com.nd.social.crush.sdk.bean.CrushRule;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 名字： com.nd.social.crush.module.rule
 * 功能：
 *  用 Jsoup 处理规则页面的 html
 */
public class RulePresenter extends AppContextHolder {
    private RuleView view;
    private CrushManager ruleRepository;

    public RulePresenter(RuleView view) {
        this.view = view;
        this.ruleRepository = CrushManager.getInstance();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Each img with data-src gets a src built by CsManager.getDownCsUrlByRangeDen from that value,
     * and data-src is removed. Any exception returns the input string unchanged, because html is
     * only reassigned after every image is processed. On success the output is Jsoup's
     * serialization of the whole parsed document.
     */
    private String resolveImageUrls(String html) {
        try {
            Document doc = Jsoup.parse(html);
            Elements images = doc.select("img[data-src]");
            for (Element image : images) {
                //将 data-src 中的内容服务地址转换成可下载的图片地址
                String den = image.attr("data-src");
                String source = CsManager.getDownCsUrlByRangeDen(den);
                image.attr("src", source);
                image.removeAttr("data-src");
            }

            html = doc.toString();
        } catch (Exception ignored){}
        return html;
    }

    public void loadRule() {
        if (view != null) {
            view.showProgress();
            // The result arrives through ResultCallback; progress is hidden first whatever the
            // outcome.
            ruleRepository.loadCrushRule(new ResultCallback<CrushRule>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onResult(boolean isSuccess, CrushRule rule, Exception e) {
                    if (view != null) {
                        view.hideProgress();
                        if (isSuccess) {
                            // A successful load with empty content shows nothing and no message.
                            if (!TextUtils.isEmpty(rule.getContent())) {
                                view.showHtml(resolveImageUrls(rule.getContent()));
                            }
                        } else {
                            // The failure text comes from CrushErrorHelper for the exception that
                            // was passed in.
                            view.showMsg(CrushErrorHelper.getExceptionMessage(e));
                        }
                    }
                }
            });
        }
    }
}
