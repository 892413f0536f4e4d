/*
 * Lists rows of shjdbbt.db. It shows every chapter when the "params" extra is empty, and otherwise
 * the tests of chapter params[0] with test type params[1]. Tapping a chapter opens
 * TestTypeListActivity with the chapter id as a string extra; tapping any other row does nothing.
 */
package com.pribenor.shjdbbt.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.*;

import com.pribenor.shjdbbt.bean.db.*;
import com.pribenor.shjdbbt.util.CryptoUtility;

import net.tsz.afinal.FinalDb;

// 主界面: 章节; 带参数(章节id, 题型)时是练习界面: 题目
public class MainActivity extends ListActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FinalDb db = FinalDb.create(this, "shjdbbt.db");
		String[] params = getIntent().getStringArrayExtra("params");
		// test_type is stored encrypted, so params[1] is encrypted before matching. Each row
		// displays its bean's toString.
		setListAdapter(new ArrayAdapter<Object>(this, android.R.layout.simple_list_item_1, params.length == 0
				? db.findAll(Chapter.class).toArray()
				: db.findAllByWhere(Test.class, "chapter_id=? and test_type=?", params[0], CryptoUtility.encrypt(params[1])).toArray()));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Object item = l.getItemAtPosition(position);
		if (item instanceof Chapter) {
			startActivity(new Intent(this, TestTypeListActivity.class).putExtra("chapterId", ((Chapter) item).getId() + ""));
		}
	}
}
