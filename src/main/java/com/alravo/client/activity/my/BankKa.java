/*
 * Shows a user's bank card details and lets them edit and submit them. The Bank object from the
 * launching intent fills five fields, which start read-only. The first tap on the action label
 * unlocks the fields, and each later tap validates the trimmed input and runs the user_Bank task.
 * On success that task returns a result intent to the caller and finishes the screen. The issava
 * flag alone switches between view mode and edit mode.
 */
package com.alravo.client.activity.my;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.R;
import com.alravo.client.http.HttpPostDate;
import com.alravo.client.json.JsonUtil;
import com.alravo.client.model.Bank;
import com.alravo.client.utils.ProgressDialogWrapper;
import com.umeng.analytics.MobclickAgent;

public class BankKa extends Activity {
    private Context context;
    private ImageView newcases_back_img;
    private EditText user_name;
    private EditText user_document_num;
    private EditText user_card_bank;
    private EditText user_card_bank_address;
    private EditText user_card_num;
    private TextView nex_tv;
    private ProgressDialog mDialog;
    private Bank bank;
    /**
     * This flag is false while the fields are read-only. The first tap on nex_tv sets it to true
     * and nothing resets it, so every later tap validates and submits.
     */
    private boolean issava = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bankka);
        context = BankKa.this;
        initView();
        initData();
        setListener();
    }

    private void initView() {
        user_name = (EditText) findViewById(R.id.user_name);
        user_document_num = (EditText) findViewById(R.id.user_document_num);
        user_card_bank = (EditText) findViewById(R.id.user_card_bank);
        user_card_bank_address = (EditText) findViewById(R.id.user_card_bank_address);
        user_card_num = (EditText) findViewById(R.id.user_card_num);
        nex_tv = (TextView) findViewById(R.id.nex_tv);
        newcases_back_img = (ImageView) findViewById(R.id.newcases_back_img);
        // TYPE_NULL keeps the soft keyboard from opening, so the fields only display values until
        // edit mode switches them to plain text input.
        user_name.setInputType(InputType.TYPE_NULL);
        user_document_num.setInputType(InputType.TYPE_NULL);
        user_card_bank.setInputType(InputType.TYPE_NULL);
        user_card_bank_address.setInputType(InputType.TYPE_NULL);
        user_card_num.setInputType(InputType.TYPE_NULL);
    }

    public void initData() {
        // The launching intent must carry a serializable "bank" extra. With no extras, getExtras
        // returns null and this line throws.
        bank = (Bank) getIntent().getExtras().getSerializable("bank");
        user_name.setText(bank.getUser_name());
        user_document_num.setText(bank.getUser_document_num());
        user_card_bank.setText(bank.getUser_card_bank());
        user_card_bank_address.setText(bank.getUser_card_bank_address());
        user_card_num.setText(bank.getUser_card_num());
    }

    private void setListener() {
        newcases_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nex_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the checks run in order, and the first one that fails shows its
                // message and stops. For example, an ID of 14 characters after trimming fails the
                // second check even if the later fields are fine. Trim removes only leading and
                // trailing spaces, so inner spaces count toward each minimum.
                if (issava) {
                    if (user_name.getText().toString().trim().length() < 1) {
                        Toast.makeText(context, "请输入持卡人姓名", Toast.LENGTH_LONG).show();
                    } else if (user_document_num.getText().toString().trim()
                            .length() < 15) {
                        Toast.makeText(context, "请输入不少于15位身份证号", Toast.LENGTH_LONG).show();
                    } else if (user_card_bank.getText().toString().trim().length() < 2) {
                        Toast.makeText(context, "请输入银行", Toast.LENGTH_LONG).show();
                    } else if (user_card_bank_address.getText().toString()
                            .trim().length() < 4) {
                        Toast.makeText(context, "请输入不少于4位开户行",
                                Toast.LENGTH_LONG).show();
                    } else if (user_card_num.getText().toString().trim()
                            .length() < 16) {
                        Toast.makeText(context, "请输入少于16位卡 号",
                                Toast.LENGTH_LONG).show();
                    } else {
                        // Submission starts only once all five minimum lengths are met: name 1, ID
                        // 15, bank 2, branch address 4 and card number 16.
                        new user_Bank().execute();
                    }

                } else {
                    // On the first tap the label and input types change so the fields become
                    // editable. Nothing is sent on this tap.
                    issava = true;
                    nex_tv.setText("保存");
                    user_name.setInputType(InputType.TYPE_CLASS_TEXT);
                    user_document_num
                            .setInputType(InputType.TYPE_CLASS_TEXT);
                    user_card_bank.setInputType(InputType.TYPE_CLASS_TEXT);
                    user_card_bank_address
                            .setInputType(InputType.TYPE_CLASS_TEXT);
                    user_card_num.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            }
        });
    }

    /**
     * Runs the save request off the UI thread, showing a progress dialog before it starts and
     * dismissing the dialog after it ends.
     */
    public class user_Bank extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            // Sends the field text as entered, not the trimmed form the checks measured. The
            // argument order is name, bank, branch address, card number and ID number.
            return HttpPostDate.user_Bank(context, user_name.getText()
                    .toString(), user_card_bank.getText().toString(),
                    user_card_bank_address.getText().toString(), user_card_num
                            .getText().toString(), user_document_num.getText()
                            .toString());
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                // A run number of "1" counts as success. The caller then gets result code 0 with a
                // "result" extra, and the screen closes. Any other value shows a failure message
                // and leaves the form open for another try.
                if (JsonUtil.getrun_Number(result).equals("1")) {
                    Toast.makeText(context, "添加成功", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent();
                    intent.putExtra("result", "添加成功");
                    BankKa.this.setResult(0, intent);
                    finish();
                } else {
                    Toast.makeText(context, "添加成功失败", Toast.LENGTH_LONG).show();
                }
            }
            // The dialog is dismissed on every path, including a null response, which shows no
            // message.
            mDialog.dismiss();
        }
    }

    private void showProgressDialog() {
        String title = context.getResources().getString(
                R.string.tipinfo_progress_segment_loading_title);
        String msg = context.getResources().getString(
                R.string.tipinfo_progress_segment_loading_msg);
        mDialog = ProgressDialogWrapper.showDialog(context, title, msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(context);
    }
}
