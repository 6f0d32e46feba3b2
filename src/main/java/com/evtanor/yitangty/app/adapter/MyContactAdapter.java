/*
 * Fills a row_contact row for each doctor with the name, profession label, hospital and a subject
 * label looked up in the study string array. The avatar is either loaded from the server or set to
 * a default chosen by sex. Any exception while binding is printed, and the row keeps whatever it
 * already showed.
 */
package com.evtanor.yitangty.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.model.Doctor;
import com.evtanor.yitangty.net.Urls;
import com.evtanor.yitangty.utils.CommonUtils;
import com.evtanor.yitangty.utils.StringUtils;
import com.evtanor.yitangty.widget.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * @file MyContactAdapter.java
 * @description 科医友列表适配器
 */
public class MyContactAdapter extends BaseListAdapter<Doctor> {
    Context mcontext;
    List<Doctor> doctorList;


    public MyContactAdapter(Context context, List<Doctor> list) {
        super(context, list);
        mcontext = context;
        doctorList = list;
    }

    @Override
    public int getContentView() {
        return R.layout.row_contact;
    }

    @Override
    public void onInitView(View view, int position) {
        try {
            final Doctor doctor = doctorList.get(position);
            TextView hospital = (TextView) view.findViewById(R.id.hospital);
            CircleImageView photo = (CircleImageView) view.findViewById(R.id.avatar);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView rename = (TextView) view.findViewById(R.id.rename);
            TextView signature = (TextView) view.findViewById(R.id.signature);

            name.setText(doctor.getDoctorName());
            rename.setText(doctor.getProfessionLabel());

            // subject_id is a numeric index into R.array.study; for example "2" selects the third
            // entry. A non-numeric or out-of-range id throws, and the catch below handles it. An
            // empty id clears the text, so a recycled row does not keep the previous doctor's
            // subject.
            if (!StringUtils.isEmpty(doctor.getSubject_id())) {
                signature.setText(context.getResources().getStringArray(R.array.study)[Integer.valueOf(doctor.getSubject_id())]);
            } else {
                signature.setText("");
            }
            hospital.setText(doctor.getHospitalName());

            // With no photo path, CommonUtils picks a default head from the doctor's sex value
            // instead of loading from the server.
            if (!StringUtils.isEmpty(doctor.getPhoto())) {
                Picasso.with(mcontext).load(Urls.IMAGE_URL + doctor.getPhoto()).into(photo);
            } else {
                CommonUtils.setDoctorDefaultHead(mcontext, doctor.getSex(), photo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
