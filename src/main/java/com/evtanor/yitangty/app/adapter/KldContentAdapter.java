/*
 * Binds one Coup post per row into the item_coup layout named by getContentView, with
 * BaseListAdapter calling onInitView for each position. Each row shows the author's name and
 * profession, the posting date, content, like and comment counts, and an avatar taken from the
 * post's photo or a default; the title view is hidden.
 */
package com.evtanor.yitangty.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.model.Coup;
import com.evtanor.yitangty.utils.CommonUtils;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.CircleImageView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 生活圈
 */
public class KldContentAdapter extends BaseListAdapter<Coup> {
    /**
     * onInitView reads this field, which only the constructors taking a list assign.
     */
    private List<Coup> list;
    private Context context;
    private KldAdapterOnClickListener kldAdapterOnClickListener;
    /**
     * Callback taking a row position and group id; the three-argument constructor stores it, and
     * onInitView does not call it.
     */
    public interface KldAdapterOnClickListener {
        void OnAdapterListener(int position, String groupId);
    }
    public KldContentAdapter(Context context, List<Coup> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    public KldContentAdapter(Context context) {
        super(context);
    }

    public KldContentAdapter(Context context, List<Coup> list, KldAdapterOnClickListener kldAdapterOnClickListener) {
        super(context, list);
        this.context = context;
        this.list = list;
        this.kldAdapterOnClickListener=kldAdapterOnClickListener;
    }

    @Override
    public int getContentView() {
        return R.layout.item_coup;
    }

    @Override
    public void onInitView(View v, final int position) {
        final Coup bean = list.get(position);
        RelativeLayout item_rl= (RelativeLayout) v.findViewById(R.id.item_rl);
        TextView tv_person_nameoroccupation = (TextView) v.findViewById(R.id.tv_person_nameoroccupation);
        final TextView item_coup_profession= (TextView) v.findViewById(R.id.tv_profession);
        TextView tv_publish_time = (TextView) v.findViewById(R.id.tv_publish_time);
        TextView tv_publish_content = (TextView) v.findViewById(R.id.tv_publish_content);
        TextView tv_publish_title = (TextView) v.findViewById(R.id.tv_publish_title);
        TextView tv_praise = (TextView) v.findViewById(R.id.tv_praise);
        TextView tv_comment = (TextView) v.findViewById(R.id.tv_comment);
        CircleImageView iv_person_icon = (CircleImageView) v.findViewById(R.id.iv_person_icon);
        tv_person_nameoroccupation.setText(bean.getUserName());
        //日期展示
        if (bean.getCreateDate()!=0){
            Date date = new Date(bean.getCreateDate());
            SimpleDateFormat sdf =new SimpleDateFormat("MM-dd");
            String time = sdf.format(date);
            tv_publish_time.setText("发表于 " + time);

        }
        tv_publish_content.setText(bean.getContent());
        tv_praise.setText("点赞  "+ bean.getPraiseNum());
        tv_comment.setText("评论  " +bean.getCommentNum());

        // Avatar fallback: the post's photo if present; otherwise a doctor (user type "2") with a
        // non-empty sex gets the doctor default head chosen by the parsed sex code, which must be
        // numeric, and everyone else gets the generic default image.
        if(!StringUtils.isEmpty(bean.getUserPhoto())){
            AppContext.setImage(bean.getUserPhoto(), iv_person_icon,context);
        }else {//如果表单没有图片数据
            boolean isDoctor = bean.getUserType().equals("2");//是否是医生
            // The single & evaluates both sides, which gives the same result as && here since
            // neither side changes state.
            if (!StringUtils.isEmpty(bean.getSex())&isDoctor){
                CommonUtils.setDoctorDefaultHead(context,Integer.parseInt(bean.getSex()),iv_person_icon);
            }else {
                Picasso.with(context).load(R.mipmap.default_image).into(iv_person_icon);
            }
        }
        item_coup_profession.setText(bean.getProfessionLabel());
        tv_publish_title.setVisibility(View.GONE);//不显示标题
    }





}
