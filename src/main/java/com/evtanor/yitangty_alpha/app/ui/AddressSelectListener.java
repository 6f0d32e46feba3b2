/*
 * Receives the address chosen in the address picker, stores it on the activity's user, sends the
 * profile update, then shows it in the address field.
 */
package com.evtanor.yitangty_alpha.app.ui;

import com.evtanor.yitangty_alpha.utils.AddressUtils;

class AddressSelectListener implements AddressUtils.AddressViewUtilsListener {
    final PersonalFileActivity activity;

    AddressSelectListener(PersonalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmitResult(int[] result, String address) {
        activity.user.setArea(address);
        activity.updateInfo();
        activity.tvAddress.setText(address);
    }
}
