/*
 * Binds Question objects to rows showing the asker's avatar and nickname, the question text, its
 * date, the doctor's reply and, optionally, the doctor's name. Question and reply text are passed
 * through StringUtil.base64decode before display. Avatars load asynchronously through Universal
 * Image Loader. Rows are recycled through a ViewHolder in the view tag, so each branch below sets
 * both text and visibility to undo a previous row's state.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.model.Question;
import com.alravo.client.utils.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 问答列表：提问人头像昵称、问题、时间、医生回复；点击由页面的列表监听处理
 * showfrom为"MyQuestionList"时显示回复的医生姓名
 */
public class QuestionAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Question> questions;
	private String showfrom;
	/**
	 * Loading, failure and an empty URI all show my_user_photo, so rows without an avatar still
	 * show the default picture.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.my_user_photo)
			.showImageOnFail(R.drawable.my_user_photo)
			.showImageForEmptyUri(R.drawable.my_user_photo)
			.cacheInMemory(true).cacheOnDisk(true).build();

	/**
	 * showfrom is fixed per adapter and only compared with "MyQuestionList"; null or any other
	 * value hides the doctor name on every row.
	 */
	public QuestionAdapter(Context context, ArrayList<Question> questions, String showfrom) {
		this.context = context;
		this.questions = questions;
		this.showfrom = showfrom;
	}

	@Override
	public int getCount() {
		return questions == null ? 0 : questions.size();
	}

	@Override
	public Object getItem(int position) {
		return questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.doc_question_itme, null);
			holder = new ViewHolder();
			holder.user_photo = (ImageView) convertView.findViewById(R.id.user_photo);
			holder.nike_name = (TextView) convertView.findViewById(R.id.nike_name);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.question_title = (TextView) convertView.findViewById(R.id.question_title);
			holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
			holder.doctor_name = (TextView) convertView.findViewById(R.id.doctor_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Question question = questions.get(position);
		holder.nike_name.setText(question.getNike_name());
		holder.time_tv.setText(question.getQuestion_date());
		holder.content.setText(StringUtil.base64decode(question.getQuestion_txt()));
		ImageLoader.getInstance().displayImage(question.getUser_photo(), holder.user_photo, options);
		// 医生未回复时显示等待文字
		if (question.getDoctor() != null && !TextUtils.isEmpty(question.getDoctor().getQuestion_txt())) {
			// A reply counts only when the doctor object exists and its question_txt is non-empty;
			// otherwise the waiting text is shown.
			holder.question_title.setText(StringUtil.base64decode(question.getDoctor().getQuestion_txt()));
		} else {
			holder.question_title.setText("等待医生回复");
		}
		// The doctor name needs both the "MyQuestionList" source and a non-null doctor. The else
		// branch must set GONE because a recycled row may still show the name from an earlier
		// question.
		if ("MyQuestionList".equals(showfrom) && question.getDoctor() != null) {
			holder.doctor_name.setVisibility(View.VISIBLE);
			holder.doctor_name.setText(question.getDoctor().getDoctor_name());
		} else {
			holder.doctor_name.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView user_photo;
		TextView nike_name, content, question_title, time_tv, doctor_name;
	}
}
