/*
 * Fills item_question_type rows from ListDataBean. The parent ArrayAdapter writes each bean's
 * toString, its title, into title_tv, and getView then adds the HTML-rendered count and the
 * progress bar value.
 */
package com.pribenor.shjdbbt.adapter;

import android.content.Context;
import android.text.Html;
import android.view.*;
import android.widget.*;

import com.pribenor.shjdbbt.R;
import com.pribenor.shjdbbt.bean.ListDataBean;

import java.util.List;

public class QuestionTypeListAdapter extends ArrayAdapter<ListDataBean> {
	public QuestionTypeListAdapter(List<ListDataBean> listData, Context context) {
		super(context, R.layout.item_question_type, R.id.title_tv, listData);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super reuses convertView and fills title_tv first, so only count_tv and progress_pb are
		// set here.
		View view = super.getView(position, convertView, parent);
		ListDataBean bean = getItem(position);
		((TextView) view.findViewById(R.id.count_tv)).setText(Html.fromHtml(bean.getCount()));
		((ProgressBar) view.findViewById(R.id.progress_pb)).setProgress(bean.getProgress());
		return view;
	}
}
