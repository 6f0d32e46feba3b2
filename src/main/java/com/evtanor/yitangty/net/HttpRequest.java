/*
 * Builds the app's server requests and sends them through one shared instance. Each request method
 * fills a RequestModel with a RequestParams set and a URL from Urls. Some also set a result class
 * and flags for a progress dialog and error display. The model then goes, with the caller's
 * CustomAsyncResponehandler, to the static CustomAsyncHttpClient, mostly through post. getInstance
 * must run first because it is where that client is created, and every call to it replaces the
 * client for all holders of the singleton. loginHX works apart from the rest: it starts a thread
 * that logs in through EMChatManager.
 */
package com.evtanor.yitangty.net;

import android.content.Context;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.app.ui.fragment.DataInfoFragment;
import com.evtanor.yitangty.model.AppVersionInfo;
import com.evtanor.yitangty.model.Coup;
import com.evtanor.yitangty.model.Doctor;
import com.evtanor.yitangty.model.Drug;
import com.evtanor.yitangty.model.DrugItem;
import com.evtanor.yitangty.model.DrugType;
import com.evtanor.yitangty.model.HelpModel;
import com.evtanor.yitangty.model.KonwLedge;
import com.evtanor.yitangty.model.LanguageModel;
import com.evtanor.yitangty.model.LearnKnowledge;
import com.evtanor.yitangty.model.NewCase;
import com.evtanor.yitangty.model.NumberModel;
import com.evtanor.yitangty.model.Record;
import com.evtanor.yitangty.model.RequestModel;
import com.evtanor.yitangty.model.Type;
import com.evtanor.yitangty.model.User;
import com.evtanor.yitangty.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;

public class HttpRequest {
	/**
	 * Shared by every caller of the singleton. Only postInsertscore, getSelectSecretary and
	 * postrecord assign it, and each overwrites what the last one stored. Every other method
	 * declares a local RequestModel of the same name, which shadows this field.
	 */
	private RequestModel requestModel;
	/**
	 * Created lazily by getInstance and never reset anywhere in this class; apart from
	 * requestModel, the instance holds no state of its own.
	 */
	private static HttpRequest mInstance;
	/**
	 * Static, so one client serves every request method. It is rebuilt on each getInstance call,
	 * so the most recent call decides which Context the client was built with.
	 */
	private static CustomAsyncHttpClient httpClient;

	/**
	 * Rebuilds httpClient from the given context before the singleton check, so a later call with
	 * another context keeps the same HttpRequest but switches its client. For example, calling it
	 * from screen A and then from screen B leaves every later request, including those issued from
	 * A, on the client built for B.
	 */
	public static HttpRequest getInstance(Context context) {
		httpClient = new CustomAsyncHttpClient(context);
		if (mInstance == null) {
			// The lock plus the second null check means that, of several threads that pass the
			// outer check at once, only the first to take the lock creates the instance.
			synchronized (HttpRequest.class) {
				if (mInstance == null) {
					mInstance = new HttpRequest();
				}
			}
		}
		return mInstance;
	}

	/**
	 * Variant for DataInfoFragment callers: it builds the client with a null context and never
	 * uses the fragment argument. It still replaces the shared client, so requests from any caller
	 * use this context-less client until the next getInstance call.
	 */
	public static HttpRequest getInstance(DataInfoFragment fragment) {
		httpClient = new CustomAsyncHttpClient(null);
		if (mInstance == null) {
			synchronized (HttpRequest.class) {
				if (mInstance == null) {
					mInstance = new HttpRequest();
				}
			}
		}
		return mInstance;
	}


	
	/**
	 * Sends the login form with a non-cancellable progress dialog and error display on, and maps
	 * the reply to User. mobile goes out under the key userName, the same key userRegister uses.
	 */
	public void postLoginUser(String phoneModel, String currentVersion,
			String mobile, String password, CustomAsyncResponehandler handler) {
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		params.put("phoneModel", phoneModel);
		params.put("currentVersion", currentVersion);
		params.put("userName", mobile);
		params.put("password", password);
		requestModel.setParams(params);
		requestModel.setCls(User.class);
		requestModel.setShowErrorMessage(true);
		requestModel.setUrl(Urls.userLogin);
		requestModel.setParams(params);
		requestModel.setShowDialog(true);
		requestModel.setDialogMsg("正在登录");
		requestModel.setIsDialogCancleAble(false);
		httpClient.post(requestModel, handler);
	}

	/**
	 * Stores its model in the shared requestModel field rather than a local. It sends a fixed
	 * body: empty begraded and scoringPerson and a score of 0.
	 */
	public void postInsertscore(@NonNull CustomAsyncResponehandler handler) {
		requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		params.put("begraded", "");
		params.put("score", 0);
		params.put("scoringPerson", "");
		requestModel.setParams(params);
		requestModel.setShowDialog(true);
		requestModel.setDialogMsg("正在登录");
		requestModel.setIsDialogCancleAble(false);
		requestModel.setShowErrorMessage(true);
		httpClient.post(requestModel, handler);
	}

	/**
	 * The only get call in this class. Its model holds nothing but a cancellable loading dialog,
	 * and like postInsertscore it is stored in the shared field.
	 */
	public void getSelectSecretary(@NonNull CustomAsyncResponehandler handler) {
		requestModel = new RequestModel();
		requestModel.setShowDialog(true);
		requestModel.setDialogMsg("正在加载");
		requestModel.setIsDialogCancleAble(true);
		httpClient.get(requestModel, handler);

	}

	/**
	 * 用药计划列表
	 * 
	 * @param userId
	 * @param handler
	 */
	public void postAllMedicationInfo(String userId,
			CustomAsyncResponehandler handler) {
		// Lists one user's medication plans and maps the results to DrugItem; no dialog or error
		// flag is set here.
		RequestModel requestModel = new RequestModel();
		requestModel.setCls(DrugItem.class);
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.getMedicationPlan);
		httpClient.post(requestModel, handler);
	}
	
	
	/**
	 * 删除用药计划
	 * 
	 * @param planId
	 * @param handler
	 */
	public void postDeletrAllMedicationInfo(String planId,
			CustomAsyncResponehandler handler) {
		// Deletes a single plan by planId, whereas deleteMedicationPlan removes plans by userId
		// through a different URL.
		RequestModel requestModel = new RequestModel();
		requestModel.setCls(DrugItem.class);
		RequestParams params = new RequestParams();
		params.put("planId", planId);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.deleteMedicationPlan);
		httpClient.post(requestModel, handler);
	}
	/**
	 * 更新用药计划
	 */
	public void updateMedicationPlan(String id, String userId, String drudId,
			String doses, String medicationTimes, CustomAsyncResponehandler handler) {
		// One method serves both new and existing plans; a dialog is shown and the reply maps to
		// Record.
		RequestModel requestModel = new RequestModel();
		requestModel.setCls(Record.class);
		requestModel.setShowDialog(true);
		RequestParams params = new RequestParams();
		// A null id passes this test, because "".equals(null) is false, so planId is put with a
		// null value; only an id equal to "" leaves the key out. Note that the drug key below is
		// sent exactly as drudId.
		if(!"".equals(id)){
			params.put("planId", id);
		}
		params.put("userId", userId);
		params.put("drudId", drudId);
		params.put("doses", doses);
		params.put("medicationTimes", medicationTimes);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.updateMedicationPlan);
		httpClient.post(requestModel, handler);
	}
	/**
	 * 药品大类
	 */
	public void getDrugType(CustomAsyncResponehandler handler) {
		// Sends an empty parameter set and maps the results to DrugType.
		RequestModel requestModel = new RequestModel();
		requestModel.setCls(DrugType.class);
		RequestParams params = new RequestParams();
		requestModel.setParams(params);
		requestModel.setUrl(Urls.getYpCategory);
		httpClient.post(requestModel, handler);
	}
	/**
	 * 药品小类
	 */
	public void getDrug(String drugName, String drugChemicalCategoryCode,CustomAsyncResponehandler handler) {
		// Both filters are always put, even when they are empty or null; results map to Drug.
		RequestModel requestModel = new RequestModel();
		requestModel.setCls(Drug.class);
		RequestParams params = new RequestParams();
		params.put("drugName",drugName);
		params.put("drugChemicalCategoryCode", drugChemicalCategoryCode);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.getYp);
		httpClient.post(requestModel, handler);

	}

	/**
	 * 获得所有血糖，血压的记录
	 */
	public void postrecord(String userId, int logType,
			CustomAsyncResponehandler handler) {
		// Writes the shared requestModel field. logType is an int here, while getSugerChart and
		// getChatRecord take it as a String; all of them send it under logType.
		requestModel = new RequestModel();
		requestModel.setCls(Record.class);
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		params.put("logType", logType);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.getKpisRecord);
		requestModel.setShowDialog(true);
		requestModel.setDialogMsg("正在加载");
		requestModel.setIsDialogCancleAble(false);
		requestModel.setShowErrorMessage(true);
		httpClient.post(requestModel, handler);

	}
	/**
	 * 删除用药计划
	 */
	public void deleteMedicationPlan(String userId,
			CustomAsyncResponehandler handler) {
		// Removes plans by user through deleteMedicationPlanByUserId and sets no result class.
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.deleteMedicationPlanByUserId);
		httpClient.post(requestModel, handler);
	}
	/**
	 * 添加血糖血压 数据
	 */
	public void saveData(Record record, CustomAsyncResponehandler handler) {
		// userId comes from the cached application user, not from record. getCacheUser must
		// therefore return a user before this runs, or the call chain throws NullPointerException.
		RequestModel requestModel = new RequestModel();
		requestModel.setCls(Record.class);
		RequestParams params = new RequestParams();
		// A record that has an id is sent with kpisRecordId, the key deleteRecort also uses. A
		// record without an id omits it, and the same URL is used either way.
		if(record.getId()!=null){
			params.put("kpisRecordId",record.getId());
		}
		params.put("userId",AppContext.getApplication().getCacheUser().getUserId());
		params.put("remarks",record.getRemarks());
		params.put("logTime",record.getLogTime());
		params.put("logType",record.getLogType());
		// logVal1 to logVal3 are all sent whatever logType holds.
		params.put("logVal1",record.getLogVal1());
		params.put("logVal2",record.getLogVal2());
		params.put("logVal3",record.getLogVal3());
		requestModel.setParams(params);
		requestModel.setUrl(Urls.updateKpisRecord);
		httpClient.post(requestModel, handler);

	}
	/**
	 * 获得所有血糖，血压的记录
	 */
	public void getSugerChart(String userId, String logType,String day,String logVal2,CustomAsyncResponehandler handler) {
		// Same endpoint as getChatRecord plus a logVal2 filter, with the dialog shown.
		RequestModel requestModel = new RequestModel();
		requestModel.setCls(Record.class);
		requestModel.setShowDialog(true);
		RequestParams params = new RequestParams();
		params.put("userId",userId);
		params.put("logType",logType);
		params.put("day",day);
		params.put("logVal2",logVal2);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.getChartKpisRecord);
		httpClient.post(requestModel, handler);
	}
	/**
	 * 获得所有血糖，血压的记录
	 */
	public void getChatRecord(String userId, String logType,String day,CustomAsyncResponehandler handler) {
		// Same URL as getSugerChart but without logVal2, so the two requests differ only in that
		// parameter.
		RequestModel requestModel = new RequestModel();
		requestModel.setCls(Record.class);
		requestModel.setShowDialog(true);
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		params.put("logType",logType);
		params.put("day",day);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.getChartKpisRecord);
		httpClient.post(requestModel, handler);
	}
	/**
	 * 上传图片
	 */
	public void uploadImg(File file,CustomAsyncResponehandler handler) {
		// Sends the file under the key fileData with a dialog shown and no result class.
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		requestModel.setShowDialog(true);
		// If put throws FileNotFoundException, the stack trace is printed and the method carries
		// on, so the post is still sent.
		try {
			params.put("fileData", file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		requestModel.setParams(params);
		requestModel.setUrl(Urls.uploadFile);
		httpClient.post(requestModel, handler);
	}

	/*
	 * 修改个人信息
	 */
	public void updateInfo(User user, CustomAsyncResponehandler handler) {
		// Sends every profile field of user in one request, including fields the caller left
		// unset. The nickname has its own method, updateInfoNickName.
		RequestModel requestModel = new RequestModel();
		requestModel.setCls(User.class);
		RequestParams params = new RequestParams();
		requestModel.setShowErrorMessage(true);
		params.put("userId", user.getUserId());
		params.put("realName", user.getRealName());
		params.put("email", user.getEmail());
		// Concatenating with "" turns sex, age and the two weight values into text; an object
		// reference that is null would become the text null.
		params.put("sex", "" + user.getSex());
		params.put("phone", user.getPhone());
		params.put("mobile", user.getMobile());
		params.put("area", user.getArea());
		params.put("age", "" + user.getAge());
		params.put("currentWeight", "" + user.getCurrentWeight());
		params.put("maxWeigth", "" + user.getMaxWeigth());
		params.put("labourIntensity", user.getLabourIntensity());
		params.put("photo", user.getPhoto());
		params.put("birthday", user.getBirthday());
		requestModel.setParams(params);
		requestModel.setUrl(Urls.updateUser);
		httpClient.post(requestModel, handler);
	}
	/**
	 * Updates only the nickname through its own URL and maps the reply to User.
	 */
	public void updateInfoNickName(User user, CustomAsyncResponehandler handler) {
		RequestModel requestModel = new RequestModel();
		requestModel.setCls(User.class);
		RequestParams params = new RequestParams();
		requestModel.setShowErrorMessage(true);
		params.put("userId", user.getUserId());
		params.put("nickName", user.getNickName());
		requestModel.setParams(params);
		requestModel.setUrl(Urls.updateNickName);
		httpClient.post(requestModel, handler);
	}

	/**
	 * 知识头条
	 */
	public void getkonwledgeList(int page, int pageSize,
			CustomAsyncResponehandler handler) {
		// Results map to KonwLedge, errors are shown, and no dialog is requested.
		RequestModel requestModel = new RequestModel();
		requestModel.setCls(KonwLedge.class);
		RequestParams params = new RequestParams();
		requestModel.setShowErrorMessage(true);
		// page and pageSize are turned into strings before sending; the server receives them as
		// "pageNum" and "pageSize".
		params.put("pageNum", "" + page);
		params.put("pageSize", "" + pageSize);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.ListUrlIP);
		httpClient.post(requestModel, handler);
	}

	/**
	 * 知识头条详细信息
	 */
	public void getlearnkonwledgeList(String knowledgeId, int page, int pageSize,
			String userId, String type, CustomAsyncResponehandler handler) {
		// Detail list for one knowledge item. type and userId pass through unchanged, and paging
		// is turned into text as in getkonwledgeList.
		RequestModel requestModel = new RequestModel();
		requestModel.setCls(LearnKnowledge.class);
		RequestParams params = new RequestParams();
		requestModel.setShowErrorMessage(true);
		params.put("knowledgeId", knowledgeId);
		params.put("userId", userId);
		params.put("type", type);
		params.put("pageNum", "" + page);
		params.put("pageSize", "" + pageSize);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.DetailListURL);
		httpClient.post(requestModel, handler);
	}

	/**
	 * 写妙方
	 */
	public void addCoup(String userId, String userType, String id,
			String content, String photoUrl, String coupId,
			CustomAsyncResponehandler handler) {
		// Creates or edits an entry. The argument named id is sent as knowledgeDetailsId, while
		// the key id carries coupId and is added only when StringUtils.isEmpty reports coupId as
		// non-empty.
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		requestModel.setShowErrorMessage(true);
		params.put("userId", userId);
		params.put("userType", userType);
		params.put("knowledgeDetailsId", id);
		params.put("content", content);
		if (!StringUtils.isEmpty(coupId)) {
			params.put("id", coupId);
		}
		params.put("photo", photoUrl);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.AddCoup);
		httpClient.post(requestModel, handler);
	}

	/**
	 * 删除之思妙想
	 */
	public void deleteCoup(String userId, String id,
			CustomAsyncResponehandler handler) {
		// The id argument goes out as wonderfulOpinionId; no result class is set.
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		requestModel.setShowErrorMessage(true);
		params.put("wonderfulOpinionId", id);
		params.put("userId", userId);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.DeleteCoup);
		httpClient.post(requestModel, handler);
	}

	/**
	 * 点赞或收藏
	 */
	public void priseOrCollection(String recordId, String userId, String type,
			String recordType, CustomAsyncResponehandler handler) {
		// Posts with a loading dialog. cancelPriseOrCollection sends the same recordId, userId and
		// type, but recordType is sent only here.
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		requestModel.setShowErrorMessage(true);
		params.put("recordId", recordId);
		params.put("userId", userId);
		params.put("type", type);
		params.put("recordType", recordType);
		requestModel.setShowDialog(true);
		requestModel.setDialogMsg("加载中...");
		requestModel.setParams(params);
		requestModel.setUrl(Urls.PraiseUrl);
		httpClient.post(requestModel, handler);
	}

	/**
	 * 查看
	 */
	public void getReadCoupList(String recuserId, String userId, String type,
			int page, int pageSize, CustomAsyncResponehandler handler) {
		// recuserId is sent as recordUserId, separate from userId. Prefixing type with "" changes
		// it only when it is null, turning it into the text null, while the int page and pageSize
		// become text.
		RequestModel requestModel = new RequestModel();
		requestModel.setCls(Coup.class);
		RequestParams params = new RequestParams();
		requestModel.setShowErrorMessage(true);
		params.put("recordUserId", recuserId);
		params.put("type", "" + type);
		params.put("pageNum", "" + page);
		params.put("pageSize", "" + pageSize);
		params.put("userId", userId);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.getReadCoupList);
		httpClient.post(requestModel, handler);
	}

	/**
	 * 获得关于自己的知识头条的妙方
	 */
	public void getaboutklCoupList(String klID, String userId, String page,
			String pageSize, CustomAsyncResponehandler handler) {
		// klID is sent as knowledgeId, and results map to Coup.
		RequestModel requestModel = new RequestModel();
		requestModel.setCls(Coup.class);
		RequestParams params = new RequestParams();
		requestModel.setShowErrorMessage(true);
		params.put("knowledgeId", klID);
		// page and pageSize are strings already; this concatenation only turns null into "null".
		params.put("pageNum", "" + page);
		params.put("pageSize", "" + pageSize);
		params.put("userId", userId);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.getBdReadCoupList);
		httpClient.post(requestModel, handler);
	}

	/**
	 * 取消点赞或收藏
	 */
	public void cancelPriseOrCollection(String recordId, String userId,
			String type, CustomAsyncResponehandler handler) {
		// Counterpart of priseOrCollection: it shows a loading dialog and sends no recordType.
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		requestModel.setShowErrorMessage(true);
		params.put("recordId", recordId);
		params.put("userId", userId);
		params.put("type", type);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.CancleUrl);
		requestModel.setShowDialog(true);
		requestModel.setDialogMsg("加载中...");
		httpClient.post(requestModel, handler);
	}

	/**
	 * 查询既往病史
	 */
	public void getCase(String userId, CustomAsyncResponehandler handler) {
		// Loads the past medical history with no dialog; results map to NewCase.
		RequestModel requestModel = new RequestModel();
		requestModel.setCls(NewCase.class);
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.getCaseHistory);
		httpClient.post(requestModel, handler);
	}

	/**
	 * Identical to getCase except for the loading dialog, so any change to the request body has to
	 * be made in both methods.
	 */
	public void getCaseANDshowDialog(String userId, CustomAsyncResponehandler handler) {
		RequestModel requestModel = new RequestModel();
		requestModel.setCls(NewCase.class);
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.getCaseHistory);
		requestModel.setShowDialog(true);
		requestModel.setDialogMsg("加载中...");
		httpClient.post(requestModel, handler);
	}
	/**
	 * 更新既往病史
	 */
	public void updateCase(NewCase item, CustomAsyncResponehandler handler) {
		// userId is read from the static AppContext.currentUser rather than from item, so
		// currentUser must be set before this is called. The remaining fields come straight from
		// item.
		RequestModel requestModel = new RequestModel();
		requestModel.setCls(NewCase.class);
		RequestParams params = new RequestParams();
		params.put("diabetesType", item.getDiabetesType());
		params.put("concurrentType", item.getConcurrentType());
		params.put("healthType", item.getHealthType());
		params.put("solutionType", item.getSolutionType());
		params.put("userId", AppContext.currentUser.getUserId());
		params.put("diagnosisTime", item.getDiagnosisTime());
		requestModel.setParams(params);
		requestModel.setUrl(Urls.updateCaseHistory);
		httpClient.post(requestModel, handler);
	}
	/**
	 * 查询既往病史下拉框
	 */
	public void getType(int type, String userId,
			CustomAsyncResponehandler handler) {
		// The int type picks one of four dropdown sources. For example, type 3 posts to
		// Urls.getHealthyCondition and type 1 to Urls.getDiabetesType.
		RequestModel requestModel = new RequestModel();
		requestModel.setCls(Type.class);
		RequestParams params = new RequestParams();
		requestModel.setParams(params);
		// Each check is independent. A value outside 1 to 4 matches none of them, so no URL is set
		// before posting.
		if (type == 1)
			requestModel.setUrl(Urls.getDiabetesType);
		if (type == 2)
			requestModel.setUrl(Urls.getConcurrentSituation);
		if (type == 3)
			requestModel.setUrl(Urls.getHealthyCondition);
		if (type == 4)
			requestModel.setUrl(Urls.getDiabetesTreatment);
		requestModel.setShowDialog(true);
		requestModel.setDialogMsg("加载中...");
		httpClient.post(requestModel, handler);
	}
	
	/**
	 * 用户注册
	 */
	public void userRegister(String phoneModel,String currentVersion,String userName,String pwd,String VerifyCode,CustomAsyncResponehandler handler) {
		// Uses the same phoneModel, currentVersion and userName keys as postLoginUser, plus
		// password and verifyCode; the reply maps to User.
		RequestModel requestModel = new RequestModel();
		requestModel.setCls(User.class);
		requestModel.setShowErrorMessage(true);
		RequestParams params = new RequestParams();
		params.put("phoneModel",phoneModel);
		params.put("currentVersion",currentVersion);
		params.put("userName",userName);
		params.put("password",pwd);
		params.put("verifyCode",VerifyCode);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.userRegister);
		httpClient.post(requestModel,handler);
	}
	/**
	 * 获取常用语列表
	 */
	public void getLanguageList(String userId,String pagenum,String pageSize,CustomAsyncResponehandler handler) {
		// userId is sent as createUserId, and the paging values pass as given because they are
		// already text.
		RequestModel requestModel = new RequestModel();
		requestModel.setCls(LanguageModel.class);
		requestModel.setShowErrorMessage(true);
		RequestParams params = new RequestParams();
		params.put("createUserId",userId);
		params.put("pageNum",pagenum);
		params.put("pageSize",pageSize);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.getLangueList);
		httpClient.post(requestModel,handler);
	}
	/**
	 * 新增常用语
	 */
	public void addLanguageList(String userId,String content,CustomAsyncResponehandler handler) {
		// Adds one phrase owned by createUserId; no result class is set.
		RequestModel requestModel = new RequestModel();
		requestModel.setShowErrorMessage(true);
		RequestParams params = new RequestParams();
		params.put("createUserId",userId);
		params.put("content",content);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.addLanguage);
		httpClient.post(requestModel,handler);
	}
	/**
	 * 删除常用语
	 */
	public void deletdLanguageList(String content,CustomAsyncResponehandler handler) {
		// The argument, though named content, is sent under the key commonLanguageIds.
		RequestModel requestModel = new RequestModel();
		requestModel.setShowErrorMessage(true);
		RequestParams params = new RequestParams();
		params.put("commonLanguageIds",content);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.deleteLanguage);
		httpClient.post(requestModel,handler);
	}
	/*
	 * 获取各种数量
	 */
	public void getInfoNumber(String userId,CustomAsyncResponehandler handler) {
		// Sends only userId; results map to NumberModel.
		RequestModel requestModel = new RequestModel();
		requestModel.setCls(NumberModel.class);
		requestModel.setShowErrorMessage(true);
		RequestParams params = new RequestParams();
		params.put("userId",userId);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.getNumber);
		httpClient.post(requestModel,handler);
	}
	/*
	 * 意见反馈
	 */
	public void postOpinion(String userId,String content,String phone,CustomAsyncResponehandler handler) {
		// content is sent under opinion, and the phone argument under remarks.
		RequestModel requestModel = new RequestModel();
		requestModel.setShowErrorMessage(true);
		RequestParams params = new RequestParams();
		params.put("createUserId",userId);
		params.put("opinion",content);
		params.put("remarks",phone);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.addFeedback);
		httpClient.post(requestModel,handler);
	}
	/**
	 * 获取关于我的妙方
	 * @param handler
	 */
	public void getAboutCoup(String id,String pageNun,String userid,String pageSize,CustomAsyncResponehandler handler) {
		// id is sent as knowledgeDetailsId and pageNun as pageNum; results map to Coup.
		RequestModel requestModel = new RequestModel();
		requestModel.setShowErrorMessage(true);
		requestModel.setCls(Coup.class);
		RequestParams params = new RequestParams();
		params.put("knowledgeDetailsId",id);
		params.put("pageNum",pageNun);
		params.put("userId",userid);
		params.put("pageSize",pageSize);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.getAboutCoup);
		httpClient.post(requestModel,handler);
	}

	public void loginHX(final String mobileNumber,final String password, final EMCallBack callback) {
		// Only the mobile number is logged, under the tag HX.
		Log.d("HX",mobileNumber);
		// Each call starts a new thread for the login, so repeated calls start repeated threads.
		new Thread(new Runnable() {
			public void run() {
				// prepare gives this worker thread its own Looper and must come before loop.
				// Without it, code on this thread that needs a Looper, such as a Handler built
				// without one, would throw.
				Looper.prepare();
				EMChatManager.getInstance().login(mobileNumber,password,callback);
				// loop blocks here and processes the thread's messages, so the thread stays alive
				// after login returns, until its Looper is quit.
				Looper.loop();
			}
		}).start();

	}
	/**
	 * 发表评论
	 */
	public void commentInsert(int recordType,String wonderfulOpinionId, String commentUserId, String commentUserType,
							  String content, String pid,CustomAsyncResponehandler handler) {
		// recordType is an int turned into text; pid is sent as given, even when it is null or
		// empty.
		RequestModel requestModel = new RequestModel();
		requestModel.setShowErrorMessage(true);
		RequestParams params = new RequestParams();
		params.put("wonderfulOpinionId",wonderfulOpinionId);
		params.put("commentUserId",commentUserId);
		params.put("commentUserType",commentUserType);
		params.put("content",content);
		params.put("pid",pid);
		params.put("recordType",""+recordType);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.commentInsert);
		httpClient.post(requestModel,handler);
	}
	/**
	 * 评论列表
	 */
	public void getCommentList(String wonderfulOpinionId,String userId,String type,String commentUserId, String commentUserType,
							   String pageNum,String pageSize,CustomAsyncResponehandler handler) {
		// Every filter, both commenter fields and the paging values are sent as given.
		RequestModel requestModel = new RequestModel();
		requestModel.setShowErrorMessage(true);
		RequestParams params = new RequestParams();
		params.put("wonderfulOpinionId",wonderfulOpinionId);
		params.put("userId",userId);
		params.put("type",type);
		params.put("commentUserId",commentUserId);
		params.put("commentUserType",commentUserType);
		params.put("pageNum",pageNum);
		params.put("pageSize",pageSize);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.commentList);
		httpClient.post(requestModel,handler);
	}

	// 获取之思妙想具体信息
	public void getCoupDetailById(String wonderfulOpinionId,CustomAsyncResponehandler handler){
		// Reads userId from AppContext.currentUser and fixes paging at pageNum 0 and pageSize 10.
		// Callers therefore cannot page this request, and currentUser must be set first.
		RequestModel requestModel = new RequestModel();
		requestModel.setShowErrorMessage(true);
		RequestParams params = new RequestParams();
		params.put("wonderfulOpinionId",wonderfulOpinionId);
		params.put("userId", AppContext.currentUser.getUserId());
		params.put("pageNum","0");
		params.put("pageSize","10");
		requestModel.setParams(params);
		requestModel.setUrl(Urls.getCoupDetailById);
		requestModel.setShowDialog(true);
		requestModel.setDialogMsg("正在加载");
		httpClient.post(requestModel,handler);
	}
	/**
	 * 获得更新信息
	 */
	public void getVersion(String apptype,int version,CustomAsyncResponehandler handler){
		// version is sent as an int; the reply maps to AppVersionInfo.
		RequestModel requestModel = new RequestModel();
		requestModel.setShowErrorMessage(true);
		requestModel.setCls(AppVersionInfo.class);
		RequestParams params = new RequestParams();
		params.put("appType",apptype);
		params.put("version",version);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.getAppVersion);
		httpClient.post(requestModel,handler);
	}
	/**
	 * 获得医院列表
	 */
	public void getAllHospitalList(CustomAsyncResponehandler handler){
		// Sends type fixed at "0" with a loading dialog.
		RequestModel requestModel = new RequestModel();
		requestModel.setShowErrorMessage(true);
		requestModel.setCls(AppVersionInfo.class);
		RequestParams params = new RequestParams();
		params.put("type","0");
		requestModel.setParams(params);
		requestModel.setUrl(Urls.getHospital);
		requestModel.setShowDialog(true);
		requestModel.setDialogMsg("正在加载");
		httpClient.post(requestModel,handler);
	}
	/**
	 * 搜索医生
	 */
	public void getDoctorsWithHospitalId(String keywordName, String userId,CustomAsyncResponehandler handler){
		// Searches by keywordName together with userId, with a loading dialog.
		RequestModel requestModel = new RequestModel();
		requestModel.setShowErrorMessage(true);
		requestModel.setCls(AppVersionInfo.class);
		RequestParams params = new RequestParams();
		params.put("keywordName",keywordName);
		params.put("userId",userId);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.getDoctorsWithHospitalId);
		requestModel.setShowDialog(true);
		requestModel.setDialogMsg("正在加载");
		httpClient.post(requestModel,handler);
	}

	/**
	 * 获得所有医生列表
	 */
	public void getAllDoctorList(boolean setShowDialog,String userID, String pageNum, String pageSize,String key,CustomAsyncResponehandler handler){
		// The page number goes out as pageNumber rather than the pageNum most other list calls
		// here use. The caller decides through setShowDialog whether the dialog appears, and
		// results map to Doctor.
		RequestModel requestModel = new RequestModel();
		requestModel.setShowErrorMessage(true);
		requestModel.setCls(Doctor.class);
		RequestParams params = new RequestParams();
		params.put("userId",userID);
		params.put("pageNumber",pageNum);
		params.put("pageSize",pageSize);
		params.put("keywordName", key);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.getDoctor);
		requestModel.setShowDialog(setShowDialog);
		requestModel.setDialogMsg("正在加载");
		httpClient.post(requestModel,handler);
	}
	/**
	 *是否赠送了小花
	 */
	public void getuserIsFlower(String doctorId , String userId, CustomAsyncResponehandler handler){
		// Posts doctorId and userId with no result class, dialog or error flag.
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		params.put("doctorId",doctorId);
		params.put("userId",userId);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.getuserIsFlower);
		httpClient.post(requestModel,handler);
	}

	/**
	 *获取帮助列表
	 */
	public void getHelpList(String pageNum, String pageSize, CustomAsyncResponehandler handler){
		// Results map to HelpModel, and no dialog is shown.
		RequestModel requestModel = new RequestModel();
		requestModel.setShowErrorMessage(true);
		requestModel.setCls(HelpModel.class);
		RequestParams params = new RequestParams();
		params.put("pageNum",pageNum);
		params.put("pageSize",pageSize);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.getHelpList);
		httpClient.post(requestModel,handler);
	}

	/**
	 *删除记录
	 */
	public void deleteRecort( String id, CustomAsyncResponehandler handler){
		// Deletes one record by kpisRecordId, the key saveData sends for an existing record.
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		params.put("kpisRecordId",id);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.deleteKpisRecord);
		httpClient.post(requestModel,handler);
	}

	// 系统消息列表
	public void getSystemNoticeList(String userId,boolean isShow, CustomAsyncResponehandler handler){
		// Unpaged form: userType is fixed at the int 0, and isShow controls the dialog.
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		requestModel.setShowErrorMessage(true);
		params.put("userId",userId);
		params.put("userType",0);
		requestModel.setParams(params);
		requestModel.setDialogMsg("正在加载");
		requestModel.setUrl(Urls.systemnNoticeList);
		requestModel.setShowDialog(isShow);
		httpClient.post(requestModel, handler);
	}

	/**
	 * Paged form of the same URL. pageNum and pageSize are ints put as they are rather than turned
	 * into text, unlike getkonwledgeList.
	 */
	public void getSystemNoticeList(String userId,int pageNum,int pageSize,boolean isShow,  CustomAsyncResponehandler handler){
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		requestModel.setShowErrorMessage(true);
		params.put("userId",userId);
		params.put("userType",0);
		params.put("pageNum",pageNum);
		params.put("pageSize",pageSize);
		requestModel.setParams(params);
		requestModel.setDialogMsg("正在加载...");
		requestModel.setUrl(Urls.systemnNoticeList);
		requestModel.setShowDialog(isShow);
		httpClient.post(requestModel, handler);
	}

	/**
	 *系统消息单条详细信息
	 */
	public void getSystemnNotice(String userId,String noticeId,  CustomAsyncResponehandler handler){
		// Fetches one notice by noticeId with the dialog shown.
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		requestModel.setShowErrorMessage(true);
		params.put("userId",userId);
		params.put("noticeId",noticeId);
		requestModel.setParams(params);
		requestModel.setDialogMsg("正在加载");
		requestModel.setUrl(Urls.systemnNotice);
		requestModel.setShowDialog(true);
		httpClient.post(requestModel, handler);
	}
	// 用户拉区聊天记录
	public void getChatHistory(String userName,String tagUser,String page,String cursor,  CustomAsyncResponehandler handler){
		// page and cursor are passed together as given, with no dialog.
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		requestModel.setShowErrorMessage(true);
		params.put("userName",userName);
		params.put("tagUser",tagUser);
		params.put("page",page);
		params.put("cursor",cursor);
		requestModel.setParams(params);
		requestModel.setUrl(Urls.getChatHistory);
		httpClient.post(requestModel,handler);
	}
	// 绑定微信账号
	public void accountBinding(String userId,String unionId,String openId,CustomAsyncResponehandler handler){
		// Links the user to unionId and openId, with a dialog.
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		requestModel.setShowErrorMessage(true);
		params.put("userId",userId);
		params.put("unionId",unionId);
		params.put("openId",openId);
		requestModel.setParams(params);
		requestModel.setDialogMsg("正在加载");
		requestModel.setUrl(Urls.accountBinding);
		requestModel.setShowDialog(true);
		httpClient.post(requestModel,handler);
	}


	/**
	 * 积分信息返回
	 */
	public void getMyIntegra(String userId,String isOnlyIntegra,CustomAsyncResponehandler handler){
		// userType is fixed at "0". isOnlyIntegra is sent only when StringUtils.isEmpty reports it
		// as non-empty, and the dialog is turned off on both branches.
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		requestModel.setShowErrorMessage(true);
		params.put("userId", userId);
		params.put("userType","0");
		if(!StringUtils.isEmpty(isOnlyIntegra)){
			params.put("isOnlyIntegra",isOnlyIntegra);
			requestModel.setShowDialog(false);
		} else
			requestModel.setShowDialog(false);
		requestModel.setParams(params);
		requestModel.setDialogMsg("正在加载");
		requestModel.setUrl(Urls.getMyIntegra);
		httpClient.post(requestModel,handler);

	}


	// 个人积分明细信息
	public void getMyRecord(String userId,String pages,String rows,CustomAsyncResponehandler handler){
		// Paging here uses the keys pages and rows, as in geMytIndent and getProduct; no dialog is
		// shown.
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		requestModel.setShowErrorMessage(true);
		params.put("userId", userId);
		params.put("pages", pages);
		params.put("rows", rows);
		requestModel.setParams(params);
		requestModel.setDialogMsg("正在加载");
		requestModel.setUrl(Urls.getMyRecord);
		requestModel.setShowDialog(false);
		httpClient.post(requestModel,handler);
	}
	// 签到增加积分
	public void SignInAdd(String userId,CustomAsyncResponehandler handler){
		// Sends only userId, with a dialog.
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		requestModel.setShowErrorMessage(true);
		params.put("userId", userId);
		requestModel.setParams(params);
		requestModel.setDialogMsg("正在加载");
		requestModel.setUrl(Urls.SignInAdd);
		requestModel.setShowDialog(true);
		httpClient.post(requestModel,handler);
	}

	// 返回积分规则
	public void getIntegralRule(String userType,CustomAsyncResponehandler handler){
		// Sends only userType, with a dialog.
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		requestModel.setShowErrorMessage(true);
		params.put("userType", userType);
		requestModel.setParams(params);
		requestModel.setDialogMsg("正在加载");
		requestModel.setUrl(Urls.getIntegralRule);
		requestModel.setShowDialog(true);
		httpClient.post(requestModel,handler);
	}

	// 返回积分订单列表
	public void geMytIndent(String userId,String pages,String rows,CustomAsyncResponehandler handler){
		// Same pages and rows paging as getMyRecord, with no dialog.
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		requestModel.setShowErrorMessage(true);
		params.put("userId", userId);
		params.put("pages", pages);
		params.put("rows", rows);
		requestModel.setParams(params);
		requestModel.setDialogMsg("正在加载");
		requestModel.setUrl(Urls.geMytIndent);
		requestModel.setShowDialog(false);
		httpClient.post(requestModel,handler);
	}

	// 保存积分订单
	public void saveIndent(String userId,String productId,String address,String phone,String number,
						   String consignee,CustomAsyncResponehandler handler){
		// All six order fields are sent as given; number is a String here.
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		requestModel.setShowErrorMessage(true);
		params.put("userId", userId);
		params.put("productId", productId);
		params.put("address", address);
		params.put("phone", phone);
		params.put("number", number);
		params.put("consignee", consignee);
		requestModel.setParams(params);
		requestModel.setDialogMsg("正在加载");
		requestModel.setUrl(Urls.saveIndent);
		requestModel.setShowDialog(true);
		httpClient.post(requestModel,handler);
	}

	// 积分商城列表
	public void getProduct(String pages,String rows,CustomAsyncResponehandler handler){
		// Product list paged by pages and rows, with a dialog.
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		requestModel.setShowErrorMessage(true);
		params.put("pages", pages);
		params.put("rows", rows);
		requestModel.setParams(params);
		requestModel.setDialogMsg("正在加载");
		requestModel.setUrl(Urls.getProduct);
		requestModel.setShowDialog(true);
		httpClient.post(requestModel,handler);
	}

	// wx登录
	public void userWxLogin(String unionId,String openId,String accessToken,CustomAsyncResponehandler handler){
		// Posts the three login values with a dialog. No result class is set, unlike
		// postLoginUser, which maps to User.
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		params.put("unionId", unionId);
		params.put("openId", openId);
		params.put("accessToken", accessToken);
		requestModel.setShowErrorMessage(true);
		requestModel.setParams(params);
		requestModel.setDialogMsg("正在加载");
		requestModel.setUrl(Urls.userWxLogin);
		requestModel.setShowDialog(true);
		httpClient.post(requestModel,handler);
	}


	/**
	 * Fetches one task by taskCode with a dialog.
	 */
	public void getTaskInfo(String taskCode,CustomAsyncResponehandler handler){
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		params.put("taskCode", taskCode);
		requestModel.setShowErrorMessage(true);
		requestModel.setParams(params);
		requestModel.setDialogMsg("正在加载");
		requestModel.setUrl(Urls.getTaskInfo);
		requestModel.setShowDialog(true);
		httpClient.post(requestModel,handler);
	}

	/**
	 * Sends productId together with userId, with a dialog.
	 */
	public void getProductInfo(String productId,String userId,CustomAsyncResponehandler handler){
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		params.put("productId", productId);
		params.put("userId", userId);
		requestModel.setShowErrorMessage(true);
		requestModel.setParams(params);
		requestModel.setDialogMsg("正在加载");
		requestModel.setUrl(Urls.getProductInfo);
		requestModel.setShowDialog(true);
		httpClient.post(requestModel,handler);
	}

	// 邀请好友记录条数
	public void InviteFriends(String userId,CustomAsyncResponehandler handler){
		// Posts only userId, with no dialog and no error display flag.
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		requestModel.setParams(params);
		requestModel.setDialogMsg("正在加载");
		requestModel.setUrl(Urls.InviteFriends);
		requestModel.setShowDialog(false);
		httpClient.post(requestModel,handler);
	}
	// 用户积分和信息数（含邀请好友和签到的积分值）
	public void getPersonalData(String userId,CustomAsyncResponehandler handler){
		// userType is fixed at "0" as in getMyIntegra; no dialog or error flag is set.
		RequestModel requestModel = new RequestModel();
		RequestParams params = new RequestParams();
		params.put("userType", "0");
		params.put("userId", userId);
		requestModel.setParams(params);
		requestModel.setDialogMsg("正在加载");
		requestModel.setUrl(Urls.getPersonalData);
		requestModel.setShowDialog(false);
		httpClient.post(requestModel,handler);
	}


}
