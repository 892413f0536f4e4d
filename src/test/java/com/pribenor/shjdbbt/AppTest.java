/*
 * Robolectric tests that drive the app from WelcomeActivity. start points SERVER_URL at a port,
 * launches the welcome screen and waits for its update check. open asserts which activity was
 * started next and builds it. sql runs statements on shjdbbt.db and returns how many tests the
 * database holds. A closed port makes the update fail, while a Python content server supplies real
 * updates.
 */
package com.pribenor.shjdbbt;

import static android.os.Looper.getMainLooper;
import static com.pribenor.shjdbbt.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;

import android.app.*;
import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.pribenor.shjdbbt.activity.*;
import com.pribenor.shjdbbt.app.Cst;

import java.io.File;

import net.tsz.afinal.FinalDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	// 本机端口1未开
	static void start(int port) throws Exception {
		Cst.SERVER_URL = "http://127.0.0.1:" + port + "/";
		setupActivity(WelcomeActivity.class);
		assertEquals("正在初始化数据....", message());
		settle();
	}

	// 含1秒后的初始化, 再等后台请求
	static void settle() throws Exception {
		// runToEndOfTasks runs the delayed initialisation, the sleep lets the background request
		// thread finish, and idle delivers the result that thread posts back to the main looper.
		shadowOf(getMainLooper()).runToEndOfTasks();
		Thread.sleep(2000);
		shadowOf(getMainLooper()).idle();
	}

	static <T extends Activity> T open(Class<T> type) {
		// Takes the next intent started from the application and asserts that it targets the
		// expected class before building that activity with it.
		Intent intent = shadowOf(getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void back(Activity activity) {
		// The header's left icon must finish the activity.
		activity.findViewById(head_left_icon).performClick();
		assertTrue(activity.isFinishing());
	}

	static String message() {
		return shadowOf(getLatestAlertDialog()).getMessage().toString();
	}

	static String text(Object in, int id) {
		View view = in instanceof View ? (View) in : ((Activity) in).getWindow().getDecorView();
		// The trailing space keeps texts apart when several are joined in one assertion.
		return ((TextView) view.findViewById(id)).getText() + " ";
	}

	// 返回题目数
	static int sql(String... statements) {
		FinalDb db = FinalDb.create(getApplication(), "shjdbbt.db");
		for (String statement : statements) {
			db.exeSql(statement);
		}
		// With no statements, this only reads the current count of the test table.
		return db.findDbModelBySQL("select count(*) as c from test").getInt("c");
	}

	static void login(long userId) {
		// commit writes synchronously, so the id is stored before the next activity reads it.
		getApplication().getSharedPreferences("shjdbbt", 0).edit().putLong("last_user_id", userId).commit();
	}

	@Test
	public void startCopiesDataOnceThenServerErrorOpensMain() throws Exception {
		start(1);
		// The first start unpacks the bundled data, including images.
		assertTrue(new File(Cst.IMAGE_PATH, "1.01_this_is_test.png").exists());
		assertEquals("更新出错了", message());
		open(MainActivity.class);
		// Deleting test 4 leaves 3 tests. The count stays unchanged after a second start, which
		// shows the data is not copied again.
		assertEquals(3, sql("delete from test where id = 4"));
		start(1);
		assertEquals(3, sql());
		getApplication().deleteDatabase("shjdbbt.db");
		// Only once the database is gone does copyZipDatabase bring back all 4 tests.
		setupActivity(WelcomeActivity.class).copyZipDatabase();
		assertEquals(4, sql());
	}

	@Test
	public void updatesAreAskedForAndAppliedOnYesOnly() throws Exception {
		Process server = new ProcessBuilder("python3", "stubs/server/content_server.py", "0").start();
		try {
			// The server prints its port number first.
			int port = new java.util.Scanner(server.getInputStream()).nextInt();
			for (boolean yes : new boolean[] { false, true }) {
				start(port);
				assertEquals("有新的内容可以更新,是否更新?", message());
				getLatestAlertDialog().getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
				settle();
				// Declining keeps 2 chapters and 4 tests; accepting applies the served SQL, giving
				// 3 chapters and 5 tests.
				assertEquals(yes ? 3 : 2, open(MainActivity.class).getListView().getCount());
				assertEquals(yes ? 5 : 4, sql());
			}
			start(port);
			open(MainActivity.class);
			// After the update, a further start still opens MainActivity, and the latest dialog is
			// then a progress dialog.
			assertTrue(getLatestAlertDialog() instanceof ProgressDialog);
		} finally {
			server.destroy();
		}
	}

	@Test
	public void chapterListsTypesWithUserCountsAndOpensPractice() throws Exception {
		login(7);
		start(1);
		// The favourite row for user 8 must not count toward user 7, who is the one logged in.
		sql("insert into my_test_question values (1, 7, 1, 1)", "insert into my_error_question values (1, 7, 1, 1)",
				"insert into my_fav_question values (1, 7, 1, 3), (2, 8, 1, 3)");
		open(MainActivity.class).getListView().performItemClick(null, 0, 0);
		TestTypeListActivity types = open(TestTypeListActivity.class);
		ListView list = types.findViewById(book_list);
		View row = list.getChildAt(0);
		// Expected text: the chapter name, then the progress 1 / 3, then for each test type its
		// count text with its error and favourite counts.
		assertEquals("第一章 基础知识 共:  1 / 3 题 单选题 1/2题\t\t\t错题:1题\t\t收藏:0题 0/1题\t\t\t错题:0题\t\t收藏:1题 ", text(types, chapter_name_tv)
				+ text(types, test_progress_tv) + text(row, title_tv) + text(row, count_tv) + text(list.getChildAt(1), count_tv));
		list.performItemClick(null, 0, 0);
		// Clicking the first type opens MainActivity listing that chapter's tests of that type.
		assertEquals("下列哪项是正确的安全操作?", open(MainActivity.class).getListView().getItemAtPosition(0).toString());
		back(types);
	}

	@Test
	public void userInfoShowsAuthStateAndOpensAuthPage() throws Exception {
		login(1);
		start(1);
		// User 1's auth flag decides the label and whether go_auth_rl is visible.
		sql("insert into user_info values (1, '张三', 'zs', 1, '138')");
		UserInfoActivity info = setupActivity(UserInfoActivity.class);
		assertEquals("张三 zs 138 已认证 ", text(info, name_tv) + text(info, login_name_tv) + text(info, phone_tv) + text(info, auth_tv));
		assertEquals(View.GONE, info.findViewById(go_auth_rl).getVisibility());
		back(info);
		sql("update user_info set auth = 0");
		info = setupActivity(UserInfoActivity.class);
		assertEquals("未认证 ", text(info, auth_tv));
		// When the user is not authenticated, tapping go_auth_rl opens AboutAlipayActivity.
		info.findViewById(go_auth_rl).performClick();
		AboutAlipayActivity about = open(AboutAlipayActivity.class);
		assertEquals(160, ((ImageView) about.findViewById(qrcode_iv)).getDrawable().getIntrinsicWidth());
		back(about);
	}
}
