/*
 * Exercises the points features against the test server reached through AppTest: the my-points
 * list with its task and detail tabs, daily sign-in, task shortcuts, rule pages, the points mall
 * with paging and sold-out rows, product pages with their web links, and exchanges that ask for a
 * shipping address. Tests set a user in AppContext, then walk screens the way the system would: a
 * click records a started intent, open builds the named activity from it, and until advances the
 * main looper in 200 ms steps until the screen shows what is expected. row and text read visible
 * strings from list rows and views, so most checks compare one joined string.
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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtanor.yitangty.AppTest;
import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.globle.GlobleVariable;
import com.evtanor.yitangty.model.ResponeModel;
import com.evtanor.yitangty.model.User;
import com.evtanor.yitangty.net.CustomAsyncResponehandler;
import com.evtanor.yitangty.net.HttpRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PointsTest extends AppTest {

	@Test
	public void myPointsShowTheScoreTheTasksAndTheDetailPageByPage() throws Exception {
		login("900001"); // seed.json 的 pointsHistory：170 分、25 条明细
		MyPointsActivity points = fromMine(R.id.main_points, MyPointsActivity.class);
		ListView list = points.findViewById(R.id.test_list_view);
		// The adapter counts the header as position 0, so 1 + 16 is the header plus sixteen task
		// rows; the score is waited for as well, since the two requests can land in either order.
		until(() -> list.getCount() == 1 + 16 && "170".equals(text(head(list), R.id.tv_score)));
		// Row 1 shows a task not yet done and row 6 one with a remaining count, so both forms of
		// the finish column are covered.
		assertEquals("每日签到 +10 未完成", row(list, 1, R.id.tv_name, R.id.tv_integral, R.id.tv_finish));
		assertEquals("记录血糖 +2 剩 5 次", row(list, 6, R.id.tv_name, R.id.tv_integral, R.id.tv_finish));

		TextView tasks = head(list).findViewById(R.id.news_blog), detail = head(list).findViewById(R.id.hots_blog);
		// The active tab is told apart only by its text colour, so both tabs' colours are checked
		// before and after the switch.
		int active = points.getColor(R.color.tab_p);
		assertTrue(tasks.getCurrentTextColor() == active && detail.getCurrentTextColor() != active);
		detail.performClick();
		// On the detail tab the list holds the header, a first page of 20 records and a trailing
		// row for loading more, hence 22.
		until(() -> list.getCount() == 1 + 20 + 1);
		assertTrue(tasks.getCurrentTextColor() != active && detail.getCurrentTextColor() == active);
		assertEquals("每日签到 +10 2024-05-25 08:00:00", row(list, 1, R.id.tv_name, R.id.tv_integral, R.id.tv_time));
		assertEquals("兑换控糖食谱手册 -10 2024-05-20 09:30:00", row(list, 6, R.id.tv_name, R.id.tv_integral, R.id.tv_time));
		// Clicking the trailing row loads the next page; with all 25 records in, the count is 26
		// and row 25 is the oldest record.
		list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
		until(() -> list.getCount() == 1 + 25);
		assertEquals("每日签到 +10 2024-05-01 08:00:00", row(list, 25, R.id.tv_name, R.id.tv_integral, R.id.tv_time));
	}

	@Test
	public void signInRaisesTheScoreAndASecondOneTheSameDayIsRefused() throws Exception {
		// A new user id per run starts with no points and no sign-in today, which the assertions
		// below rely on.
		login("points-" + System.nanoTime());
		// Position 1 is the first task row, the daily sign-in task.
		myPoints("0").performItemClick(null, 1, 0);
		TaskDetailsActivity task = open(TaskDetailsActivity.class);
		until(() -> !text(task, R.id.tv_title).isEmpty());
		assertEquals("每日签到 每天签到一次，连续签到养成好习惯。 连续签到0天，累计签到0天。 马上签到",
				texts(task, R.id.tv_title, R.id.tv_taskDescribe, R.id.tv_finish, R.id.tx_gotips));
		// 两下都在服务器回答之前点下
		task.findViewById(R.id.ll_buttom).performClick();
		// Both clicks land before any answer, so one toast and a score of 10 show that only one
		// sign-in counted.
		task.findViewById(R.id.ll_buttom).performClick();
		// settle waits until no dialog is showing, that is, until the request's loading dialog has
		// closed.
		settle();
		assertEquals("已完成", text(task, R.id.tx_gotips));
		assertFalse(task.findViewById(R.id.ll_buttom).isClickable());
		assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowToast.shownToastCount());

		// Reopening through myPoints waits for a score of 10, one sign-in's worth.
		ListView list = myPoints("10");
		assertEquals("每日签到 +10 已完成", row(list, 1, R.id.tv_name, R.id.tv_integral, R.id.tv_finish));
		list.performItemClick(null, 1, 0);
		TaskDetailsActivity again = open(TaskDetailsActivity.class);
		// The reopened detail page must count today's sign-in in both the running and the total
		// count.
		until(() -> "连续签到1天，累计签到1天。".equals(text(again, R.id.tv_finish)));
	}

	@Test
	public void everyOtherTaskOpensItsScreen() throws Exception {
		login("points-" + System.nanoTime());
		// Each entry is a list position, the activity the task button must start, and the
		// newmessagekey extra it must carry; null means the extra must be absent, which
		// getStringExtra also reports as null.
		Object[][] tasks = { { 6, MainActivity.class, "gosuger" }, { 7, BloodPressureActivity.class, null },
				{ 8, BMIActivity.class, null }, { 9, HbacActivity.class, null }, { 10, Single_test_Activity.class, null },
				{ 13, MainActivity.class, "goknow" }, { 2, MainActivity.class, "bangding" },
				{ 3, PersonalFileActivity.class, null }, { 11, MedicationPlanActivity.class, null }, { 12, SearchActivity.class, null } };
		ListView list = myPoints("0");
		for (Object[] t : tasks) {
			// Each pass opens a fresh detail page from the same list, and that page must finish
			// after launching its target.
			list.performItemClick(null, (Integer) t[0], 0);
			TaskDetailsActivity task = open(TaskDetailsActivity.class);
			until(() -> !text(task, R.id.tv_title).isEmpty());
			task.findViewById(R.id.ll_buttom).performClick();
			// started waits for the next recorded start, fails unless it targets the expected
			// class, and takes it off the queue so the next pass sees only its own.
			Intent intent = started((Class<?>) t[1]);
			assertEquals(t[2], intent.getStringExtra("newmessagekey"));
			assertTrue(task.isFinishing());
		}
	}

	@Test
	public void rulesAreListedAndOpenTheirPages() throws Exception {
		login("points-" + System.nanoTime());
		ScoreRuleActivity rules = fromMine(R.id.main_rule, ScoreRuleActivity.class);
		ListView list = rules.findViewById(R.id.list_view);
		// Three rules must load before one is opened.
		until(() -> list.getCount() == 3);
		list.performItemClick(null, 1, 0);
		RuleDetailsActivity rule = open(RuleDetailsActivity.class);
		assertEquals("积分如何使用", text(rule, R.id.title_text));
		// page fetches the HTML the WebView was told to load, so content is checked as served
		// rather than as rendered.
		String page = page(rule);
		assertTrue(page.contains("积分可在积分商城兑换商品") && !page.contains("兑换须知"));

		// The rule link in the my-points header opens the full rules page, which holds every
		// section, unlike the single rule opened from the list.
		head(myPoints("0")).findViewById(R.id.tx_rule).performClick();
		rule = open(RuleDetailsActivity.class);
		assertEquals("积分规则", text(rule, R.id.title_text));
		page = page(rule);
		assertTrue(page.contains("如何获得积分") && page.contains("积分如何使用") && page.contains("兑换须知"));
		WebView web = rule.findViewById(R.id.webView); // 这台手机没装 QQ，点 QQ 链接时规则页留着
		// With checkActivities on, startActivity throws when nothing resolves the intent, so the
		// chat-app link has nothing to open; the page must go on and record no start.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mqqwpa://im/chat?uin=10000");
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void theMallListsProductsPageByPageAndShowsOne() throws Exception {
		login("points-" + System.nanoTime());
		// One sign-in gives 10 points, which the mall header and the exchange tests build on.
		signIn();
		// pageSize is a shared static; it is lowered to 3 so a few products need several pages,
		// and restored in finally even if an assertion fails.
		int pageSize = GlobleVariable.pageSize;
		GlobleVariable.pageSize = 3;
		try {
			ListView list = mall();
			assertEquals("当前积分：10分", text(head(list), R.id.hd_score));
			assertEquals("血糖试纸(50片) 200 兑换", row(list, 1, R.id.tv_title, R.id.tv_score, R.id.tv_go));
			// After a first page of 3, clicking the trailing row fetches the rest: 5 products plus
			// header and trailing row make 7.
			list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
			until(() -> list.getCount() == 1 + 5 + 1);
			// Row 3 is the product out of stock, labelled as sold out instead of exchangeable.
			assertEquals("计步手环 500 已换完", row(list, 3, R.id.tv_title, R.id.tv_score, R.id.tv_go));
			assertEquals("电子血压计 800 兑换", row(list, 5, R.id.tv_title, R.id.tv_score, R.id.tv_go));
		} finally {
			GlobleVariable.pageSize = pageSize;
		}
		// product(n) reopens the mall with the default page size and opens row n's detail page.
		ProductDetailActivity product = product(2);
		assertEquals("控糖食谱手册 10分", texts(product, R.id.tv_title, R.id.tv_score));
		assertTrue(page(product).contains("一百道适合糖友的家常菜谱"));

		product = product(3);
		assertEquals("已换完", text(product, R.id.tx_gotips));
		// A sold-out product's exchange bar must not take clicks.
		assertFalse(product.findViewById(R.id.ll_buttom).isClickable());
	}

	@Test
	public void aRowScrolledBackShowsSoldOutOnlyOnTheSoldOutProduct() throws Exception {
		login("points-" + System.nanoTime());
		signIn();
		// The seed array is the server's live data, so ten in-stock copies of product 0 under new
		// ids lengthen the mall past one screen; finally removes them for later tests.
		JSONArray products = server.seed.getJSONArray("products");
		List<Object> added = new ArrayList<Object>();
		for (int i = 0; i < 10; i++) { // 商城一方上架更多有货的商品，一屏放不下
			JSONObject product = new JSONObject();
			product.putAll(products.getJSONObject(0));
			product.put("productId", "more-" + i);
			added.add(product);
		}
		products.addAll(added);
		try {
			ListView list = mall();
			// Scrolling 60 pixels at a time to the end and back reuses row views; after every step
			// only the sold-out product may show the sold-out label, so a reused row keeping old
			// state fails here.
			for (int step : new int[] { 60, -60 }) { // 一行行滑到底，再滑回顶
				do {
					list.scrollListBy(step);
					shadowOf(Looper.getMainLooper()).idle();
					String soldOut = soldOut(list);
					assertTrue(soldOut, soldOut.isEmpty() || "计步手环 ".equals(soldOut));
				} while (step > 0 ? list.canScrollList(1) : list.canScrollList(-1));
			}
			// Back at the top the sold-out product is on screen again and must still be labelled.
			assertEquals("计步手环 ", soldOut(list));
		} finally {
			products.removeAll(added);
		}
	}

	@Test
	public void aProductPagesPhoneLinkOpensTheDialerAndItsQQLinkWithoutQQKeepsThePage() throws Exception {
		login("points-" + System.nanoTime());
		signIn();
		// Product 1 gets a dial link and a chat-app link appended to its description; finally puts
		// the old text back.
		JSONObject seeded = server.seed.getJSONArray("products").getJSONObject(1);
		String describe = seeded.getString("productDescribe");
		seeded.put("productDescribe", describe + "咨询请致电<a href=\"tel:4000000000\">400-000-0000</a>，或找<a href=\"mqqwpa://im/chat?uin=10000\">QQ客服</a>");
		try {
			ProductDetailActivity product = product(2);
			WebView web = product.findViewById(R.id.webView);
			// Links are matched on the served page in order, so the first find is the phone link
			// and the second the chat-app link.
			Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page(product));
			link.find(); // 点电话：拨号盘带着号码打开，由用户自己拨出
			shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
			Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			// The dial action opens the dialer with the number filled in instead of placing the
			// call.
			assertEquals(Intent.ACTION_DIAL + " tel:4000000000", dial.getAction() + " " + dial.getDataString());
			link.find(); // 这台手机没装 QQ
			shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
			shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
			assertFalse(product.isFinishing());
		} finally {
			seeded.put("productDescribe", describe);
		}
	}

	/** 屏上显示已换完的商品 */
	private static String soldOut(ListView list) {
		// Joins the titles of the visible rows whose tv_go reads sold out, each followed by one
		// space; rows without tv_go, such as the header, are skipped, and an empty string means
		// none.
		String titles = "";
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView go = list.getChildAt(i).findViewById(R.id.tv_go);
			if (go != null && "已换完".equals(go.getText().toString())) {
				titles += text(list.getChildAt(i), R.id.tv_title) + " ";
			}
		}
		return titles;
	}

	@Test
	public void anExchangeAsksForAnAddressTakesThePriceAndIsListed() throws Exception {
		login("points-" + System.nanoTime());
		signIn();
		ProductDetailActivity product = product(2);
		// exchange confirms, fills in an address and passes the address result back to the product
		// page, which then submits the exchange.
		exchange(product);
		until(() -> "兑换申请已提交".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(product.isFinishing());
		// The address entered during the exchange is stored on the current user.
		assertEquals("张三", AppContext.currentUser.getConsignee());
		assertEquals("北京市东城区幸福路1号", AppContext.currentUser.getAddress());

		ExchangeActivity records = open(ExchangeActivity.class);
		ListView list = records.findViewById(R.id.list_view);
		// Row 0 is the new exchange: pending, with the product and its 10-point price, and an
		// order number starting with JF.
		until(() -> list.getCount() == 1 + 1);
		assertEquals("待处理 控糖食谱手册 消费积分：10", row(list, 0, R.id.tv_status, R.id.tv_title, R.id.tv_price));
		assertTrue(text(list.getAdapter().getView(0, null, list), R.id.tv_order).startsWith("JF"));
		// Waiting for a score of 0 shows the 10-point price was taken.
		myPoints("0");
	}

	@Test
	public void anExchangePastTheScoreIsRefusedWithTheServersAnswer() throws Exception {
		login("points-" + System.nanoTime());
		signIn();
		// Product 1 costs 200, more than the 10 points held.
		ProductDetailActivity product = product(1);
		exchange(product);
		// The toast carries the server's refusal text with the current score.
		until(() -> "积分不足，当前积分10分".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(product.isFinishing());
		// The score stays at 10: nothing was taken.
		myPoints("10");
	}

	/**
	 * Makes a user with this id, also used as its name, the current user; ids built from nanoTime
	 * are new to the server.
	 */
	private static void login(String userId) {
		User user = new User();
		user.setUserId(userId);
		user.setUserName(userId);
		AppContext.updateUser(user);
	}

	/** 签到一次，得 10 分 */
	private static void signIn() throws Exception {
		// done is a one-element array so the anonymous handler can set it; it turns true only on a
		// successful answer, and a failure leaves it false so until keeps waiting.
		boolean[] done = { false };
		HttpRequest.getInstance(RuntimeEnvironment.getApplication()).SignInAdd(AppContext.currentUser.getUserId(),
				new CustomAsyncResponehandler() {
					@Override
					public void onSuccess(ResponeModel baseModel) {
						done[0] = baseModel.isStatus();
					}

					@Override
					public void onFailure(Throwable error, String content) {
					}
				});
		until(() -> done[0]);
	}

	/** 主页"我的"一栏点一项，打开它的页面 */
	private static <T extends Activity> T fromMine(int id, Class<T> cls) throws Exception {
		// A fresh MainActivity on each call; child 3 of main_tabs is the fourth tab, which holds
		// the entries clicked by id.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(3).performClick();
		main.findViewById(id).performClick();
		return open(cls);
	}

	/** 我的积分页，任务列表与积分已载入 */
	private static ListView myPoints(String score) throws Exception {
		// The page is reopened each time, so the score shown comes from a new request and not from
		// a page opened earlier.
		ListView list = fromMine(R.id.main_points, MyPointsActivity.class).findViewById(R.id.test_list_view);
		until(() -> list.getCount() == 1 + 16 && score.equals(text(head(list), R.id.tv_score)));
		return list;
	}

	/** 积分商城，第一页已载入 */
	private static ListView mall() throws Exception {
		// The mall entry in the my-points header is found by its visible text; the user must
		// already hold 10 points.
		ListView points = myPoints("10");
		ArrayList<View> found = new ArrayList<View>();
		head(points).findViewsWithText(found, "积分商城", View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		ListView list = open(PointsMallActivity.class).findViewById(R.id.list_view);
		// More than the header row and no dialog still showing means the first page's request has
		// returned.
		until(() -> list.getCount() > 1 && settled());
		return list;
	}

	private static ProductDetailActivity product(int row) throws Exception {
		ListView list = mall();
		// getView builds a row view for that position with its own click listener, so the row is
		// tapped without scrolling it on screen.
		list.getAdapter().getView(row, null, list).performClick();
		ProductDetailActivity product = open(ProductDetailActivity.class);
		until(() -> !text(product, R.id.tv_title).isEmpty() && settled());
		return product;
	}

	/** 确认兑换，在收货地址页填好地址回来 */
	private static void exchange(ProductDetailActivity product) throws Exception {
		// The bottom bar asks for confirmation, and its message must end with the price shown on
		// the page.
		product.findViewById(R.id.ll_buttom).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(confirm).getMessage().toString().endsWith("本次兑换将消费" + text(product, R.id.tv_score)));
		// Confirming starts the address screen, which is built from that exact intent.
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent asked = started(ShopAddressActivity.class);
		ShopAddressActivity shop = Robolectric.buildActivity(ShopAddressActivity.class, asked).setup().get();
		((EditText) shop.findViewById(R.id.et_consignee)).setText("张三");
		((EditText) shop.findViewById(R.id.et_phone)).setText("13800000000");
		// The province row opens a list dialog; item 0 is chosen there and then in the dialog
		// shown after it.
		shop.findViewById(R.id.tv_provinces).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		((EditText) shop.findViewById(R.id.et_address)).setText("幸福路1号");
		// Saving must finish the address screen; its result is then handed to the product page
		// with the original request intent, as the system would.
		shop.findViewById(R.id.title_right_text).performClick();
		assertTrue(shop.isFinishing());
		shadowOf(product).receiveResult(asked, Activity.RESULT_OK, shadowOf(shop).getResultIntent());
	}

	private static Intent started(Class<?> cls) throws Exception {
		// peek leaves the intent queued for get to take; waiting first covers starts that follow a
		// server answer.
		until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** 等应用打开下一页，像系统一样打开它 */
	private static <T extends Activity> T open(Class<T> cls) throws Exception {
		// Builds cls through setup with the intent the app asked for, so its extras reach it as in
		// a real launch.
		return Robolectric.buildActivity(cls, started(cls)).setup().get();
	}

	/** 让时间往前走（列表延时刷新、加载更多），直到条件成立 */
	private static void until(Callable<Boolean> condition) throws Exception {
		// Each poll advances the main looper clock by 200 ms, running delayed posts and delivered
		// answers, then checks the condition.
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return condition.call();
		});
	}

	private static boolean settled() {
		// True when no dialog ever shown is still up, which these screens use to mean their
		// loading-dialog requests have returned.
		return ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing);
	}

	private static void settle() throws Exception {
		until(PointsTest::settled);
	}

	/** WebView 打开的页面，像浏览器那样把 p 编码后向服务器要来 */
	private static String page(Activity activity) throws Exception {
		String url = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
		int p = url.indexOf("?p=") + 3;
		// The content key after ?p= is percent-encoded before fetching, and the \A delimiter makes
		// Scanner return the whole body as one token.
		try (InputStream in = new URL(url.substring(0, p) + URLEncoder.encode(url.substring(p), "UTF-8")).openStream()) {
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
	}

	private static View head(ListView list) {
		// Position 0 is the list header; a fresh view is built from the adapter rather than read
		// from the screen.
		return list.getAdapter().getView(0, null, list);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	private static String texts(Activity activity, int... ids) {
		return row(activity.getWindow().getDecorView(), ids);
	}

	private static String row(ListView list, int position, int... ids) {
		return row(list.getAdapter().getView(position, null, list), ids);
	}

	/**
	 * Joins the texts of the given ids with single spaces, so the name, integral and finish ids of
	 * a task row give one string such as the ones checked above.
	 */
	private static String row(View view, int... ids) {
		StringBuilder s = new StringBuilder();
		for (int id : ids) {
			s.append(s.length() > 0 ? " " : "").append(text(view, id));
		}
		return s.toString();
	}
}
