/*
 * Settings screen for the pedometer user. On open it loads the current user from PedometerDB, or
 * on first run creates and saves a default user plus a zero step record, then shows the user's
 * name, sex, sensitivity, weight and step length. The sex buttons, a sensitivity NumberPicker
 * dialog and three Gallery pickers all edit the one shared user object in place. onPause copies
 * the name, and both onPause and onDestroy push step length and weight into PedeMainActivity's
 * static fields and update the database. init must finish before initGallery because the gallery
 * start positions come from the user it sets up.
 */
package com.alravo.client.activity.pedemeter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.pedemeter.db.PedometerDB;
import com.alravo.client.pedemeter.model.Step;
import com.alravo.client.pedemeter.model.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 设置fragment
 */
public class FragmentSet extends Fragment implements View.OnClickListener {
	private View view;
	private LinearLayout weightLayout,sensitivyLayout,lengthLayout,nameLayout;
	private TextView weightText,sensitivyText,lengthText;
	private ImageView pictureImage;
	private EditText editText;
	private RadioButton rButton1,rButton2;
	private NumberPicker numberPicker;
	private AlertDialog.Builder dialog;
	private Gallery gl1,gl2,gl3;
	private PedometerDB pedometerDB;

	private GalleryAdapter adapter1,adapter2,adapter3;
	private ArrayList<String> list1,list2,list3;

	/**
	 * Assigned in both branches of init and edited in place by every listener; it is saved as a
	 * whole only in onPause and onDestroy.
	 */
	private  User user;
	
	/**
	 * Gallery start indexes: each list starts at a fixed value (30, 100, 10), so value minus start
	 * gives the index, e.g. weight 65 becomes index 35.
	 */
	private int position1=0,position2=0,position3=0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
		// init looks up every widget through view, so the layout has to be inflated before it
		// runs.
		view=inflater.inflate(R.layout.pedemeter_set, container , false );  
		init();
		return view;  
		
	}
	@Override
	public void onPause() {
		super.onPause();
		// The name is read from the EditText only here, not on each keystroke, so edits reach the
		// user object when the fragment pauses.
		user.setName(editText.getText().toString());
		//更新数据库
		PedeMainActivity.step_length=(int) (user.getStep_length()*0.4);			
		PedeMainActivity.weight=user.getWeight();			
	    pedometerDB.updateUser(user);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		//更新数据库
		PedeMainActivity.step_length=(int) (user.getStep_length()*0.4);			
		PedeMainActivity.weight=user.getWeight();			
	    pedometerDB.updateUser(user);
	}
	
	@SuppressLint("SimpleDateFormat")
	private void init(){
		weightLayout=(LinearLayout) view.findViewById(R.id.weight);
	    sensitivyLayout=(LinearLayout) view.findViewById(R.id.sensitivy);
		lengthLayout=(LinearLayout) view.findViewById(R.id.lengh_step);
		nameLayout=(LinearLayout) view.findViewById(R.id.set_name);
		
		weightText=(TextView) view.findViewById(R.id.weight_);
		sensitivyText=(TextView) view.findViewById(R.id.sensitivy_);
		lengthText=(TextView) view.findViewById(R.id.lengh_step_);
		editText=(EditText) view.findViewById(R.id.name_);
		pictureImage=(ImageView) view.findViewById(R.id.picture);
		
		rButton1=(RadioButton)view.findViewById(R.id.male);
		rButton2=(RadioButton) view.findViewById(R.id.female);
		// Shared database instance used both for loading or creating the user here and for saving
		// in onPause and onDestroy.
		pedometerDB=PedometerDB.getInstance(getActivity());
	
		weightLayout.setOnClickListener(this);
		sensitivyLayout.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		lengthLayout.setOnClickListener(this);
		rButton1.setOnClickListener(this);
		rButton2.setOnClickListener(this);
		
		pictureImage.setOnClickListener(this);
		
		// The back control closes the whole host activity, which triggers the save in onPause.
		view.findViewById(R.id.left).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		
		// A non-null id means a user already exists; its stored fields fill the widgets and give
		// each gallery its start index.
		if (PedeMainActivity.myObjectId!=null) {//从数据库取得当前用户信息
			user=pedometerDB.loadUser(PedeMainActivity.myObjectId);
			editText.setText(user.getName());
			setSensitivity(user.getSensitivity());
			weightText.setText(String.valueOf(user.getWeight()));
			lengthText.setText(String.valueOf(user.getStep_length()));
			position1=user.getWeight()-30;
			position2=user.getStep_length()-100;
			position3=user.getSensitivity()-10;
			
			// Any sex value other than the male string checks the female button.
			if(user.getSex().equals("男")){
				rButton1.setChecked(true);
			}else {
				rButton2.setChecked(true);
			}
			
		}else {
			
			// First run: weight and step length are parsed from the layout's initial texts, which
			// must be integers or Integer.valueOf throws NumberFormatException.
			user=new User();
			user.setName(editText.getText().toString());
			user.setWeight(Integer.valueOf(weightText.getText().toString()));
			user.setSensitivity(10);
			user.setSex("男");
			user.setStep_length(Integer.valueOf(lengthText.getText().toString()));
			position1=user.getWeight()-30;
			position2=user.getStep_length()-100;
			
			//默认用户
			user.setGroupId(1);
			// The fixed id is published to PedeMainActivity so later runs take the load branch
			// above.
			user.setObjectId("1");// 设置用户编号
			PedeMainActivity.myObjectId=user.getObjectId();

			pedometerDB.saveUser(user);//保存到数据库

			//初始化一条数据
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			// Seeds a step record for the new user with count 0, keyed by the current date as an
			// eight-digit yyyyMMdd string.
			Step step = new Step();
			step.setDate(sdf.format(new Date()));
			step.setUserId(PedeMainActivity.myObjectId);
			step.setNumber(0);
			pedometerDB.updateStep(step);
		}
		// Built last because setSelection needs the positions computed in either branch above.
		initGallery();
		
	}
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Only the two sex buttons and the sensitivity row change state; the weight, step-length,
		// name and picture clicks reach default and do nothing.
		switch (v.getId()) {
		case R.id.male:
			user.setSex("男");
			break;

		case R.id.female:
			user.setSex("女");
			break;
		case R.id.sensitivy:
			// A new builder and picker are made on each click; only the positive button stores the
			// picked value (1 to 10) in the user and refreshes the label.
			dialog=new AlertDialog.Builder(getActivity());
			numberPicker=new NumberPicker(getActivity());
			numberPicker.setFocusable(true);//能够获取焦点
			numberPicker.setFocusableInTouchMode(true);//获取焦点
			numberPicker.setMaxValue(10);//最大值
			numberPicker.setMinValue(1);//最小值
			dialog.setView(numberPicker);//设置numberpickerview
			dialog.setPositiveButton("确定",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					user.setSensitivity(numberPicker.getValue());
					setSensitivity(numberPicker.getValue());
				}
			});
			dialog.show();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Maps 1 to 10 to a level label; any value outside that range leaves the label text as it was.
	 */
	private void setSensitivity(int n){
		switch (n) {
		case 1:
			sensitivyText.setText("一级");
			break;
		case 2:
			sensitivyText.setText("二级");
			break;
		case 3:
			sensitivyText.setText("三级");
			break;
		case 4:
			sensitivyText.setText("四级");
			break;
		case 5:
			sensitivyText.setText("五级");
			break;
		case 6:
			sensitivyText.setText("六级");
			break;
		case 7:
			sensitivyText.setText("七级");
			break;
		case 8:
			sensitivyText.setText("八级");
			break;
		case 9:
			sensitivyText.setText("九级");
			break;
		case 10:
			sensitivyText.setText("十级");
			break;

		default:
			break;
		}
	}
	
	/**
	 * 初始化Gallery
	 */
	public void initGallery(){
		
		// Weight choices 30 to 200 as strings, 171 entries; an entry's index plus 30 is its value.
		list1=new ArrayList<String>();
		for (int i = 30; i <=200; i++) {
			list1.add(i + "");
		}
		gl1 = (Gallery) view.findViewById(R.id.wight_gallery);
		adapter1 = new GalleryAdapter(getActivity(), list1);
		gl1.setAdapter(adapter1);
		// Scrolls to the user's current value; the highlight index set next is then replaced by
		// whatever position onItemSelected reports.
		gl1.setSelection(position1);
		adapter1.selectedposition = 3;
		gl1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The index is turned back into a value through the list, e.g. index 35 gives "65"
				// and weight 65.
				adapter1.selectedposition = arg2;// 标记位置
				adapter1.notifyDataSetChanged();// 通知更新界面
				user.setWeight(Integer.parseInt(list1.get(arg2)));
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		// Step-length choices 100 to 220, 121 entries, so index plus 100 is the value.
		list2=new ArrayList<String>();
		for (int i = 100; i <= 220; i++) {
			list2.add(i + "");
		}
		gl2 = (Gallery) view.findViewById(R.id.step_gallery);
		adapter2 = new GalleryAdapter(getActivity(), list2);
		gl2.setAdapter(adapter2);
		gl2.setSelection(position2);
		adapter2.selectedposition = 3;
		gl2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				adapter2.selectedposition = arg2;// 标记位置
				adapter2.notifyDataSetChanged();// 通知更新界面
				user.setStep_length(Integer.parseInt(list2.get(arg2)));
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		// Sensitivity choices 10 to 100, 91 entries, so index plus 10 is the value.
		list3=new ArrayList<String>();
        for (int i = 10; i <=100; i++) {
			list3.add(i + "");
		}
		gl3 = (Gallery) view.findViewById(R.id.step_sensibility);
		adapter3 = new GalleryAdapter(getActivity(), list3);
		gl3.setAdapter(adapter3);
		gl3.setSelection(position3);
		adapter3.selectedposition = 3;
		
		gl3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				adapter3.selectedposition = arg2;// 标记位置
				adapter3.notifyDataSetChanged();// 通知更新界面
                user.setSensitivity(Integer.parseInt(list3.get(arg2)));
                // The choice also goes straight into the static StepDetector.SENSITIVITY, so it
                // applies without waiting for the database write.
                StepDetector.SENSITIVITY = Integer.parseInt(list3.get(arg2));
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}
	
	/**
	 * Gallery适配器
	 */
	private class GalleryAdapter extends BaseAdapter {
		// 标记位置
		public int selectedposition = 0;
		/**
		 * Used only to inflate item views in getView.
		 */
		private Context mcontent;
		private List<String> lists = new ArrayList<String>();

		/**
		 * Keeps the caller's list itself, so the string at each index is the same one the
		 * selection listeners parse.
		 */
		public GalleryAdapter(Context content, List<String> lists) {
			this.mcontent = content;
			this.lists = lists;
		}

		@Override
		public int getCount() {
			return lists.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the index rather than the string; the listeners read values from their own
			// lists.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView,
				android.view.ViewGroup parent) {
			ViewHolder viewholder;
			// Recycled views carry their ViewHolder in the tag, so the three child lookups happen
			// once per inflated view.
			if (convertView == null) {
				viewholder = new ViewHolder();
				// 拿xml布局的为View
				convertView = LayoutInflater.from(mcontent).inflate(
						R.layout.pedemeter_item_layout, null);
				viewholder.item_text = (TextView) convertView
						.findViewById(R.id.item_text);
				viewholder.item_left = (TextView) convertView
						.findViewById(R.id.item_left);
				viewholder.item_right = (TextView) convertView
						.findViewById(R.id.item_right);
				// 保存到缓存
				convertView.setTag(viewholder);
			} else {
				viewholder = (ViewHolder) convertView.getTag();
			}
			// 设置标记位置显示的样式
			if (selectedposition == position) {
				// Only the item at selectedposition gets the side views and large highlight text;
				// every other item is reset, which a recycled view that last showed the highlight
				// needs.
				viewholder.item_left.setVisibility(View.VISIBLE);
				viewholder.item_right.setVisibility(View.VISIBLE);
				// 设置被选中时候的字体颜色
				viewholder.item_text.setTextColor(Color.parseColor("#ff33b5e5"));
				// 设置被选中时候的字体大小
				viewholder.item_text
						.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			} else {
				viewholder.item_right.setVisibility(View.GONE);
				viewholder.item_left.setVisibility(View.GONE);
				// 默认的字体颜色
				viewholder.item_text.setTextColor(Color.parseColor("#7d7d7d"));
				// 默认的字体大小
				viewholder.item_text
						.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			}
			// The text is set after the styling, so both new and recycled views show the right
			// value.
			viewholder.item_text.setText(lists.get(position));
			return convertView;
		}

		class ViewHolder {
			TextView item_text;
			TextView item_left;
			TextView item_right;
		}

	}  
}
