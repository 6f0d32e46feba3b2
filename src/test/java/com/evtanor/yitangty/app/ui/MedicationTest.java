/*
 * Robolectric tests cover the medication plan screen, the add or edit screen, the drug category
 * and drug pickers, and the dose-and-time screen. Plans are seeded through
 * HttpRequest.updateMedicationPlan, and results are read back by flattening the plan screen into a
 * pipe-separated string. Child screens are wired by hand: started() takes the next Intent, open
 * builds the activity, and back hands a finished child's result code and Intent to the parent
 * through receiveResult. The plan field is set by openPlan, and openAdd, openRow, save and
 * expectPlan need it.
 */
package com.evtanor.yitangty.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.evtanor.yitangty.AppTest;
import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.model.User;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import zhitang.ZhitangServer;

public class MedicationTest extends AppTest {
	/**
	 * Set by openPlan; save and openRow pause and resume it so it reloads.
	 */
	private ActivityController<MedicationPlanActivity> plan;

	@Before
	public void login() {
		User user = new User();
		// A fresh id means the user starts with no saved plan.
		user.setUserId("medication-" + System.nanoTime());
		AppContext.updateUser(user);
	}

	@Test
	public void planListsEachDoseAndDeletesTheWholePlan() throws Exception {
		// Doses and times are semicolon-terminated lists matched by position: "1;2;" with
		// "08:00;12:00;" means 1 at 08:00 and 2 at 12:00.
		saved("101", "1;2;", "08:00;12:00;");
		saved("107", "10;", "21:00;");
		openPlan();
		// The drug line shows the total dose and the count; 1 + 2 gives 3 tablets over 2 times,
		// followed by one line per dose.
		expectPlan("双胍类/二甲双胍片 3片 2次|1片 08:00|2片 12:00|长效胰岛素/甘精胰岛素注射液 10单位 1次|10单位 21:00|");
		plan.get().findViewById(R.id.btn_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		// Right after deletion the rows are gone but the empty-plan tip is not yet shown, so
		// nothing is displayed.
		expectPlan("");
		plan.pause().resume();
		// Only the reload on resume brings up the empty-plan tip.
		expectPlan("还没有用药方案，请添加药品");
		assertEquals(View.GONE, plan.get().findViewById(R.id.btn_delete).getVisibility());
	}

	@Test
	public void drugIsPickedFromItsCategoryOrByNameAndSaved() throws Exception {
		openPlan();
		expectPlan("还没有用药方案，请添加药品");
		AddMedicationActivity add = openAdd();
		assertEquals("添加用药", text(add, R.id.title_text));
		assertEquals(View.GONE, add.findViewById(R.id.btn_delete).getVisibility());
		assertEquals("添加药品", text(add, R.id.tv_change_drug));

		DrugTypeActivity types = openTypes(add);
		// A search with matches goes straight to the drug list, which shows both matching
		// insulins.
		search(types, "胰岛素");
		assertEquals("[门冬胰岛素注射液, 甘精胰岛素注射液]", names(open(started(), DrugActivity.class)).toString());
		ExpandableListView categories = (ExpandableListView) ((LinearLayout) types.findViewById(R.id.pull_refresh_list)).getChildAt(0);
		assertEquals(2, categories.getExpandableListAdapter().getGroupCount());
		categories.performItemClick(null, 0, 0);
		// Position 0 expands the first group, and flat position 2 then falls on a row inside it;
		// that click opens the drug list.
		categories.performItemClick(null, 2, 0);
		Intent toDrugs = started();
		DrugActivity drugs = open(toDrugs, DrugActivity.class);
		assertEquals("[格列美脲片, 格列齐特缓释片]", names(drugs).toString());
		pick(add, types, toDrugs, drugs, 0);
		assertEquals("磺脲类/格列美脲片", text(add, R.id.tv_drug_name));
		assertEquals("更换药品", text(add, R.id.tv_change_drug));
		// A newly picked drug starts with a single dose row of 1 at 08:00.
		assertEquals("[1片 08:00]", rows(add).toString());
		save(add);
		expectPlan("磺脲类/格列美脲片 1片 1次|1片 08:00|");
	}

	@Test
	public void dosesAndTimesAreSetAddedRemovedAndSaved() throws Exception {
		openPlan();
		AddMedicationActivity add = openAdd();
		pickByName(add, "二甲双胍片");
		setRow(add, 0, 2, "07:30", false);
		assertEquals("[2片 07:30]", rows(add).toString());
		add.findViewById(R.id.rl_time).performClick();
		// A new row copies the last row's time but starts at dose 1, so the two rows share 07:30
		// and saving is refused as a duplicate time.
		assertEquals("[2片 07:30, 1片 07:30]", rows(add).toString());
		add.findViewById(R.id.btn_save).performClick();
		assertEquals("有重复的用药时间", ShadowToast.getTextOfLatestToast());
		setRow(add, 1, 0, "12:00", false);
		// Four more rows make six; the seventh tap is refused with a toast and the count stays at
		// 6.
		for (int i = 2; i < 6; i++) {
			add.findViewById(R.id.rl_time).performClick();
		}
		add.findViewById(R.id.rl_time).performClick();
		assertEquals("不超过6次", ShadowToast.getTextOfLatestToast());
		assertEquals(6, rows(add).size());
		// Deleting row 2 four times removes rows 2 to 5, because later rows shift up after each
		// delete.
		for (int i = 0; i < 4; i++) {
			setRow(add, 2, 0, null, true);
		}
		assertEquals("[2片 07:30, 1片 12:00]", rows(add).toString());
		save(add);
		expectPlan("双胍类/二甲双胍片 3片 2次|2片 07:30|1片 12:00|");
	}

	@Test
	public void drugRowOpensEditWhereItIsChangedOrDeleted() throws Exception {
		saved("101", "1;", "08:00;");
		saved("103", "2;", "18:00;");
		openPlan();
		expectPlan("双胍类/二甲双胍片 1片 1次|1片 08:00|磺脲类/格列美脲片 2片 1次|2片 18:00|");
		// Only a drug's first line opens it for editing.
		AddMedicationActivity edit = openRow(0);
		assertEquals("编辑用药", text(edit, R.id.title_text));
		assertEquals("双胍类/二甲双胍片", text(edit, R.id.tv_drug_name));
		// Changing the drug keeps the existing dose rows and times; only the dose is changed
		// afterwards.
		pickByName(edit, "阿卡波糖");
		setRow(edit, 0, 3, null, false);
		save(edit);
		expectPlan("α-糖苷酶抑制剂/阿卡波糖片 3片 1次|3片 08:00|磺脲类/格列美脲片 2片 1次|2片 18:00|");

		edit = openRow(1);
		pickByName(edit, "甘精胰岛素");
		// After switching to an insulin the dose stays 2, but the unit changes from tablets to
		// units.
		assertEquals("[2单位 18:00]", rows(edit).toString());
		((LinearLayout) edit.findViewById(R.id.ll_time)).getChildAt(0).performClick();
		// The dose screen opened from that row shows the same unit. It is left open while the
		// whole drug is deleted from the edit screen.
		assertEquals("2单位", text(open(started(), DrugNumActivity.class), R.id.tv_num));
		edit.findViewById(R.id.btn_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
		waitFor(edit::isFinishing);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		plan.pause().resume();
		expectPlan("α-糖苷酶抑制剂/阿卡波糖片 3片 1次|3片 08:00|");
	}

	@Test
	public void emptySavesAndUnmatchedSearchAreRefused() throws Exception {
		openPlan();
		AddMedicationActivity add = openAdd();
		add.findViewById(R.id.btn_save).performClick();
		assertEquals("请选择药品", ShadowToast.getTextOfLatestToast());

		DrugTypeActivity types = openTypes(add);
		search(types, "阿司匹林");
		waitFor(() -> "无搜索结果".equals(ShadowToast.getTextOfLatestToast()));
		// An unmatched search starts no activity and only shows the no-results toast.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		pickByName(add, "格列美脲");
		saveWhileServerFails(add);
		// A failed save keeps the screen open with its rows unchanged.
		assertFalse(add.isFinishing());
		assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
		assertEquals("[1片 08:00]", rows(add).toString());
		// Deleting the only dose row leaves none, so the next save is refused.
		setRow(add, 0, 0, null, true);
		add.findViewById(R.id.btn_save).performClick();
		assertEquals("剂量和用药时间不能为空", ShadowToast.getTextOfLatestToast());
	}

	/** 经接口给当前用户存一种药的方案 */
	private static void saved(String drugId, String doses, String times) throws Exception {
		// Filled by the success callback; onFailure adds nothing, so a failing request ends in
		// waitFor giving up.
		List<ResponeModel> answers = new ArrayList<ResponeModel>();
		HttpRequest.getInstance(RuntimeEnvironment.getApplication()).updateMedicationPlan("", AppContext.currentUser.getUserId(),
				drugId, doses, times, new CustomAsyncResponehandler() {
					@Override
					public void onSuccess(ResponeModel baseModel) {
						answers.add(baseModel);
					}

					@Override
					public void onFailure(Throwable error, String content) {
					}
				});
		waitFor(() -> answers.size() == 1);
		assertTrue(answers.get(0).isStatus());
	}

	/** 主页"我的"页的"用药方案" */
	private void openPlan() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The tab tagged "3" is the "my" tab that holds the medication entry.
		main.findViewById(R.id.main_tabs).findViewWithTag("3").performClick();
		main.findViewById(R.id.main_medication).performClick();
		Intent intent = started();
		assertEquals(MedicationPlanActivity.class.getName(), intent.getComponent().getClassName());
		plan = Robolectric.buildActivity(MedicationPlanActivity.class, intent).setup();
	}

	private AddMedicationActivity openAdd() throws Exception {
		plan.get().findViewById(R.id.ll_drud_add).performClick();
		return open(started(), AddMedicationActivity.class);
	}

	/** 方案里第 i 行（药的第一行可点） */
	private AddMedicationActivity openRow(int i) throws Exception {
		((LinearLayout) plan.get().findViewById(R.id.ll_more)).getChildAt(i).performClick();
		return open(started(), AddMedicationActivity.class);
	}

	/** 保存后回到方案页 */
	private void save(AddMedicationActivity add) throws Exception {
		add.findViewById(R.id.btn_save).performClick();
		waitFor(add::isFinishing);
		// Pausing and resuming makes the plan screen reload after the save.
		plan.pause().resume();
	}

	/** 服务器保存出错（答 500）时点保存，之后放回原来的接口 */
	private static void saveWhileServerFails(AddMedicationActivity add) throws Exception {
		// server.on returns the endpoint it replaces, which is put back in the finally block so
		// later steps see the normal handler.
		ZhitangServer.Endpoint update = server.on("appUser/updateMedicationPlan", r -> {
			throw new IllegalStateException("服务器出错");
		});
		try {
			add.findViewById(R.id.btn_save).performClick();
			// Waits for either outcome, so the caller's assertions decide which one happened
			// instead of a timeout here.
			waitFor(() -> add.isFinishing() || "保存失败".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			server.on("appUser/updateMedicationPlan", update);
		}
	}

	/** 方案页所见：药一行"名称 总量 次数"，每次一行"剂量 时间"；无药时为提示 */
	private String shown() {
		MedicationPlanActivity a = plan.get();
		// While the empty-plan tip is visible, its text is the whole result.
		if (a.findViewById(R.id.tv_tips).getVisibility() == View.VISIBLE) {
			return text(a, R.id.tv_tips);
		}
		StringBuilder text = new StringBuilder();
		LinearLayout more = a.findViewById(R.id.ll_more);
		for (int i = 0; i < more.getChildCount(); i++) {
			View row = more.getChildAt(i);
			// Each child of ll_more is one dose; a child with a visible drug title also starts a
			// drug, so its summary line comes first.
			if (row.findViewById(R.id.drug_title).getVisibility() == View.VISIBLE) {
				text.append(text(row, R.id.sum_tv_1)).append(' ').append(text(row, R.id.sum_tv_2)).append(' ')
						.append(text(row, R.id.sum_tv_3)).append('|');
			}
			text.append(text(row, R.id.tv_2)).append(' ').append(text(row, R.id.tv_3)).append('|');
		}
		return text.toString();
	}

	private void expectPlan(String expected) throws Exception {
		try {
			// If waiting times out, the comparison is repeated as assertEquals so the failure
			// shows both strings.
			waitFor(() -> expected.equals(shown()));
		} catch (AssertionError e) {
			assertEquals(expected, shown());
		}
	}

	private static DrugTypeActivity openTypes(AddMedicationActivity add) throws Exception {
		add.findViewById(R.id.tv_change_drug).performClick();
		return open(started(), DrugTypeActivity.class);
	}

	private static void search(DrugTypeActivity types, String name) {
		EditText box = types.findViewById(R.id.et_search);
		box.setText(name);
		// Sends the keyboard's search action, which is what starts the search.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	/** 按名称搜到后选第一个 */
	private static void pickByName(AddMedicationActivity add, String name) throws Exception {
		DrugTypeActivity types = openTypes(add);
		search(types, name);
		Intent toDrugs = started();
		// Assumes the name matches, so the next started screen is the drug list.
		pick(add, types, toDrugs, open(toDrugs, DrugActivity.class), 0);
	}

	/** 在药品页点第 i 个，结果经药品分类页回到添加页 */
	private static void pick(AddMedicationActivity add, DrugTypeActivity types, Intent toDrugs, DrugActivity drugs, int i) {
		((ListView) drugs.findViewById(R.id.list_drug)).performItemClick(null, i + 1, 0);
		back(types, toDrugs, drugs);
		back(add, types.getIntent(), types);
	}

	/** 点添加页第 row 行，设剂量（0 不改）与时间（null 不改），保存或删除这一次 */
	private static void setRow(AddMedicationActivity add, int row, int dose, String time, boolean delete) throws Exception {
		((LinearLayout) add.findViewById(R.id.ll_time)).getChildAt(row).performClick();
		Intent request = started();
		DrugNumActivity num = open(request, DrugNumActivity.class);
		if (dose > 0) {
			num.findViewById(R.id.rl_num).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			NumberPicker picker = (NumberPicker) shadowOf(dialog).getView();
			// The value-change listener is called directly with the picker's current value and the
			// new dose.
			shadowOf(picker).getOnValueChangeListener().onValueChange(picker, picker.getValue(), dose);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		}
		if (time != null) {
			num.findViewById(R.id.rl_time).performClick();
			Dialog dialog = ShadowDialog.getLatestDialog();
			TimePicker picker = dialog.findViewById(R.id.time_picker);
			// The time must be HH:mm; "07:30" gives hour 7 and minute 30.
			picker.setHour(Integer.parseInt(time.substring(0, 2)));
			picker.setMinute(Integer.parseInt(time.substring(3)));
			dialog.findViewById(R.id.dialog_ok).performClick();
		}
		// Saving or deleting finishes the dose screen, which back requires.
		num.findViewById(delete ? R.id.btn_delete : R.id.btn_save).performClick();
		back(add, request, num);
	}

	/** 添加页的各次用药 */
	private static List<String> rows(AddMedicationActivity add) {
		List<String> rows = new ArrayList<String>();
		LinearLayout time = add.findViewById(R.id.ll_time);
		for (int i = 0; i < time.getChildCount(); i++) {
			rows.add(text(time.getChildAt(i), R.id.tv_num) + " " + text(time.getChildAt(i), R.id.tv_time));
		}
		return rows;
	}

	private static List<String> names(DrugActivity drugs) {
		ListView list = drugs.findViewById(R.id.list_drug);
		List<String> names = new ArrayList<String>();
		// Positions 0 and count - 1 are skipped as one header and one footer; a count of 4 yields
		// the drugs at positions 1 and 2.
		for (int i = 1; i < list.getCount() - 1; i++) {
			names.add(text(list.getAdapter().getView(i, null, list), R.id.tv_name));
		}
		return names;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static Intent started() throws Exception {
		// peek leaves the Intent in place while polling; it is taken only once it exists.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static <T extends Activity> T open(Intent intent, Class<T> cls) {
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** 子页关闭后把它的结果交回父页 */
	private static void back(Activity parent, Intent request, Activity child) {
		// The child must already be finishing, or its result code and Intent would not be final.
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}
}
