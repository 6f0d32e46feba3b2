/*
 * Shows a mixed list of two row kinds, chosen by each NoticeMix's type. Type 0 is a friend
 * invitation row with an action button; type 1 is a doctor notice row with time, name, notice text
 * and profession. Tapping the invitation button opens a popup under it. Agreeing first calls the
 * server through MyDoctorServer and, on a true status, accepts in the chat SDK on a background
 * thread; refusing goes straight to the SDK. On success the stored invite record is deleted and
 * PopItemListener is called on the UI thread. context must be an Activity, because results are
 * posted through runOnUiThread.
 */
package com.evtanor.yitangty.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.db.InviteMessgeDao;
import com.evtanor.yitangty.model.Doctor;
import com.evtanor.yitangty.model.InviteMessage;
import com.evtanor.yitangty.model.NoticeMix;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.model.Result;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.service.MyDoctorServer;
import com.evtanor.yitangty.utils.DateUtil;
import com.evtanor.yitangty.utils.JsonUtil;
import com.evtanor.yitangty.utils.StringUtils;

import java.util.Date;
import java.util.List;

/**
 * 通知消息适配器
 */
public class NoticeMixAdapter extends BaseAdapter {
    /**
     * The caller owns this list; count, items and view types all read it directly, so the caller
     * must call notifyDataSetChanged after changing it.
     */
    List<NoticeMix> noticeMixList;
    Context context;
    LayoutInflater inflater;
    /**
     * Must be set through setPopItemListener before any agree or refuse succeeds, since both
     * success paths call it with no null check.
     */
    PopItemListener popItemListener;
    /**
     * Holds the most recently opened popup; the agree and refuse buttons dismiss whichever popup
     * this field points to when they are clicked.
     */
    PopupWindow popupWindow;
    /**
     * Deletes the stored invitation record, by sender, once it has been accepted or refused.
     */
    private InviteMessgeDao messgeDao;


    /**
     * Called on the UI thread after an invitation is accepted or refused and its stored record has
     * been deleted.
     */
    public interface PopItemListener {
        void onPopItemClick();
    }

    public void setPopItemListener(NoticeMixAdapter.PopItemListener popItemListener) {
        this.popItemListener = popItemListener;
    }

    public NoticeMixAdapter(Context context, List<NoticeMix> lists) {
        this.context = context;
        this.noticeMixList = lists;
        inflater = LayoutInflater.from(context);
        messgeDao=new InviteMessgeDao(context);
    }

    @Override
    public int getCount() {
        return noticeMixList.size();
    }

    @Override
    public Object getItem(int position) {
        return noticeMixList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Matches the two type values 0 and 1, so ListView keeps a separate recycle pool per kind and
     * never hands a notice row to an invitation position.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The type must be 0 or 1. ListView only accepts view types in the range [0,
        // getViewTypeCount()), and getView handles only these two cases.
        return noticeMixList.get(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // viewType decides which layout to inflate for a new row and which holder class to cast
        // the tag to for a recycled one. The per-type pools keep the tag and the type matched.
        int viewType = getItemViewType(position);
        if (convertView == null) {
            switch (viewType) {
                case 0:
                    // For a new row, inflate the layout, build a holder that caches its child
                    // views, bind the data, then store the holder as the tag for reuse.
                    convertView = inflater.inflate(R.layout.row_doctor_addfriend_item, null);
                    Holder1 holder1 = new Holder1(convertView);

                    final InviteMessage inviteMessage = noticeMixList.get(position).getInviteMessage();
                    // The invitation's reason field carries the sender as JSON. It is parsed into
                    // a Result, which supplies the nickname shown here and the userId sent to the
                    // server on agree.
                    final Result member = JsonUtil.convertJsonToObject(inviteMessage.getReason(), Result.class);
                    //设置名字、时间、按钮事件
                    holder1.name.setText(member.getNickName());
                    holder1.tv_time.setText(DateUtil.getLong2FormatDate(inviteMessage.getTime(), "MM-dd HH:mm"));
                    // The listener captures this position's member and invitation. A recycled row
                    // gets a fresh listener, so the button always acts on the item the row now
                    // shows.
                    holder1.btn_agree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OpenMoreWindow(v, member, inviteMessage);
                        }
                    });
                    convertView.setTag(holder1);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.row_doctor_notice_item, null);
                    Holder2 holder2 = new Holder2(convertView);
                    //绑定数据
                    Doctor doctor = noticeMixList.get(position).getDoctor();

                    //设置noticeTime
                    Date date = doctor.getNoticeTime();
                    if (date != null) {
                        String time = "";
                        // Formats the notice time as month-day hour:minute, e.g. "03-07 14:05".
                        time = DateUtil.formatDate(date, "MM-dd HH:mm");
                        holder2.tv_time.setText(time + "");
                    } else {
                        holder2.tv_time.setText("");
                    }
                    //设置科医友姓名
                    holder2.tv_doctorname.setText(doctor.getDoctorName());
                    //设置科医友content
                    String notice = doctor.getNotice();
                    if (!StringUtils.isEmpty(notice)) {
                        holder2.tv_notic.setText(notice);
                    } else {
                        holder2.tv_notic.setText("");
                    }
                    //设置科医友profession
                    String profession = doctor.getProfession();
                    if (!StringUtils.isEmpty(profession)) {
                        holder2.tv_profession.setText(profession);
                    } else {
                        holder2.tv_profession.setText("");
                    }
                    convertView.setTag(holder2);
                    break;
            }
        } else {
            // For a recycled row, the holder comes from the tag, and every field is rebound
            // because the row still shows the previous item.
            switch (viewType) {
                case 0:
                    Holder1 holder1 = (Holder1) convertView.getTag();
                    final InviteMessage inviteMessage = noticeMixList.get(position).getInviteMessage();
                    final Result member = JsonUtil.convertJsonToObject(inviteMessage.getReason(), Result.class);
                    //设置名字、时间、按钮事件
                    holder1.name.setText(member.getNickName());
                    holder1.tv_time.setText(DateUtil.getLong2FormatDate(inviteMessage.getTime(), "MM-dd HH:mm"));
                    // Replacing the listener here matters: the old one would still point at the
                    // invitation this row showed before.
                    holder1.btn_agree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OpenMoreWindow(v, member, inviteMessage);
                        }
                    });
                    break;
                case 1:
                    Holder2 holder2 = (Holder2) convertView.getTag();
                    //绑定数据
                    Doctor doctor = noticeMixList.get(position).getDoctor();

                    //设置noticeTime
                    Date date = doctor.getNoticeTime();
                    // Clearing the text when there is no time keeps the reused row from showing
                    // the previous item's time.
                    if (date != null) {
                        String time = "";
                        time = DateUtil.formatDate(date, "MM-dd HH:mm");
                        holder2.tv_time.setText(time + "");
                    } else {
                        holder2.tv_time.setText("");
                    }
                    //设置科医友姓名
                    holder2.tv_doctorname.setText(doctor.getDoctorName());
                    //设置科医友content
                    String notice = doctor.getNotice();
                    // Empty notice and profession values also set "" rather than being skipped,
                    // for the same reason.
                    if (!StringUtils.isEmpty(notice)) {
                        holder2.tv_notic.setText(notice);
                    } else {
                        holder2.tv_notic.setText("");
                    }
                    //设置科医友profession
                    String profession = doctor.getProfession();
                    if (!StringUtils.isEmpty(profession)) {
                        holder2.tv_profession.setText(profession);
                    } else {
                        holder2.tv_profession.setText("");
                    }
                    break;
            }
        }
        return convertView;
    }

    /**
     * Caches the three views of an invitation row, so rebinding skips findViewById.
     */
    class Holder1 {
        public TextView name;
        public TextView tv_time;
        public Button btn_agree;


        public Holder1(View view) {
            name = (TextView) view.findViewById(R.id.tv_doctorname);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            btn_agree = (Button) view.findViewById(R.id.btn_agree);
        }
    }

    /**
     * Caches the notice row's views. The name and time ids are the same as in the invitation
     * layout but are looked up in the notice layout.
     */
    class Holder2 {
        TextView tv_doctorname;
        TextView tv_time;
        TextView tv_profession;
        TextView tv_notic;

        Holder2(View view) {
            tv_doctorname = (TextView) view.findViewById(R.id.tv_doctorname);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_profession = (TextView) view.findViewById(R.id.tv_profession);
            tv_notic = (TextView) view.findViewById(R.id.tv_notic);
        }
    }


    /**
     * 响应popDialog中的按钮事件
     *
     * @param v
     */
    public void OpenMoreWindow(View v, final Result member, final InviteMessage inviteMessage) {
        // Builds a new popup on every tap, as wide as the tapped button and as tall as its
        // content.
        View popupView = inflater.inflate(R.layout.pop_addfriend_layout, null);
        popupWindow = new PopupWindow(popupView, v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside-touchable lets a tap outside the popup close
        // it, and focusable lets the popup receive key events such as back.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 软键盘不会挡着popupwindow
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置菜单显示的位置
        popupWindow.showAsDropDown(v, 0, 0);

        // The dismiss listener is empty, so nothing else reacts when the popup closes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });


        Button pop_agree = (Button) popupView.findViewById(R.id.pop_agree);//同意
        Button pop_disagree = (Button) popupView.findViewById(R.id.pop_disagree);//不同意

        // Both buttons close the popup before starting their action, so the result appears as a
        // toast after the popup is gone.
        pop_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                agressAction(member, inviteMessage);
            }
        });

        pop_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                refuseInvitation(inviteMessage);
            }
        });
    }


    /*
    同意按钮事件
     */
    public void agressAction(Result member, final InviteMessage msg) {
        // First step of agreeing: the server gets the sender's userId and the current user's, so
        // AppContext.currentUser must be set. Only a non-null response with a true status goes on
        // to the chat SDK. A false status and onFailure show nothing and leave the invitation
        // listed.
        MyDoctorServer.getInstance(context).agressFriends(member.getUserId(), AppContext.currentUser.getUserId(), new CustomAsyncResponehandler() {
            @Override
            public void onSuccess(ResponeModel baseModel) {
                if (baseModel != null && baseModel.isStatus()) {
                    // The SDK accept call runs on a new thread, and all UI work is posted back
                    // through the Activity.
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                // A null group id means a friend request, accepted by sender.
                                // Otherwise it is a request to join that group, accepted for that
                                // sender and group.
                                if (msg.getGroupId() == null) //同意好友请求
                                    EMChatManager.getInstance().acceptInvitation(msg.getFrom());
                                else  //同意加群申请
                                    EMGroupManager.getInstance().acceptApplication(msg.getFrom(), msg.getGroupId());
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    public void run() {
                                        // The stored record is deleted before the listener runs,
                                        // so a list reload triggered by the listener no longer
                                        // finds this invitation.
                                        messgeDao.deleteMessage(msg.getFrom());
                                        popItemListener.onPopItemClick();
                                        Toast.makeText(context, "已同意", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } catch (final Exception e) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    public void run() {
                                        Toast.makeText(context, "同意失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }).start();

                }
            }

            @Override
            public void onFailure(Throwable error, String content) {

            }
        });
    }


    /*
    拒绝按钮事件
    */
    public void refuseInvitation(final InviteMessage msg) {
        // Refusing skips the server and calls only the SDK on a new thread. Success and failure
        // are reported as in agressAction: delete the record and notify on success, show a toast
        // on failure.
        new Thread(new Runnable() {
            public void run() {
                try {
                    //调用sdk的拒绝方法
                    EMChatManager.getInstance().refuseInvitation(msg.getFrom());
                    ((Activity)context).runOnUiThread(new Runnable() {
                        public void run() {
                            messgeDao.deleteMessage(msg.getFrom());
                            popItemListener.onPopItemClick();
                            Toast.makeText(context, "已拒绝", Toast.LENGTH_SHORT).show();
                        }
                    });

                  } catch (final Exception e) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(context, "操作失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                   }

            }
        }).start();
    }



}
