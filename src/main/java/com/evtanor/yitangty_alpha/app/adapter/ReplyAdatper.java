/*
 * Fills each row of a push-message list with a bracketed name, a notice text chosen from the
 * message type, and its time. BaseListAdapter supplies the row layout through getContentView and
 * calls onInitView for each row. The adapter keeps its own reference to the same list so it can
 * read the message at that position.
 */
package com.evtanor.yitangty_alpha.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty_alpha.model.JPushMessge;
import com.evtanor.yitangty_alpha.utils.StringUtils;

import java.util.List;

public class ReplyAdatper extends BaseListAdapter<JPushMessge> {
    List<JPushMessge> list;
    TextView tvtime,tvtitle,tvtype;
    @Override
    public int getContentView() {
        return R.layout.row_received_voice_call;
    }
    public ReplyAdatper(Context context, List<JPushMessge> list) {
        super(context, list);
        this.list = list;
    }

    @Override
    public void onInitView(View convertView, int position) {
        tvtime=(TextView)convertView.findViewById(R.id.tv_time);
        tvtitle =(TextView)convertView.findViewById(R.id.tv_title);
        tvtype=(TextView)convertView.findViewById(R.id.tv_type);

        if (list != null && list.size() > 0) {
            JPushMessge message = list.get(position);
            if (!StringUtils.isEmpty(message.getKnowledgeDetailsName())){
                // The name is parsed as HTML before it is wrapped in 【】 brackets.
                tvtitle.setText("【"+ Html.fromHtml(message.getKnowledgeDetailsName())+"】");
            }
            if (!StringUtils.isEmpty(message.getType())){
                String type=message.getType();
                String typeString;
                // Type 1 means a new comment on the user's tip, 2 a new like, and any other number
                // a new reply to the user's comment; a non-numeric type makes parseInt throw
                // NumberFormatException.
                if (Integer.parseInt(type)==1){
                    typeString="你的妙招有新的评论";
                }else if (Integer.parseInt(type)==2){
                    typeString="你的妙招有新的点赞";
                }else {
                    typeString="你的评论有新的回复";
                }
                tvtype.setText(typeString);
            }
           // An empty time leaves the field's current text unchanged.
           if (!StringUtils.isEmpty(message.getTime())){
               if (message.getTime()!=null){
                   tvtime.setText(message.getTime());
               }else {
                   tvtime.setText("");
               }

           }
        }
    }

}
