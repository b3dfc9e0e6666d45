/*
 * Supplies a list of questions to an Android list or grid view, one inflated row per question.
 * Each row shows the nickname, a label picked from a numeric role code and, when a photo value is
 * present, passes the photo view to a ListImageHttpTask. The adapter keeps the list it was given
 * rather than a copy, so counts and rows follow whatever that list holds when the view asks.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.asynctask.ListImageHttpTask;
import com.alravo.client.model.Question;

import java.util.ArrayList;

public class MyHospitalListAdapter extends BaseAdapter{
	private ArrayList<Question> questions;
	private Context context;
	public MyHospitalListAdapter(Context context,ArrayList<Question> questions){
		this.context = context;
		this.questions = questions;
	}

	public int getCount() {
		return questions.size();
	}

	public Object getItem(int position) {
		return questions.get(position);
	}

	/**
	 * The row index doubles as the item id, so ids change if the list is reordered.
	 */
	public long getItemId(int position) {
		return position;
	}

	public static class ViewHolder{
		ImageView user_poto;
		TextView user_role_type,username;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder h = new ViewHolder();
		LayoutInflater inflater=LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.grid_item, null);
		h.user_poto = (ImageView) view.findViewById(R.id.user_poto);
		h.user_role_type = (TextView)view.findViewById(R.id.user_role_type);
		h.username = (TextView)view.findViewById(R.id.username);

		h.username.setText(questions.get(position).getNike_name());
		// The role code arrives as a string and is parsed here; a non-numeric value throws
		// NumberFormatException, and codes other than 1 to 4 leave the label as the layout set it.
		switch(Integer.parseInt(questions.get(position).getUser_role_type())){
		case 1:
			h.user_role_type.setText("备孕");
			break;
		case 2:
			h.user_role_type.setText("已孕");
			break;
		case 3:
			h.user_role_type.setText("家有宝贝");
			break;
		case 4:
			h.user_role_type.setText(" 阳光女性");
			break;
		}
		
		// An empty photo value skips the task; otherwise the value is stored as the view's tag
		// before the view is handed over.
		if(!questions.get(position).getUser_photo().equals("")){
			h.user_poto.setTag(questions.get(position).getUser_photo());
			ListImageHttpTask picListHttpTask = new ListImageHttpTask(context);
			picListHttpTask.execute(h.user_poto);//先进入onPreExecute方法，然后执行doInBackground方法
		}
		return view;
	}
}
