/*
 * Builds, on each call, a new nested map that describes a component manifest. The manifest holds
 * one locally hosted H5 component and a list of 57 native components. Each native component pairs
 * an Android class name and an iOS class name with a namespace/name identity. createMap builds the
 * whole tree from literal values only: it has no parameters, reads no fields and keeps no state,
 * so each call returns a separate structure that the caller may change freely. Every map is a
 * LinkedHashMap, so keys come back in the order they are put here, and the native list keeps the
 * order in which entries are appended.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Meets IJsonMapCreator by returning a tree made only of String, Map and ArrayList values, which
 * nest the way objects, arrays and strings do in JSON.
 */
public class Announce implements IJsonMapCreator {
    /**
     * Builds the tree top-down. Each child map or list is put into its parent while still empty
     * and filled in afterwards. This works because the parent stores the same reference, so later
     * puts are visible through the parent. Nothing is cached: two calls yield two unrelated trees,
     * and changing one affects neither the other nor later calls.
     */
    @Override
    public Map<String, Object> createMap() {
        // The root gets exactly two keys, "local-h5" then "native", each holding a list. The
        // capacity argument is only a sizing hint and does not cap the number of keys.
        Map<String, Object> root = new LinkedHashMap<>(2);

        // Locally hosted H5 components
        ArrayList<Object> localH5 = new ArrayList<>(1);
        // The list is stored in root before any entry is added. The order of this put and the adds
        // below does not matter, because root holds the list itself and not a copy of its
        // contents.
        root.put("local-h5", localH5);
        // An H5 entry has three keys in the order component, host, version, which is why its
        // capacity is 3. Native entries below use android, component, ios instead.
        Map<String, Object> entry = new LinkedHashMap<>(3);
        localH5.add(entry);
        // The identity map always has two keys, name then namespace, the same shape used by every
        // native entry. Two entries are told apart by the pair, not by name alone.
        Map<String, Object> component = new LinkedHashMap<>(2);
        // The component map is attached to the entry while empty, and its name and namespace are
        // put on the next two lines through the same reference.
        entry.put("component", component);
        component.put("name", "model-app");
        component.put("namespace", "com.nd.sdp.component");
        // The host string repeats the namespace com.nd.sdp.component, the name model-app and the
        // version 1.39.5 set around it. Changing the version means editing both this string and
        // the version value on the next line, or the two will disagree.
        entry.put("host",
                "http://cs.example/v0.1/static/release_package_repository/com.nd.sdp.component/model-app/test/1.39.5/android/1494832354662");
        // The version is a plain string, not a parsed number, so it is copied through exactly as
        // written, for example "1.39.5".
        entry.put("version", "1.39.5");

        // Native components: Android class, component identity, iOS class
        ArrayList<Object> nativeList = new ArrayList<>(57);
        // The capacity of 57 matches the native entries appended below, counted one by one.
        // Appending more still works because an ArrayList grows past its initial capacity.
        root.put("native", nativeList);

        // Each native entry starts by assigning entry and component to new maps. Reusing the old
        // references without new would overwrite the keys of the previous entry, because that map
        // is already in the list, and it would leave duplicates of the same map object in the
        // list.
        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        // The android value is a fully qualified class name held as plain text. Nothing here loads
        // or checks the class, so renaming or moving the class on the Android side requires the
        // same change to this string by hand.
        entry.put("android", "com.nd.android.u.tast.lottery.activity.LotteryComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "lottery");
        component.put("namespace", "com.nd.social");
        // The ios value is a separate name with no required link to the Android class. For
        // example, socialschedule uses nd_kcb_ios and pblcomponent uses pbl_component, while
        // lottery happens to share the simple name LotteryComponent.
        entry.put("ios", "LotteryComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.sdp.star.wallet.base.WalletComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "wallet");
        component.put("namespace", "com.nd.sdp.component");
        entry.put("ios", "WalletComponent");

        // Android class simple names can repeat. This entry's class is VoteComponent in
        // com.nd.android.voteui, with name vote and namespace com.nd.social. A later entry also
        // uses a VoteComponent, in com.nd.sdp.android.ndvote, with name ndvote and namespace
        // com.nd.social.component. A lookup by simple class name alone would therefore be
        // ambiguous.
        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.android.voteui.VoteComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "vote");
        component.put("namespace", "com.nd.social");
        entry.put("ios", "VoteComponent");

        // This is the only entry whose namespace is com.nd.smartcan.appfactory. The jssdk entry
        // further down uses com.nd.sdp.appfactory, so the two namespaces differ by a segment and
        // must be matched as exact strings.
        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.component.MainComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "main_component");
        component.put("namespace", "com.nd.smartcan.appfactory");
        entry.put("ios", "APFMainComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.module_collections.CollectionsComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "collection");
        component.put("namespace", "com.nd.social");
        entry.put("ios", "CollectionComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.sdp.ele.act.EleActComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "elearning-act");
        component.put("namespace", "com.nd.sdp.component");
        entry.put("ios", "ElearnActComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.sdp.android.syllabus.SyllabusComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "socialschedule");
        component.put("namespace", "com.nd.sdp.component");
        entry.put("ios", "nd_kcb_ios");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.pbl.pblcomponent.base.LifeComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "pblcomponent");
        component.put("namespace", "com.nd.pbl");
        entry.put("ios", "pbl_component");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.sdp.android.ndpayment.NdPaymentComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "payment");
        component.put("namespace", "com.nd.sdp.component");
        entry.put("ios", "NDPaymentComponent");

        // Namespaces vary in depth and are not limited to a few fixed values. Here it is
        // com.nd.hy.android.video, while the next entry, elearning, uses only com.nd.hy.
        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.hy.android.video.player.VideoPlayerComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "video");
        component.put("namespace", "com.nd.hy.android.video");
        entry.put("ios", "ElearnVideoComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.sdp.android.module.mutual.MutualComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "elearning");
        component.put("namespace", "com.nd.hy");
        entry.put("ios", "ELMUCComplexTab");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.sdp.android.ranking.RankingComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "pblrankinglist");
        component.put("namespace", "com.nd.pbl");
        entry.put("ios", "PBL_RankingList");

        // crush sits in com.nd.social.component, while most social entries around it use
        // com.nd.social. A lookup must use the full namespace string, not a prefix.
        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.social.crush.CrushComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "crush");
        component.put("namespace", "com.nd.social.component");
        entry.put("ios", "CrushComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.sdp.smartcan.appfactoryjssdk.JsSdkComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "jssdk");
        component.put("namespace", "com.nd.sdp.appfactory");
        entry.put("ios", "APFJavascriptSDKComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.social.lbs.component.LbsCompontent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "lbs");
        component.put("namespace", "com.nd.social");
        entry.put("ios", "LBSComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.qrcode.module.QRCodeComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "qr-code");
        component.put("namespace", "com.nd.social");
        entry.put("ios", "QRCodeComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.android.sdp.extend.appbox_ui.AppboxComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "appbox");
        component.put("namespace", "com.nd.social");
        entry.put("ios", "AppBoxComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.android.socialshare.config.ShareComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "socialShare");
        component.put("namespace", "com.nd.social");
        entry.put("ios", "SocialShareComponent");

        // The name exam-center and the later train entry share the namespace com.nd.elearning. The
        // e-exam entry uses com.nd.hy, so related-sounding names need not share a namespace.
        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.hy.android.e.exam.center.main.ExamCenterComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "exam-center");
        component.put("namespace", "com.nd.elearning");
        entry.put("ios", "elearn_assessmentComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.social.component.notice.NoticeComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "notice");
        component.put("namespace", "com.nd.social");
        entry.put("ios", "NoticeComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.weibo.WeiboComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "weibo");
        component.put("namespace", "com.nd.social");
        entry.put("ios", "MicroBlogComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.hy.android.enroll.EnrollComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "elearn-enroll");
        component.put("namespace", "com.nd.sdp.component");
        entry.put("ios", "ElearnEnroll2Component");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.android.flower.FlowerComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "flower");
        component.put("namespace", "com.nd.social");
        entry.put("ios", "SendFlowerComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.sdp.android.module.fine.RecommendComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "ele-fine");
        component.put("namespace", "com.nd.sdp.component.fine");
        entry.put("ios", "ElearnFineRecommond2Component");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.sdp.uc.UcComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "uc_component");
        component.put("namespace", "com.nd.sdp");
        entry.put("ios", "UCComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.social.component.news.NewsComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "news");
        component.put("namespace", "com.nd.social");
        entry.put("ios", "NewsComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.setting.guide.SettingComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "appsetting");
        component.put("namespace", "com.nd.social");
        entry.put("ios", "AppSettingComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.ele.android.coin.certificate.main.CoinCertificateComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "elearning-coin-certificate");
        component.put("namespace", "com.nd.sdp.component");
        entry.put("ios", "elearn_couponComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.module_cloudalbum.CloudalbumComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "cloudalbum");
        component.put("namespace", "com.nd.social");
        entry.put("ios", "CloudPhotoAlbumComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.module_redenvelope.RedEnvelopeComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "redenvelope");
        component.put("namespace", "com.nd.social");
        entry.put("ios", "RedEnvelopeComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.hy.android.e.train.certification.library.TrainCertificationComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "train");
        component.put("namespace", "com.nd.elearning");
        entry.put("ios", "elearn_traincertComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.guide.GuideComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "greenhandguide");
        component.put("namespace", "com.nd.social");
        entry.put("ios", "GreenHandGuideComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.sdp.android.opencourses.OpenCoursesComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "open-courses");
        component.put("namespace", "com.nd.sdp.component");
        entry.put("ios", "ELearnOpenCourse2Component");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.sdp.android.inviting.InvitingComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "nd-inviting-component");
        component.put("namespace", "com.nd.sdp.inviting");
        entry.put("ios", "invitingComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.hy.android.course.CourseComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "elearning-course");
        component.put("namespace", "com.nd.sdp.component");
        entry.put("ios", "ElearnCourse2Component");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.sdp.cs.CsComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "cscom");
        component.put("namespace", "com.nd.sdp.library");
        entry.put("ios", "CSComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.hy.android.configs.ConfigsComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "elearning-configs");
        component.put("namespace", "com.nd.sdp.component");
        entry.put("ios", "ElearningConfigManager");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.android.playingreward.RewardComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "playingreward");
        component.put("namespace", "com.nd.social");
        entry.put("ios", "PlayingRewardComponent");

        // The capacity is 4 here instead of 3 because this entry carries a fourth key, type, put
        // after ios.
        entry = new LinkedHashMap<>(4);
        nativeList.add(entry);
        entry.put("android", "com.nd.sdp.android.common.search_widget.SearchWidgetComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "aggregationsearchcomponent");
        component.put("namespace", "com.nd.sdp.component");
        entry.put("ios", "AggregateSearchComponent");
        // This is the only entry in the list with a type key. On every other entry, get("type")
        // returns null because the key is absent, so anything reading this key has to accept that.
        entry.put("type", "library");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.photomeet.PhotoMeetComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "photomeet");
        component.put("namespace", "com.nd.sdp");
        entry.put("ios", "MeetYouComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.ele.android.exp.main.ExamPlayerComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "elearning-exam-player");
        component.put("namespace", "com.nd.sdp.component");
        entry.put("ios", "Elearning_EXPComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.component.crashreport.library.component.CrashReportComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "crashreport");
        component.put("namespace", "com.nd.sdp.component");
        entry.put("ios", "QMComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.hy.android.ele.exam.ExamComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "e-exam");
        component.put("namespace", "com.nd.hy");
        entry.put("ios", "elearn_examComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.forum.ForumComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "forum");
        component.put("namespace", "com.nd.social");
        entry.put("ios", "ForumComponent");

        // The Android simple class name here is just Component. Only the package
        // com.nd.sdp.android.module.bbm.config distinguishes it, and the iOS side uses bbmComIn.
        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.sdp.android.module.bbm.config.Component");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "nd-bbm-component");
        component.put("namespace", "com.nd.sdp.component.bbm");
        entry.put("ios", "bbmComIn");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.android.sdp.netdisk.NetdiskComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "netdisk");
        component.put("namespace", "com.nd.social");
        entry.put("ios", "YunPanComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.module_emotionmall.EmotionMallComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "emotionmall");
        component.put("namespace", "com.nd.social");
        entry.put("ios", "MUIExpressionMallComponent");

        // This is the second VoteComponent entry. It is told apart from the earlier vote entry by
        // name ndvote and namespace com.nd.social.component.
        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.sdp.android.ndvote.VoteComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "ndvote");
        component.put("namespace", "com.nd.social.component");
        entry.put("ios", "NDVoteComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.hy.android.elearning.compulsorynew.CompulsoryComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "ele-compulsory-learning-business");
        component.put("namespace", "com.nd.sdp.component");
        entry.put("ios", "ElearnN_forceComponment");

        // iOS-only component, no Android class
        entry = new LinkedHashMap<>(2);
        nativeList.add(entry);
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "common_skin_component");
        component.put("namespace", "com.nd.sdp");
        entry.put("ios", "CommonSkinComponent");

        // Standard three-key entries resume after the iOS-only one. Its position in the list is
        // kept, since an ArrayList preserves insertion order and nothing here sorts or filters.
        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.sdp.android.module.dataanalytics.DataAnalyticsComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "data_analysis_component");
        component.put("namespace", "com.nd.sdp");
        entry.put("ios", "DAComponent");

        // Names are short and unqualified, such as im here, so uniqueness rests on the name plus
        // namespace pair, here com.nd.social.
        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.module_im.appFactoryComponent.IMComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "im");
        component.put("namespace", "com.nd.social");
        entry.put("ios", "IMSComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.hy.android.elearning.mystudy.EleMyStudyComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "ele-my-study");
        component.put("namespace", "com.nd.sdp.component");
        entry.put("ios", "Elearn_my_studyComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.sdf.activityui.ActiveComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "activity");
        component.put("namespace", "com.nd.social");
        entry.put("ios", "ActivityComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.android.backpacksystem.activity.BackpackComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "backpack");
        component.put("namespace", "com.nd.social");
        entry.put("ios", "BackpackComponent");

        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.android.store.StoreComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "socialshop");
        component.put("namespace", "com.nd.social");
        entry.put("ios", "SocialShopComponent");

        // This is the last of the 57 native entries. A new entry added below this block lands at
        // the end of the list, and one inserted elsewhere shifts the position of every entry after
        // it.
        entry = new LinkedHashMap<>(3);
        nativeList.add(entry);
        entry.put("android", "com.nd.module_birthdaywishes.component.BirthdayWishesComponent");
        component = new LinkedHashMap<>(2);
        entry.put("component", component);
        component.put("name", "birthdaywishes");
        component.put("namespace", "com.nd.social");
        entry.put("ios", "BirthdayWishesComponent");

        // Returns the tree built above directly. The caller gets the only reference to it, since
        // nothing is stored in a field.
        return root;
    }

    /**
     * The public no-argument constructor takes no input and sets no fields. Since createMap reads
     * no state, any instance gives the same result.
     */
    public Announce() {
        // Boolean.FALSE unboxes to false, so the block never runs and creating an Announce prints
        // nothing. The block still names Hack.class, so this file only compiles when Hack is on
        // the classpath, and the Hack import stays in use.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
