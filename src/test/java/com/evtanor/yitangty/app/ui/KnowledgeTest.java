/*
 * Robolectric UI tests drive the knowledge section from the topic list through reading pages,
 * article details, tips, and the collection and own-tips screens. Activities are not started by
 * the framework. Helpers take the next started Intent from a shadow, assert its target class and
 * build that activity by hand with buildActivity(...).setup(). List data arrives from the test
 * server asynchronously, so checks go through waitFor polling or settle. Row indexes are shifted
 * past header views. Steps share the main controller and AppContext's current user, and login
 * replaces both.
 */
package com.evtanor.yitangty.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtanor.yitangty.AppTest;
import com.evtanor.yitangty.R;
import com.evtanor.yitangty.app.AppContext;
import com.evtanor.yitangty.model.User;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;

import cn.jpush.android.api.JPushInterface;

public class KnowledgeTest extends AppTest {
	/**
	 * Rebuilt by each login call; openArticle and collection start their navigation from it.
	 */
	private ActivityController<MainActivity> main;

	@Before
	public void login() {
		User user = new User();
		// The nanoTime suffix gives every login a distinct user id, so records created under an
		// earlier id are not seen by this user.
		user.setUserId("know-" + System.nanoTime());
		user.setUserName(user.getUserId());
		AppContext.updateUser(user);
		// With this extra, the main screen opens on the knowledge tab, which the first test checks
		// is shown.
		main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("newmessagekey", "goknow")).setup();
	}

	@Test
	public void knowledgeTabListsTopicsAndReadingShowsArticlesAndTips() throws Exception {
		assertTrue(main.get().findViewById(R.id.main_know).isShown());
		ListView topics = main.get().findViewById(R.id.zrcList_knowledge);
		// The topic list fills only after the server answers; three rows are expected from the
		// test data.
		waitFor(() -> rows(topics) == 3);
		assertEquals("饮食控糖", text(topics, 1, R.id.tv_konw_title));
		((com.evtanor.yitangty.widget.zrclist.ZrcListView) topics).refresh();
		// Idling the main looper for a second lets the refresh run; the second wait for exactly 3
		// rows shows that a refresh replaces the rows rather than adding to them.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> rows(topics) == 3);

		NewTYReading reading = openRow(topics, 1, NewTYReading.class);
		assertEquals("饮食控糖", ((TextView) reading.findViewById(R.id.title_text)).getText().toString());
		// Page 0 of the reading pager holds the articles and page 1 the tips; both lists reuse the
		// same view id inside different fragments.
		ListView articles = pageList(reading, R.id.reading_content, 0, R.id.zrcList_knowledge);
		waitFor(() -> rows(articles) == 1);
		assertEquals("主食怎么吃", text(articles, 0, R.id.tv_konw_title));
		ListView tips = pageList(reading, R.id.reading_content, 1, R.id.zrcList_knowledge);
		waitFor(() -> rows(tips) == 1);
		assertEquals("我把白米饭换成了杂粮饭，餐后血糖平稳多了。", text(tips, 0, R.id.tv_publish_content));
		assertEquals("糖友小李", text(tips, 0, R.id.tv_person_nameoroccupation));
	}

	@Test
	public void articleIsShownCollectedUncollectedAndShared() throws Exception {
		ActivityController<KonwledgeDetailsActivity> detail = openArticle(1, 0);
		KonwledgeDetailsActivity article = detail.get();
		// The shadow records the URL the WebView was told to load; page() fetches that URL to
		// check the article HTML.
		String url = shadowOf((android.webkit.WebView) article.findViewById(R.id.webView)).getLastLoadedUrl();
		assertTrue(page(url).contains("<h3>主食怎么吃</h3>"));
		// 网页里的电话由拨号盘显示，由用户确认；没有应用能打开的QQ链接不打开
		android.webkit.WebView web = article.findViewById(R.id.webView);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008001234");
		assertEquals(Intent.ACTION_DIAL, shadowOf(article).getNextStartedActivity().getAction());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mqqwpa://im/chat?chat_type=wpa&uin=10001");
		assertNull(shadowOf(article).getNextStartedActivity());
		ListView tips = article.findViewById(R.id.konwdetail_zrclistliew);
		waitFor(() -> rows(tips) == 1);
		// The user has no tip on this article yet, so the speak button offers to write one; after
		// posting it reads differently (see the picture test).
		assertEquals("说说我的妙招", ((TextView) article.findViewById(R.id.tv_to_speak)).getText().toString());

		TextView collect = article.findViewById(R.id.tv_collect);
		collect.performClick();
		waitFor(() -> "已收藏".equals(collect.getText().toString()));
		// collection() opens a new MyCollectionActivity each time, so the list reflects server
		// state after the click.
		ListView collected = collection(0, R.id.mc_know_list);
		waitFor(() -> rows(collected) == 1);
		assertEquals("主食怎么吃", text(collected, 0, R.id.tv_konw_title));
		collect.performClick();
		waitFor(() -> "收藏".equals(collect.getText().toString()));
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		ListView emptied = collection(0, R.id.mc_know_list);
		// Waiting for zero rows would pass at once, before the reload ends, so settle idles for a
		// fixed time and the count is checked afterwards.
		settle();
		assertEquals(0, rows(emptied));

		article.findViewById(R.id.imgShare).performClick();
		// The share board is an AlertDialog whose items are the share targets; item 0 is the one
		// clicked.
		ShadowAlertDialog board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("微信", board.getItems()[0].toString());
		board.clickOnItem(0);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		// The last entry recorded in UMWXHandler.shared must mention kd3, the article id also
		// passed on as knowledgeId later.
		assertTrue(UMWXHandler.shared.get(UMWXHandler.shared.size() - 1).toString().contains("kd3"));
	}

	@Test
	public void tipIsPraisedCollectedAndCommented() throws Exception {
		ListView tips = openArticle(1, 0).get().findViewById(R.id.konwdetail_zrclistliew);
		waitFor(() -> rows(tips) == 1);
		CoupDetailActivity tip = openRow(tips, 0, CoupDetailActivity.class);
		// A second screen for the same tip, opened directly and never refreshed, is used to praise
		// again from stale state.
		CoupDetailActivity stale = tip("wo1");
		TextView content = tip.findViewById(R.id.tv_content);
		// Both screens must finish loading before any click, or the stale screen's praise would
		// act on empty data.
		waitFor(() -> content.getText().length() > 0 && ((TextView) stale.findViewById(R.id.tv_name)).getText().length() > 0);
		assertEquals("糖友小李", ((TextView) tip.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("主食怎么吃", ((TextView) tip.findViewById(R.id.tv_title)).getText().toString());

		TextView praise = tip.findViewById(R.id.btn_praise), count = tip.findViewById(R.id.tv_pNum);
		praise.performClick();
		waitFor(() -> "已赞".equals(praise.getText().toString()));
		assertEquals("1", count.getText().toString());
		// The stale screen still looks unpraised, but the click is answered with the
		// already-praised toast instead of a second count.
		stale.findViewById(R.id.btn_praise).performClick();
		waitFor(() -> "你已赞过".equals(ShadowToast.getTextOfLatestToast()));
		praise.performClick();
		waitFor(() -> "点赞".equals(praise.getText().toString()));
		assertEquals("0", count.getText().toString());

		TextView collect = tip.findViewById(R.id.tv_collect);
		collect.performClick();
		waitFor(() -> "已收藏".equals(collect.getText().toString()));
		// Collected tips are on tab 1 of the collection screen; tab 0 holds articles.
		ListView collected = collection(1, R.id.mc_coup_list);
		waitFor(() -> rows(collected) == 1);

		tip.findViewById(R.id.btn_reply).performClick();
		View pop = popup();
		pop.findViewById(R.id.btn_yes).performClick();
		// An empty comment is refused by a toast from the popup itself.
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) pop.findViewById(R.id.edt_reply)).setText("杂粮饭怎么煮？");
		pop.findViewById(R.id.btn_yes).performClick();
		ListView comments = tip.findViewById(R.id.listView);
		waitFor(() -> rows(comments) == 1);
		assertEquals("杂粮饭怎么煮？", text(comments, 0, R.id.tv_content));
		assertEquals("1", ((TextView) tip.findViewById(R.id.tv_commentnums)).getText().toString());

		// A second login swaps in a new user and a new main screen, so the steps below act as
		// someone other than the tip's author.
		login();
		CoupDetailActivity other = tip("wo1");
		ListView seen = other.findViewById(R.id.listView);
		waitFor(() -> rows(seen) == 1);
		// Clicking an existing comment opens a reply popup for it; the reply is listed first, with
		// its text at the end of the row content.
		seen.performItemClick(null, 0, 0);
		View reply = popup();
		((EditText) reply.findViewById(R.id.edt_reply)).setText("加点小米");
		reply.findViewById(R.id.btn_yes).performClick();
		waitFor(() -> rows(seen) == 2);
		assertTrue(text(seen, 0, R.id.tv_content).endsWith("加点小米"));

		other.findViewById(R.id.btn_more).performClick();
		View more = popup();
		// For a user who is not the author, the popup's first button offers to post a tip instead
		// of editing this one.
		assertEquals("说说我的妙招", ((TextView) more.findViewById(R.id.btn_pop_push)).getText().toString());
		more.findViewById(R.id.btn_pop_push).performClick();
		Intent add = shadowOf(other).getNextStartedActivity();
		assertEquals(AddCoupActivity.class.getName(), add.getComponent().getClassName());
		// The new tip is tied to the same article through the knowledgeId extra.
		assertEquals("kd3", add.getStringExtra("knowledgeId"));
	}

	@Test
	public void tipWithPictureIsPostedEditedAndDeleted() throws Exception {
		// Topic row 0, article row 1.
		ActivityController<KonwledgeDetailsActivity> detail = openArticle(0, 1);
		detail.get().findViewById(R.id.ll_to_speak).performClick();
		AddCoupActivity add = next(detail.get(), AddCoupActivity.class);
		assertEquals("血糖的正常范围", ((TextView) add.findViewById(R.id.tv_title)).getText().toString());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		add.findViewById(R.id.iv_add).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
		Intent album = shadowOf(add).getNextStartedActivity();
		// The album result is faked: a 4x4 PNG is registered under a content Uri in the shadow
		// resolver and handed back as a RESULT_OK result to the album Intent the screen started.
		Uri uri = Uri.parse("content://media/external/images/media/7");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(add.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(add).receiveResult(album, Activity.RESULT_OK, new Intent().setData(uri));
		LinearLayout images = add.findViewById(R.id.ll_images);
		// One picked picture leaves two children in the image strip, and a further tap on the add
		// view is refused with a one-picture toast.
		waitFor(() -> images.getChildCount() == 2);
		add.findViewById(R.id.iv_add).performClick();
		assertEquals("只能选择一张图", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.edt_content)).setText("每天早上测空腹血糖");
		add.findViewById(R.id.title_right_text).performClick();
		// The screen finishes only after the server accepts the post.
		waitFor(add::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

		// Pausing and resuming makes the details screen reload, so the new tip and the changed
		// speak label appear.
		detail.pause().resume();
		ListView tips = detail.get().findViewById(R.id.konwdetail_zrclistliew);
		TextView speak = detail.get().findViewById(R.id.tv_to_speak);
		waitFor(() -> "查看我的妙招".equals(speak.getText().toString()));
		assertEquals("每天早上测空腹血糖", text(tips, 0, R.id.tv_publish_content));
		// Now that the user has a tip here, the same button opens that tip's detail screen instead
		// of the add screen.
		detail.get().findViewById(R.id.ll_to_speak).performClick();
		CoupDetailActivity mine = next(detail.get(), CoupDetailActivity.class);
		UpdateCoupActivity update = edit(mine);
		assertEquals("每天早上测空腹血糖", ((EditText) update.findViewById(R.id.edt_content)).getText().toString());
		((EditText) update.findViewById(R.id.edt_content)).setText("每天早晚各测一次血糖");
		update.findViewById(R.id.title_right_text).performClick();
		waitFor(update::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

		main.get().findViewById(R.id.main_my_coup).performClick();
		ActivityController<MyCoupActivity> myCoup = Robolectric.buildActivity(MyCoupActivity.class,
				shadowOf(main.get()).getNextStartedActivity()).setup();
		ListView my = myCoup.get().findViewById(R.id.my_coup_list);
		waitFor(() -> rows(my) == 1);
		assertEquals("每天早晚各测一次血糖", text(my, 0, R.id.tv_publish_content));
		update = edit(openRow(my, 0, CoupDetailActivity.class));
		update.findViewById(R.id.btn_delete).performClick();
		// Deleting asks for confirmation in a dialog; tv_sure confirms.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
		waitFor(update::isFinishing);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// The own-tips list reloads on resume and must then be empty.
		myCoup.pause().resume();
		waitFor(() -> rows(my) == 0);
	}

	@Test
	public void pushMessageIsListedOnceAndOpensItsTip() throws Exception {
		// The reply list sits inside the main_know_reply view.
		ListView replies = main.get().findViewById(R.id.main_know_reply).findViewById(R.id.zrcListView);
		for (int i = 0; i < 2; i++) {
			// The same push broadcast is sent twice, and the looper is idled after each so the
			// receiver handles it. The extra carries type 1, tip id wo1 and the article name.
			RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
					.addCategory("com.evtanor.yitangty").setPackage("com.evtanor.yitangty")
					.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"1\",\"wonderfulOpinionId\":\"wo1\",\"knowledgeDetailsName\":\"主食怎么吃\"}"));
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Two identical messages give one row.
		assertEquals(1, rows(replies));
		assertEquals("你的妙招有新的评论", text(replies, 0, R.id.tv_type));
		assertEquals("【主食怎么吃】", text(replies, 0, R.id.tv_title));
		CoupDetailActivity tip = openRow(replies, 0, CoupDetailActivity.class);
		TextView content = tip.findViewById(R.id.tv_content);
		waitFor(() -> content.getText().toString().startsWith("我把白米饭"));
		// After the message's tip has been opened, returning to the main screen clears the reply
		// list.
		main.pause().resume();
		assertEquals(0, rows(replies));
	}

	@Test
	public void listsShownAgainDropTheirOldRowsUntilTheServerAnswers() throws Exception {
		// Seeds the server directly: two tips on kd4 by this user, both tips collected (record
		// type 2), and articles kd1 and kd2 collected (record type 1). This gives every list
		// checked below exactly two rows.
		String userId = AppContext.currentUser.getUserId();
		for (String content : new String[] { "饭后走三十分钟", "散步时带上糖块" }) {
			server.call("wonderfulOpinion/insert.do", new JSONObject().fluentPut("userId", userId).fluentPut("userType", "1")
					.fluentPut("knowledgeDetailsId", "kd4").fluentPut("content", content));
		}
		List<?> mine = (List<?>) server.call("wonderfulOpinion/list.do",
				new JSONObject().fluentPut("userId", userId).fluentPut("pageNum", "0").fluentPut("pageSize", "10")).get("result");
		for (Object tip : mine) {
			collect(((JSONObject) tip).getString("id"), "2");
		}
		collect("kd1", "1");
		collect("kd2", "1");

		main.get().findViewById(R.id.main_my_collection).performClick();
		ActivityController<MyCollectionActivity> collection = Robolectric.buildActivity(MyCollectionActivity.class,
				shadowOf(main.get()).getNextStartedActivity()).setup();
		ListView articles = pageList(collection.get(), R.id.my_collection_contexn, 0, R.id.mc_know_list);
		ListView tips = pageList(collection.get(), R.id.my_collection_contexn, 1, R.id.mc_coup_list);
		tapSecondRowOnReturn(collection, articles, tips);

		main.get().findViewById(R.id.main_my_coup).performClick();
		ActivityController<MyCoupActivity> myCoup = Robolectric.buildActivity(MyCoupActivity.class,
				shadowOf(main.get()).getNextStartedActivity()).setup();
		tapSecondRowOnReturn(myCoup, myCoup.get().findViewById(R.id.my_coup_list));

		ListView topics = main.get().findViewById(R.id.zrcList_knowledge);
		waitFor(() -> rows(topics) == 3);
		// The tips page reached from topic row 2 must also show exactly the two seeded tips.
		topics.performItemClick(null, 2 + topics.getHeaderViewsCount(), 0);
		ActivityController<NewTYReading> reading = Robolectric.buildActivity(NewTYReading.class,
				shadowOf(main.get()).getNextStartedActivity()).setup();
		tapSecondRowOnReturn(reading, pageList(reading.get(), R.id.reading_content, 1, R.id.zrcList_knowledge));
	}

	/** 知识标签第 topic 行，阅读页知识页第 article 行 */
	private ActivityController<KonwledgeDetailsActivity> openArticle(int topic, int article) throws Exception {
		ListView topics = main.get().findViewById(R.id.zrcList_knowledge);
		waitFor(() -> rows(topics) == 3);
		NewTYReading reading = openRow(topics, topic, NewTYReading.class);
		ListView articles = pageList(reading, R.id.reading_content, 0, R.id.zrcList_knowledge);
		waitFor(() -> rows(articles) > article);
		articles.performItemClick(null, article + 1, 0);
		return Robolectric.buildActivity(KonwledgeDetailsActivity.class, shadowOf(reading).getNextStartedActivity()).setup();
	}

	/** 我的 → 我的收藏，第 tab 页的列表 */
	private ListView collection(int tab, int listId) {
		main.get().findViewById(R.id.main_my_collection).performClick();
		MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class,
				shadowOf(main.get()).getNextStartedActivity()).setup().get();
		return pageList(collection, R.id.my_collection_contexn, tab, listId);
	}

	/** 妙招详情 → 更多 → 修改我的妙招 */
	private static UpdateCoupActivity edit(CoupDetailActivity mine) throws Exception {
		TextView content = mine.findViewById(R.id.tv_content);
		waitFor(() -> content.getText().length() > 0);
		mine.findViewById(R.id.btn_more).performClick();
		View more = popup();
		assertEquals("修改我的妙招", ((TextView) more.findViewById(R.id.btn_pop_push)).getText().toString());
		more.findViewById(R.id.btn_pop_push).performClick();
		return next(mine, UpdateCoupActivity.class);
	}

	/** 收藏：type 2，recordType 1 知识、2 妙招 */
	private static void collect(String id, String recordType) throws Exception {
		server.call("knowledgeRecord/insert.do", new JSONObject().fluentPut("recordId", id)
				.fluentPut("userId", AppContext.currentUser.getUserId()).fluentPut("type", "2").fluentPut("recordType", recordType));
	}

	/** 列表各有两行时离开再回到这一屏，服务器答复之前点每个列表的第二行，答复后仍是两行 */
	private static void tapSecondRowOnReturn(ActivityController<?> screen, ListView... lists) throws Exception {
		for (ListView list : lists) {
			waitFor(() -> rows(list) == 2);
		}
		// A short idle lets the first load finish before the screen is paused and resumed, which
		// starts a reload.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		screen.pause().resume();
		for (ListView list : lists) {
			// getChildAt counts only visible children, so the adapter position of row 1 (after
			// headers) is reduced by the first visible position.
			View row = list.getChildAt(1 + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
			for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
				// A down then up event one pixel inside the row's top-left corner acts as a real
				// tap while the reload is still pending.
				list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, row.getLeft() + 1, row.getTop() + 1, 0));
			}
		}
		for (ListView list : lists) {
			// After the server answers, each list must still hold exactly its two rows.
			waitFor(() -> rows(list) == 2);
		}
	}

	private static ListView pageList(Activity activity, int pagerId, int page, int listId) {
		ViewPager pager = activity.findViewById(pagerId);
		// Fragment.getView returns null until the fragment's view exists, so this needs a set-up
		// activity whose pager has created the page.
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(listId);
	}

	private static <T extends Activity> T openRow(ListView list, int row, Class<T> cls) {
		// The click position adds the header count, and the started Intent is read from the
		// application shadow.
		list.performItemClick(null, row + list.getHeaderViewsCount(), 0);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static <T extends Activity> T next(Activity from, Class<T> cls) {
		// Reads the Intent started from the given activity, asserts its target and builds that
		// activity.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** 另一屏打开的同一条妙招 */
	private static CoupDetailActivity tip(String id) {
		// Opens a tip screen directly by id, with no list involved, to get a second screen on the
		// same tip.
		return Robolectric.buildActivity(CoupDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CoupDetailActivity.class).putExtra("wonderfulOpinionId", id)).setup().get();
	}

	/** 等服务器答完（列表变空时没有别的信号） */
	private static void settle() throws Exception {
		// Polls for 1.5 s of wall time, idling the main looper every 10 ms so callbacks posted by
		// server answers run.
		for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	private static int rows(ListView list) {
		// The adapter count includes header and footer views; with 1 header, 1 footer and a count
		// of 5, there are 3 data rows.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static String text(ListView list, int row, int id) {
		// A new row view is built from the adapter with no convertView, so rows that are off
		// screen can be read too.
		View view = list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String page(String url) throws Exception {
		try (InputStream in = new URL(url.replace("{", "%7B").replace("}", "%7D").replace("\"", "%22")).openStream()) {
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// response as one string.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
	}
}
