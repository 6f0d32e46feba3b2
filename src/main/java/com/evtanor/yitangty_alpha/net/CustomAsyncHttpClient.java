/*
 * Wraps an AsyncHttpClient so callers pass a RequestModel and a CustomAsyncResponehandler and get
 * back a parsed ResponeModel. get requests the URL as is, while post packs the parameters into one
 * JSON string sent as form field p. In both, onStart shows a loading dialog when the request asks
 * for one and a context exists, onFinish dismisses it under the same condition, and each callback
 * is forwarded to the caller's handler. The dialog and baseModel fields are shared by all requests
 * on one instance, so overlapping requests replace each other's dialog and result.
 */
package com.evtanor.yitangty_alpha.net;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.evtanor.yitangty_alpha.model.RequestModel;
import com.evtanor.yitangty_alpha.model.ResponeModel;
import com.evtanor.yitangty_alpha.utils.CommonUtils;
import com.evtanor.yitangty_alpha.utils.JsonUtil;
import com.evtanor.yitangty_alpha.utils.LogUtil;

import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * Http请求方式
 *
 */
public class CustomAsyncHttpClient {
    private String TAG = "CustomAsyncHttpClient";
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 加载框
     */
    private Dialog dialog;
    /**
     * 返回结果
     */
    private ResponeModel baseModel;

    /**
     * 网络请求类
     */
    private AsyncHttpClient asyncHttpClient;
    /**
     * Holds the UTF-8 JSON body built by the latest post call that had parameters; it keeps that
     * value across later calls.
     */
    StringEntity entity = null;
    /**
     * 构造方法
     */
    public CustomAsyncHttpClient(Context context) {
        asyncHttpClient = new AsyncHttpClient();
        mContext = context;
        if (mContext != null) {
            // A default dialog with an empty message that cannot be cancelled; it is replaced in
            // onStart whenever a request asks for a dialog, and stays null when no context is
            // given.
            dialog = CommonUtils.createLoadingDialog(context, "", false);
        }
        baseModel = new ResponeModel();
    }

    /**
     * 以Get方式请求网络数据
     *
     * @param requestModel    请求参数
     * @param responseHandler 返回参数
     */
    public void get(final RequestModel requestModel,
                    final CustomAsyncResponehandler responseHandler) {

        asyncHttpClient.get(requestModel.getUrl(), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtil.LogDebug(TAG, "onStart___", null);
                // The dialog is rebuilt per request so it carries that request's message and
                // cancel setting; onFinish checks the same two conditions, so it dismisses only
                // when this branch ran.
                if (requestModel.isShowDialog() && mContext != null) {
                    dialog = CommonUtils.createLoadingDialog(mContext,
                            requestModel.getDialogMsg(),
                            requestModel.isDialogCancleAble());
                    dialog.show();
                }
                responseHandler.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (requestModel.isShowDialog() && mContext != null) {
                    dialog.dismiss();
                }
                responseHandler.onFinish();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.LogDebug(TAG, "onSuccess___" + content, null);
                // 解析结果后回调 responseHandler.onSuccess
                baseModel = JsonUtil.convertJsonToObject(content,
                        ResponeModel.class);
                // Unlike post, the parsed model goes to the handler without setCls, setJson or
                // init, exactly as convertJsonToObject returned it.
                responseHandler.onSuccess(baseModel);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                responseHandler.onFailure(error, content);
                LogUtil.LogDebug(TAG, "onFailure___" + content, null);
            }
        });
    }

    /**
     * 以Post方式请求网络数据
     *
     * @param requestModel    请求参数
     * @param responseHandler 返回参数
     */
    public void post(final RequestModel requestModel,
                     final CustomAsyncResponehandler responseHandler) {

        RequestParams newParams = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        // With no params, newParams stays empty and the POST carries no p field.
        if (requestModel.getParams() != null) {
            for (BasicNameValuePair param : requestModel.getParams().getParamsList()) {
                jsonObject.put(param.getName(), param.getValue());
            }
            // Int params are added after string params, so a name present in both ends up with the
            // integer value; for example, page="2" becomes the JSON number 2. Integer.valueOf
            // throws NumberFormatException on a non-numeric value, before any request is sent.
            for (BasicNameValuePair param : requestModel.getParams().getIntParamsList()) {
                jsonObject.put(param.getName(), Integer.valueOf(param.getValue()));
            }


            String str = jsonObject.toString();
            try {
                entity = new StringEntity(str, "UTF-8");
                entity.setContentType("application/json");
            } catch (Exception e) {

            }

            // File parameters are handed over by assigning the request's fileParams field to the
            // new params.
            newParams.fileParams = requestModel.getParams().fileParams;
            Log.d("HTTP", requestModel.getUrl() + "?p=" + jsonObject.toString());
            newParams.put("p", jsonObject.toString());
        }

        asyncHttpClient.post(requestModel.getUrl(), newParams, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                if (requestModel.isShowDialog() && mContext != null) {
                    // Dialog creation is guarded here, unlike in get; if it throws, dialog keeps
                    // its earlier value, which onFinish may then dismiss.
                    try {
                        dialog = CommonUtils.createLoadingDialog(mContext,
                                requestModel.getDialogMsg(),
                                requestModel.isDialogCancleAble());
                        dialog.show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                responseHandler.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (requestModel.isShowDialog() && mContext != null) {
                    dialog.dismiss();
                }
                responseHandler.onFinish();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                LogUtil.LogDebug(TAG, "onSuccess___" + content, null);
                baseModel = JsonUtil.convertJsonToObject(content,
                        ResponeModel.class);
                //这里就只是判断请求是否成功即可
                if (baseModel != null) {
                    // The target class and raw response text are set before init() is called, so
                    // init runs with both available; on a true status the message is then replaced
                    // by 操作成功 (operation succeeded).
                    baseModel.setCls(requestModel.getCls());
                    baseModel.setJson(content);
                    baseModel.init();
                    if (baseModel.isStatus())
                        baseModel.setMsg("操作成功");
                }
                if (requestModel.isShowErrorMessage() && baseModel != null && !baseModel.isStatus()
                        && mContext != null) {
                }
                // The handler receives this call even when baseModel is null after parsing.
                responseHandler.onSuccess(baseModel);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                LogUtil.LogDebug(TAG, "onFailure___" + content, null);
                if (mContext != null) {
                }
                // Dismissal here adds a null check on dialog, and onFinish repeats the dismiss
                // under its own condition.
                if (requestModel.isShowDialog() && mContext != null && dialog != null) {
                    dialog.dismiss();
                }
                responseHandler.onFailure(error, content);
            }
        });
    }

}
