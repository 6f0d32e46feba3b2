/*
 * Holds the server base URLs and the full endpoint URL strings that request models point at.
 * TEST_MODE, taken from the build config, picks the test or online base once, when the class is
 * initialized. The choice then passes through server(), which can swap the scheme, host and port
 * for a value from a system property. Every endpoint constant is HEAD_URL followed by a fixed
 * path. All of these values are computed once at class initialization and do not change
 * afterwards.
 */
package com.evtanor.yitangty.net;

import com.evtanor.yitangty.BuildConfig;

public class Urls {

	/**
	 * The test and online bases differ only in port. The API base adds "api/" to the image base
	 * path.
	 */
	public final static String TEST_HEAD_URL = "http://203.0.113.10:9090/zhitang/api/";
	public final static String TEST_IMAGE_URL = "http://203.0.113.10:9090/zhitang/";
	public final static String ONLINE_HEAD_URL = "http://203.0.113.10:9091/zhitang/api/";
	public final static String ONLINE_IMAGE_URL = "http://203.0.113.10:9091/zhitang/";
	/**
	 * Set per build variant by the generated BuildConfig, so the server choice cannot change at
	 * run time.
	 */
	public final static boolean TEST_MODE = BuildConfig.C_TEST_MODE;

	/**
	 * HEAD_URL and IMAGE_URL call a method, so they are not compile-time constants. They are
	 * evaluated in textual order when Urls is first used.
	 */
	public final static String HEAD_URL = server(TEST_MODE ? TEST_HEAD_URL : ONLINE_HEAD_URL);
	public final static String IMAGE_URL = server(TEST_MODE ? TEST_IMAGE_URL : ONLINE_IMAGE_URL);
	/**
	 * These two are not final, but reassigning them later has no effect on TEST_IMAGE_URL1, which
	 * copies one of them during initialization.
	 */
	public static String TEST_IMAGE_URL_N = "http://203.0.113.10:9090/";
	public static String TEST_IMAGE_URL_Y = "http://203.0.113.10:9091/";
	/**
	 * Unlike IMAGE_URL, this keeps only the server root, without the "zhitang/" path.
	 */
	public final static String TEST_IMAGE_URL1 = server(TEST_MODE ? TEST_IMAGE_URL_N : TEST_IMAGE_URL_Y);
	/**
	 * Each endpoint is joined to HEAD_URL at initialization, so it already reflects any server
	 * override. Whether the path ends in ".do" varies by endpoint and is part of the constant, so
	 * callers use these strings as they are.
	 */
	public static final String ListUrlIP = HEAD_URL + "knowledge/list.do";
	public static final String DetailListURL = HEAD_URL + "knowledgeDetails/list.do";
	public static final String PraiseUrl = HEAD_URL + "knowledgeRecord/insert.do";
	public static final String CancleUrl = HEAD_URL + "knowledgeRecord/cancel.do";
	public static final String AddCoup = HEAD_URL + "wonderfulOpinion/insert.do";
	public static final String DeleteCoup = HEAD_URL + "wonderfulOpinion/dewf.do";
	public final static String example_action = HEAD_URL + "example.action";
	public static final String uploadFile = HEAD_URL + "appUser/uploadFile";
	public static final String userLogin = HEAD_URL + "appUser/userLogin";
	
	public static final String getDiabetesType = HEAD_URL + "appUser/getDiabetesType";
	public static final String getConcurrentSituation = HEAD_URL + "appUser/getConcurrentSituation";
	public static final String getHealthyCondition = HEAD_URL + "appUser/getHealthyCondition";
	public static final String getDiabetesTreatment = HEAD_URL + "appUser/getDiabetesTreatment";

	public static final String updateUser = HEAD_URL + "appUser/updateUser";
	public static final String getCaseHistory = HEAD_URL + "appUser/getCaseHistory";
	public static final String updateCaseHistory = HEAD_URL + "appUser/updateCaseHistory";
	public static final String getKpisRecord = HEAD_URL + "record/getKpisRecord";	
	public static final String updateKpisRecord = HEAD_URL + "record/updateKpisRecord";	
	public static final String getSeries = HEAD_URL + "lesson/getSeries";
	public static final String getLesson = HEAD_URL + "lesson/getLesson";
	public static final String getSpecialBar = HEAD_URL + "lesson/getSpecialBar";
	public static final String updateBrowseCnt = HEAD_URL + "lesson/updateBrowseCnt";
	public static final String updateAcceptCnt = HEAD_URL + "lesson/updateAcceptCnt";
	public static final String updateUsefulCnt = HEAD_URL + "lesson/updateUsefulCnt";
	public static final String deleteKpisRecord = HEAD_URL + "record/deleteKpisRecord";
	public static final String getPlayPic = HEAD_URL + "appUser/getPlayPic";

	public static final String updatePwd = HEAD_URL + "appUser/updatePwd";
	public static final String addFeedback = HEAD_URL + "appUser/addFeedback";
	public static final String getVerifyCode = HEAD_URL + "appUser/getVerifyCode";
	public static final String userRegister = HEAD_URL + "appUser/userRegister";	
	public static final String backPwd = HEAD_URL + "appUser/backPwd";
	public static final String getAppVersion = HEAD_URL + "appUser/getAppVersion";
	public static final String getYpCategory = HEAD_URL + "appUser/getYpCategory";
	public static final String getYp = HEAD_URL + "appUser/getYp";
	public static final String getMyKpisRecord = HEAD_URL + "record/getMyKpisRecord";
	public static final String getChartKpisRecord = HEAD_URL + "record/getChartKpisRecord";

	public static final String updatePwdByBackPwd = HEAD_URL + "appUser/updatePwdByBackPwd";
	public static final String getMonthKpisRecord = HEAD_URL + "record/getMonthKpisRecord";
	public static final String getNotice = HEAD_URL + "notice/getNotice";
	public static final String getMyDoctor = HEAD_URL + "friend/getMyDoctor";
	/**
	 * getDoctorsWithHospitalId further down resolves to this same "friend/getDoctor" URL.
	 */
	public static final String getDoctor = HEAD_URL + "friend/getDoctor";
	public static final String addDoctorGroupFriends = HEAD_URL + "friend/addDoctorGroupFriends";
	public static final String getMedicationPlan = HEAD_URL + "appUser/getMedicationPlan";
	public static final String updateMedicationPlan =  HEAD_URL + "appUser/updateMedicationPlan";
	public static final String deleteMedicationPlanByUserId = HEAD_URL + "appUser/deleteMedicationPlanByUserId";
	public static final String deleteMedicationPlan = HEAD_URL + "appUser/deleteMedicationPlan";	
	public static final String updateMedicationPlanItem = HEAD_URL + "appUser/updateMedicationPlanItem";
	public static final String deleteMedicationPlanItem = HEAD_URL + "appUser/deleteMedicationPlanItem";
	public static final String updateFlowerNumber = HEAD_URL + "doctor/updateFlowerNumber";
	/**
	 * Despite its name, this resolves to the "doctor/getNoticeBoard" path.
	 */
	public static final String getdoctorById = HEAD_URL + "doctor/getNoticeBoard";
	public static final String getDoctorInfoByUrl = HEAD_URL + "qrcode/getDoctorInfoByUrl.do";
	public static final String deleteFriend = HEAD_URL + "friend/deleteFriends";
	public static final String getReadCoupList =  HEAD_URL + "wonderfulOpinion/list.do";
	public static final String getBdReadCoupList =  HEAD_URL + "wonderfulOpinion/kswo.do";
	public static final String getLangueList = HEAD_URL + "commonLanguage/list.do";
	public static final String addLanguage = HEAD_URL + "commonLanguage/insert.do";
	public static final String deleteLanguage = HEAD_URL + "commonLanguage/deletes.do";
	public static final String getNumber = HEAD_URL + "wonderfulOpinion/myNumber.do";
	public static final String getAboutCoup = HEAD_URL + "wonderfulOpinion/bykd.do";
	public static final String commentInsert = HEAD_URL + "comment/insert.do";
	public static final String commentList = HEAD_URL + "comment/list.do";
	public static final String getCoupDetailById = HEAD_URL + "wonderfulOpinion/all.do";
	public static final String getHospital = HEAD_URL + "friend/getHospital.do";
	public static final String getDoctorsWithHospitalId = HEAD_URL + "friend/getDoctor";
	public static final String getuserIsFlower = HEAD_URL + "doctor/userFlower";
	public static final String getHelpList = HEAD_URL + "usinghelp/list.do";
	public static final String systemnNoticeList = HEAD_URL + "notice/noticeList.do";
	public static final String systemnNotice  = HEAD_URL + "notice/getById.do";
	public static final String getChatHistory = HEAD_URL + "friend/chat.do";
	public static final String updateNickName = HEAD_URL + "appUser/updateNick.do";
	public static final String accountBinding = HEAD_URL + "appUser/accountBinding.do";

	//积分商城
	public static final String getMyIntegra = HEAD_URL + "integral/getMyIntegra.do";
	public static final String getMyRecord = HEAD_URL + "integralRecord/getMyRecord.do";
	public static final String SignInAdd = HEAD_URL + "integralRecord/SignInAdd.do";
	public static final String getIntegralRule = HEAD_URL + "integralRule/getIntegralRule.do";
	public static final String geMytIndent = HEAD_URL + "integralIndent/geMytIndent.do";
	public static final String saveIndent = HEAD_URL + "integralIndent/saveIndent.do";
	public static final String getProduct = HEAD_URL + "integralProduct/getProduct.do";
	/**
	 * This login endpoint uses the appUser path, not an integral path like its neighbours.
	 */
	public static final String userWxLogin = HEAD_URL + "appUser/userWxLogin";
	public static final String getTaskInfo = HEAD_URL + "integralTask/getTaskInfo.do";
	public static final String getProductInfo = HEAD_URL + "integralProduct/getProductInfo.do";
	public static final String InviteFriends = HEAD_URL + "integralTask/InviteFriends.do";
	public static final String getPersonalData = HEAD_URL + "appUser/getPersonalData.do";







	/** 系统属性 yitangty.server（如 http://127.0.0.1:8080/）替换服务器地址，未设置时用上面的地址 */
	private static String server(String url) {
		// Read on each call, but server() runs only while the static fields are initialized. The
		// property must therefore be set before Urls is first accessed.
		String server = System.getProperty("yitangty.server");
		return server == null ? url : url.replaceFirst("^http://[^/]+/", server);
	}
}
