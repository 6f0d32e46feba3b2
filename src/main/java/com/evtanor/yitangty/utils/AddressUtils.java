/*
 * Asks the user for a province, then a city, in two chained AlertDialogs that open as soon as the
 * constructor runs. Each entry of R.array.address is split on ':' for the province and on ',' for
 * its cities. The listener is read only when a city is clicked, so setting it after construction
 * still works; cancelling either dialog produces no callback.
 */
package com.evtanor.yitangty.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evtanor.yitangty.R;

/**
 * 选地址：先选省份再选城市，结果如 "广东省广州市"
 */
public class AddressUtils {

	private AddressViewUtilsListener listener;

	/** current：当前地址，用来预选省份 */
	public AddressUtils(final Activity activity, String current) {
		// 每项为 "省份:城市,城市,..."
		final String[] items = activity.getResources().getStringArray(R.array.address);
		final String[] provinces = new String[items.length];
		// Stays -1 (nothing pre-selected) when current is null or matches no province; if several
		// match, the last one wins.
		int checked = -1;
		for (int i = 0; i < items.length; i++) {
			provinces[i] = items[i].split(":")[0];
			if (current != null && current.startsWith(provinces[i])) {
				checked = i;
			}
		}
		new AlertDialog.Builder(activity).setTitle("选择省份")
				.setSingleChoiceItems(provinces, checked, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, final int provinceIndex) {
						// Closes the province list before the city list opens.
						dialog.dismiss();
						// The part after ':' is split on ',' to give this province's cities.
						final String[] cities = items[provinceIndex].split(":")[1].split(",");
						new AlertDialog.Builder(activity).setTitle(provinces[provinceIndex])
								.setItems(cities, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int cityIndex) {
										if (listener != null) {
											// Reports both indices and the joined name, e.g.
											// province "广东省" plus city "广州市" gives "广东省广州市".
											listener.onSubmitResult(new int[] { provinceIndex, cityIndex }, provinces[provinceIndex] + cities[cityIndex]);
										}
									}
								}).show();
					}
				}).show();
	}

	public void setAddressViewUtilsListener(AddressViewUtilsListener listener) {
		this.listener = listener;
	}

	public interface AddressViewUtilsListener {
		void onSubmitResult(int[] result, String address);
	}
}
