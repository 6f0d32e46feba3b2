/*
 * Binds each Comment to a row_comment row: avatar, name, profession, time, content, and an author
 * tag. Views are looked up into shared fields on every onInitView call and then filled from the
 * comment at that position. The user id given to the constructor decides which commenter is tagged
 * as the author.
 */
package com.evtanor.yitangty.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.model.Comment;
import com.evtanor.yitangty.net.Urls;
import com.evtanor.yitangty.utils.CommonUtils;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.CircleImageView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * 活动评论列表Adapter
 * 
 */
public class CommentAdapter extends BaseListAdapter<Comment> {

	TextView tvcontent;
	Context mcontext;
	List<Comment> mcommentList;
	CircleImageView avatar;
	TextView name;
	TextView tvprofession;
	TextView tvtime;
	TextView tv_isauthor;
	ImageView imguserType;
	/**
	 * Compared with each comment's commenter id to decide whether the author tag is shown.
	 */
	String coupUserId;

	public CommentAdapter(Context context, List<Comment> commentList,
			String userId) {
		super(context, commentList);
		this.mcontext = context;
		this.mcommentList = commentList;
		this.coupUserId = userId;
	}

	@Override
	public int getContentView() {
		return R.layout.row_comment;
	}

	@Override
	public void onInitView(View view, int position) {
		avatar = (CircleImageView) view.findViewById(R.id.avatar);
		name = (TextView) view.findViewById(R.id.name);
		tvprofession = (TextView) view.findViewById(R.id.tv_profession);
		tvtime = (TextView) view.findViewById(R.id.tv_time);
		tvcontent = (TextView) view.findViewById(R.id.tv_content);
		tv_isauthor = (TextView) view.findViewById(R.id.tv_isauthor);
		
		Comment comment = mcommentList.get(position);
		String userPhoto = comment.getUserPhoto();
		name.setText(comment.getUserName());
		tvprofession.setText(comment.getProfessionLabel());

		if (!StringUtils.isEmpty(userPhoto)) {
			// a literal "null" photo skips only the avatar, the rest of the row is still filled
			if(!userPhoto.equals("null"))
				Picasso.with(mcontext).load(Urls.IMAGE_URL + userPhoto)
						.into(avatar);
		} else {
			// A comment user type of "2" marks the commenter as a doctor for the default-avatar
			// choice.
			boolean isDoctor = comment.getCommentUserType().equals("2");
			// The non-short-circuit & evaluates both operands. Only a doctor with a sex value gets
			// the sex-based default head.
			if (!StringUtils.isEmpty(comment.getSex()) & isDoctor) {
				int sex;
				// Sex "1" maps to 1; any other non-empty value maps to 0.
				if(comment.getSex().equals("1")){
					sex=1;
				}else{
					sex=0;
				}
				CommonUtils.setDoctorDefaultHead(context,sex, avatar);
			}else{
				Picasso.with(context).load(R.mipmap.defult_image)
				.into(avatar);
			}
		}

		// A zero create date skips this step, leaving whatever text the time view already held.
		if (comment.getCreateDate() != 0) {
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
			tvtime.setText(sdf.format(new Date(comment.getCreateDate())));
		}
		// Only delflag "0" shows the content, with Java escapes such as a backslash-n sequence
		// turned into real characters. Any other flag shows a fixed masking notice.
		if (comment.getDelflag().equals("0")) {
			tvcontent.setText(StringEscapeUtils.unescapeJava(comment.getContent()));
		} else {
			tvcontent.setText("********该评论内容不当，已被管理员处理********");
		}
		// GONE removes the tag's space entirely when the commenter is not the author.
		if (comment.getCommentUserId().equals(coupUserId)) {
			tv_isauthor.setText("(作者)");
			tv_isauthor.setVisibility(View.VISIBLE);
		} else {
			tv_isauthor.setText("");
			tv_isauthor.setVisibility(View.GONE);
		}
	}
}
