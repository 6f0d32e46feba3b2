/*
 * Builds and sends the app's server calls. Most public methods pack their arguments into a
 * RequestParams and wrap it in a RequestModel. The model also carries the endpoint from Urls, the
 * class to parse the reply into, and dialog and error-display flags. The model and the caller's
 * CustomAsyncResponehandler then go to the static CustomAsyncHttpClient, so results arrive later
 * through the handler and no method returns data. Callers get the one shared instance from
 * getInstance, which also replaces the client on every call. loginHX is the exception: it runs the
 * chat SDK login on its own thread and reports through an EMCallBack.
 */
package com.evtanor.yitangty_alpha.net;

import android.content.Context;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.evtanor.yitangty_alpha.app.AppContext;
import com.evtanor.yitangty_alpha.app.ui.fragment.DataInfoFragment;
import com.evtanor.yitangty_alpha.model.AppVersionInfo;
import com.evtanor.yitangty_alpha.model.Coup;
import com.evtanor.yitangty_alpha.model.Doctor;
import com.evtanor.yitangty_alpha.model.Drug;
import com.evtanor.yitangty_alpha.model.DrugItem;
import com.evtanor.yitangty_alpha.model.DrugType;
import com.evtanor.yitangty_alpha.model.HelpModel;
import com.evtanor.yitangty_alpha.model.Hospital;
import com.evtanor.yitangty_alpha.model.KonwLedge;
import com.evtanor.yitangty_alpha.model.LanguageModel;
import com.evtanor.yitangty_alpha.model.LearnKnowledge;
import com.evtanor.yitangty_alpha.model.NewCase;
import com.evtanor.yitangty_alpha.model.NumberModel;
import com.evtanor.yitangty_alpha.model.Record;
import com.evtanor.yitangty_alpha.model.RequestModel;
import com.evtanor.yitangty_alpha.model.Type;
import com.evtanor.yitangty_alpha.model.User;
import com.evtanor.yitangty_alpha.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Holds no per-request state of its own. Each request method builds a fresh RequestModel and
 * RequestParams, so calls do not share parameters. The exception is the three methods that write
 * the requestModel field.
 */
public class HttpRequest {
    /**
     * Static and replaced on every getInstance call. All instance methods post through whichever
     * client the most recent getInstance created.
     */
    private static CustomAsyncHttpClient httpClient;
    /**
     * Created once, lazily, inside getInstance and then handed to every caller of either overload.
     */
    private static HttpRequest mInstance;
    /**
     * Written by postInsertscore, getSelectSecretary and postrecord, which assign a new model here
     * before posting. Each of those calls overwrites the previous one. Every other method declares
     * a local of the same name and leaves this field alone.
     */
    private RequestModel requestModel;

    /*单例模式*/
    public static HttpRequest getInstance(Context context) {
        // The client is rebuilt before the null check. Even when the instance already exists, this
        // call swaps the client used by every later request on the shared instance.
        httpClient = new CustomAsyncHttpClient(context);
        // The outer check skips the lock once the instance exists. The inner check inside the
        // synchronized block stops two threads that both saw null from each creating an instance.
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
     * Same lazy creation as the Context overload, but the client is built with a null Context.
     * Requests made after this call go through that context-less client until another getInstance
     * call replaces it.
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

    /*登录*/
    public void postLoginUser(String phoneModel, String currentVersion, String mobile, String password, CustomAsyncResponehandler res) {
        // The login post carries the device model and app version along with the credentials, and
        // the reply is parsed as User. A loading dialog that the user cannot cancel is requested,
        // and server error messages are set to be shown.
        RequestModel model = new RequestModel();
        RequestParams params = new RequestParams();
        params.put("phoneModel", phoneModel);
        params.put("currentVersion", currentVersion);
        params.put("userName", mobile);
        params.put("password", password);
        model.setParams(params);
        model.setCls(User.class);
        model.setShowErrorMessage(true);
        model.setUrl(Urls.userLogin);
        model.setParams(params);
        model.setShowDialog(true);
        model.setDialogMsg("正在登录");
        model.setIsDialogCancleAble(false);
        httpClient.post(model, res);
    }

    /*环信的登录*/
    public void loginHX(String userName, String password, EMCallBack res) {
        // Logs the user name under the HX tag before the login thread starts.
        Log.d("HX", userName);
        // The login runs on a new thread rather than the caller's. This method returns at once,
        // and the outcome reaches the caller only through the EMCallBack.
        new Thread(new Runnable() {

            public void run() {
                // Looper.prepare gives this new thread a message queue before login is called; any
                // Handler created on the thread without one would throw.
                Looper.prepare();
                EMChatManager.getInstance().login(userName, password, res);
                // Looper.loop blocks and processes messages posted to this thread, and does not
                // return until the looper is quit. The thread therefore stays alive after login
                // returns.
                Looper.loop();
            }
        }).start();
    }

    public void postInsertscore(@NonNull CustomAsyncResponehandler res) {
        // Assigns the shared requestModel field instead of a local, replacing whatever model the
        // previous field-writing call left there.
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
        httpClient.post(requestModel, res);
    }

    /**
     * Uses httpClient.get rather than post, adds no parameters, and requests a dialog the user can
     * cancel.
     */
    public void getSelectSecretary(@NonNull CustomAsyncResponehandler res) {
        requestModel = new RequestModel();
        requestModel.setShowDialog(true);
        requestModel.setDialogMsg("正在加载");
        requestModel.setIsDialogCancleAble(true);
        httpClient.get(requestModel, res);
    }

    /*查询用户某一类的数据记录*/
    public void postrecord(String userId, int logType, CustomAsyncResponehandler res) {

        // Writes the shared field like postInsertscore. The reply is parsed as Record, and a
        // non-cancelable loading dialog is requested.
        requestModel = new RequestModel();
        requestModel.setCls(Record.class);
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        // logType goes in as an int here, while getSugerChart and getChatRecord post the same key
        // as a String.
        params.put("logType", logType);
        requestModel.setParams(params);
        requestModel.setUrl(Urls.getKpisRecord);
        requestModel.setShowDialog(true);
        requestModel.setDialogMsg("正在加载");
        requestModel.setIsDialogCancleAble(false);
        requestModel.setShowErrorMessage(true);
        httpClient.post(requestModel, res);
    }

    /*查询一个用户的所有用药信息*/
    public void postAllMedicationInfo(String userId, CustomAsyncResponehandler res) {
        // The local shadows the requestModel field, so this call leaves the field untouched. No
        // dialog or error flags are set, so whatever RequestModel starts with applies.
        RequestModel requestModel = new RequestModel();
        requestModel.setCls(DrugItem.class);
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        requestModel.setParams(params);
        requestModel.setUrl(Urls.getMedicationPlan);
        httpClient.post(requestModel, res);
    }

    /*删除一条用药信息*/
    public void postDeletrAllMedicationInfo(String planId, CustomAsyncResponehandler res) {
        // Only planId identifies the plan to delete. The reply class is DrugItem, the same as the
        // list call.
        RequestModel requestModel = new RequestModel();
        requestModel.setCls(DrugItem.class);
        RequestParams params = new RequestParams();
        params.put("planId", planId);
        requestModel.setParams(params);
        requestModel.setUrl(Urls.deleteMedicationPlan);
        httpClient.post(requestModel, res);
    }

    /*添加用药记录*/
    public void updateMedicationPlan(String planId, String userId, String drudId, String doses, String medicationTimes, CustomAsyncResponehandler res) {
        // The reply is parsed as Record rather than DrugItem, unlike the other medication calls. A
        // dialog is requested with no message set.
        RequestModel requestModel = new RequestModel();
        requestModel.setCls(Record.class);
        requestModel.setShowDialog(true);
        RequestParams params = new RequestParams();
        // "".equals(planId) is false for null too, so a null planId passes this check and is
        // handed to put; only the exact empty string skips it. Example: planId "" sends only
        // userId, drudId, doses and medicationTimes, while planId "12" also sends planId=12.
        if (!"".equals(planId)) {
            params.put("planId", planId);
        }
        params.put("userId", userId);
        params.put("drudId", drudId);
        params.put("doses", doses);
        params.put("medicationTimes", medicationTimes);
        requestModel.setParams(params);
        requestModel.setUrl(Urls.updateMedicationPlan);
        httpClient.post(requestModel, res);
    }

    /*根据用户，清空他的所有用药*/
    public void deleteMedicationPlan(String userId, CustomAsyncResponehandler res) {
        // Identifies the plans to clear by user id alone. No reply class is set.
        RequestModel requestModel = new RequestModel();
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        requestModel.setParams(params);
        requestModel.setUrl(Urls.deleteMedicationPlanByUserId);
        httpClient.post(requestModel, res);
    }

    /*获取所有种类的药品*/
    public void getDrugType(CustomAsyncResponehandler res) {
        // Sends an empty RequestParams, so the post carries a params object with no keys. The
        // reply is parsed into DrugType.
        RequestModel requestModel = new RequestModel();
        requestModel.setCls(DrugType.class);
        RequestParams params = new RequestParams();
        requestModel.setParams(params);
        requestModel.setUrl(Urls.getYpCategory);
        httpClient.post(requestModel, res);
    }

    /*搜索药品*/
    public void getDrug(String drugName, String drugChemicalCategoryCode, CustomAsyncResponehandler res) {
        // Both search keys are sent on every call, whatever their values. Matches are parsed into
        // Drug.
        RequestModel requestModel = new RequestModel();
        requestModel.setCls(Drug.class);
        RequestParams params = new RequestParams();
        params.put("drugName", drugName);
        params.put("drugChemicalCategoryCode", drugChemicalCategoryCode);
        requestModel.setParams(params);
        requestModel.setUrl(Urls.getYp);
        httpClient.post(requestModel, res);
    }

    /*保存新加入的数据的信息到服务器**/
    public void saveData(Record record, CustomAsyncResponehandler res) {
        // record must be non-null, because getId and the other getters are called on it directly.
        RequestModel requestModel = new RequestModel();
        requestModel.setCls(Record.class);
        RequestParams params = new RequestParams();
        // A record that has an id sends it as kpisRecordId, and a record without one omits the
        // key. Both cases post to updateKpisRecord with the same remaining fields.
        if (record.getId() != null) {
            params.put("kpisRecordId", record.getId());
        }
        // userId is taken from the cached user in AppContext, not from the record. A cached user
        // must therefore exist before this is called.
        params.put("userId", AppContext.getApplication().getCacheUser().getUserId());
        params.put("remarks", record.getRemarks());
        params.put("logTime", record.getLogTime());
        params.put("logType", record.getLogType());
        params.put("logVal1", record.getLogVal1());
        params.put("logVal2", record.getLogVal2());
        params.put("logVal3", record.getLogVal3());
        requestModel.setParams(params);
        requestModel.setUrl(Urls.updateKpisRecord);
        httpClient.post(requestModel, res);
    }

    /*修改用户信息*/
    public void updateInfo(User user, CustomAsyncResponehandler res) {
        // Every profile field below is sent on each call. The User passed in should carry current
        // values for all of them, not only the changed ones.
        RequestModel requestModel = new RequestModel();
        requestModel.setCls(User.class);
        RequestParams params = new RequestParams();
        requestModel.setShowErrorMessage(true);
        params.put("userId", user.getUserId());
        params.put("realName", user.getRealName());
        params.put("email", user.getEmail());
        // Appending "" turns sex, age and both weights into text. For example, an age of 35 goes
        // out as "35".
        params.put("sex", user.getSex() + "");
        params.put("phone", user.getPhone());
        params.put("mobile", user.getMobile());
        params.put("area", user.getArea());
        params.put("age", user.getAge() + "");
        params.put("currentWeight", user.getCurrentWeight() + "");
        params.put("maxWeigth", user.getMaxWeigth() + "");
        params.put("labourIntensity", user.getLabourIntensity());
        params.put("photo", user.getPhoto());
        params.put("birthday", user.getBirthday());
        requestModel.setParams(params);
        requestModel.setUrl(Urls.updateUser);
        httpClient.post(requestModel, res);
    }

    /*修改昵称*/
    public void updateInfoNickName(User user, CustomAsyncResponehandler res) {
        // Only userId and nickName are sent, through a separate endpoint from the full profile
        // update.
        RequestModel requestModel = new RequestModel();
        requestModel.setCls(User.class);
        RequestParams params = new RequestParams();
        requestModel.setShowErrorMessage(true);
        params.put("userId", user.getUserId());
        params.put("nickName", user.getNickName());
        requestModel.setParams(params);
        requestModel.setUrl(Urls.updateNickName);
        httpClient.post(requestModel, res);
    }

    /*获取话题列表数据*/
    public void getkonwledgeList(int page, int pageSize, CustomAsyncResponehandler res) {
        // Page number and size are converted to text before sending. For example, page 2 with
        // pageSize 20 posts pageNum "2" and pageSize "20".
        RequestModel requestModel = new RequestModel();
        requestModel.setCls(KonwLedge.class);
        RequestParams params = new RequestParams();
        requestModel.setShowErrorMessage(true);
        params.put("pageNum", "" + page);
        params.put("pageSize", "" + pageSize);
        requestModel.setParams(params);
        requestModel.setUrl(Urls.ListUrlIP);
        httpClient.post(requestModel, res);
    }

    /*获取话题详情列表*/
    public void getlearnkonwledgeList(String knowledgeId, int page, int pageSize, String userId, String type, CustomAsyncResponehandler res) {
        // Pages the same way as getkonwledgeList and adds the topic id, the viewing user and a
        // type string. The reply is parsed as LearnKnowledge.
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
        httpClient.post(requestModel, res);
    }


    /*添加精彩观点*/
    public void addCoup(String userId, String userType, String knowledgeDetailsId, String content, String photo, String coupid, CustomAsyncResponehandler res) {
        // Adds and edits go to the same AddCoup endpoint. No reply class is set, so the handler
        // gets no parsed model type from here.
        RequestModel requestModel = new RequestModel();
        RequestParams params = new RequestParams();
        requestModel.setShowErrorMessage(true);
        params.put("userId", userId);
        params.put("userType", userType);
        params.put("knowledgeDetailsId", knowledgeDetailsId);
        params.put("content", content);
        // The id key is added only when StringUtils.isEmpty reports coupid as non-empty. Otherwise
        // the post carries no id.
        if (!StringUtils.isEmpty(coupid)) {
            params.put("id", coupid);
        }
        params.put("photo", photo);
        requestModel.setParams(params);
        requestModel.setUrl(Urls.AddCoup);
        httpClient.post(requestModel, res);
    }

    /*删除精彩观点*/
    public void deleteCoup(String userId, String wonderfulOpinionId, CustomAsyncResponehandler res) {
        // Identifies the opinion to remove by wonderfulOpinionId plus the acting userId.
        RequestModel requestModel = new RequestModel();
        RequestParams params = new RequestParams();
        requestModel.setShowErrorMessage(true);
        params.put("wonderfulOpinionId", wonderfulOpinionId);
        params.put("userId", userId);
        requestModel.setParams(params);
        requestModel.setUrl(Urls.DeleteCoup);
        httpClient.post(requestModel, res);
    }

    /*点赞/收藏*/
    public void priseOrCollection(String recordId, String userId, String type, String recordType, CustomAsyncResponehandler res) {
        // recordId, userId, type and recordType are passed through unchanged as strings. A loading
        // dialog and server error messages are requested.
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
        httpClient.post(requestModel, res);
    }

    /*取消点赞*/
    public void cancelPriseOrCollection(String recordId, String userId, String type, CustomAsyncResponehandler res) {
        // Sends the same recordId, userId and type as priseOrCollection but no recordType, and
        // posts to CancleUrl.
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
        httpClient.post(requestModel, res);
    }

    /*获取病历*/
    public void getCase(String userId, CustomAsyncResponehandler res) {
        // Fetches the case history parsed as NewCase, with no dialog or error flags set.
        RequestModel requestModel = new RequestModel();
        requestModel.setCls(NewCase.class);
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        requestModel.setParams(params);
        requestModel.setUrl(Urls.getCaseHistory);
        httpClient.post(requestModel, res);
    }

    /*获取病历，显示加载框*/
    public void getCaseANDshowDialog(String userId, CustomAsyncResponehandler res) {
        // Identical to getCase except that a loading dialog is requested.
        RequestModel requestModel = new RequestModel();
        requestModel.setCls(NewCase.class);
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        requestModel.setParams(params);
        requestModel.setUrl(Urls.getCaseHistory);
        requestModel.setShowDialog(true);
        requestModel.setDialogMsg("加载中...");
        httpClient.post(requestModel, res);
    }

    /*修改病历*/
    public void updateCase(NewCase item, CustomAsyncResponehandler res) {
        // userId comes from AppContext.currentUser, not from item. A current user must be set
        // there before this call.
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
        httpClient.post(requestModel, res);
    }

    /*获取类型列表：1糖尿病类型，2并发情况，3健康状况，4治疗方式*/
    public void getType(int type, String userId, CustomAsyncResponehandler res) {
        // The reply is parsed as Type, and the params object sent has no keys.
        RequestModel requestModel = new RequestModel();
        requestModel.setCls(Type.class);
        RequestParams params = new RequestParams();
        requestModel.setParams(params);
        // The endpoint is chosen from type: 1 goes to getDiabetesType, 2 to
        // getConcurrentSituation, 3 to getHealthyCondition and 4 to getDiabetesTreatment. Only
        // these four values assign a URL.
        if (type == 1) {
            requestModel.setUrl(Urls.getDiabetesType);
        }
        if (type == 2) {
            requestModel.setUrl(Urls.getConcurrentSituation);
        }
        if (type == 3) {
            requestModel.setUrl(Urls.getHealthyCondition);
        }
        if (type == 4) {
            requestModel.setUrl(Urls.getDiabetesTreatment);
        }
        requestModel.setShowDialog(true);
        requestModel.setDialogMsg("加载中...");
        httpClient.post(requestModel, res);
    }

    /*获取某篇文章的精品观点列表*/
    public void getAboutCoup(String knowledgeDetailsId, String page, String userId, String size, CustomAsyncResponehandler res) {
        // Page and size arrive as strings and are sent unchanged. Results are parsed into Coup.
        RequestModel requestModel = new RequestModel();
        requestModel.setShowErrorMessage(true);
        requestModel.setCls(Coup.class);
        RequestParams params = new RequestParams();
        params.put("knowledgeDetailsId", knowledgeDetailsId);
        params.put("pageNum", page);
        params.put("userId", userId);
        params.put("pageSize", size);
        requestModel.setParams(params);
        requestModel.setUrl(Urls.getAboutCoup);
        httpClient.post(requestModel, res);
    }

    /*获取观点列表*/
    public void getReadCoupList(String recordUserId, String userId, String type, int page, int pageSize, CustomAsyncResponehandler res) {
        // The page and size ints are turned into text, and type is posted as given. Results are
        // parsed into Coup.
        RequestModel requestModel = new RequestModel();
        requestModel.setCls(Coup.class);
        RequestParams params = new RequestParams();
        requestModel.setShowErrorMessage(true);
        params.put("recordUserId", recordUserId);
        params.put("type", "" + type);
        params.put("pageNum", "" + page);
        params.put("pageSize", "" + pageSize);
        params.put("userId", userId);
        requestModel.setParams(params);
        requestModel.setUrl(Urls.getReadCoupList);
        httpClient.post(requestModel, res);
    }

    /*根据话题获取精彩观点*/
    public void getaboutklCoupList(String knowledgeId, String userid, String page, String pageSize, CustomAsyncResponehandler res) {
        RequestModel requestModel = new RequestModel();
        requestModel.setCls(Coup.class);
        RequestParams params = new RequestParams();
        requestModel.setShowErrorMessage(true);
        params.put("knowledgeId", knowledgeId);
        // page and pageSize are already Strings, so prefixing "" leaves non-null text unchanged
        // and turns null into the text "null".
        params.put("pageNum", "" + page);
        params.put("pageSize", "" + pageSize);
        params.put("userId", userid);
        requestModel.setParams(params);
        requestModel.setUrl(Urls.getBdReadCoupList);
        httpClient.post(requestModel, res);
    }

    /*上传图片*/
    public void uploadImg(File file, CustomAsyncResponehandler res) {
        // A dialog is requested with no message set here.
        RequestModel requestModel = new RequestModel();
        RequestParams params = new RequestParams();
        requestModel.setShowDialog(true);
        // If the file cannot be opened, the exception is only printed. The post still goes out,
        // without the fileData part.
        try {
            params.put("fileData", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        requestModel.setParams(params);
        requestModel.setUrl(Urls.uploadFile);
        httpClient.post(requestModel, res);
    }

    /*提交反馈意见*/
    public void postOpinion(String userId, String content, String phone, CustomAsyncResponehandler res) {
        // The caller's userId goes under createUserId and the phone number under remarks.
        RequestModel requestModel = new RequestModel();
        requestModel.setShowErrorMessage(true);
        RequestParams params = new RequestParams();
        params.put("createUserId", userId);
        params.put("opinion", content);
        params.put("remarks", phone);
        requestModel.setParams(params);
        requestModel.setUrl(Urls.addFeedback);
        httpClient.post(requestModel, res);
    }

    /*查询指令集*/
    public void getLanguageList(String userId, String pageNum, String pageSize, CustomAsyncResponehandler res) {
        // Paging values are taken as strings. Results are parsed into LanguageModel.
        RequestModel requestModel = new RequestModel();
        requestModel.setCls(LanguageModel.class);
        requestModel.setShowErrorMessage(true);
        RequestParams params = new RequestParams();
        params.put("createUserId", userId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        requestModel.setParams(params);
        requestModel.setUrl(Urls.getLangueList);
        httpClient.post(requestModel, res);
    }

    /*添加指令集*/
    public void addLanguageList(String userId, String content, CustomAsyncResponehandler res) {
        // Stores one content string for the user under createUserId.
        RequestModel requestModel = new RequestModel();
        requestModel.setShowErrorMessage(true);
        RequestParams params = new RequestParams();
        params.put("createUserId", userId);
        params.put("content", content);
        requestModel.setParams(params);
        requestModel.setUrl(Urls.addLanguage);
        httpClient.post(requestModel, res);
    }

    /*删除指令*/
    public void deletdLanguageList(String commonLanguageIds, CustomAsyncResponehandler res) {
        // All ids to delete travel in the single commonLanguageIds string, passed through
        // unchanged.
        RequestModel requestModel = new RequestModel();
        requestModel.setShowErrorMessage(true);
        RequestParams params = new RequestParams();
        params.put("commonLanguageIds", commonLanguageIds);
        requestModel.setParams(params);
        requestModel.setUrl(Urls.deleteLanguage);
        httpClient.post(requestModel, res);
    }

    /*获取相关消息数量*/
    public void getInfoNumber(String userId, CustomAsyncResponehandler res) {
        // The counts for the user are parsed into NumberModel.
        RequestModel requestModel = new RequestModel();
        requestModel.setCls(NumberModel.class);
        requestModel.setShowErrorMessage(true);
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        requestModel.setParams(params);
        requestModel.setUrl(Urls.getNumber);
        httpClient.post(requestModel, res);
    }

    /*新用户注册*/
    public void userRegister(String phoneModel, String currentVersion, String userName, String password, String verifyCode
            , CustomAsyncResponehandler res) {
        // Sends the same device fields as postLoginUser plus the verification code, and parses the
        // reply as User. Unlike login, no dialog is requested.
        RequestModel requestModel = new RequestModel();
        requestModel.setCls(User.class);
        requestModel.setShowErrorMessage(true);
        RequestParams params = new RequestParams();
        params.put("phoneModel", phoneModel);
        params.put("currentVersion", currentVersion);
        params.put("userName", userName);
        params.put("password", password);
        params.put("verifyCode", verifyCode);
        requestModel.setParams(params);
        requestModel.setUrl(Urls.userRegister);
        httpClient.post(requestModel, res);
    }

    /*评论插入*/
    public void commentInsert(int recordType, String wonderfulOpinionId, String commentUserId,
                              String commentUserType, String content, String pid, CustomAsyncResponehandler res) {
        // Posts a comment on an opinion. pid and the commenter's id and type are passed through
        // unchanged.
        RequestModel requestModel = new RequestModel();
        requestModel.setShowErrorMessage(true);
        RequestParams params = new RequestParams();
        params.put("wonderfulOpinionId", wonderfulOpinionId);
        params.put("commentUserId", commentUserId);
        params.put("commentUserType", commentUserType);
        params.put("content", content);
        params.put("pid", pid);
        // recordType is an int turned into text, so 2 becomes "2".
        params.put("recordType", recordType + "");
        requestModel.setParams(params);
        requestModel.setUrl(Urls.commentInsert);
        httpClient.post(requestModel, res);
    }

    /*观点的评论列表*/
    public void getCommentList(String wonderfulOpinionId, String userId, String type, String commentUserId
            , String commentUserType, String pageNum, String pageSize, CustomAsyncResponehandler res) {
        // All seven filter and paging values are passed through unchanged as strings.
        RequestModel requestModel = new RequestModel();
        requestModel.setShowErrorMessage(true);
        RequestParams params = new RequestParams();
        params.put("wonderfulOpinionId", wonderfulOpinionId);
        params.put("userId", userId);
        params.put("type", type);
        params.put("commentUserId", commentUserId);
        params.put("commentUserType", commentUserType);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        requestModel.setParams(params);
        requestModel.setUrl(Urls.commentList);
        httpClient.post(requestModel, res);
    }

    /*根据id获取单个观点*/
    public void getCoupDetailById(String wonderfulOpinionId, CustomAsyncResponehandler res) {
        // userId is read from AppContext.currentUser. Paging is fixed at pageNum "0" and pageSize
        // "10" rather than taken from the caller.
        RequestModel requestModel = new RequestModel();
        requestModel.setShowErrorMessage(true);
        RequestParams params = new RequestParams();
        params.put("wonderfulOpinionId", wonderfulOpinionId);
        params.put("userId", AppContext.currentUser.getUserId());
        params.put("pageNum", "0");
        params.put("pageSize", "10");
        requestModel.setParams(params);
        requestModel.setUrl(Urls.getCoupDetailById);
        requestModel.setShowDialog(true);
        requestModel.setDialogMsg("正在加载");
        httpClient.post(requestModel, res);
    }

    /*检查更新*/
    public void getVersion(String appType, int version, CustomAsyncResponehandler res) {
        // version goes as an int alongside appType. The reply is parsed as AppVersionInfo.
        RequestModel requestModel = new RequestModel();
        requestModel.setShowErrorMessage(true);
        requestModel.setCls(AppVersionInfo.class);
        RequestParams params = new RequestParams();
        params.put("appType", appType);
        params.put("version", version);
        requestModel.setParams(params);
        requestModel.setUrl(Urls.getAppVersion);
        httpClient.post(requestModel, res);
    }

    /*获取所有医院列表*/
    public void getAllHospitalList(CustomAsyncResponehandler res) {
        // Posts a fixed type of "0" and parses results into Hospital.
        RequestModel requestModel = new RequestModel();
        requestModel.setShowErrorMessage(true);
        requestModel.setCls(Hospital.class);
        RequestParams params = new RequestParams();
        params.put("type", "0");
        requestModel.setParams(params);
        requestModel.setUrl(Urls.getHospital);
        requestModel.setShowDialog(true);
        requestModel.setDialogMsg("正在加载");
        httpClient.post(requestModel, res);
    }

    /*获取医生列表*/
    public void getAllDoctorList(boolean showDialog, String userId, String pageNumber, String pageSize, String name, CustomAsyncResponehandler res) {
        // The caller decides whether the dialog shows. The name goes under keywordName, and the
        // page key is pageNumber rather than the pageNum used by the other list calls.
        RequestModel requestModel = new RequestModel();
        requestModel.setShowErrorMessage(true);
        requestModel.setCls(Doctor.class);
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("pageNumber", pageNumber);
        params.put("pageSize", pageSize);
        params.put("keywordName", name);
        requestModel.setParams(params);
        requestModel.setUrl(Urls.getDoctor);
        requestModel.setShowDialog(showDialog);
        requestModel.setDialogMsg("正在加载");
        httpClient.post(requestModel, res);
    }

    /*根据医院获取该医院的医生*/
    public void getDoctorsWithHospitalId(String keywordName, String userId, CustomAsyncResponehandler res) {
        // The request carries only keywordName and userId, with no separate hospital id key.
        // Results are parsed into Doctor.
        RequestModel requestModel = new RequestModel();
        requestModel.setShowErrorMessage(true);
        requestModel.setCls(Doctor.class);
        RequestParams params = new RequestParams();
        params.put("keywordName", keywordName);
        params.put("userId", userId);
        requestModel.setParams(params);
        requestModel.setUrl(Urls.getDoctorsWithHospitalId);
        requestModel.setShowDialog(true);
        requestModel.setDialogMsg("正在加载");
        httpClient.post(requestModel, res);
    }

    /*查看用户是否关注过该医生*/
    public void getuserIsFlower(String doctorId, String userId, CustomAsyncResponehandler res) {
        // Sends doctorId and userId with no reply class, dialog or error flags set.
        RequestModel requestModel = new RequestModel();
        RequestParams params = new RequestParams();
        params.put("doctorId", doctorId);
        params.put("userId", userId);
        requestModel.setParams(params);
        requestModel.setUrl(Urls.getuserIsFlower);
        httpClient.post(requestModel, res);
    }

    /*获取帮助列表*/
    public void getHelpList(String pageNum, String pageSize, CustomAsyncResponehandler res) {
        // Paging values are passed through as strings. Results are parsed into HelpModel.
        RequestModel requestModel = new RequestModel();
        requestModel.setShowErrorMessage(true);
        requestModel.setCls(HelpModel.class);
        RequestParams params = new RequestParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        requestModel.setParams(params);
        requestModel.setUrl(Urls.getHelpList);
        httpClient.post(requestModel, res);
    }

    /*删除某条记录*/
    public void deleteRecort(String kpisRecordId, CustomAsyncResponehandler res) {
        // Deletes by kpisRecordId alone, the same key saveData sends for an existing record.
        RequestModel requestModel = new RequestModel();
        RequestParams params = new RequestParams();
        params.put("kpisRecordId", kpisRecordId);
        requestModel.setParams(params);
        requestModel.setUrl(Urls.deleteKpisRecord);
        httpClient.post(requestModel, res);
    }

    /*根据用户id和时间查询用户某一项数据*/
    public void getSugerChart(String userId, String logType, String times, String logval2, CustomAsyncResponehandler res) {
        // Shares getChartKpisRecord with getChatRecord and differs only by the extra logVal2
        // filter. The times argument is posted under the key day.
        RequestModel requestModel = new RequestModel();
        requestModel.setCls(Record.class);
        requestModel.setShowDialog(true);
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("logType", logType);
        params.put("day", times);
        params.put("logVal2", logval2);
        requestModel.setParams(params);
        requestModel.setUrl(Urls.getChartKpisRecord);
        httpClient.post(requestModel, res);
    }

    /*根据用户id和时间查询用户某一项数据*/
    public void getChatRecord(String userId, String logType, String times, CustomAsyncResponehandler res) {
        // Same request as getSugerChart without logVal2. A dialog is requested with no message
        // set.
        RequestModel requestModel = new RequestModel();
        requestModel.setCls(Record.class);
        requestModel.setShowDialog(true);
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("logType", logType);
        params.put("day", times);
        requestModel.setParams(params);
        requestModel.setUrl(Urls.getChartKpisRecord);
        httpClient.post(requestModel, res);
    }

    /*得到咨询人消息列表*/
    public void getSystemNoticeList(String userId, boolean showDialog, CustomAsyncResponehandler res) {
        // userType is fixed at the int 0 and no paging values are sent. The overload below adds
        // pageNum and pageSize.
        RequestModel requestModel = new RequestModel();
        RequestParams params = new RequestParams();
        requestModel.setShowErrorMessage(true);
        params.put("userId", userId);
        params.put("userType", 0);
        requestModel.setParams(params);
        requestModel.setDialogMsg("正在加载");
        requestModel.setUrl(Urls.systemnNoticeList);
        requestModel.setShowDialog(showDialog);
        httpClient.post(requestModel, res);
    }

    /*得到咨询人消息列表,分页调用*/
    public void getSystemNoticeList(String userId, int pageNum, int pageSize, boolean showDialog, CustomAsyncResponehandler res) {
        // Adds pageNum and pageSize as ints. The dialog text here ends in an ellipsis, unlike the
        // unpaged overload.
        RequestModel requestModel = new RequestModel();
        RequestParams params = new RequestParams();
        requestModel.setShowErrorMessage(true);
        params.put("userId", userId);
        params.put("userType", 0);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        requestModel.setParams(params);
        requestModel.setDialogMsg("正在加载...");
        requestModel.setUrl(Urls.systemnNoticeList);
        requestModel.setShowDialog(showDialog);
        httpClient.post(requestModel, res);
    }

    /*得到咨询人消息*/
    public void getSystemnNotice(String userId, String noticeId, CustomAsyncResponehandler res) {
        // Fetches one notice by noticeId for the user, with a loading dialog.
        RequestModel requestModel = new RequestModel();
        RequestParams params = new RequestParams();
        requestModel.setShowErrorMessage(true);
        params.put("userId", userId);
        params.put("noticeId", noticeId);
        requestModel.setParams(params);
        requestModel.setDialogMsg("正在加载");
        requestModel.setUrl(Urls.systemnNotice);
        requestModel.setShowDialog(true);
        httpClient.post(requestModel, res);
    }

    /*获取聊天记录*/
    public void getChatHistory(String userName, String tagUser, String page, String cursor, CustomAsyncResponehandler res) {
        // Paging uses page plus a cursor string, both passed through unchanged.
        RequestModel requestModel = new RequestModel();
        RequestParams params = new RequestParams();
        requestModel.setShowErrorMessage(true);
        params.put("userName", userName);
        params.put("tagUser", tagUser);
        params.put("page", page);
        params.put("cursor", cursor);
        requestModel.setParams(params);
        requestModel.setUrl(Urls.getChatHistory);
        httpClient.post(requestModel, res);
    }

    /*账户绑定*/
    public void accountBinding(String userId, String unionId, String openId, CustomAsyncResponehandler res) {
        // Posts userId together with the external unionId and openId, with a loading dialog.
        RequestModel requestModel = new RequestModel();
        RequestParams params = new RequestParams();
        requestModel.setShowErrorMessage(true);
        params.put("userId", userId);
        params.put("unionId", unionId);
        params.put("openId", openId);
        requestModel.setParams(params);
        requestModel.setDialogMsg("正在加载");
        requestModel.setUrl(Urls.accountBinding);
        requestModel.setShowDialog(true);
        httpClient.post(requestModel, res);
    }

    /*获取我的积分*/
    public void getMyIntegra(String userId, String type, CustomAsyncResponehandler res) {
        // userType is fixed at "0" for this call.
        RequestModel requestModel = new RequestModel();
        RequestParams params = new RequestParams();
        requestModel.setShowErrorMessage(true);
        params.put("userId", userId);
        params.put("userType", "0");
        // Both branches turn the dialog off, so type only decides whether isOnlyIntegra is sent.
        // The message set below goes out with the dialog disabled.
        if (!StringUtils.isEmpty(type)) {
            params.put("isOnlyIntegra", type);
            requestModel.setShowDialog(false);
        } else {
            requestModel.setShowDialog(false);
        }
        requestModel.setParams(params);
        requestModel.setDialogMsg("正在加载");
        requestModel.setUrl(Urls.getMyIntegra);
        httpClient.post(requestModel, res);
    }

    /*获取我的收入明细*/
    public void getMyRecord(String userId, String pages, String rows, CustomAsyncResponehandler res) {
        // Paging keys are pages and rows, as in geMytIndent and getProduct, not pageNum and
        // pageSize. The dialog is off.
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
        httpClient.post(requestModel, res);
    }

    /*每日签到 */
    public void SignInAdd(String userId, CustomAsyncResponehandler res) {
        // Only userId is sent, and a loading dialog is requested.
        RequestModel requestModel = new RequestModel();
        RequestParams params = new RequestParams();
        requestModel.setShowErrorMessage(true);
        params.put("userId", userId);
        requestModel.setParams(params);
        requestModel.setDialogMsg("正在加载");
        requestModel.setUrl(Urls.SignInAdd);
        requestModel.setShowDialog(true);
        httpClient.post(requestModel, res);
    }

    /*获取积分规则 */
    public void getIntegralRule(String userType, CustomAsyncResponehandler res) {
        // userType is passed in here, unlike getMyIntegra, which fixes it at "0".
        RequestModel requestModel = new RequestModel();
        RequestParams params = new RequestParams();
        requestModel.setShowErrorMessage(true);
        params.put("userType", userType);
        requestModel.setParams(params);
        requestModel.setDialogMsg("正在加载");
        requestModel.setUrl(Urls.getIntegralRule);
        requestModel.setShowDialog(true);
        httpClient.post(requestModel, res);
    }

    /*我的兑换记录 */
    public void geMytIndent(String userId, String pages, String rows, CustomAsyncResponehandler res) {
        // Same keys and flags as getMyRecord, posted to geMytIndent.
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
        httpClient.post(requestModel, res);
    }

    /*提交订单 */
    public void saveIndent(String userId, String productId, String address, String phone, String number, String name, CustomAsyncResponehandler res) {
        // The recipient name is posted under consignee, and number is sent as a string.
        RequestModel requestModel = new RequestModel();
        RequestParams params = new RequestParams();
        requestModel.setShowErrorMessage(true);
        params.put("userId", userId);
        params.put("productId", productId);
        params.put("address", address);
        params.put("phone", phone);
        params.put("number", number);
        params.put("consignee", name);
        requestModel.setParams(params);
        requestModel.setDialogMsg("正在加载");
        requestModel.setUrl(Urls.saveIndent);
        requestModel.setShowDialog(true);
        httpClient.post(requestModel, res);
    }

    /*得到产品列表 */
    public void getProduct(String pages, String rows, CustomAsyncResponehandler res) {
        // Lists products page by page using pages and rows, with a loading dialog.
        RequestModel requestModel = new RequestModel();
        RequestParams params = new RequestParams();
        requestModel.setShowErrorMessage(true);
        params.put("pages", pages);
        params.put("rows", rows);
        requestModel.setParams(params);
        requestModel.setDialogMsg("正在加载");
        requestModel.setUrl(Urls.getProduct);
        requestModel.setShowDialog(true);
        httpClient.post(requestModel, res);
    }

    /*微信登录 */
    public void userWxLogin(String unionId, String openId, String accessToken, CustomAsyncResponehandler res) {
        // Logs in with unionId, openId and accessToken instead of a user name and password, with a
        // loading dialog.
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
        httpClient.post(requestModel, res);
    }

    /*得到单个任务信息 */
    public void getTaskInfo(String taskCode, CustomAsyncResponehandler res) {
        // Looks up one task by taskCode, with a loading dialog.
        RequestModel requestModel = new RequestModel();
        RequestParams params = new RequestParams();
        params.put("taskCode", taskCode);
        requestModel.setShowErrorMessage(true);
        requestModel.setParams(params);
        requestModel.setDialogMsg("正在加载");
        requestModel.setUrl(Urls.getTaskInfo);
        requestModel.setShowDialog(true);
        httpClient.post(requestModel, res);
    }

    /*得到单个商品信息 */
    public void getProductInfo(String productId, String userId, CustomAsyncResponehandler res) {
        // Sends the productId together with the viewing userId.
        RequestModel requestModel = new RequestModel();
        RequestParams params = new RequestParams();
        params.put("productId", productId);
        params.put("userId", userId);
        requestModel.setShowErrorMessage(true);
        requestModel.setParams(params);
        requestModel.setDialogMsg("正在加载");
        requestModel.setUrl(Urls.getProductInfo);
        requestModel.setShowDialog(true);
        httpClient.post(requestModel, res);
    }
    /*邀请好友*/
public void InviteFriends(String userId,CustomAsyncResponehandler res){
    // Sends only userId, with the dialog off and no error-message flag set.
    RequestModel requestModel = new RequestModel();
    RequestParams params = new RequestParams();
    params.put("userId", userId);
    requestModel.setParams(params);
    requestModel.setDialogMsg("正在加载");
    requestModel.setUrl(Urls.InviteFriends);
    requestModel.setShowDialog(false);
    httpClient.post(requestModel, res);}
    /*个人信息*/
    public void getPersonalData(String userId, CustomAsyncResponehandler res) {
        // userType is fixed at "0" beside the userId. The dialog is off.
        RequestModel requestModel = new RequestModel();
        RequestParams params = new RequestParams();
        params.put("userType", "0");
        params.put("userId", userId);
        requestModel.setParams(params);
        requestModel.setDialogMsg("正在加载");
        requestModel.setUrl(Urls.getPersonalData);
        requestModel.setShowDialog(false);
        httpClient.post(requestModel, res);
    }
}
