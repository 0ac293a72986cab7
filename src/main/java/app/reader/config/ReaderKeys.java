/*
 * Holds the reader's shared named constants: string keys named for reading, layout, theme, TTS and
 * eye-protection options, file-name fragments for cached TXT, PDB, UMD, EPUB and EBK data,
 * scheme-style link prefixes, and a set of int values. The class has no methods or instance state,
 * and every member is static and read directly by name. Most fields are final compile-time
 * constants. The compiler copies these into each class that reads them, so changing a value needs
 * every reader recompiled. Some string fields are not final and can be reassigned at run time.
 */
package app.reader.config;

/**
 * 阅读器配置键定义
 * 包含阅读器设置、文件缓存路径、广告及各类链接前缀等常量
 */
public class ReaderKeys {
    // 书籍名称
    public static String bookNameKey = "BookName";
    /**
     * From here down to bookGroupIdKey the fields are static but not final. Any code may reassign
     * them, and every reader then sees the new value. Because they are not constant expressions,
     * they cannot be used as case labels in a switch on strings.
     */
    public static String sourceKey = "Source";
    public static String chapterIdKey = "ChapterId";
    public static String chapIndexKey = "ChapIndex";
    public static String bookIdKey = "BookId";

    public static String filePathKey = "FilePath";

    public static String fromWebKey = "FromWeb";

    public static String gotoChapterKey = "gotoChapter";

    public static String onlineReadKey="OnlineRead";

    /**
     * The audio and read-position values use lower-camel text rather than the capitalised form of
     * the keys above. String comparison is case-sensitive, so a lookup spelled with a different
     * case will not match.
     */
    public static String audioIdKey = "audioId";
    public static String audioChapterIdKey = "audioChapterId";
    public static String audioRelationBookIdKey = "audioRelationBookId";
    public static String audioTypeKey = "audioType";
    public static String readPositionKey = "readPosition";
    public static String bookGroupIdKey = "BookGroupId";
    // 书籍扩展JSON
    public static String extJsonKey = "ExtJson";

    /**
     * From here on most string fields are static final literals, so the compiler folds them into
     * each class that uses them. After changing a value, recompile every class that reads it, or
     * the old text stays in use there.
     */
    public static final String paddingLeftKey = "PaddingLeft";
    public static final String paddingTopKey = "PaddingTop";
    /**
     * Padding and margin keys come in sets of four sides for One, Two and Scroll, and each value
     * shortens the side to one letter; for example, paddingBottomTwoKey holds PaddingBTwo and
     * marginRightScrollKey holds MarginRScroll.
     */
    public static final String paddingLeftOneKey = "PaddingLOne";
    public static final String paddingTopOneKey = "PaddingTOne";
    public static final String paddingBottomOneKey = "PaddingBOne";
    public static final String paddingRightOneKey = "PaddingROne";
    public static final String paddingLeftTwoKey = "PaddingLTwo";
    public static final String paddingTopTwoKey = "PaddingTTwo";
    public static final String paddingBottomTwoKey = "PaddingBTwo";
    public static final String paddingRightTwoKey = "PaddingRTwo";
    public static final String paddingLeftScrollKey = "PaddingLScroll";
    public static final String paddingTopScrollKey = "PaddingTScroll";
    public static final String paddingBottomScrollKey = "PaddingBScroll";
    public static final String paddingRightScrollKey = "PaddingRScroll";
    public static final String marginLeftOneKey = "MarginLOne";
    public static final String marginTopOneKey = "MarginTOne";
    public static final String marginBottomOneKey = "MarginBOne";
    public static final String marginRightOneKey = "MarginROne";
    public static final String marginLeftTwoKey = "MarginLTwo";
    public static final String marginTopTwoKey = "MarginTTwo";
    public static final String marginBottomTwoKey = "MarginBTwo";
    public static final String marginRightTwoKey = "MarginRTwo";
    public static final String marginLeftScrollKey = "MarginLScroll";
    public static final String marginTopScrollKey = "MarginTScroll";
    public static final String marginBottomScrollKey = "MarginBScroll";
    public static final String marginRightScrollKey = "MarginRScroll";
    public static final String readModeKey = "ReadMode";
    public static final String maxReadModeKey = "MaxReadMode";
    /**
     * The stored value is snake_case and its spelling differs from the field name, so code that
     * matches on the value must use this exact text.
     */
    public static final String autoDownloadFontKey = "atuo_download_font";
    public static final String realBookOneKey = "RealBookOne";
    public static final String disableNotificationKey = "DisableNotification";
    public static final String disableCoverFlowKey = "DisableCoverFlow";
    public static final String disableOnlineCoverKey = "DisableOnlineCover";
    public static final String disableShelfCoverKey = "DisableShelfCover";
    public static final String disableAntimationKey = "DisableAntimation";
    public static final String onlineShowImageKey = "OnlineShowImage";
    public static final String recentListSortTypeKey = "RecentListSortType";
    public static final String recentListFilterTypeKey = "RecentListFilterType";
    public static final String chapDirCheckedTimeKey = "chap_dir_checked_time";
    public static final String realBookTwoKey = "RealBookTwo";
    public static final String sendIdeaOnlySelfKey = "setting_sendidea_onlyforself";
    public static final String crmKey = "crm";
    public static final String newPaintNumKey = "new_paint_num";
    public static final String autoCloudSyschKey = "AutoCloudSysch";
    public static final String bookCartoonDanmuKey = "bookCartoon_danmu";
    public static final String showOptionMenuKey = "ShowOptionMenu";
    public static final String showLastLineKey = "ShowLastLine";
    public static final String useThemeFileKey = "UseThemeFile";
    public static final String useStyleFileKey = "UseStyleFile";
    public static final String useLayoutFileKey = "UseLayoutFile";
    public static final String useThemeTypeKey = "UseThemeType";
    /**
     * These two values end in Key while the field names end in Option, so the stored text is
     * VolumeKey and GestureKey.
     */
    public static final String volumeKeyOption = "VolumeKey";
    public static final String gestureKeyOption = "GestureKey";
    public static final String brightnessKey = "Brightness";
    public static final String autoBrightnessKey = "AutoBrightness";
    public static final String neightBrightnessKey = "NeightBrightness";
    public static final String neightAutoBrightnessKey = "NeightAutoBrightness";
    public static final String enableRealBookKey = "EnableRealBook";
    public static final String rightSideEnableKey = "RightSideEnable";
    public static final String rightSideWidthKey = "RightSideWidth";
    public static final String fileBrowserSortTypeKey = "FileBrowserSortType";
    public static final String fileBrowserFilterTypeKey = "FileBrowserFilterType";
    public static final String lastBrowseDirKey = "LastBrowseDir";
    public static final String keepScreenOnKey = "KeepScreenOn";
    /**
     * Both screen-off values end in the word Key, unlike most values here, so the stored text is
     * ScreenOffHourKey, not ScreenOffHour.
     */
    public static final String screenOffHourKey = "ScreenOffHourKey";
    public static final String screenOffMinKey = "ScreenOffMinKey";
    public static final String sensorEnableKey = "SensorEnable";
    public static final String screenPortraitKey = "ScreenPortrait";
    public static final String isShowUpdateInfoKey = "IsShowUpdateInfo";
    public static final String screenDirectionKey = "ScreenDirection";
    public static final String screenOrientationKey = "ScreenOrientation";
    public static final String screenBrightnessKey = "ScreenBrightness";
    public static final String screenBrightnessStepKey = "ScreenBrightnessStep";
    public static final String readerThemeKey = "ReaderTheme";
    public static final String fontPathKey = "FontPath";
    public static final String themeWeightKey = "ThemeWeight";
    public static final String fontSizeKey = "FontSize";
    public static final String lineSpaceKey = "LineSpace";
    public static final String sectSpaceKey = "SectSpace";
    public static final String indentCharKey = "IndentChar";
    public static final String fontColorKey = "FontColor";
    public static final String highlightColorKey = "HighlightColor";
    public static final String enableNightKey = "EnableNight";
    public static final String nightModeKey = "NightMode";
    public static final String autoNightModeKey = "AutoNightMode";
    public static final String layoutNameKey = "LayoutName";
    public static final String layoutWeightKey = "LayoutWeight";
    public static final String layoutThumbKey = "LayoutThumb";
    public static final String bookEffectModeKey = "BookEffectMode";
    public static final String showSysBarKey = "ShowSysBar";
    public static final String showInfoBarKey = "ShowInfoBar";
    /**
     * shelfHideKey is not final, so it can be reassigned at run time and is read on each access
     * rather than inlined at compile time.
     */
    public static String shelfHideKey = "ShelfHide";
    public static final String realBookScrollKey = "RealBookScroll";
    /**
     * The value is spelled InfoBarHEIGHT, and lookups are case-sensitive, so InfoBarHeight would
     * not match it.
     */
    public static final String infoBarHeightKey = "InfoBarHEIGHT";

    /**
     * Seven consecutive ints from 24 to 30. Together with the value constants further down, every
     * integer from 0 through 30 has at least one named constant in this class.
     */
    public static final int twentyFour = 24;
    public static final int twentyFive = 25;
    public static final int twentySix = 26;
    public static final int twentySeven = 27;
    public static final int twentyEight = 28;
    public static final int twentyNine = 29;
    public static final int thirty = 30;

    public static final String autoScrollModeKey = "AutoScrollMode";
    public static final String autoScrollSpeedKey = "AutoScrollSpeed";
    public static final String fullScreenEnableKey = "FullScreenEnable";
    public static final String dclickZoomableKey = "DclickZoomable";

    /**
     * Each day theme key is Day followed by the property name; for example, dayBgImgPathKey holds
     * DayBgImgPath and dayInfoBgMp3Key holds DayInfoBgMp3.
     */
    public static final String dayThemeNameKey = "DayThemeName";
    public static final String dayThumbKey = "DayThumb";
    public static final String dayFontColorKey = "DayFontColor";
    public static final String dayBgColorKey = "DayBgColor";
    public static final String dayUseBgImgKey = "DayUseBgImg";
    public static final String dayBgImgPathKey = "DayBgImgPath";
    public static final String dayFontFamilyKey = "DayFontFamily";
    public static final String dayFontEnFamilyKey = "DayFontEnFamily";
    public static final String dayInfoFontColorKey = "DayInfoFontColor";
    public static final String dayInfoBgColorKey = "DayInfoBgColor";
    public static final String dayInfoFontFamilyKey = "DayInfoFontFamily";
    public static final String dayInfoBgMp3Key = "DayInfoBgMp3";

    // 阅读器主题相关配置项
    public static final String styleNameKey = "StyleName";
    public static final String styleWeightKey = "StyleWeight";
    public static final String styleThumbKey = "StyleThumb";
    public static final String enableShowBatteryNumberKey = "EnableShowBatteryNumber";
    public static final String enableShowTopInfoBarKey = "EnableShowTopInfoBar";
    public static final String enableShowBottomInfoBarKey = "EnableShowBottomInfoBar";
    public static final String enableAutoScrollKey = "EnableAutoScroll";
    public static final String enableFullScreenNextPageKey = "EnableFullScreenNextPage";
    public static final String enableTwoPageKey = "EnableTwoPage";
    public static final String enableRestMindKey = "EnableRestMind";
    public static final String enableIndentKey = "EnableIndent";
    public static final String enableShowPositionByPageKey = "EnableShowPositionByPage";
    public static final String enableRecommendKey = "EnableRecommend";
    public static final String enableMsgBannerKey = "EnableMsgBanner";
    public static final String restMindTimeKey = "RestMindTime";


    public static final String epubChangeFontKey = "EpubChangeFont";
    public static final String customReadProgressModeKey = "CustomReadProgressMode";
    public static final String customReadProgStyleKey = "CustomReadProgStyle";
    public static final String enableCustomLightUpKey = "EnableCustomLightUp";
    public static final String customLightUpTimeKey = "CustomLightUpTime";
    public static final String bookShelfSortModeKey = "BookShelfSortMode";
    public static final String bookShlefClassNameKey = "BookShlefClassName";
    public static final String bookShlefClassListKey = "BookShlefClassList";
    public static final String bookLibraryKey = "BookLibrary";
    public static final String enablePushKey = "EnablePush";
    public static final String enableCommunityTipKey = "EnableCommunityTip";
    public static final String enableAppLockKey = "EnableAppLock";
    public static final String appLockPasswordKey = "AppLockPassword";
    public static final String enableDrawMarginAreaKey = "EnableDrawMarginArea";
    public static final String enableDrawSectAreaKey = "EnableDrawSectArea";
    public static final String enableDrawLineAreaKey = "EnableDrawLineArea";
    public static final String enableDrawRenderAreaKey = "EnableDrawRenderArea";
    public static final String enableChmZoomKey = "EnableChmZoom";
    public static final String enableOpenGLKey = "EnableOpenGL";
    /**
     * Each path fragment starts with a slash and most end with an underscore, so joining a
     * directory, the fragment and a suffix gives one file name; for example, cache plus /TXT_byte_
     * plus 12 yields cache/TXT_byte_12.
     */
    public static final String pdbBytePath = "/PDB_byte_";
    public static final String txtBytePath = "/TXT_byte_";
    public static final String txtPagePath = "/TXT_page_";
    public static final String pdbPagePath = "/PDB_page_";
    public static final String pdbRbytePath = "/PDB_rbyte_";
    public static final String umdBytePath = "/UMD_byte_";
    /**
     * Unlike the EPUB and EBK3 chapter fragments, this one has no trailing underscore, so a suffix
     * joins straight after the letter c; for example, appending 3 gives /UMD_c3.
     */
    public static final String umdChapterPath = "/UMD_c";
    public static final String epubChapterPath = "/EPUB_c_";
    public static final String ebk3ChapterPath = "/EBK3_c_";
    public static final String ebk2BytePath = "/EBK2_byte_";
    public static final String enableShowImmersiveKey = "EnableShowImmersive";
    public static final String ebk3CacheChapLenKey = "Ebk3CacheChapLen";
    public static final String bitmapEdgerKey = "BitmapEdger";
    public static final String enableShowSysBarKey = "EnableShowSysBar";
    /**
     * These two prefixes start with a pipe instead of a slash, so they do not follow the
     * slash-joined file-name pattern above. A text that begins with either one can be detected
     * with startsWith.
     */
    public static final String bookPipePrefix = "|b_";
    public static final String ebk3BytePrefix = "|EBK3_byte_";
    /**
     * The separator is made only of # and _, and neither is a regular-expression metacharacter.
     * String.split with this value therefore splits on the literal text; for example, a##_##_##b
     * gives a and b.
     */
    public static final String fieldSeparator = "##_##_##";

    /**
     * The suffixes _p and _l are the only difference between the two guide values, so the portrait
     * and landscape entries stay distinct.
     */
    public static final String menuGuidePortraitKey = "MenuGuide_p";
    public static final String menuGuideLandscapeKey = "MenuGuide_l";
    public static final String menuGuideFunctionKey = "MenuGuideFunction";

    /**
     * Several int fields below share a value under different names; for example, oneValue,
     * oneValueAlt, valueOne, oneValueAltP and ONE_int are all 1. Each is a separate constant, so
     * editing one leaves the others unchanged.
     */
    public static final int zeroConst = 0;
    public static final int oneValue = 1;
    public static final int twoValue = 2;

    public static final int oneValueAlt = 1;
    public static final int twoValueAlt = 2;
    public static final int threeValue = 3;
    public static final int fourValue = 4;


    public static final int zeroValue = 0;
    /**
     * minusOne and sentinelValue are the only negative int constants in this class.
     */
    public static final int minusOne = -1;
    public static final int valueOne = 1;
    public static final int valueTwo = 2;
    public static final int valueThree = 3;
    /**
     * flagFour and valueFour both equal 4, as does ReaderDefaults.defaultValue. They are separate
     * fields, so changing one does not change the others.
     */
    public static final int flagFour = 4;

    public static final int valueFour = 4;

    /**
     * valueFive through valueTwentyThree rise by one each step. Alternate names for 0 to 5 are
     * declared between them, so declaration order is not numeric order.
     */
    public static final int valueFive = 5;
    public static final int valueSix = 6;
    public static final int valueSeven = 7;
    public static final int valueEight = 8;
    public static final int valueNine = 9;
    public static final int valueTen = 10;
    public static final int valueEleven = 11;

    public static final int valueTwelve = 12;
    public static final int zeroValueAlt = 0;
    public static final int valueThirteen = 13;
    public static final int oneValueAltP = 1;

    public static final int valueFourteen = 14;
    public static final int twoValueAltQ = 2;
    public static final int valueFifteen = 15;
    public static final int threeValueAlt = 3;
    public static final int valueSixteen = 16;
    public static final int fourValueAlt = 4;
    public static final int valueSeventeen = 17;
    public static final int fiveValueAlt = 5;
    public static final int valueEighteen = 18;
    public static final int valueNineteen = 19;
    public static final int valueTwenty = 20;
    public static final int valueTwentyOne = 21;
    public static final int valueTwentyTwo = 22;
    public static final int valueTwentyThree = 23;

    /**
     * flagEight through flagOneThousandTwentyFour are each a single bit, 2^3 up to 2^10. OR-ing
     * any set of them gives a distinct value, and each can be tested with &; for example, 8 | 32 =
     * 40 and 40 & 16 = 0.
     */
    public static final int flagEight = 8;

    public static final int flagSixteen = 16;

    public static final int flagThirtyTwo = 32;

    public static final int flagSixtyFour = 64;

    public static final int flagOneTwentyEight = 128;

    public static final int flagTwoFiftySix = 256;

    public static final int flagFiveTwelve = 512;

    /**
     * 1024 is the largest value among the int constants in this class.
     */
    public static final int flagOneThousandTwentyFour = 1024;

    // APP图标类型
    public static final String iconTypeKey = "IconType";
    // 广告插入链接前缀
    public static final String adInsertUrlPrefix = "iReaderAdInsert://";
    // 阅读界面上连载图书链接前缀
    public static final String serialBookUrlPrefix = "iReaderSerialBook://";
    // 阅读界面上连载图书--更多链接前缀
    public static final String serialBookMoreUrlPrefix = "iReaderSerialBookMore://";
    // 阅读界面上连载图书--书架链接前缀
    public static final String serialBookShelfUrlPrefix = "iReaderSerialBookShelf://";
    // 阅读界面上段落广告插入链接前缀
    public static final String adInsertParagraphUrlPrefix = "iReaderAdInsertParagraph://";
    /**
     * The Top and Bottom links are the paragraph ad prefix with Top or Bottom appended, so a
     * startsWith test on that prefix also matches both full links.
     */
    public static final String adInsertParagraphTopUrl = "iReaderAdInsertParagraph://Top";
    public static final String adInsertParagraphBottomUrl = "iReaderAdInsertParagraph://Bottom";
    // 阅读界面上页脚广告链接前缀
    public static final String adFooterUrlPrefix = "iReaderAdFooter://";
    // 阅读界面上广告视频链接前缀
    public static final String adVideoUrlPrefix = "iReaderAdVideo://";
    /**
     * This prefix ends in a single colon rather than ://, so it does not take the scheme-style
     * form of the link prefixes around it.
     */
    public static final String jsonParamPrefix = "JsonParam:";
    // 插件链接前缀
    public static final String pluginUrlPrefix = "plugin://";
    /**
     * Every UrlPrefix value is a colon-free name followed by ://. The first colon fixes where the
     * name ends, so no prefix can be the leading part of another; for example, the ad-insert
     * prefix is not the start of the paragraph ad prefix, so the order of startsWith checks does
     * not change which one matches.
     */
    public static final String adWordLinkUrlPrefix = "iReaderAdWordLink://";
    // 音频的appurl
    public static final String audioUrlPrefix = "iReaderAudio://";
    // 阅读界面上视频的appurl
    public static final String videoUrlPrefix = "iReaderVideo://";
    // 书城的appurl
    public static final String storeUrlPrefix = "iReaderStore://";
    // 阅读界面上章节推荐的appurl
    public static final String chapRecUrlPrefix = "iReaderChapRec://";
    // 阅读界面上章节的appurl
    public static final String chapUrlPrefix = "iReaderChap://";
    // 应用的appurl
    public static final String appUrlPrefix = "iReaderApp://";
    public static final String addShelfUrlPrefix = "iReaderAddShelf://";

    // 阅读界面上章节广告的appurl
    public static final String chapAdvUrlPrefix = "iReaderChapAdv://";
    // 阅读界面上EPUB的appurl
    public static final String epubUrlPrefix = "iReaderEpub://";
    public static final String commentUrlPrefix = "iReaderComment://";
    /**
     * pageUrlPrefix and pluginUrlPrefix use short lower-case names before ://, unlike the longer
     * capitalised names of the other link prefixes.
     */
    public static final String pageUrlPrefix = "page://";
    /**
     * shelfName and fullListLabel are plain Chinese words rather than key-style identifiers, and
     * fullListLabel is also built into classListTemplate.
     */
    public static final String shelfName ="书架";
    public static final String fullListLabel = "全部图书";

    /**
     * Because fullListLabel is a final constant, this concatenation is folded at compile time into
     * [{className:全部图书,classType:0}], a text describing one entry with classType 0.
     */
    public static final String classListTemplate =
            "[{className:" + fullListLabel + ",classType:0}]";
    /**
     * enterTwsKey is not final, so unlike its neighbours it can be changed at run time and cannot
     * serve as a switch case label.
     */
    public static String enterTwsKey = "enterTws";

    /**
     * These two full links share all their text except the final digit, 1 or 2.
     */
    public static final String giftSendOneUrl = "iReaderGiftSend://1";
    public static final String giftSendTwoUrl = "iReaderGiftSend://2";
    /**
     * 赠送作者前缀
     */
    public static final String giftAuthorUrlPrefix = "iReaderGiftAuthor://";
    /**
     * 音频送礼前缀
     */
    public static final String giftAudioUrlPrefix = "iReaderGiftAudio://";
    /**
     * 音频送礼提示前缀
     */
    public static final String giftAudioTipUrlPrefix = "iReaderGiftAudioTip://";
    /**
     * 点赞前缀
     */
    public static final String dianZhanUrlPrefix = "iReaderDianZhan://";
    public static final String readStyleRecKey = "ReadStyleRec";


    /**
     * 漫画章节下载引导
     */
    public static final String cartoonGuideChapterDownloadKey = "CartoonGuideChapterDownload";
    /**
     * cartoonReadModeKey and comicReadModeKey hold different values, so they name two separate
     * entries.
     */
    public static final String cartoonReadModeKey = "CartoonReadMode";
    public static final String comicReadModeKey = "ComicReadMode";
    /**
     * 漫画网络提示
     */
    public static final String cartoonNetAlertKey = "cartoon_net_alert";
    /**
     * 章节排序
     */
    public static final String chapterSortKey = "chapter_sort";
    /**
     * TTS引擎
     */
    public static final String ttsEngineKey = "KEY_TTS_ENGINE";
    /**
     * TTS数据包地址
     */
    public static final String ttsDatUrlKey = "KEY_TTS_DATURL";
    /**
     * 阅读TTS数据包版本
     */
    public static final String ttsDatVersionKey = "KEY_TTS_DAT_VERSION";
    /**
     * 阅读静音播放资源包
     */
    public static final String ttsSilentResourceKey = "KEY_TTS_SLIENT_RESOURCE";
    /**
     * TTS模式
     */
    public static final String ttsModeKey = "TTSMode";
    public static final String backupPathKey = "BackupPath";
    /**
     * TTS语速
     */
    public static final String ttsSpeedKey = "TTSSpeed";
    /**
     * The L and O pairs each hold a voice value and a voice-name value, with the letter kept in
     * the text; for example, ttsVoiceNameOKey holds TTSVoiceNameO.
     */
    public static final String ttsVoiceLKey = "TTSVoiceL";
    public static final String ttsVoiceNameLKey = "TTSVoiceNameL";
    public static final String ttsVoiceOKey = "TTSVoiceO";
    public static final String ttsVoiceNameOKey = "TTSVoiceNameO";
    public static final String ttsExitTimeoutKey = "TTSExitTimeout";
    /**
     * 休息提醒时间间隔
     */
    public static final String restIntervalKey = "RestInterval";
    /**
     * TTS休息提醒时间
     */
    public static final String ttsRestMindTimeKey = "TTSRestMindTime";
    /**
     * 护眼模式总控
     */
    public static final String protectEyesModeKey = "KEY_PROTECT_EYES_MODE";
    /**
     * 护眼模式弹窗显示
     */
    public static final String protectEyesPopKey = "KEY_PROTECT_EYES_POP";
    /**
     * 护眼模式色调
     */
    public static final String protectEyesColorKey = "KEY_PROTECT_EYES_COLOR";
    /**
     * 护眼模式强度
     */
    public static final String protectEyesIntensityKey = "KEY_PROTECT_EYES_INTENSITY";
    /**
     * 护眼模式调暗
     */
    public static final String protectEyesDimKey = "KEY_PROTECT_EYES_DIM";
    /**
     * This value uses the upper-snake KEY_ form shared by the TTS and eye-protection keys around
     * it.
     */
    public static final String hvLayoutKey = "KEY_HVLAYOUT";
    /**
     * 阅读标注开关
     */
    public static final String readEnableAnnotationKey = "KEY_READ_ENABLE_ANNOTATION";
    /**
     * 阅读夜间模式图片路径
     */
    public static final String readNightPathKey = "KEY_READ_NIGHT_PATH";
    /**
     * sentinelValue differs from every other int constant here and from
     * ReaderDefaults.defaultValue, so it cannot collide with any of them.
     */
    public static final int sentinelValue = -9527;
    /**
     * ZERO_int, ONE_int and TWO_int repeat 0, 1 and 2, which already exist under several other
     * names above.
     */
    public static final int ZERO_int = 0;

    public static final int ONE_int = 1;
    public static final int TWO_int = 2;

}
