/*
 * Sets up the group details screen. The one-argument onCreate runs the base setup, then initViews,
 * then bindViews, and both hooks have empty bodies. The class holds fields for the group, its id,
 * buttons, switch icons, progress widgets and a grid view, plus request codes for adding users,
 * exiting, exiting with delete and clearing history.
 */
package com.evtanor.yitangty_alpha.app.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.easemob.chat.EMGroup;
import com.evtanor.yitangty_alpha.widget.ExpandGridView;

@SuppressLint({"ClickableViewAccessibility", "ShowToast"})
public class GroupDetailsActivity extends BaseActivity {
    // The four request codes take the distinct values 0 to 3, so any new code must pick a value
    // not already used.
    private static final int REQUEST_CODE_ADD_USER = 0;
    private static final int REQUEST_CODE_CLEAR_ALL_HISTORY = 3;
    private static final int REQUEST_CODE_EXIT = 1;
    private static final int REQUEST_CODE_EXIT_DELETE = 2;
    private static final String TAG = "GroupDetailsActivity";
    public static GroupDetailsActivity instance;
    private RelativeLayout clearAllHistory;
    private Button deleteBtn;
    private Button exitBtn;
    private EMGroup group;
    private String groupId;
    private ImageView iv_switch_block_groupmsg;
    private ImageView iv_switch_unblock_groupmsg;
    private ProgressBar loadingPB;
    private ProgressDialog progressDialog;
    private int referenceHeight;
    private int referenceWidth;
    private RelativeLayout rl_switch_block_groupmsg;
    private ExpandGridView userGridview;


    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // initViews runs before bindViews, so code added to bindViews can rely on views that
        // initViews has already looked up.
        initViews();
        bindViews();
    }

    public void bindViews() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    public void initViews() {
    }


}
