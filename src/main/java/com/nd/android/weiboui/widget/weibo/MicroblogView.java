/*
 * Renders one microblog post as a list card or a detail view. It shows a header with avatar,
 * nickname, time and badges, then the text with an optional hidden (secret) section, then glance,
 * reward and location rows, a footer bar and a scrolling comment barrage. The ViewConfig given to
 * the constructor decides which parts exist and how they behave, and isDetail switches between
 * list and detail rendering. initViews inflates and wires the views once; setMicroblog stores the
 * post and runs refreshContent, which calls the update methods in a fixed order, while bindData
 * binds the secret section separately. Clicks on the wired children are dispatched by view id in
 * onClick, and praise callbacks from the footer drive the praise animation, card background and
 * barrage tint.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.weibo.bean.microblog.MicroBlogCipher;
import com.nd.android.weibo.bean.microblog.MicroblogVisibility;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.R;
import com.nd.android.weiboui.activity.MicroPreviewActivity;
import com.nd.android.weiboui.adapter.BarrageAdapter;
import com.nd.android.weiboui.CallPraiseAction;
import com.nd.android.weiboui.CollectAction;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogInterActionExt;
import com.nd.android.weiboui.bean.MicroblogUser;
import com.nd.android.weiboui.bean.MyAward;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.UserInfoFetcher;
import com.nd.android.weiboui.MicroblogBroadcaster;
import com.nd.android.weiboui.MicroblogSpanHelper;
import com.nd.android.weiboui.PraiseEffectHelper;
import com.nd.android.weiboui.business.ActionMenuManager;
import com.nd.android.weiboui.business.FriendshipUserManager;
import com.nd.android.weiboui.business.LocalMicroblogManager;
import com.nd.android.weiboui.business.PrivilegeManager;
import com.nd.android.weiboui.business.RewardManager;
import com.nd.android.weiboui.business.SecretUnlockManager;
import com.nd.android.weiboui.MicroblogContentHelper;
import com.nd.android.weiboui.ComposeHelper;
import com.nd.android.weiboui.Logger2;
import com.nd.android.weiboui.ComposeIconProvider;
import com.nd.android.weiboui.MicroblogFooterBar;
import com.nd.android.weiboui.dialog.DeleteMicroblogDialog;
import com.nd.android.weiboui.utils.common.BitmapScaler;
import com.nd.android.weiboui.utils.common.ClickableTextSpan;
import com.nd.android.weiboui.utils.common.JsonConverter2;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.widget.ProTextView;
import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.ucx.BusinessNickNameHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.weibo.WeiboComponent;
import com.nd.weibo.WeiboHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.ContentUtils;
import utils.EventAspect;
import utils.LanguageUtils;
import utils.StringUtils;

public class MicroblogView extends FrameLayout implements View.OnClickListener, PrivilegeManager.OnPraiseListener,
        MicroblogFooterBar.FooterCallback, MicroblogViewFactory.IMicroblogView {
    /**
     * Context passed to the constructor. It is also tested against MicroPreviewActivity, which
     * switches secret-section binding to preview rules.
     */
    protected Context context;
    protected PraiseAnimationLayout praiseLayout;
    /**
     * App language code. initViews replaces "default" with the system locale's language and then
     * uses the code to pick the top icon variant.
     */
    protected String language;
    protected ViewGroup containerLayout;
    protected ImageView avatar;
    protected TextView nameView, timeView;
    protected TextView fromView;
    protected TextView circleView;
    protected TextView deleteView;
    protected ImageView flagView;
    protected CheckBox eyeCheckBox;
    protected ImageView topIcon;
    protected TextView glanceView;
    protected TextView rewardView;
    protected TextView detailRewardView;
    protected View detailRewardContainer;
    protected BarrageView barrageView;
    protected View footerDivider;
    protected LinearLayout locationGlanceLayout;
    protected MicroblogTextContentView textContent;
    protected MicroblogFooterBar footerBar;
    /**
     * 微博详情标识
     */
    protected boolean isDetail = false;
    protected TextView locationView;
    protected ImageView praiseIcon;
    private View dynamicRoot;
    private View forwardContainer;
    protected ViewConfig viewConfig;
    private BarrageAdapter adapter;
    /**
     * The post currently shown. setMicroblog sets it, and most update methods and click handlers
     * read it without a null check, so they rely on a bind having run first.
     */
    protected MicroblogInfoExt microblog;
    protected MicroblogInterActionExt interAction;
    /**
     * Created on the first menu use and then reused for later clicks on this view.
     */
    protected CallPraiseAction callPraiseAction;
    protected CollectAction collectAction;
    /**
     * Hidden-section rule parsed from the post's visibility JSON by bindSecretContent. The lock
     * and unlock helpers and the secret-panel click all read it, so they depend on an earlier
     * bind.
     */
    private MicroblogVisibility visibility;
    /**
     * The nickname observer that this view keeps at each provider, for the uid nickNameObservedUid.
     */
    private final Map<IKvDataProvider, IKvDataObserver> nickNameObservers = new HashMap<IKvDataProvider, IKvDataObserver>();
    /**
     * Uid, as a string, whose nickname observers are currently registered. It is null until
     * updateUser first registers observers, so the first bind always registers them.
     */
    private String nickNameObservedUid;
    /**
     * 表情帮助类
     */
    private ContentSpanHandler smileyHelper = new ContentSpanHandler();
    public static final String TAG = MicroblogView.class.getSimpleName();

    /**
     * Validates the config after super(context), because the superclass constructor must run
     * first. The barrage adapter is created before initViews because initViews attaches it to the
     * barrage view.
     */
    public MicroblogView(Context context, ViewConfig config) {
        super(context);
        this.viewConfig = config;
        if (viewConfig == null) {
            throw new IllegalArgumentException("ViewConfig must not be null");
        }
        this.isDetail = viewConfig.isMicroblogDetail;
        this.context = context;
        adapter = new BarrageAdapter();
        initViews();
    }

    /**
     * Sets the locked hint to how much more is needed: the condition parsed as an int (0 when not
     * numeric) minus what the user already gave. Example: condition "50" with rewardAmount 20
     * shows 30 in the emoney or flower format. A "follow" rule shows the fixed follow text, and
     * any other type leaves the hint unchanged.
     */
    private void applyHiddenHint(int rewardAmount, MicroblogTextContentView attachView) {
        int loadAmount;
        try {
            loadAmount = Integer.valueOf(visibility.getCondition());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            loadAmount = 0;
        }
        switch (visibility.getType()) {
            case "reward_emoney":
                attachView.secretTypeText.setText(getContext().getString(R.string.weibo_format_secret_reward_emoney_hide_content, loadAmount - rewardAmount));
                break;
            case "reward_flower":
                attachView.secretTypeText.setText(getContext().getString(R.string.weibo_format_secret_reward_flower_hide_content, loadAmount - rewardAmount));
                break;
            case "follow":
                attachView.secretTypeText.setText(R.string.weibo_secret_follow_hide_content);
                break;
        }
    }

    /**
     * Marks the post as not unlocked, routes taps on the secret panel to onClick, shows the lock
     * icon beside the hint and hides the hidden text. rewardAmount only feeds the remaining-amount
     * figure in the hint.
     */
    private void lockContent(MicroblogInfoExt microblog, int rewardAmount, MicroblogTextContentView attachView) {
        microblog.setDeblocked(false);
        attachView.secretDisplayView.setOnClickListener(this);
        attachView.secretTypeText.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.jurisdictionl_icon_text_show_locking), null, null, null);
        attachView.secretContentText.setVisibility(View.GONE);
        applyHiddenHint(rewardAmount, attachView);
    }

    /**
     * Reverses lockContent and fills the secret text with the hidden slice [location, location +
     * length), taken from the cipher's article for article posts and from its content otherwise.
     * Example: location 5 and length 10 on a 20-char content give chars 5 to 14. If location +
     * length passes the end, the text is left empty. The article check and span info use the
     * microblog field, not the parameter.
     */
    private void unlockContent(MicroblogInfoExt microblog, MicroBlogCipher attach, MicroblogTextContentView attachView) {
        microblog.setDeblocked(true);
        attachView.secretDisplayView.setOnClickListener(null);
        attachView.secretTypeText.setText(R.string.weibo_secret_content);
        attachView.secretTypeText.setCompoundDrawables(null, null,
                null, null);
        attachView.secretContentText.setVisibility(View.VISIBLE);
        String content = "";
        int location = visibility.getLocation();

        if (ComposeIconProvider.isArticle(this.microblog)) {
            if (attach.getArticle() != null)
                if (location < attach.getArticle().length() && visibility.getLength() + location <= attach.getArticle().length()) {
                    content = (String) attach.getArticle().subSequence(location, visibility.getLength() + location);
                }
        } else {
            if (attach.getContent() != null && location < attach.getContent().length() && visibility.getLength() + location <= attach.getContent().length()) {
                content = (String) attach.getContent().subSequence(location, visibility.getLength() + location);
            }
        }

        // Loads the post's span info before resolving smileys, mentions and links in the slice.
        smileyHelper.setSpanInfo(MicroblogSpanHelper.getSpanInfo(this.microblog));
        attachView.secretContentText.setText(ContentUtils.resolveSmileyAtUrl(context, content, smileyHelper));
    }

    /**
     * Builds the name with the business VIP badge. The badge is sized to 80% of the name text size
     * and offset by the weibo_vip_margin dimension. Example: a 20px name gives a 16px badge.
     */
    private void setNickName(final String nickName) {
        int mVipMarginLeft = getContext().getResources()
                .getDimensionPixelSize(R.dimen.weibo_vip_margin);
        int mVipSize = Math.round(nameView.getTextSize() * 0.8f);
        SpannableString spannableString = BusinessNickNameHelper.getBusinessNickNameSpannableString(getContext(), nickName, mVipMarginLeft, mVipSize);
        this.nameView.setText(spannableString);
    }

    /**
     * Delegates measuring unchanged to FrameLayout.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Runs once, from the constructor. It inflates the layout into this view, looks up the child
     * views, prepares the top icon and footer bar and registers click listeners. It calls the
     * onViewReady hook last, so subclasses see every view already found.
     */
    private void initViews() {
        // Attaching to this view makes the inflated children reachable through findViewById below.
        LayoutInflater.from(context).inflate(R.layout.weibo_view_microblog, this,
                true);
        containerLayout = (ViewGroup) this.findViewById(R.id.llContainer);
        this.praiseIcon = (ImageView) findViewById(R.id.ivPraiseIcon);
        this.avatar = (ImageView) findViewById(R.id.ivAvatar);
        this.nameView = (TextView) findViewById(R.id.tvName);
        nameView.setIncludeFontPadding(false);
        topIcon = (ImageView) findViewById(R.id.ivTop);

        timeView = (TextView) findViewById(R.id.tvTime);
        fromView = (TextView) findViewById(R.id.tvFrom);

        circleView = (TextView) findViewById(R.id.tvCircle);
        deleteView = (TextView) findViewById(R.id.tvDel);

        flagView = (ImageView) findViewById(R.id.ivFlag);
        eyeCheckBox = (CheckBox) findViewById(R.id.cb_eye);
        glanceView = (TextView) findViewById(R.id.tvGlance);
        locationView = (TextView) findViewById(R.id.tv_location);
        barrageView = (BarrageView) findViewById(R.id.wvBarrage);
        // Starting values only; updateBarrage resets the visible count and cycling on every bind.
        barrageView.setCyclic(true);
        barrageView.setVisibleItems(1);
        barrageView.setViewAdapter(adapter);
        footerDivider = findViewById(R.id.vsFooterDevider);
        praiseLayout = (PraiseAnimationLayout) findViewById(R.id.ivPraiseEffectlayout);
        this.language = AppFactory.instance().getAppLanguageType();
        locationGlanceLayout = (LinearLayout) findViewById(R.id.llLocationGlance);
        textContent = (MicroblogTextContentView) findViewById(R.id.view_textcontent);
        // "default" means follow the system, so the device locale's language code is used instead.
        if (language.equals("default")) {
            language = getResources().getConfiguration().locale.getLanguage();
        }

        // Languages containing "zh" get the Chinese top badge and all others the English one.
        // Either image is scaled to the name text height so it lines up with the nickname.
        Bitmap icon = BitmapScaler.scaleToHeight((language.contains("zh")) ? BitmapFactory.decodeResource(getResources(),
                R.drawable.social_publish_icon_top) : BitmapFactory.decodeResource(getResources(),
                R.drawable.social_publish_icon_top_en), nameView.getTextSize());
        BitmapDrawable bd = new BitmapDrawable(getResources(), icon);
        bd.setBounds(0, 0, bd.getIntrinsicWidth(), bd.getIntrinsicHeight());
        topIcon.setImageDrawable(bd);

        // Only when a footer is configured: the praise animation layer is sized to one footer slot
        // and shifted over the praise button, so the effect plays above that button.
        if (viewConfig.isNeedFooterBar) {
            footerBar = new MicroblogFooterBar(context,
                    (LinearLayout) findViewById(R.id.ll_footer_container), this,
                    viewConfig.forceCloseSelectCircle);
            footerDivider.setVisibility(View.VISIBLE);
            if (PrivilegeManager.isPrivilegeEnable() && footerBar.getPrivilegePraiseView() != null) {
                footerBar.getPrivilegePraiseView().setOnPraiseListener(this);
                // Slot width is the screen width divided by the footer item count, and (index - 1)
                // slots precede the praise button, so index 1 gets no margin. Example: a 1080px
                // screen with 4 items and index 2 gives a 270px slot and a 270px margin.
                int screenWidth = ((WindowManager) getContext().getSystemService(
                        Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
                int praiseTextViewWidth = screenWidth
                        / footerBar.getItemCount();
                LayoutParams flp = new LayoutParams(
                        screenWidth / footerBar.getItemCount(),
                        LayoutParams.MATCH_PARENT);
                // For Arabic, the offset is measured from the right edge instead of the left.
                if (LanguageUtils.isArabic()) {
                    flp.rightMargin = (footerBar.getPrivilegePraiseIndex() - 1)
                            * praiseTextViewWidth;
                    flp.gravity = Gravity.RIGHT;
                } else {
                    flp.leftMargin = (footerBar.getPrivilegePraiseIndex() - 1)
                            * praiseTextViewWidth;
                    flp.gravity = Gravity.LEFT;
                }
                praiseLayout.setLayoutParams(flp);
            }
            // Same placement for the normal praise view. When both praise views exist, these
            // layout params replace the privilege ones set above.
            if (footerBar.getPraiseView() != null) {
                footerBar.getPraiseView().setOnPraiseListener(this);
                int screenWidth = ((WindowManager) getContext().getSystemService(
                        Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
                int praiseTextViewWidth = screenWidth
                        / footerBar.getItemCount();
                LayoutParams flp = new LayoutParams(
                        screenWidth / footerBar.getItemCount(),
                        LayoutParams.MATCH_PARENT);
                if (LanguageUtils.isArabic()) {
                    flp.rightMargin = (footerBar.getPraiseIndex() - 1)
                            * praiseTextViewWidth;
                    flp.gravity = Gravity.RIGHT;
                } else {
                    flp.leftMargin = (footerBar.getPraiseIndex() - 1)
                            * praiseTextViewWidth;
                    flp.gravity = Gravity.LEFT;
                }
                praiseLayout.setLayoutParams(flp);
            }
        }
        flagView.setOnClickListener(this);
        textContent.secretDisplayView.setOnClickListener(this);
        locationView.setOnClickListener(this);

        // Writes the eye state straight onto the bound post. updateNormalInfo only shows this
        // checkbox when a post is bound.
        eyeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                microblog.setEyeChecked(isChecked);
            }
        });

        onViewReady();
    }

    /**
     * Picks the barrage shadow tier from the praise count: 0 below hot level one, 1 from level one
     * to below level two, 2 to below level three, and 3 from level three up. Example: if the
     * levels were 10, 50 and 100, a count of 60 gives tier 2. The adapter is then notified so the
     * visible items redraw.
     */
    private void setBarrageGradientColor(int praise) {
        barrageView.setShadowDrawable(0);
        if (praise >= WeiboComponent.PROPERTY_HOT_LEVEL_ONE && praise < WeiboComponent.PROPERTY_HOT_LEVEL_TWO) {
            barrageView.setShadowDrawable(1);
        } else if (praise >= WeiboComponent.PROPERTY_HOT_LEVEL_TWO && praise < WeiboComponent.PROPERTY_HOT_LEVEL_THREE) {
            barrageView.setShadowDrawable(2);
        } else if (praise >= WeiboComponent.PROPERTY_HOT_LEVEL_THREE) {
            barrageView.setShadowDrawable(3);
        }
        if (adapter != null) {
            adapter.notifyDataChangedEvent();
        }
    }

    /**
     * 设置弹幕
     */
    private void updateBarrage() {
        // Shows the barrage only when the config enables it and the post has at least one comment.
        // The gap below the reward row, or below the location/glance row when rewards are
        // unsupported, is smaller when the barrage shows and larger when it is hidden.
        if (viewConfig.isShowBarrage && microblog != null
                && microblog.getCommentExtList() != null
                && microblog.getCommentExtList().getItems() != null
                && !microblog.getCommentExtList().getItems().isEmpty()) {
            adapter.setComments(microblog.getCommentExtList().getItems());
            if (RewardManager.INSTANCE.isRewardSupported()) {
                if (rewardView != null) {
                    rewardView.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.weibo_margin_small));
                }
            } else if (viewConfig.isShowGlancesNum || viewConfig.isShowLocation) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.setMargins(context.getResources().getDimensionPixelSize(R.dimen.weibo_margin_large), 0, 0, context.getResources().getDimensionPixelSize(R.dimen.weibo_margin_small));
                if (locationGlanceLayout != null) {
                    locationGlanceLayout.setLayoutParams(params);
                }
            }
            // The tint follows the current praise count on each bind.
            setBarrageGradientColor(microblog.getObjectCount().getPraise());
            // A single comment is pinned at item 0 without cycling, so it does not scroll against
            // itself. Two or more comments show two rows and loop.
            if (adapter.getItemsCount() == 1) {
                barrageView.setVisibleItems(1);
                barrageView.setCurrentItem(0, false);
                barrageView.setCyclic(false);
            } else {
                barrageView.setVisibleItems(2);
                barrageView.setCyclic(true);
            }
            barrageView.startScroll();
            barrageView.setVisibility(View.VISIBLE);
        } else {
            if (RewardManager.INSTANCE.isRewardSupported()) {
                if (rewardView != null) {
                    rewardView.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.weibo_margin_xxlarge));
                }
            } else if (viewConfig.isShowGlancesNum || viewConfig.isShowLocation) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.setMargins(context.getResources().getDimensionPixelSize(R.dimen.weibo_margin_large), 0, 0, context.getResources().getDimensionPixelSize(R.dimen.weibo_margin_xlarge));
                if (locationGlanceLayout != null) {
                    locationGlanceLayout.setLayoutParams(params);
                }
            }
            barrageView.setVisibility(View.GONE);
        }
    }

    private void updatePartitionIcon() {
        // The top badge marks partitioned posts in lists only; detail pages never show it.
        if ((microblog.isUsePartition() && !isDetail)) {
            topIcon.setVisibility(View.VISIBLE);
        } else {
            topIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the localized "read on" text as one clickable span over its full length. A tap opens
     * the post's detail page and passes the config's forceCloseSelectCircle flag.
     */
    protected SpannableString buildReadMoreSpan(final MicroblogInfoExt microblog) {
        String text = context.getResources().getString(R.string.weibo_go_on_read);
        SpannableString readMoreString = new SpannableString(text);
        readMoreString.setSpan(new ClickableTextSpan(text) {
                                   @Override
                                   public void onClick(View v) {
                                       ComposeHelper.openDetail(context, microblog, false, false, viewConfig.forceCloseSelectCircle);
                                   }
                               }, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        return readMoreString;
    }

    /**
     * Empty hook that runs at the end of initViews, after the shared child views are looked up and
     * their listeners set.
     */
    protected void onViewReady() {
    }

    /**
     * Makes the praise layer visible, moves the effect to the given coordinates and plays the
     * animation for that like type. refreshContent sets the layer back to invisible on the next
     * bind.
     */
    @Override
    public void showPraiseEffect(int lastLikeType, float x, float y) {
        praiseLayout.setVisibility(View.VISIBLE);
        praiseLayout.setEffectPosition(x, y);
        praiseLayout.playEffect(lastLikeType);
    }

    @Override
    public void onPraiseChanged(int lastLikeType, int newPraiseCount) {
        // A like type of -1 skips the praise notification, but the background and barrage tint
        // always follow newPraiseCount.
        if (lastLikeType != -1) {
            PraiseEffectHelper.notifyPraise(context, lastLikeType, newPraiseCount);
        }
        setBgByPraiseCount(newPraiseCount);
        setBarrageGradientColor(newPraiseCount);
    }

    /**
     * 绑定弹层显示内容
     *
     * @param microBlog            必须，数据
     * @param microblogTextContent 必须，赋值控件
     */
    public void bindSecretContent(MicroblogInfoExt microBlog, MicroblogTextContentView microblogTextContent) {
        // Splits the post text around a hidden section: text before location goes to contentText,
        // the hidden slice to the secret panel, and text after it to bottomContentText. It then
        // decides locked or unlocked. The author sees it open outside preview, a follow rule
        // checks following, and reward rules compare the user's own awards with the condition
        // amount. Several early returns stop before that decision and leave the panel's earlier
        // lock state and text in place.
        if (microBlog == null) {
            return;
        }
        // A post without a cipher has no hidden section, so the whole secret panel is hidden.
        if (microBlog.getMicroBlogCipher() == null) {
            hideSecretBar(microblogTextContent);
            return;
        }
        MicroBlogCipher microBlogCipher = AttachInfo.getMicroBlogCipher(microBlog);//获取密文

        // 无密文或者密文不存在文本
        if (microBlogCipher == null || (StringUtils.isEmpty(microBlogCipher.getContent()) && microBlogCipher.getArticle() == null)) {
            hideSecretBar(microblogTextContent);
            return;
        }

        //解析数据
        visibility = JsonConverter2.fromJson(microBlog.getVisibility(), MicroblogVisibility.class);
        // 解析visibility失败或长度为0
        if (visibility == null || visibility.getLength() == 0) {
            microblogTextContent.secretView.setVisibility(View.GONE);
            return;
        }
        // The first hint shows the full condition amount; lockContent later rewrites it with what
        // is still missing.
        microblogTextContent.secretView.setVisibility(View.VISIBLE);
        int loadAmount;
        try {
            loadAmount = Integer.valueOf(visibility.getCondition());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            loadAmount = 0;
        }
        switch (visibility.getType()) {
            case "reward_emoney":
                microblogTextContent.secretTypeText.setText(getContext().getString(R.string.weibo_format_secret_reward_emoney_hide_content, loadAmount));
                break;
            case "reward_flower":
                microblogTextContent.secretTypeText.setText(getContext().getString(R.string.weibo_format_secret_reward_flower_hide_content, loadAmount));
                break;
            case "follow":
                microblogTextContent.secretTypeText.setText(R.string.weibo_secret_follow_hide_content);
                break;
        }
        // Span info is loaded once here for every prefix and suffix parsed below.
        smileyHelper.setSpanInfo(MicroblogSpanHelper.getSpanInfo(microBlog));
        int fontSize = (int) microblogTextContent.contentText.getTextSize();
        // For article posts whose plain content is shorter than the hidden location, lists hide
        // the whole secret panel and return. Detail pages show the article prefix, but only if the
        // article is longer than the location. Otherwise the article prefix [0, location) is
        // shown.
        if (ComposeIconProvider.isArticle(microBlog)) {
            if (microBlog.getContent().length() < visibility.getLocation()) {
                if (!isDetail) {
                    microblogTextContent.secretView.setVisibility(View.GONE);
                    return;
                }

                if (microBlog.getArticle().length() > visibility.getLocation()) {
                    String content = (String) microBlog.getArticle().subSequence(0, visibility.getLocation());
                    microblogTextContent.contentText.setText(ComposeIconProvider.parseContent(context, content, fontSize, fontSize, smileyHelper));
                }
            } else {
                String content = (String) microBlog.getArticle().subSequence(0, visibility.getLocation());
                microblogTextContent.contentText.setText(ComposeIconProvider.parseContent(context, content, fontSize, fontSize, smileyHelper));
            }
        } else {
            //前台文章预览界面绑定displayText的值
            if (context instanceof MicroPreviewActivity) {
                String content = (String) microBlog.getArticle().subSequence(0, visibility.getLocation());
                microblogTextContent.contentText.setText(ComposeIconProvider.parseContent(context, content, fontSize, fontSize, smileyHelper));
            } else {
                // Plain posts cut the prefix from content and stop before the lock decision when
                // the content is shorter than the location.
                if (microBlog.getContent().length() < visibility.getLocation()) {
                    return;
                }
                String content = (String) microBlog.getContent().subSequence(0, visibility.getLocation());
                microblogTextContent.contentText.setText(ComposeIconProvider.parseContent(context, content, fontSize, fontSize, smileyHelper));
            }
        }

        // A hidden section that starts at 0 has no leading text, so the prefix view is hidden.
        if (visibility.getLocation() == 0) {
            microblogTextContent.contentText.setVisibility(View.GONE);
        } else {
            microblogTextContent.contentText.setVisibility(View.VISIBLE);
        }

        int bottomFontSize = (int) microblogTextContent.bottomContentText.getTextSize();
        // index is where the hidden section ends, and cipherRemind is the cipher content length (0
        // when there is no content). When the two match, nothing follows the hidden part. Example:
        // location 10 and length 5 with a 15-char cipher content hide the bottom text.
        int index = visibility.getLocation() + visibility.getLength();
        int cipherRemind = microBlogCipher.getContent() == null ? 0 : microBlogCipher.getContent().length();
        if (index == cipherRemind) {
            microblogTextContent.bottomContentText.setVisibility(View.GONE);
        } else {
            microblogTextContent.bottomContentText.setVisibility(View.VISIBLE);

            // Article bottom text: lists without enough content hide it and return. Detail pages
            // show the article from the location to its end. Lists with enough content show the
            // content from the location on, plus the read-more link.
            if (ComposeIconProvider.isArticle(microBlog)) {
                if (microBlog.getContent().length() < visibility.getLocation()) {
                    if (!isDetail) {
                        microblogTextContent.bottomContentText.setVisibility(View.GONE);
                        return;
                    }

                    if (microBlog.getArticle().length() > visibility.getLocation()) {
                        String bottomContent = (String) microBlog.getArticle().subSequence(visibility.getLocation(), microBlog.getArticle().length());
                        microblogTextContent.bottomContentText.setText(ComposeIconProvider.parseContent(context, bottomContent, bottomFontSize, bottomFontSize, smileyHelper));
                    }
                } else {
                    if (isDetail) {
                        String bottomContent = (String) microBlog.getArticle().subSequence(visibility.getLocation(), microBlog.getArticle().length());
                        microblogTextContent.bottomContentText.setText(ComposeIconProvider.parseContent(context, bottomContent, bottomFontSize, bottomFontSize, smileyHelper));
                    } else {
                        String bottomContent = (String) microBlog.getContent().subSequence(visibility.getLocation(), microBlog.getContent().length());
                        microblogTextContent.bottomContentText.setText(ComposeIconProvider.parseContent(context, bottomContent, bottomFontSize, bottomFontSize, smileyHelper));
                        microblogTextContent.bottomContentText.append(buildReadMoreSpan(microBlog));
                    }
                }
            } else {
                // Detail pages of plain posts show the cipher content after the hidden section,
                // [index, cipherRemind), and return when the cipher is empty or shorter than
                // index. Example: location 10, length 5 and cipher length 30 show chars 15 to 29.
                // Lists show the plain content from the location on.
                if (isDetail) {
                    if (cipherRemind == 0 || cipherRemind < index) {
                        return;
                    }
                    if (index > microBlogCipher.getContent().length() || cipherRemind > microBlogCipher.getContent().length()) {
                        return;
                    }
                    String bottomContent = (String) microBlogCipher.getContent().subSequence(index, cipherRemind);
                    microblogTextContent.bottomContentText.setText(ComposeIconProvider.parseContent(context, bottomContent, bottomFontSize, bottomFontSize, smileyHelper));
                } else {
                    String bottomContent = (String) microBlog.getContent().subSequence(visibility.getLocation(), microBlog.getContent().length());
                    microblogTextContent.bottomContentText.setText(ComposeIconProvider.parseContent(context, bottomContent, bottomFontSize, bottomFontSize, smileyHelper));
                }
            }
        }

        //自己发的可看
        if (microBlog.getUid() == WeiboHelper.getCurrentUid() && !(getContext() instanceof MicroPreviewActivity)) {
            unlockContent(microBlog, microBlogCipher, microblogTextContent);
            return;
        }

        // The condition is parsed again as the amount the user must have given. A non-numeric
        // condition counts as 0.
        int requireMount;
        try {
            requireMount = Integer.valueOf(visibility.getCondition());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            requireMount = 0;
        }

        String type = visibility.getType();//根据不同条件做相应操作

        // A follow rule unlocks only when SecretUnlockManager reports that the user follows the
        // author.
        if (type.equals("follow")) {
            //判断该用户是否已关注
            if (SecretUnlockManager.isFollowing(microBlog)) {
                Logger.i(FriendshipUserManager.TAG, "符合缓存条件，解锁");
                unlockContent(microBlog, microBlogCipher, microblogTextContent);
            } else {
                Logger.i(FriendshipUserManager.TAG, "不符合缓存条件，加锁");
                lockContent(microBlog, 0, microblogTextContent);
            }
        } else if (type.equals("reward_emoney")) {
            // Without reward info the post stays locked, with nothing counted toward the amount.
            if (microBlog.getRewardInfo() == null || microBlog.getRewardInfo().getMyAwardeds() == null) {
                lockContent(microBlog, 0, microblogTextContent);
                return;
            }
            List<MyAward> myAwards = microBlog.getRewardInfo().getMyAwardeds();// 已打赏列表
            // Locks first, so a list without emoney awards stays locked. Each emoney award then
            // unlocks or relocks on its own amount, so the last emoney award in the list decides
            // the final state. Example: required 50 with awards 60 then 20 ends locked, showing 30
            // as missing.
            lockContent(microBlog, 0, microblogTextContent);
            for (MyAward myAward : myAwards) {
                if (myAward.getCurrency().equals("emoney")) {
                    if (myAward.getAmount() >= requireMount) {
                        unlockContent(microBlog, microBlogCipher, microblogTextContent);
                    } else {
                        lockContent(microBlog, myAward.getAmount(), microblogTextContent);
                    }
                }
            }
        } else {
            if (microBlog.getRewardInfo() == null || microBlog.getRewardInfo().getMyAwardeds() == null) {
                lockContent(microBlog, 0, microblogTextContent);
                return;
            }
            List<MyAward> myAwards = microBlog.getRewardInfo().getMyAwardeds();// 已打赏列表
            lockContent(microBlog, 0, microblogTextContent);
            for (MyAward myAward : myAwards) {
                if (myAward.getCurrency().equals("flower")) {
                    Logger.i(RewardManager.TAG, "myAward.getAmount()的值为：" + myAward.getAmount() + "；requireMount的值为：" + requireMount);
                    if (myAward.getAmount() >= requireMount) {
                        unlockContent(microBlog, microBlogCipher, microblogTextContent);
                    } else {
                        lockContent(microBlog, myAward.getAmount(), microblogTextContent);
                    }
                }
            }
        }
    }

    /**
     * 绑定displayText的值
     */
    protected final void bindContent(MicroblogInfoExt microBlog, boolean isReverse,
                                     ProTextView view) {
        // Binds the main post text; a null post or view leaves the view as it was. Detail pages
        // parse the full display content from MicroblogContentHelper, using the view's text size
        // for emoji. Lists reuse the post's prepared getContentSS text and append read-more for
        // article posts that are not local.
        if ((microBlog == null) || (view == null)) {
            return;
        }
        view.setVisibility(View.VISIBLE);

        if (isDetail) {// 微博详情，设置Content全文
            String upToDate = MicroblogContentHelper.getDisplayContent(context, microBlog, true, isReverse);
            smileyHelper.setSpanInfo(MicroblogSpanHelper.getSpanInfo(microBlog));
            int fontSize = (int) view.getTextSize();
            view.setText(ComposeIconProvider.parseContent(context, upToDate, fontSize, fontSize, smileyHelper));
        } else {// 普通微博，绑定 displayText
            view.setText(microBlog.getContentSS());

            if (!ComposeIconProvider.isLocalMicroblog(microBlog)) {
                if (ComposeIconProvider.isArticle(microBlog)) {
                    view.append(buildReadMoreSpan(microBlog));
                }
            }
        }
    }

    //隐藏密文栏
    public void hideSecretBar(MicroblogTextContentView microblogTextContent) {
        microblogTextContent.secretView.setVisibility(View.GONE);
    }


    /**
     * Empty hook that refreshContent calls after the header and content and before the glance,
     * reward, location and footer rows.
     */
    protected void onBindExtra() {
    }


    /**
     * 绑定控件数据
     */
    public void bindData() {

        //绑定密文栏
        bindSecretContent(microblog, textContent);
    }

    /**
     * Rebinds every part from the microblog field in a fixed order and expects that field to be
     * non-null, as setMicroblog ensures. The praise layer is made invisible rather than gone, so
     * it keeps the size set in initViews. Local posts get a background that marks a failed or
     * normal send instead of the praise background. The barrage is updated last.
     */
    protected final void refreshContent() {
        praiseLayout.setVisibility(View.INVISIBLE);

        updateHeader();

        updateContent();

        onBindExtra();

        if (viewConfig.isShowGlancesNum) {
            updateGlance();
        }

        // Rewards need both global support and the per-view flag.
        if (RewardManager.INSTANCE.isRewardSupported() && viewConfig.isShowReward) {
            updateReward();
        }

        if (viewConfig.isShowLocation) {
            updateLocation();
        }

        if (viewConfig.isNeedFooterBar && footerBar != null) {
            updateFooter();
        }

        if ((microblog != null) && ComposeIconProvider.isLocalMicroblog(microblog)) {
            PostParam postParam = microblog.getPostParam();
            if (postParam != null && postParam.isFailToSend()) {
                containerLayout.setBackgroundResource(R.drawable.social_weibo_bg_picture_wrong);
            } else {
                containerLayout.setBackgroundResource(R.drawable.social_weibo_bg_picture_normal);
            }
        } else if (viewConfig.isNeedHandlePraiseState) {
            updatePraiseState();
        }

        updateBarrage();

    }

    /**
     * Applies the praise-based card background for the current praise count.
     */
    protected void updatePraiseState() {
        setBgByPraiseCount(microblog.getObjectCount().getPraise());
    }

    protected void updateFooter() {
        footerBar.bind(microblog);
    }

    /**
     * Inflates the content stub the first time and caches the result. An inflated ViewStub removes
     * itself from the layout, so it cannot be looked up a second time.
     */
    protected final View getDynamicRoot() {
        if (dynamicRoot == null) {
            ViewStub vsContent = (ViewStub) findViewById(R.id.vsContent);
            dynamicRoot = vsContent.inflate();
        }
        return dynamicRoot;
    }

    /**
     * Same one-time, cached inflation for the forwarded-post container.
     */
    protected final View getForwardContainer() {
        if (forwardContainer == null) {
            ViewStub vsForward = (ViewStub) findViewById(R.id.vsForwardContainer);
            forwardContainer = vsForward.inflate();
        }
        return forwardContainer;
    }

    @Override
    public final View getView() {
        return this;
    }

    protected void updateGlance() {
        // The glance count shows only when enabled and above zero; any other case hides the row.
        if (viewConfig.isShowGlancesNum && microblog.getGlanceNum() > 0) {
            this.glanceView.setVisibility(View.VISIBLE);
            ComposeIconProvider.setGlanceText(context, glanceView, microblog.getGlanceNum());
        } else {
            this.glanceView.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the detail or list reward stub on first use and registers this view for its clicks.
     * It then shows the post's reward text. The null check on the view field keeps the stub from
     * being inflated twice.
     */
    protected void updateReward() {
        if (isDetail) {
            if (detailRewardView == null) {
                ViewStub vs = (ViewStub) findViewById(R.id.vs_mic_view_detail_reward);
                detailRewardContainer = vs.inflate();
                detailRewardView = (TextView) findViewById(R.id.tv_mic_view_detail_reward);
                detailRewardContainer.setOnClickListener(this);
            }
            detailRewardContainer.setVisibility(View.VISIBLE);
            detailRewardView.setText(RewardManager.getRewardText(context, microblog));
        } else {
            if (rewardView == null) {
                ViewStub vs = (ViewStub) findViewById(R.id.vs_mic_view_list_reward);
                vs.inflate();
                rewardView = (TextView) findViewById(R.id.tv_mic_view_list_reward);
                rewardView.setOnClickListener(this);
            }
            rewardView.setVisibility(View.VISIBLE);
            rewardView.setText(RewardManager.getRewardText(context, microblog));
        }
    }

    protected void updateLocation() {
        // Hides the location row when the post has no geo data or an empty place name. A tap on
        // the row opens the location through onClick.
        if (microblog == null || microblog.getGeo() == null || TextUtils.isEmpty(microblog.getGeo().getGeoExtInfo().getAddName())) {
            locationView.setVisibility(View.GONE);
        } else {
            locationView.setText(microblog.getGeo().getGeoExtInfo().getAddName());
            locationView.setVisibility(View.VISIBLE);
        }
    }

    protected void updateContent() {
        // Binds the main text in normal order, with isReverse false.
        bindContent(this.microblog, false, textContent.contentText);
    }

    protected void updateHeader() {
        updateUser();
        // A mid of 0 is treated as a post still being sent, so the header shows send state instead
        // of time and source.
        if (this.microblog.getMid() == 0) {
            updatePostingInfo();
        } else {
            updateNormalInfo();
        }
    }


    /**
     * Shows the avatar and nickname. The base name is the user's nickname, or the uid as text,
     * with the business nickname appended when one exists. Example: "Alice" with business name
     * "Ops" shows "AliceOps" with the badge, while an empty business name shows plain "Alice". The
     * method then keeps the name current through provider observers.
     */
    protected void updateUser() {
        long uid = this.microblog.getUid();
        ContentServiceAvatarManager.displayAvatar(uid, avatar);

        if (viewConfig.isCanClickAvatar) {
            avatar.setOnClickListener(this);
        }

        MicroblogUser user = this.microblog.getUser();
        final String baseNickname;
        if (user != null && !TextUtils.isEmpty(user.getNickname())) {
            baseNickname = user.getNickname();
        } else {
            baseNickname = "" + uid;
        }
        final String strId = "" + uid;
        final String usernickname = BusinessNickNameHelper.getBusinessNickName(strId);
        String nickname = baseNickname + usernickname;
        Logger2.debug(TAG, "uid的值为:" + uid + "业务昵称的值为:" + usernickname);
        if (TextUtils.isEmpty(usernickname)) {
            nameView.setText(baseNickname);
        } else {
            setNickName(nickname);
        }

        updatePartitionIcon();

        // The full user is fetched only when configured and not yet fetched; the fetcher is handed
        // nameView and the post id.
        if (viewConfig.isNeedFetchUserInfoAsync
                && (user == null || !user.isUcUserGot())) {
            UserInfoFetcher.getInstance().fetchUserInfo(uid, nameView, this.microblog.getId());
        }

        // The uid tag lets nickname observers check that this view still shows the user a change
        // is about.
        if (user != null) {
            nameView.setTag(user.getUid());
        }
        // for user change notify
        final List<IKvDataProvider> mNickNameProviders = BusinessNickNameHelper.getBusinessNickNameProvider();
        if (mNickNameProviders != null && !strId.equals(nickNameObservedUid)) {
            // One observer per provider, for the uid shown: a rebind to the same uid adds none,
            // and one to another uid takes the last uid's observers away.
            for (Map.Entry<IKvDataProvider, IKvDataObserver> observed : nickNameObservers.entrySet()) {
                observed.getKey().removeObserver(nickNameObservedUid, observed.getValue());
            }
            nickNameObservers.clear();
            nickNameObservedUid = strId;
            for (final IKvDataProvider mNickNameProvider : mNickNameProviders) {
                // Each callback rebuilds the name only for the uid still tagged on nameView. It
                // uses the base name captured at registration, or the fetched nickname stored
                // under TAG_KEY_NICKNAME when async fetching is on.
                IKvDataObserver observer = new IKvDataObserver() {
                    @Override
                    public void onChange(final KvDataProviderBase provider, final String key,
                                         String value) {
                        Logger2.debug(TAG, "回调uid的值为:" + key + "业务昵称的值为:" + value);
                        // tag 存的是 Long 类型的 uid，按字符串比较
                        if (value != null
                                && String.valueOf(nameView.getTag()).equals(key)) {
                            String nickname = baseNickname + value;
                            if (viewConfig.isNeedFetchUserInfoAsync
                                    && nameView.getTag(UserInfoFetcher.TAG_KEY_NICKNAME) != null) {
                                nickname = nameView.getTag(UserInfoFetcher.TAG_KEY_NICKNAME) + value;
                            }
                            setNickName(nickname);
                        }
                    }
                };
                nickNameObservers.put(mNickNameProvider, observer);
                mNickNameProvider.addObserver(strId, observer);
            }
        }

    }

    /**
     * Header for sent posts: the formatted timestamp and a source line when the component enables
     * it, blank when the post has none. It also shows the circle name when configured and present,
     * and the top-right menu flag unless hidden globally. The eye checkbox is restored from the
     * post's saved state.
     */
    protected void updateNormalInfo() {

        deleteView.setVisibility(View.GONE);

        if (microblog != null) {
            this.timeView.setText(ComposeIconProvider.formatTime(context, this.microblog.getLTimestamp()));
        }
        if (WeiboComponent.PROPERTY_SOURCE_SHOW) {
            this.fromView.setVisibility(View.VISIBLE);
            if (microblog == null || TextUtils.isEmpty(microblog.getSource())) {
                this.fromView.setText("");
            } else {
                this.fromView.setText(String.format(context
                        .getString(R.string.weibo_source_from), this.microblog
                        .getSource()));
            }
        }

        if (viewConfig.isNeedShowCircle && microblog != null && !TextUtils
                .isEmpty(microblog.getScopeName())) {
            circleView.setVisibility(View.VISIBLE);
            circleView.setText(microblog.getScopeName());
        } else {
            circleView.setVisibility(View.GONE);
        }

        if (viewConfig.isNeedShowRightTopFlag && !WeiboComponent.PROPERTY_DETAIL_RIGHT_BUTTON_HIDE) {
            flagView.setVisibility(View.VISIBLE);
        } else {
            flagView.setVisibility(View.GONE);
        }

        /*
         * 微博右上角显示眼睛CheckBox，
         * isNeedShowRightTopEyeFlag标识是否显示该CheckBox
         */
        if (viewConfig.isNeedShowRightTopEyeFlag && microblog != null) {
            eyeCheckBox.setVisibility(View.VISIBLE);
            eyeCheckBox.setChecked(microblog.isEyeChecked());
        } else {
            eyeCheckBox.setVisibility(View.GONE);
        }
    }

    /**
     * A failed send turns the time text into a tappable repost prompt and shows delete; a pending
     * send shows the posting text. Either way, source, glance, circle, flag and any inflated
     * reward views are hidden.
     */
    protected void updatePostingInfo() {
        PostParam param = microblog.getPostParam();
        if (param != null && param.isFailToSend()) {
            timeView.setText(R.string.weibo_click_to_repost);
            timeView.setOnClickListener(this);

            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(this);
        } else {
            timeView.setText(R.string.weibo_is_posing_tweet);
            deleteView.setVisibility(View.GONE);
        }

        fromView.setVisibility(View.GONE);
        glanceView.setVisibility(View.GONE);
        circleView.setVisibility(View.GONE);
        flagView.setVisibility(View.GONE);
        if (rewardView != null) {
            rewardView.setVisibility(View.GONE);
        }
        if (detailRewardContainer != null) {
            detailRewardContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.ivAvatar) {
            if (this.viewConfig.isCanClickAvatar) {
                ComposeHelper.openUserPage(context, this.microblog.getUid());
            }
        } else if (vId == R.id.tvDel) {
            showDeleteDialog();
        } else if (vId == R.id.tvTime) {
            // Repost: restore the pending look at once and clear the failed flag both in
            // LocalMicroblogManager and on the post param. Then resend to the post's single scope,
            // using the application context because it outlives this view.
            timeView.setOnClickListener(null);
            timeView.setText(R.string.weibo_is_posing_tweet);
            deleteView.setVisibility(View.GONE);
            containerLayout.setBackgroundResource(R.drawable.social_weibo_bg_picture_normal);

            PostParam postParam = microblog.getPostParam();
            LocalMicroblogManager.updateSendState(postParam.getScope(), postParam
                    .getLocalCreateAt(), false);
            postParam.setIsFailToSend(false);
            List<MicroblogScope> scopeList = new ArrayList<MicroblogScope>();
            scopeList.add(postParam.getScope());
            ComposeHelper.resendMicroblog(context.getApplicationContext(), postParam, scopeList, microblog);

        } else if (vId == R.id.llContainer) {
            ComposeHelper.openDetail(context, microblog, false, false, viewConfig.forceCloseSelectCircle);
        } else if (vId == R.id.ivFlag) {
            // Menu items come from ActionMenuManager. A selection is matched by comparing the
            // chosen text with localized strings, so the item labels must equal those resources.
            MaterialDialog dialog = new MaterialDialog.Builder(context).items(ActionMenuManager.INSTANCE.buildActionMenuList(context, this.microblog)).itemsCallback(new MaterialDialog.ListCallback() {
                                                                                                                                                                       @Override
                                                                                                                                                                       public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                                                                                                                                                           if (text.equals(context.getString(R.string.weibo_delete_weibo))) {
                                                                                                                                                                               DeleteMicroblogDialog dialog2 = new DeleteMicroblogDialog(context, microblog.getId(),
                                                                                                                                                                                       isDetail);
                                                                                                                                                                               dialog2.show();
                                                                                                                                                                           } else if (text.equals(context.getString(R.string.weibo_report_weibo))) {
                                                                                                                                                                               ComposeIconProvider.report(StyleUtils.contextThemeWrapperToActivity(context), microblog.getId());
                                                                                                                                                                               EventAspect.statisticsEvent(context, "social_weibo_action_report", null);
                                                                                                                                                                           } else if (text.equals(context.getString(R.string.weibo_cancel_collect)) || text.equals(context.getString(R.string.weibo_collect))) {
                                                                                                                                                                               // A post with a non-zero publish type refuses
                                                                                                                                                                               // collecting and call-for-praise with a toast.
                                                                                                                                                                               // Otherwise the action is created once and reused.
                                                                                                                                                                               // When done it rebinds the footer (collect) or shows
                                                                                                                                                                               // the result (call praise).
                                                                                                                                                                               if (microblog.getPublishType() != 0) {
                                                                                                                                                                                   ToastUtils.showToast(context, context.getString(R.string.weibo_privacy_forbid_collect));
                                                                                                                                                                               } else if (collectAction == null) {
                                                                                                                                                                                   collectAction = new CollectAction() {
                                                                                                                                                                                       @Override
                                                                                                                                                                                       public void onActionDone() {
                                                                                                                                                                                           footerBar.bind(microblog);
                                                                                                                                                                                       }
                                                                                                                                                                                   };
                                                                                                                                                                                   collectAction.execute(context, microblog);
                                                                                                                                                                               } else {
                                                                                                                                                                                   collectAction.execute(context, microblog);
                                                                                                                                                                               }
                                                                                                                                                                           } else if (text.equals(context.getString(R.string.weibo_call_praise))) {
                                                                                                                                                                               if (microblog.getPublishType() != 0) {
                                                                                                                                                                                   ToastUtils.showToast(context, context.getString(R.string.weibo_privacy_forbid_call_somebody_praise));
                                                                                                                                                                               } else if (callPraiseAction == null) {
                                                                                                                                                                                   callPraiseAction = new CallPraiseAction() {
                                                                                                                                                                                       @Override
                                                                                                                                                                                       public void onActionDone() {
                                                                                                                                                                                           showCallPraiseResult(context);
                                                                                                                                                                                       }
                                                                                                                                                                                   };
                                                                                                                                                                                   callPraiseAction.execute(context, microblog);
                                                                                                                                                                               } else {
                                                                                                                                                                                   callPraiseAction.execute(context, microblog);
                                                                                                                                                                               }
                                                                                                                                                                           }
                                                                                                                                                                       }
                                                                                                                                                                   }
            ).negativeText(R.string.weibo_cancel).build();
            dialog.show();
        } else if (vId == R.id.tv_location) {
            ComposeHelper.openLocation(getContext(), microblog.getGeo());
        } else if (vId == R.id.tv_mic_view_list_reward ||
                vId == R.id.ll_detail_reward_container) {
            // Reward and secret-panel actions need an Activity, unwrapped from the themed context.
            RewardManager.INSTANCE.doReward(StyleUtils.contextThemeWrapperToActivity(context), microblog, 257);
            EventAspect.statisticsEvent(context, "social_weibo_action_reward", null);
        } else if (vId == R.id.view_secret_diaplay) {
            // A follow rule follows the author, and other rules request an unlock with the rule's
            // type. Nothing happens until bindSecretContent has parsed a rule.
            if (visibility != null) {
                if (visibility.getType().equals("follow")) {
                    SecretUnlockManager.follow(getContext(), microblog.getUid(), null);
                } else {
                    SecretUnlockManager.requestUnlock(StyleUtils.contextThemeWrapperToActivity(getContext()), microblog, visibility.getType(), 257);
                }
            }
        }
    }

    /**
     * Confirms before deleting. The post is deleted through MicroblogBroadcaster only when it has
     * a post param, and the dialog closes either way.
     */
    protected void showDeleteDialog() {
        MaterialDialog.SingleButtonCallback callback = new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if ((microblog != null) && (microblog.getPostParam() != null)) {
                    MicroblogBroadcaster.deleteLocalMicroblog(context, microblog
                            .getPostParam());
                }
                dialog.dismiss();
            }
        };

        new MaterialDialog.Builder(context).title(R.string.weibo_delete_weibo).negativeText(R.string.weibo_cancel).positiveText(R.string.weibo_confirm).onPositive(callback).build().show();
    }

    @Override
    public boolean isLoadForwardBroadcast() {
        return viewConfig.isNeedLoadForwardBroadcast;
    }

    /**
     * When the config blocks footer actions, opens the detail page and returns true to mark the
     * footer event handled. Otherwise false lets the footer act.
     */
    @Override
    public boolean handleBlockFooter() {
        boolean rlt = false;
        if (viewConfig.isBlockFooter) {
            ComposeHelper.openDetailPage(context, microblog, false, false);
            rlt = true;
        }
        return rlt;// 拦截事件
    }

    /**
     * Pauses barrage scrolling; startBarrage resumes it.
     */
    public void stopBarrage() {
        if (barrageView != null) {
            barrageView.stopScroll();
        }
    }

    /**
     * The card background and praise icon both follow praiseCount through PraiseEffectHelper.
     */
    protected final void setBgByPraiseCount(int praiseCount) {
        PraiseEffectHelper.applyPraiseBackground(praiseCount, containerLayout, praiseIcon);
    }

    /**
     * Stores the post and rebinds it. A null post is stored but nothing is redrawn, so the old
     * content stays on screen. In list mode the card opens the detail page on tap only when
     * MicroblogContentHelper allows it. Otherwise the listener is cleared, so a rebind does not
     * keep an earlier post's click.
     */
    @Override
    public final void setMicroblog(MicroblogInfoExt data) {
        this.microblog = data;
        if (microblog != null) {
            if (!viewConfig.isMicroblogDetail) {
                if (MicroblogContentHelper.isDetailClickable(microblog)) {
                    this.containerLayout.setOnClickListener(this);
                } else {
                    this.containerLayout.setOnClickListener(null);
                }
            }

            // The root post is handed to the hook before refreshContent, so subclass state is
            // ready when the hooks there run.
            setRooMicroblog(microblog.getMicroblogRootExt());
            refreshContent();
        }

    }

    /**
     * Empty hook for the root post, called from setMicroblog.
     */
    public void setRooMicroblog(MicroblogInfoExt data) {

    }

    public void startBarrage() {
        if (barrageView != null) {
            barrageView.startScroll();
        }

    }

    /**
     * Makes the barrage adapter redraw its items.
     */
    public void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataChangedEvent();
        }
    }

}
