/*
 * Binds each published post to an item_coup row: author name and profession, a month-day publish
 * date, HTML-rendered title and body, praise and comment counts, and an avatar. The avatar is the
 * user's photo, a default doctor head chosen by sex, or a generic default image. Rows read
 * coupList directly, so it must be the list passed to the base adapter. There is no try/catch
 * here, so an exception thrown while binding escapes onInitView.
 */
package com.evtanor.yitangty.app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.model.Coup;
import com.evtanor.yitangty.net.Urls;
import com.evtanor.yitangty.utils.CommonUtils;
import com.evtanor.yitangty.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @file ReadCoupAdapter.java
 * @description 发表内容列表适配器
 */
public class ReadCoupAdapter extends BaseListAdapter<Coup> {
    private Context context;
    private List<Coup> coupList;

    public ReadCoupAdapter(Context context, List<Coup> list) {
        super(context, list);
        this.context = context;
        this.coupList = list;
    }

    /**
     * Leaves context and coupList null, and onInitView reads both, so rows bind only through the
     * two-argument constructor.
     */
    public ReadCoupAdapter(Context context) {
        super(context);
    }

    @Override
    public int getContentView() {
        return R.layout.item_coup;
    }

    @Override
    public void onInitView(View convertView, int position) {
            if (coupList.size() >= position) {
                final Coup coup = coupList.get(position);
                TextView tv_person_nameoroccupation = (TextView) convertView.findViewById(R.id.tv_person_nameoroccupation);
                ImageView iv_person_icon = (ImageView) convertView.findViewById(R.id.iv_person_icon);
                TextView tv_publish_time = (TextView) convertView.findViewById(R.id.tv_publish_time);
                TextView tv_profession = (TextView) convertView.findViewById(R.id.tv_profession);
                TextView tv_publish_content = (TextView) convertView.findViewById(R.id.tv_publish_content);
                TextView tv_publish_title = (TextView) convertView.findViewById(R.id.tv_publish_title);
                TextView tv_praise = (TextView) convertView.findViewById(R.id.tv_praise);
                TextView tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
                tv_person_nameoroccupation.setText(coup.getUserName());
                // createDate is epoch milliseconds formatted as month-day in the default time
                // zone. A value of 0 leaves the time view untouched.
                if (coup.getCreateDate() != 0) {
                    Date date = new Date(coup.getCreateDate());
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
                    String str = sdf.format(date);
                    tv_publish_time.setText("发表于 " + str);
                }
                tv_publish_title.setText(Html.fromHtml(coup.getKnowledgeDetailsTitle()));
                tv_profession.setText(coup.getProfessionLabel());
                // The body is rendered from HTML, so tags in the content become spans instead of
                // literal text.
                Spanned html = Html.fromHtml(coup.getContent());
                tv_publish_content.setText(html);
                // The counts follow a label and two spaces, e.g. praiseNum 12 shows "点赞  12".
                tv_praise.setText("点赞  " + coup.getPraiseNum());
                tv_comment.setText("评论  " + coup.getCommentNum());
                String userType = coup.getUserType();
                // A server photo takes priority, with the generic default image shown while
                // loading and on error.
                if (!StringUtils.isEmpty(coup.getUserPhoto())) {
                    Picasso.with(context).load(Urls.IMAGE_URL + coup.getUserPhoto())
                            .placeholder(R.mipmap.defult_image)
                            .error(R.mipmap.defult_image)
                            .into(iv_person_icon);
                } else {
                    // userType "2" marks a doctor, and userType must not be null here. Only a
                    // doctor with a sex value gets CommonUtils' default head: sex "1" is passed as
                    // 1 and any other value as 0. Everyone else gets the generic image loaded
                    // through Picasso.
                    boolean isDoctor = userType.equals("2");
                    if (!StringUtils.isEmpty(coup.getSex()) & isDoctor) {
                        CommonUtils.setDoctorDefaultHead(context, coup.getSex().equals("1") ? 1 : 0, iv_person_icon);
                    } else {
                        Picasso.with(context).load(R.mipmap.defult_image).into(iv_person_icon);
                    }
                }
        }
    }
}
