/*
 * Screen for creating or editing a medication plan: one chosen drug plus up to 6 dose rows, each a
 * view in llTime. Each row's tag holds its DrugChildItem, and the item's index equals the row's
 * position. Tapping a row opens DrugNumActivity. onActivityResult applies the returned edit or
 * removal and handles a drug picked through DrugTypeActivity. saveInfo reads the tags back in
 * order and sends them as delimited strings. Deleting goes through ErroAlerDialog, whose
 * confirmation removes the whole plan by its id.
 */
package com.evtanor.yitangty.app.ui;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.model.Drug;
import com.evtanor.yitangty.model.DrugChildItem;
import com.evtanor.yitangty.model.DrugItem;
import com.evtanor.yitangty.model.DrugType;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;
import com.evtanor.yitangty.widget.TitleBar;
import com.evtanor.yitangty.widget.zrclist.ErroAlerDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddMedicationActivity extends BaseActivity implements View.OnClickListener,ErroAlerDialog.ErroDialogListener {
    private TitleBar titleBar;
    private RelativeLayout rlTime;
    private LinearLayout llTime;
    /**
     * Number of dose rows now in llTime. It rises with each addView and falls with each
     * removeView, and the add-row click caps it at 6.
     */
    private int count = 0;
    private Button btnDelete;
    private Button btnSave;
    private ErroAlerDialog erroAlerDialog;
    private TextView tvChange;
    private int type = 1;
    private Drug drug;
    private TextView tvDrugName;
    public static final int CODE = 1000;
    /**
     * Request code for DrugTypeActivity, whose result carries the chosen Drug under "data".
     */
    public static final int DRUGCODE = 1001;
    /**
     * Request code for DrugNumActivity, whose result either replaces one row or removes it.
     */
    public static final int DRUGNUMCODE = 1002;
    /**
     * 0, the default, opens add mode with the delete button hidden; any other value opens edit
     * mode with it shown.
     */
    private int tag = 0;
    /**
     * Time given to rows added through rlTime. It starts at 08:00 and then follows the last time
     * returned from DrugNumActivity, so a row added after one was edited to 12:30 also starts at
     * 12:30.
     */
    private String medicineTime = "08:00";
    /**
     * Plan being edited, from the "data" extra; when it is null, saving sends an empty plan id.
     */
    private DrugItem item;

    private List<DrugChildItem> lists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_medication);
        initViews();
        bindViews();
    }

    @Override
    public void initViews() {
        titleBar = getView(R.id.header);
        rlTime = getView(R.id.rl_time);
        llTime = getView(R.id.ll_time);

        this.btnDelete = getView(R.id.btn_delete);
        this.btnSave = getView(R.id.btn_save);

        this.tvChange = getView(R.id.tv_change_drug);
        this.tvDrugName = getView(R.id.tv_drug_name);

        titleBar.setBackBtn2FinishPage(this);
    }

    @Override
    public void bindViews() {
        type = getIntent().getIntExtra("type", 1);

        tag = getIntent().getIntExtra("tag", 0);

        this.item = ((DrugItem) getIntent().getSerializableExtra("data"));


        if (this.tag == 0) {
            titleBar.setTitle("添加用药");
            this.btnDelete.setVisibility(View.GONE);

        } else {
            titleBar.setTitle("编辑用药");
            this.btnDelete.setVisibility(View.VISIBLE);
        }

        this.btnDelete.setOnClickListener(this);
        this.btnSave.setOnClickListener(this);
        this.tvChange.setOnClickListener(this);

        // An existing plan seeds drug with only its id and unit, then adds one row per child in
        // list order, giving each its position as index so later results can find its view with
        // getChildAt.
        if (item != null) {
            drug = new Drug();
            drug.setId(item.getDrudId()+"");
            drug.setUnit(item.getUnit());

            tvDrugName.setText(item.getDrugChemicalCategoryCnName() + "/" + item.getDrud_cn_name());

            for (int i = 0; i < item.getChild().size(); i++) {
                DrugChildItem childItem = (DrugChildItem) item.getChild().get(i);
                View view = getLayoutInflater().inflate(R.layout.layout_drug_num, null);
                view.setTag(childItem);
                childItem.setIndex(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onClick(View v) {
                        // The item is read from the tag at click time, not captured in the loop,
                        // so it reflects later edits and the re-indexing after a delete.
                        DrugChildItem t = (DrugChildItem) v.getTag();
                        Intent i = new Intent(AddMedicationActivity.this, DrugNumActivity.class);
                        i.putExtra("count", t.getIndex());
                        i.putExtra("data", t);
                        i.putExtra("unit", drug.getUnit());
                        // The result comes back to onActivityResult with "child" and "count".
                        AddMedicationActivity.this.startActivityForResult(i, DRUGNUMCODE);
                    }
                });
                TextView tvNum = (TextView) view.findViewById(R.id.tv_num);
                TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
                tvNum.setText(childItem.getDose() + item.getUnit());
                tvTime.setText(childItem.getMedicationTime());
                llTime.addView(view);
                count++;
            }

        }
        // The button label depends on whether a drug name is shown.
        if ("".equals(tvDrugName.getText().toString())) {
            tvChange.setText("添加药品");
        } else
            tvChange.setText("更换药品");


        // Adds a row only once a drug is chosen and while fewer than 6 rows exist. The new row
        // gets dose 1, the current medicineTime, and index equal to count, which is its position
        // at the end of llTime.
        rlTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvDrugName.getText().toString().length() < 1) {
                    showToast("请选择药品");
                } else {
                    if (count >= 6) {
                        showToast("不超过6次");
                    } else {
                        View view = getLayoutInflater().inflate(R.layout.layout_drug_num, null);
                        TextView tvNum = (TextView) view.findViewById(R.id.tv_num);
                        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
                        tvNum.setText("1" + drug.getUnit());

                        tvTime.setText(medicineTime);
                        final DrugChildItem item = new DrugChildItem();
                        item.setDose(1);
                        item.setMedicationTime(medicineTime);
                        view.setTag(item);
                        item.setIndex(count);

                        view.setOnClickListener(new View.OnClickListener() {
                            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                            @Override
                            public void onClick(View v) {
                                DrugChildItem t = (DrugChildItem) v.getTag();
                                Intent i = new Intent(AddMedicationActivity.this, DrugNumActivity.class);
                                i.putExtra("count", t.getIndex());
                                i.putExtra("data", t);
                                i.putExtra("unit", drug.getUnit());
                                AddMedicationActivity.this.startActivityForResult(i, DRUGNUMCODE);
                            }
                        });

                        llTime.addView(view);
                        count++;
                    }
                }
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled whenever data is present, whatever the resultCode. A non-null
        // "child" replaces the row at index "count"; a null child with a valid index deletes that
        // row.
        if ((requestCode == DRUGNUMCODE) && (data != null)) {
            DrugChildItem item = (DrugChildItem) data.getSerializableExtra("child");
            int row = data.getIntExtra("count", -1);
            if (item != null) {
                // Remembering this time makes it the default for the next added row.
                medicineTime = item.getMedicationTime();
                if (row > -1) {
                    // Relies on every row's stored index matching its position in llTime.
                    View view = llTime.getChildAt(row);
                    view.setTag(item);
                    TextView tvNum = (TextView) view.findViewById(R.id.tv_num);
                    TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
                    tvNum.setText(item.getDose() + drug.getUnit());
                    tvTime.setText(item.getMedicationTime());
                }
            } else {
                if (row > -1) {
                    // Example: deleting row 1 of three leaves two rows whose indexes go from 0,2
                    // back to 0,1, and count drops to 2.
                    View view = llTime.getChildAt(row);
                    llTime.removeView(view);
                    count--;
                    // keep each row's stored index in line with its position
                    for (int j = 0; j < llTime.getChildCount(); j++) {
                        ((DrugChildItem) llTime.getChildAt(j).getTag()).setIndex(j);
                    }

                }

            }

        }
        // A new drug picked from DrugTypeActivity.
        if ((requestCode == DRUGCODE) && (data != null)) {
            // drug is replaced as a whole, so a plan seeded from item now saves this drug's id.
            drug = ((Drug) data.getSerializableExtra("data"));
            tvDrugName.setText(drug.getDrupCategoryCnName() + "/" + drug.getDrugCnName());
            if ("".equals(tvDrugName.getText().toString())) {
                tvChange.setText("添加药品");
            } else {
                tvChange.setText("更换药品");
                // A first pick with no rows adds one default row: dose 1 at the fixed time 08:00,
                // index 0, not medicineTime.
                if (count == 0) {

                    View view = getLayoutInflater().inflate(R.layout.layout_drug_num, null);
                    TextView tvNum = (TextView) view.findViewById(R.id.tv_num);
                    TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
                    tvNum.setText("1" + drug.getUnit());
                    tvTime.setText("08:00");
                    final DrugChildItem item = new DrugChildItem();
                    item.setDose(1);
                    item.setMedicationTime("08:00");
                    view.setTag(item);
                    item.setIndex(count);

                    view.setOnClickListener(new View.OnClickListener() {
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void onClick(View v) {
                            DrugChildItem t = (DrugChildItem) v.getTag();
                            Intent i = new Intent(AddMedicationActivity.this, DrugNumActivity.class);
                            i.putExtra("count", t.getIndex());
                            i.putExtra("data", t);
                            i.putExtra("unit", drug.getUnit());
                            AddMedicationActivity.this.startActivityForResult(i, DRUGNUMCODE);
                        }
                    });
                    llTime.addView(view);
                    count++;
                } else {
                    // Each row keeps its own dose and shows it in the new drug's unit.
                    for (int j = 0; j < llTime.getChildCount(); j++) {
                        TextView tv = (TextView) llTime.getChildAt(j).findViewById(R.id.tv_num);
                        tv.setText(((DrugChildItem) llTime.getChildAt(j).getTag()).getDose() + drug.getUnit());
                    }
                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
        // The delete button only opens the confirmation dialog; the request itself runs in
        // onErroDialogItemListener.
        switch (v.getId()) {
            case R.id.btn_delete:
                erroAlerDialog=new ErroAlerDialog(this,this);
                erroAlerDialog.show();
                break;
            case R.id.tv_change_drug:
                addMedication();
                break;
            case R.id.btn_save:
                saveInfo();
                break;

        }
    }

    /*添加用药*/
    private void addMedication() {
        // Drug types are loaded first. DrugTypeActivity opens only if the call succeeds with a
        // non-empty list; otherwise nothing visible happens.
        HttpRequest.getInstance(this).getDrugType(new CustomAsyncResponehandler() {
            @Override
            public void onSuccess(ResponeModel baseModel) {
                if (baseModel != null) {
                    if (baseModel.isStatus()) {
                        List<DrugType> types = (List<DrugType>) baseModel.getResultObj();
                        if ((types != null) && (types.size() > 0)) {
                            Intent intent = new Intent(AddMedicationActivity.this, DrugTypeActivity.class);
                            intent.putExtra("data", (Serializable) types);
                            AddMedicationActivity.this.startActivityForResult(intent, DRUGCODE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {

            }
        });
    }

    /**
     * Validates, then turns the rows, in llTime order, into two strings with a ';' after each
     * entry. For example, rows (1, 08:00) and (2, 12:00) give doses "1;2;" and times
     * "08:00;12:00;".
     */
    private void saveInfo() {

        if (this.tvDrugName.getText().toString().length() < 1) {
            showToast("请选择药品");
        } else if (this.count < 1) {
            showToast("剂量和用药时间不能为空");
        } else {
            String doses = "";
            String medicationTimes = "";


            List<DrugChildItem> lists = new ArrayList<>();

            for (int i = 0; i < llTime.getChildCount(); i++) {
                DrugChildItem item = (DrugChildItem) llTime.getChildAt(i).getTag();
                doses += item.getDose() + ";";

                medicationTimes += item.getMedicationTime().toString().trim() + ";";

                lists.add(item);

            }

            // Save is refused when DrugChildItem.isContant flags the list, reported to the user as
            // duplicate medication times.
            if (DrugChildItem.isContant(lists)) {
                showToast("有重复的用药时间");
            } else {

                // An empty plan id is sent when no plan was passed in; the page closes only when
                // the response status is true.
                HttpRequest.getInstance(this).updateMedicationPlan((item == null ? "" : item.getPlanId()),
                        AppContext.currentUser.getUserId(), this.drug.getId(), doses,
                        medicationTimes.trim(), new CustomAsyncResponehandler() {
                            @Override
                            public void onSuccess(ResponeModel baseModel) {
                                if (baseModel != null) {
                                    if (baseModel.isStatus()) {
                                        finish();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable error, String content) {
                                // The page stays open so the edits can be saved again.
                                showToast("保存失败");

                            }
                        });

            }
        }

    }

    /**
     * Deletes the whole plan by item's plan id after a confirmation from showSureDialog, so item
     * must be non-null, as it is for a plan opened for editing.
     */
    private void deleteInfo() {
        showSureDialog(this, "确定删除?", "确定", new BaseActivity.OnSurePress() {
            @Override
            public void onClick(View v) {
                HttpRequest.getInstance(AddMedicationActivity.this).postDeletrAllMedicationInfo(
                        item.getPlanId(), new CustomAsyncResponehandler() {
                            @Override
                            public void onSuccess(ResponeModel baseModel) {
                                if (baseModel != null) {
                                    if (baseModel.isStatus()) {
                                        showToast("删除成功");
                                        finish();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable error, String content) {

                            }
                        });
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
    }

    @Override
    public void onErroDialogItemListener(int id) {
        // Only the tv_sure choice sends the delete request, using the edited plan's id. The delete
        // button that opens this dialog is visible only in edit mode.
        switch (id) {
            case R.id.tv_sure:
                HttpRequest.getInstance(AddMedicationActivity.this).postDeletrAllMedicationInfo(
                        item.getPlanId(), new CustomAsyncResponehandler() {
                            @Override
                            public void onSuccess(ResponeModel baseModel) {
                                if (baseModel != null) {
                                    if (baseModel.isStatus()) {
                                        showToast("删除成功");
                                        finish();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable error, String content) {

                            }
                        });
                break;

        }
        // The dialog is dismissed for any choice, without waiting for the request to finish.
        if (erroAlerDialog!=null) erroAlerDialog.dismiss();
    }
}
