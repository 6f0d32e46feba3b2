/*
 * A single-method callback that receives an int action code and a String value.
 */
package com.evtanor.yitangty_alpha.app.adapter;

interface KldAdapterOnClickListener {
    void OnAdapterListener(int action, String value);
}
