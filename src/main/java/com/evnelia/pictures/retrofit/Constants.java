/*
 * Holds the app's network settings as static strings: a request timeout, Weibo OAuth parameters,
 * two fixed key names and a long table of HTTP endpoint URLs. Each endpoint is built once, when
 * the class is first initialized, by appending a relative path to SERVER_URL, which comes from the
 * pictures.server system property or a built-in default. Most paths start with mobile/, work and
 * course comment calls use details/, and course and order calls use pc/. The class has no methods,
 * so callers read the fields directly.
 */
package com.evnelia.pictures.retrofit;

public class Constants {
    /**
     * Evaluates to 10000. The int product is widened to long on assignment, and because the field
     * is not final any caller can change it for every later reader.
     */
    public static long DEFAULT_TIMEOUT = 10 * 1000;
    /**
     * Final fields initialized with string literals are compile-time constants that javac copies
     * into each class that reads them, so changing one means recompiling those callers; the
     * non-final fields below are read at runtime instead.
     */
    public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    /**
     * The segments are joined by plain concatenation, so every segment except the last must end
     * with a comma. Here they yield one list of eight scope names that ends in invitation_write
     * with no trailing comma.
     */
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";
    /**
     * These are plain key names, not URLs, so unlike the fields below they carry no SERVER_URL
     * prefix.
     */
    public static final String REGISTER_ROLER = "register_role";
    public static final String MODIFY_ADD = "modify_add";
    public static String PHOTO_URL = "";
    /**
     * Read once during class initialization, with the default used when the pictures.server
     * property is unset. Setting the property after Constants has loaded changes nothing. Every
     * endpoint below appends a path with no leading slash, so the base must end in a slash: a base
     * of host/api would give host/apimobile/user/userLogin.
     */
    public static String SERVER_URL = System.getProperty("pictures.server", "https://www.app-server.example/api/");
    /**
     * This field and each one after it is concatenated from SERVER_URL at initialization and
     * stored. Reassigning SERVER_URL later leaves all of them on the old base, so each field that
     * should change must be reassigned too. SERVER_URL must stay declared above them because Java
     * runs static initializers in textual order.
     */
    public static String VERSION_MESSAGE = SERVER_URL + "mobile/version/getLastVersion";
    public static String REGISTER_NICK = SERVER_URL + "mobile/user/userRegister";
    public static String UPLOAD_AUTHEN = SERVER_URL + "mobile/user/submitIdentify";
    public static String UPLOAD_AUTHENPHOTO = SERVER_URL + "mobile/user/upload";
    public static String HOME_WORKDATA = SERVER_URL + "mobile/index/firstIndex";
    public static String HOME_ARTISTDATA = SERVER_URL + "mobile/index/getAllAuthor";
    public static String LOGIN_USER = SERVER_URL + "mobile/user/userLogin";
    public static String HOT_WORKS = SERVER_URL + "mobile/artWorkDetail/getHot";
    public static String COLLECT_ARTIST = SERVER_URL + "mobile/artWorkDetail/getCollectUserInfo";
    public static String ADD_COLLECT = SERVER_URL + "mobile/artWorkDetail/addCollect";
    public static String SET_FACE = SERVER_URL + "mobile/user/uploadCover";
    /*新建专辑*/
    public static String CREATE_ABLUM = SERVER_URL + "mobile/album/add";
    public static String ORIGINALWORK_LIST = SERVER_URL + "mobile/discoverArt/original";
    /*青年艺术家api列表*/
    public static String YOUTH_LIST = SERVER_URL + "mobile/artisticProduct/getArtisticProductList";
    public static String YOUTH_DETAIL = SERVER_URL + "mobile/artisticProduct/getArtisticProductDetail";
    public static String ARTIST_LIST = SERVER_URL + "mobile/discoverArt/artisticMaster";
    public static String REGISTER_CODE = SERVER_URL + "mobile/user/getVitification";
    public static String ATTENTION_URL = SERVER_URL + "mobile/user/addAttention";//关注
    public static String CHANGE_BACK = SERVER_URL + "mobile/user/uploadBackgroundFromArt";
    public static String MINE_DATA = SERVER_URL + "mobile/user/getMyInfo";//我的信息
    public static String PERSON_ARTS = SERVER_URL + "mobile/artWorkDetail/getAllArtInfo";//获取新作列表
    public static String COLLECT_ARTS = SERVER_URL + "mobile/artWorkDetail/getCollectArtInfo";//收藏作品全部列表
    public static String ARTIST_HOME = SERVER_URL + "mobile/user/getAuthorInfo";//获取艺术家的专辑，作品，以及信息
    public static String COMMENT_INFOR = SERVER_URL + "mobile/painter/saveEditUserIndex";//个人资料信息提交
    public static String ABLUMLIST_DATA = SERVER_URL + "mobile/painter/artWorkAlbumIndex";//个人专辑列表数据
    public static String SAVE_INTRODUCE = SERVER_URL + "mobile/userLife/addIntroduction";//新增艺术家简介
    public static String SAVE_LIFETIME = SERVER_URL + "mobile/userLife/add";//艺术家生平
    /**
     * Life entries are added and deleted under mobile/userLife, but GET_LIFETIME reads them
     * through mobile/painter/userLifeIndex.
     */
    public static String DEL_LIFETIME = SERVER_URL + "mobile/userLife/deleteUserLife";
    /*修改专辑*/
    public static String MODIFY_ABLUM = SERVER_URL + "mobile/album/editAlbum";
    public static String DELETE_ABLUM = SERVER_URL + "mobile/album/deleteAlbum";
    public static String GET_LIFETIME = SERVER_URL + "mobile/painter/userLifeIndex";
    public static String GET_ARTDETAIL = SERVER_URL + "mobile/artWorkDetail/getArtInfo";
    public static String ATTENTION_NUMBERS = SERVER_URL + "mobile/artWorkDetail/getAttentionArtInfo";//关注艺术家数量
    public static String ATTENTION_ORIGANIZE = SERVER_URL + "mobile/organization/myOrganization";//关注机构列表
    /**
     * Comment calls on works use the details/comment prefix rather than mobile/. Their course
     * counterparts further down use details/courseComment.
     */
    public static String FAMOUS_COMMENT = SERVER_URL + "details/comment/getVipCommentList";
    /*评论列表*/
    public static String WORK_COMMENTS = SERVER_URL + "details/comment/getCommentList";
    public static String ADDWORK_COMMENTS = SERVER_URL + "details/comment/newComment";//发表评论
    public static String REPLY_WORKCOMMENT = SERVER_URL + "details/comment/reply";//回复评论
    public static String MINE_COMMENTS = SERVER_URL + "details/comment/getCommentInfo";//我的评论，作为艺术家
    public static String MINE_COPYCOMMENTS = SERVER_URL + "details/courseComment/getCommentInfo";//我的课程评论
    public static String DEL_COMMENT = SERVER_URL + "details/comment/deleteCommentByUid";//删除评论
    public static String ARTIST_HISTORY = SERVER_URL + "mobile/myself/artWorkHistory";//艺术家搜索列表
    public static String COURSE_RECORD = SERVER_URL + "mobile/myself/getCourseHistoryInfoList";//课程历史列表
    public static String HELP_LIST = SERVER_URL + "mobile/onlineHelp/getOnlineHelpList";
    public static String UPLOAD_HELP = SERVER_URL + "mobile/onlineHelp/add";
    public static String GETARTNAME = SERVER_URL + "mobile/uploadArt/editArtWorkIndexOne";//上传作品第一步
    public static String UPLOAD_ONE = SERVER_URL + "mobile/uploadArt/updateEditArtWorkIndexOne";
    public static String GETARTTWO = SERVER_URL + "mobile/uploadArt/editArtWorkIndexAuthorEssay";
    public static String GET_LABEL = SERVER_URL + "mobile/uploadArt/editArtWorkGetTitle";
    public static String ADD_LABEL = SERVER_URL + "mobile/material/add";
    /*术语解释*/
    public static String GET_DETAIL = SERVER_URL + "mobile/uploadArt/editArtWorkDetail";
    public static String GET_DETAILLABEL = SERVER_URL + "mobile/uploadArt/editGetArtWorkTitle";
    public static String GET_ABLUMINFOR = SERVER_URL + "mobile/uploadArt/findAlbumList";
    public static String GET_MODIFYABLUM = SERVER_URL + "mobile/uploadArt/editArtWorkThree";
    public static String POPLAR_DATA = SERVER_URL + "mobile/organization/popularOrganization";
    public static String ORIGANIZE_INFOR = SERVER_URL + "mobile/organization/getOrganizationNews";
    public static String ORIGANIZE_ARTISTS = SERVER_URL + "mobile/organization/getOrganizationAllAuthor";
    public static String ORGANIZE_WORKINFOR = SERVER_URL + "mobile/organization/getOrganizationAllArtWorks";
    public static String ORGANIZE_INTRODUCE = SERVER_URL + "mobile/organization/userLifeOrganizationIndex";
    public static String COMMENT_ORIGANIZE = SERVER_URL + "details/comment/getOrganizationCommentInfo";
    public static String WORK_UPLOAD = SERVER_URL + "mobile/uploadArt/upload";//作品图片上传
    public static String MESSAGE_NUMBERS = SERVER_URL + "mobile/message/messageFirstIndex";
    public static String MESSAGE_LIST = SERVER_URL + "mobile/message/getMessageByType";
    public static String MESSAGE_STATUS = SERVER_URL + "mobile/message/changeMessageStatus";
    /**
     * Course listing, detail and recommendation calls sit under pc/course, and the order calls
     * further down sit under pc/order.
     */
    public static String COPY_COURSE = SERVER_URL + "pc/course/getCourseInfoList";
    public static String COURSE_DETAIL = SERVER_URL + "pc/course/getCourseDetail";//获取课程详情
    public static String COURSE_HOT = SERVER_URL + "pc/course/getRecommend";//获取热门课推荐
    public static String ADD_COURSECOMMENT = SERVER_URL + "details/courseComment/newComment";
    public static String REPLY_COURESECOMMENT = SERVER_URL + "details/courseComment/reply";//回复
    public static String DEL_COURSECOMMENT = SERVER_URL + "details/courseComment/deleteCommentByUid";//删除
    public static String COURSE_COMMENTLIST = SERVER_URL + "details/courseComment/getAllCommentList";
    public static String PERSON_SET = SERVER_URL + "mobile/myself/setting";
    public static String MODIFY_PASSWORD = SERVER_URL + "mobile/user/changePassword";
    public static String INTEGRAL_TOTAL = SERVER_URL + "mobile/integralDetail/getMyselfMessageTotal";
    public static String INTEGRAL_LIST = SERVER_URL + "mobile/integralDetail/findMyselfMessage";
    public static String UPLOAD_INFOR = SERVER_URL + "mobile/uploadArt/ordinaryWrite";//初始化作品
    public static String TEST_UPLOAD = SERVER_URL + "mobile/uploadArt/uploadArtWork";//预览作品
    public static String UPLOAD_WORK = SERVER_URL + "mobile/uploadArt/uploadOrdinaryArtWork";//上传作品
    public static String UPLOAD_ESSAY = SERVER_URL + "mobile/uploadArt/updateArt";
    public static String UPLOAD_ABLUM = SERVER_URL + "mobile/uploadArt/updateArtNews";//作品专辑提交
    public static String UPLOAD_LABEL = SERVER_URL + "mobile/uploadArt/changeArtTitle";
    public static String UPLOAD_DETAIL = SERVER_URL + "mobile/uploadArt/expandArtWork";
    /**
     * Resolves to the same path as WORK_UPLOAD, mobile/uploadArt/upload, so the two fields hold
     * equal strings unless one is reassigned.
     */
    public static String DETAIL_UPLOAD = SERVER_URL + "mobile/uploadArt/upload";
    /**
     * Following an organization goes through mobile/organization, while ATTENTION_URL follows a
     * user through mobile/user/addAttention.
     */
    public static String ORIGANIZE_ATTENTION = SERVER_URL + "mobile/organization/addOrganizeAttention";
    public static String MODIFY_NICKNAME = SERVER_URL + "mobile/myself/changeNickName";
    public static String CLEAR_WORKS = SERVER_URL + "mobile/myself/deleteArtWorkHistoryInfoList";
    public static String DEL_COLLECT = SERVER_URL + "mobile/myself/cancelRelation";
    public static String WELCOME_HOMEBANNER = SERVER_URL + "mobile/index/indexUrl";//获取首页webview数据
    public static String VIP_COMMENT = SERVER_URL + "mobile/painter/addPainterComment";//添加艺术家评论
    public static String VIP_COMMENTLIST = SERVER_URL + "mobile/painter/vipPainterCommentList";//艺术家评论列表
    public static String VIP_ORGANIZECOMMENTLIST = SERVER_URL + "mobile/organization/vipCommentList";//机构评论列表
    public static String VIP_ORGANIZEADDCOMMENT = SERVER_URL + "mobile/organization/addOrganizationComment";//机构添加评论
    public static String DEL_WORK = SERVER_URL + "mobile/artWorkDetail/deleteArtWork";//删除作品
    public static String MODIFY_HEAD = SERVER_URL + "mobile/painter/updateUserHeadPortrait";
    public static String FAMOUS_WORLD = SERVER_URL + "mobile/index/worldMasterpiece";
    public static String DELREPLY_COMMENTS = SERVER_URL + "details/comment/deleteOneRyply";//删除作品评论的回复
    public static String GET_INFOR = SERVER_URL + "mobile/index/mySelect";
    public static String SHARE_HTML = SERVER_URL + "mobile/artWorkDetail/shareUrl";
    public static String PAY_ORDER = SERVER_URL + "mobile/pay/wxpay";//微信支付统一下单
    public static String SIGN_IN = SERVER_URL + "mobile/integral/add";//添加积分
    public static String UPLOAD_VIDEO = SERVER_URL + "mobile/uploadArt/addVideo";
    public static String MODIFY_MOBILE = SERVER_URL + "mobile/user/updateUserName";
    public static String EXIT_APP = SERVER_URL + "mobile/user/outLogin";
    public static String ORDER_LIST = SERVER_URL + "pc/order/findAllOrder";//订单列表
    public static String ORDER_DETAIL = SERVER_URL + "pc/order/findOrderDetail";//订单详情
    public static String ORIGANIZEACTIVITYLIST = SERVER_URL + "mobile/activity/getActivityListApp";//获取机构活动列表
    public static String WXLOGIN = SERVER_URL + "mobile/user/wxLogin";//微信登入
    /*微信注册绑定账号*/
    public static String WXREGISTERBIND = SERVER_URL + "mobile/user/codeJudge";
    /**
     * Resolves to mobile/zfbpay/pay, outside the mobile/user path that WXLOGIN and WBLOGIN use.
     */
    public static String ZBLOGIN = SERVER_URL + "mobile/zfbpay/pay";//支付宝登录
    public static String WBLOGIN = SERVER_URL + "mobile/user/wbLogin";//微博登录

    /**
     * Resolves to mobile/artWorkDetail/getBaiDuArtWorkList, in the same artWorkDetail group as
     * HOT_WORKS, GET_ARTDETAIL and DEL_WORK.
     */
    public static String AI_RESULT_LIST = SERVER_URL + "mobile/artWorkDetail/getBaiDuArtWorkList";//AI识画详情接口
    public static String PERSON_GET_ART_LABEL_DETAIL = SERVER_URL + "mobile/artLabel/getArtLabelDetail";//个人中心->视频专辑->获取视频列表
}
