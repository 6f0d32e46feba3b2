/*
 * Binds each Hospital in the list to a row_hospital row, showing its title, a logo loaded with
 * Picasso, and its number. onInitView looks up the row's views, then fills them from the hospital
 * at that position.
 */
package com.evtanor.yitangty.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.model.Hospital;
import com.evtanor.yitangty.net.Urls;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * All hospitals Adapter
 * 
 */
public class AllHospitalAdapter extends BaseListAdapter<Hospital> {

	/**
	 * These view fields are reassigned on every onInitView call, so they refer only to the row
	 * bound most recently.
	 */
	TextView  tvhname;
	ImageView hospitalimage;
	TextView tvnum;
	LinearLayout listitemlayout;
	Context context;
	List<Hospital> hospitalList;
	
	ImageView logo;

	public AllHospitalAdapter(Context context, List<Hospital> list) {
		super(context,list);
		this.context=context;
		hospitalList=list;
	}

	@Override
	public int getContentView() {
		return R.layout.row_hospital;
	}

	@Override
	public void onInitView(View view, int position) {
		try {
			logo = (ImageView) view.findViewById(R.id.logo);
			tvhname=(TextView) view.findViewById(R.id.tv_hname);
			hospitalimage=(ImageView) view.findViewById(R.id.hospitalimage);
			tvnum=(TextView) view.findViewById(R.id.tv_num);
			listitemlayout=(LinearLayout) view.findViewById(R.id.list_item_layout);
			Hospital hospital=hospitalList.get(position);
			tvhname.setText(hospital.getTitle());
			String photo=hospital.getPhoto();
			// The photo path is appended to the base image URL. The default hospital image shows
			// while the logo loads and replaces it if loading fails.
			Picasso.with(context).load(Urls.TEST_IMAGE_URL1 + photo)
			.placeholder(R.mipmap.defult_hpimage).error(R.mipmap.defult_hpimage).into(logo);
			
			// Concatenating with "" passes a String, so setText does not treat the int as a
			// resource id.
			tvnum.setText(""+hospital.getNumber());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
