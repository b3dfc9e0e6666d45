/*
 * Lets the user record a weight for a chosen date and shows the user's saved BMI records in a
 * list. initdata creates the BmiDao, loads the stored user, chooses a record to prefill the date
 * field, and posts to listhandler, which reloads every record and rebinds the list. The click
 * listeners and context-menu handlers rely on bmiDao, user and bmi_User already being set by
 * initdata. Each save, edit or delete adds 2 to a per-user version value, then either refreshes
 * the list or opens BmiActivity.
 */
package com.alravo.client.activity.tools;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.adapter.BmiAdapter;
import com.alravo.client.dao.BmiDao;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.model.Bmi_User;
import com.alravo.client.model.User;
import com.alravo.client.utils.TimeUtil;
import com.alravo.client.utils.UpdateBmiDialog;
import com.alravo.client.utils.Util;
import com.alravo.client.view.DateCustomView;

import java.util.ArrayList;

public class AddBmiActivity extends BaseActivity {

	private ListView bmilist;

	private BmiAdapter bmiAdapter;

	/**
	 * Rows currently shown in the list, replaced on every reload; onContextItemSelected reads from
	 * it by row position.
	 */
	private ArrayList<Bmi_User> bmi_Users;

	/**
	 * Record seeded in initdata and reused by both save buttons, which overwrite its uid and
	 * weight fields before each save.
	 */
	private Bmi_User bmi_User;

	private BmiDao bmiDao;

	private User user;

	private TextView look_bmi;

	private TextView add_bmi;

	private EditText createweight;
	private TextView createtime;

	@Override
	protected void setContentView() {
		this.setContentView(R.layout.addbmi);
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title_name);
		mTvTitle.setText("孕期体重BMI管理");
		look_bmi = (TextView) findViewById(R.id.look_bmi);
		add_bmi = (TextView) findViewById(R.id.add_bmi);
		createweight = (EditText) findViewById(R.id.createweight);
		createtime = (TextView) findViewById(R.id.createtime);
		bmilist = (ListView) findViewById(R.id.bmilist);
		this.registerForContextMenu(bmilist);
	}

	@Override
	protected void setOnClickListener() {
		createtime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Goes through showDateTimePicker, which falls back to today's date when the field
				// is empty.
				showDateTimePicker(createtime, createtime.getText().toString(),
						"3");
			}
		});
		look_bmi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A null uid means the user has no BMI record yet, so the create screen opens and
				// this one closes.
				String uid = bmiDao.findbmi_user_uid(MyPreferences.getUser(
						context).getUserid());
				if (uid == null) {
					Intent intent = new Intent(context,
							CreaterBmiActivity.class);
					context.startActivity(intent);
					finish();
				} else {
					// Unlike add_bmi, an empty weight skips saving without a message, and
					// BmiActivity still opens.
					if (createweight.getText().toString().trim().length() > 0) {
						bmi_User.setUid(Util.getUid());
						bmi_User.setUserid(user.getUserid());
						// These reassign the first-measurement values already held by the record
						// from initdata, so they carry over unchanged.
						bmi_User.setFirsthight(bmi_User.getFirsthight());
						bmi_User.setFirstweight(bmi_User.getFirstweight());
						bmi_User.setFirsttime(bmi_User.getFirsttime());
						bmi_User.setCreateweight(createweight.getText()
								.toString().trim());
						bmi_User.setCreatetime(createtime.getText().toString()
								.trim());
						bmi_User.setUpdatetime(TimeUtil.gettimeYMDkkms());
						bmi_User.setStatus("1");
						// The version is stored as a string: it is parsed, 2 is added, and it is
						// written back, so "5" becomes "7". A non-numeric value makes
						// Integer.parseInt throw.
						String ver = bmiDao.findBmi_version_ver(user
								.getUserid());
						bmiDao.UpdateBmi_version(user.getUserid(), ""
								+ (Integer.parseInt(ver) + 2));
						// isBmi_User decides whether this record is updated in place or inserted
						// as a new row.
						if (bmiDao.isBmi_User(bmi_User)) {
							bmiDao.UpdateBmi_User(bmi_User);
						} else {
							bmiDao.insertBmi_User(bmi_User);
						}
					}
					Intent intent = new Intent(context, BmiActivity.class);
					startActivity(intent);
					finish();
				}
			}
		});
		add_bmi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String uid = bmiDao.findbmi_user_uid(MyPreferences.getUser(
						context).getUserid());
				if (uid == null) {
					Intent intent = new Intent(context,
							CreaterBmiActivity.class);
					context.startActivity(intent);
					finish();
				} else {
					if (createweight.getText().toString().trim().length() < 1) {
						Toast.makeText(context, "当前体重不能为空", Toast.LENGTH_SHORT).show();
					} else {
						bmi_User.setUid(Util.getUid());
						bmi_User.setUserid(user.getUserid());
						bmi_User.setFirsthight(bmi_User.getFirsthight());
						bmi_User.setFirstweight(bmi_User.getFirstweight());
						bmi_User.setFirsttime(bmi_User.getFirsttime());
						bmi_User.setCreateweight(createweight.getText()
								.toString().trim());
						bmi_User.setCreatetime(createtime.getText().toString()
								.trim());
						bmi_User.setUpdatetime(TimeUtil.gettimeYMDkkms());
						bmi_User.setStatus("1");

						String ver = bmiDao.findBmi_version_ver(user
								.getUserid());
						bmiDao.UpdateBmi_version(user.getUserid(), ""
								+ (Integer.parseInt(ver) + 2));
						if (bmiDao.isBmi_User(bmi_User)) {
							bmiDao.UpdateBmi_User(bmi_User);
						} else {
							bmiDao.insertBmi_User(bmi_User);
						}
						Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
						// Clears the weight field, then posts an empty message so listhandler
						// reloads the list.
						createweight.setText("");

						Message msg = new Message();
						listhandler.sendMessage(msg);
					}
				}
			}
		});
	}

	@Override
	protected void initdata() {
		bmiDao = new BmiDao(context);
		user = MyPreferences.getUser(context);
		// Uses today's record if one exists and shows today's date. Otherwise it falls back to
		// findbmi_user_LIMIT and shows that record's first-measurement date. If neither lookup
		// finds a record, the field keeps its layout text.
		bmi_User = bmiDao.findbmi_user_createtime(user.getUserid(),
				TimeUtil.getTimeYMD());
		if (bmi_User == null) {
			bmi_User = bmiDao.findbmi_user_LIMIT(user.getUserid());
			if (bmi_User != null) {
				if (TimeUtil.isbigtime(bmi_User.getFirsttime())) {
					createtime.setText(bmi_User.getFirsttime());
				} else {
					createtime.setText(bmi_User.getFirsttime());
				}
			}
		} else {
			createtime.setText(TimeUtil.getTimeYMD());
		}
		// First load of the list.
		Message msg = new Message();
		listhandler.sendMessage(msg);
	}

	public void goBack(View v) {
		this.finish();
	}

	/**
	 * Item ids given to the context menu and matched in onContextItemSelected.
	 */
	private final int LONG_CLICK_OPERA_DEL = 1;
	private final int LONG_CLICK_OPERA_SNAP = 2;

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.add(0, LONG_CLICK_OPERA_SNAP, 0, "修改");
		menu.add(0, LONG_CLICK_OPERA_DEL, 0, " 删除");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();

		// The position indexes bmi_Users, so it is only correct while the list has not been
		// reloaded since the long-press.
		final int listIndex = info.position;
		final String uid = bmi_Users.get(listIndex).getUid();
		switch (item.getItemId()) {
		case LONG_CLICK_OPERA_DEL: {
			new AlertDialog.Builder(context)
					.setMessage("确定删除?")
					.setNegativeButton("取消",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {
								}
							})
					.setPositiveButton("删除",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {
									// Deletes the row by user and uid, bumps the version by 2,
									// then reloads the list.
									bmiDao.deleteBmi_user_uid(
											user.getUserid(), uid);
									String ver = bmiDao
											.findBmi_version_ver(user
													.getUserid());
									bmiDao.UpdateBmi_version(user.getUserid(),
											""
													+ (Integer.parseInt(ver) + 2));

									Message msg = new Message();
									listhandler.sendMessage(msg);
								}
							}).show();
			break;
		}
		case LONG_CLICK_OPERA_SNAP: {
			UpdateBmiDialog updateBmiDialog = new UpdateBmiDialog(context, uid,
					bmi_Users.get(listIndex).getCreateweight(),
					new UpdateBmiDialog.UpdateBmiDialogListener() {
						@Override
						public void onClick(View view) {
							switch (view.getId()) {
							// Only the left dialog button bumps the version and reloads the list.
							// The dialog receives the row's uid and weight.
							case R.id.common_dialog_btn_left:

								String ver = bmiDao.findBmi_version_ver(user
										.getUserid());
								bmiDao.UpdateBmi_version(user.getUserid(), ""
										+ (Integer.parseInt(ver) + 2));

								Message msg = new Message();
								listhandler.sendMessage(msg);
								break;
							}
						}
					});
			updateBmiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			updateBmiDialog.show();
			break;
		}
		}

		// Returns the superclass result for every item, including the two handled above.
		return super.onContextItemSelected(item);
	}

	/**
	 * Defaults an empty or null time to today's date before opening the picker.
	 */
	private void showDateTimePicker(TextView textView, String time, String type) {
		if (time == null || time.equals("")) {
			time = TimeUtil.getTimeYMD();
		}

		DateCustomView.showDateTimePicker(context, textView, time, type);
	}

	/**
	 * Fills the weight field from the record saved for the given date, or clears the field when no
	 * record exists for that date.
	 */
	public void SetTimeView(String time) {
		Bmi_User bmi_User = bmiDao.findbmi_user_createtime(user.getUserid(),
				time);
		if (bmi_User != null) {
			createweight.setText(bmi_User.getCreateweight());
		} else {
			createweight.setText("");
		}
	}

	// Reloads the BMI records and rebinds the list
	private Handler listhandler = new Handler() {
		// Ignores the message contents. Each call queries all of the user's records and sets a new
		// adapter.
		public void handleMessage(Message msg) {
			bmi_Users = bmiDao.findAllBmi_User(user.getUserid());

			bmiAdapter = new BmiAdapter(context, bmi_Users);
			bmilist.setAdapter(bmiAdapter);
			bmiAdapter.notifyDataSetChanged();
		}

	};

}
