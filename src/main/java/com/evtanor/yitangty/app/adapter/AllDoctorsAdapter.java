/*
 * Binds each Doctor in the list to a row_doctors row, filling its name, profession, hospital and
 * subject text, a badge, and an avatar. The framework asks getContentView for the layout and then
 * calls onInitView once per visible position.
 */
package com.evtanor.yitangty.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.model.Doctor;
import com.evtanor.yitangty.utils.CommonUtils;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.CircleImageView;

import java.util.List;

/**
 * All doctors Adapter
 * 
 */
public class AllDoctorsAdapter extends BaseListAdapter<Doctor> {

	/**
	 * Set only by the two-argument constructor; onInitView reads both.
	 */
	private Context context;
	private List<Doctor> list;

	public AllDoctorsAdapter(Context context, List<Doctor> list) {
		super(context, list);
		this.context = context;
		this.list = list;
	}

	public AllDoctorsAdapter(Context context) {
		super(context);
	}

	@Override
	public int getContentView() {
		return R.layout.row_doctors;
	}

	@Override
	public void onInitView(View view, int position) {
		// Any exception while binding is printed, leaving the row filled only up to the failing
		// step.
		try {

			final Doctor alldoct = list.get(position);
			TextView tvName = (TextView) view.findViewById(R.id.name);
			TextView tvRename = (TextView) view.findViewById(R.id.rename);
			TextView tvHospital = (TextView) view.findViewById(R.id.hospital);
			TextView tvSignature = (TextView) view.findViewById(R.id.signature);
			ImageView iv_ismydoctor = (ImageView) view.findViewById(R.id.iv_ismydoctor);

			 CircleImageView photoview = (CircleImageView)
			 view.findViewById(R.id.avatar);
			tvName.setText(alldoct.getDoctorName());
			tvRename.setText(alldoct.getProfessionLabel());
			tvHospital.setText(alldoct.getHospitalName());
			if (!StringUtils.isEmpty(alldoct.getSubject_id())) {
				// subject_id is parsed as an index into R.array.study, so "2" selects the third
				// entry; a non-numeric or out-of-range id throws into the catch below.
				tvSignature.setText(context.getResources().getStringArray(R.array.study)[Integer.valueOf(alldoct.getSubject_id())]);
			} else {
				tvSignature.setText("");
			}
			int isMyDoctor = alldoct.getIsMyDoctor();
			// Any nonzero value shows the badge; INVISIBLE hides it but keeps its layout space.
			if (isMyDoctor == 0) {
				iv_ismydoctor.setVisibility(View.INVISIBLE);
			} else {
				iv_ismydoctor.setVisibility(View.VISIBLE);
			}
			String dphoto = alldoct.getPhoto();
			// Without a photo path, a default head chosen by the doctor's sex is shown instead.
			if (!StringUtils.isEmpty(dphoto)) {
				AppContext.setImage(dphoto, photoview, context);
			} else {
				CommonUtils.setDoctorDefaultHead(context, alldoct.getSex(), photoview);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
