/*
 * Shows the question types in one chapter and how far the logged-in user has got in each. The
 * chapter id comes from the launching intent. initListView runs one count query per entry of
 * QuestionUtils.testTypeMap and keeps only types that have questions in this chapter. For each
 * kept type it counts the user's answered, favourite and error questions, builds a row, and adds
 * to two running totals. initTestProgressView reads those totals afterwards, so initViews must
 * call the two in that order. Tapping a row opens the test screen for that chapter and type.
 */
package com.pribenor.shjdbbt.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pribenor.shjdbbt.R;
import com.pribenor.shjdbbt.adapter.QuestionTypeListAdapter;
import com.pribenor.shjdbbt.bean.ListDataBean;
import com.pribenor.shjdbbt.bean.db.Chapter;
import com.pribenor.shjdbbt.util.ActivityFactory;
import com.pribenor.shjdbbt.util.CryptoUtility;
import com.pribenor.shjdbbt.util.LocalSaveUtils;
import com.pribenor.shjdbbt.util.LogUtils;
import com.pribenor.shjdbbt.util.QuestionUtils;
import com.pribenor.shjdbbt.view.CircleProgressView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.db.sqlite.DbModel;

public class TestTypeListActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(id = R.id.chapter_name_tv)
	TextView mChapterNameTV;
	@ViewInject(id = R.id.test_progress_tv)
	TextView mTestProgressTV;

	@ViewInject(id = R.id.book_list)
	ListView mListView;
	@ViewInject(id = R.id.bar1)
	CircleProgressView bar1;

	FinalDb db;
	String chapterId;

	/**
	 * Rows in display order; the adapter and the click listener both index into this list by
	 * position.
	 */
	List<ListDataBean> listData = new ArrayList<ListDataBean>();
	QuestionTypeListAdapter adapter;

	/**
	 * Running totals summed over all kept types by initListView; they are never reset, so
	 * initListView must run only once per activity.
	 */
	int allTestCount = 0;
	int myAllTestCount = 0;

	@Override
	protected void initService() {
	}

	@Override
	protected void initController() {
	}

	@Override
	public void handleControllerMsg(Message msg) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_type);
		db = FinalDb.create(this, "shjdbbt.db");
		// Comes from the launching intent and is concatenated straight into every query below.
		chapterId = getIntent().getStringExtra("chapterId");
		initViews();
	}

	protected void initViews() {
		super.initViews();
		header.headTitleTv.setText("题型");
		header.headTitleTv.setVisibility(View.VISIBLE);
		header.headLeftIcon.setVisibility(View.VISIBLE);
		header.headLeftIcon.setOnClickListener(this);
		bar1.setProgress(0);
		initListView();
		initTestProgressView();
	}

	private void initTestProgressView() {
		// Expects at least one Chapter row with this id, since get(0) is read without a size
		// check.
		List<Chapter> chapterList = db.findAllByWhere(Chapter.class, "id=" + chapterId);
		mChapterNameTV.setText(chapterList.get(0).getDeName());
		// Guards the division below; if no type has questions, the text and the bar keep their
		// initial state.
		if (allTestCount > 0) {
			mTestProgressTV.setText("共:  " + myAllTestCount + " / " + allTestCount + " 题");
			// Integer percentage, multiplied before dividing so small ratios don't truncate to 0:
			// 7 done of 40 gives 700 / 40 = 17.
			bar1.setProgress(myAllTestCount * 100 / allTestCount);
		}
	}

	private void initListView() {
		LogUtils.debug("chapter_id=" + chapterId);
		Long loginUserId = LocalSaveUtils.getLastUserId();
		try {
			// The map key is the type code and the value is the row title; keys are compared in
			// encrypted form because the test_type column is matched against CryptoUtility.encrypt
			// of the key.
			Iterator<Map.Entry<String, String>> iter = QuestionUtils.testTypeMap.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, String> entry = iter.next();
				DbModel test_count_model = db.findDbModelBySQL("select count(*) as c from test where chapter_id ="
						+ chapterId + " and test_type = '" + CryptoUtility.encrypt(entry.getKey()) + "'");
				int testCount = test_count_model.getInt("c");
				// Types with no questions in this chapter get no row and add nothing to the
				// totals.
				if (testCount > 0) {
					ListDataBean listDataBean = new ListDataBean();
					listDataBean.setId(chapterId);// 章节id
					listDataBean.setTitle(entry.getValue());
					listDataBean.setTestType(entry.getKey());
					int myTestCount = 0;
					int myFavCount = 0;
					int myErrorCount = 0;
					// Each of the three user counts has its own try, so a failed query leaves just
					// that count at 0 and the row is still added.
					try {
						// 我按照章节做的题数
						String sql = "select count(*) as c from my_test_question mt left join test t on mt.question_id=t.id "
								+ "where mt.chapter_id='"
								+ chapterId
								+ "'"
								+ " and  user_id="
								+ loginUserId
								+ " and t.test_type = '"
								+ CryptoUtility.encrypt(entry.getKey()) + "'";
						DbModel mdl = db.findDbModelBySQL(sql);
						myTestCount = mdl.getInt("c");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						// 我按照章节收藏的题数
						String sql = "select count(*) as c from my_fav_question mt left join test t on mt.question_id=t.id "
								+ "where mt.chapter_id='"
								+ chapterId
								+ "'"
								+ " and  user_id="
								+ loginUserId
								+ " and t.test_type = '"
								+ CryptoUtility.encrypt(entry.getKey()) + "'";
						DbModel mdl = db.findDbModelBySQL(sql);
						myFavCount = mdl.getInt("c");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						// 我按照章节错误的题数
						String sql = "select count(*) as c from my_error_question mt left join test t on mt.question_id=t.id "
								+ "where mt.chapter_id='"
								+ chapterId
								+ "'"
								+ " and  user_id="
								+ loginUserId
								+ " and t.test_type = '"
								+ CryptoUtility.encrypt(entry.getKey()) + "'";
						DbModel mdl = db.findDbModelBySQL(sql);
						myErrorCount = mdl.getInt("c");
					} catch (Exception e) {
						e.printStackTrace();
					}
					allTestCount += testCount;
					myAllTestCount += myTestCount;
					listDataBean.setCount(myTestCount + "/" + testCount + "题" + "\t\t\t错题:<font color='red'>"
							+ myErrorCount + "题</font>" + "\t\t收藏:<font color='blue'>" + myFavCount + "题</font>");
					// testCount is above 0 here, so this cannot divide by zero; 3 of 12 gives 25.
					listDataBean.setProgress(myTestCount * 100 / testCount);
					listData.add(listDataBean);
				}

			}
		} catch (Exception e) {
			// stop counting; the list keeps the types collected so far
		}
		LogUtils.debug("listData=" + listData.size());
		adapter = new QuestionTypeListAdapter(listData, this);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Passes the row's chapter id and type code to the next screen.
				startActivity(ActivityFactory.ActivityType.ACTIVITY_NEW_TEST, TestTypeListActivity.this,
						listData.get(position).getId(), listData.get(position).getTestType());
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_left_icon:
			finish();
			break;
		}
	}
}
