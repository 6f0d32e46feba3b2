/*
 * Binds one doctor's latest notice to a chat-history style row, with avatar, name, notice time and
 * notice text, and the unread counter hidden. All view lookups and binding run inside one try
 * block, so any exception is printed and leaves the row partly filled.
 */
package com.evtanor.yitangty.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.model.Doctor;
import com.evtanor.yitangty.utils.DateUtil;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.CircleImageView;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;

public class DoctorNoticeAdapter extends BaseListAdapter<Doctor> {

	/**
	 * The list handed to the base class, read here directly by position.
	 */
	List<Doctor> list;
	/**
	 * The view fields are overwritten on each bind and hold only the most recently bound row's
	 * views.
	 */
	CircleImageView iv;
	TextView tvtime, tvdoctorname, tvnotic, tvprofession;

	public DoctorNoticeAdapter(Context context, List<Doctor> list) {
		super(context, list);
		this.list = list;
	}

	@Override
	public int getContentView() {
		return R.layout.row_chat_history2;
	}

	@Override
	public void onInitView(View view, int position) {
		try {
			tvtime = (TextView) view.findViewById(R.id.time);
			tvdoctorname = (TextView) view.findViewById(R.id.name);
			iv = (CircleImageView) view.findViewById(R.id.avatar);
			TextView tv = (TextView) view.findViewById(R.id.unread_msg_number);

			tv.setVisibility(View.GONE);

			tvnotic = (TextView) view.findViewById(R.id.message);
			Doctor doc = list.get(position);
			Date date = doc.getNoticeTime();
			if (date != null) {
				// The time is shown as "MM-dd HH:mm" with no year; a missing notice time clears
				// the label so a reused row shows nothing stale.
				tvtime.setText(""+DateUtil.formatDate(date, "MM-dd HH:mm"));
			} else {
				tvtime.setText("");
			}
			AppContext.setImage(doc.getPhoto(), iv, context);

			tvdoctorname.setText(doc.getDoctorName());

			String notic = doc.getNotice();
			if (!StringUtils.isEmpty(notic)) {
				// The notice arrives with Java-style escapes, so a literal backslash-n becomes a
				// real line break before display.
				tvnotic.setText(StringEscapeUtils.unescapeJava(notic));
			} else {
				tvnotic.setText("");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
