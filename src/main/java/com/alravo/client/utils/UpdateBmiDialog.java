/*
 * Lets the user edit a current weight in a prefilled field. Confirm stores the trimmed value
 * through BmiDao for the logged-in user and the given uid. Either button then closes the dialog
 * and passes the clicked view to the listener. Confirm with a blank field only shows a toast and
 * leaves the dialog open.
 */
package com.alravo.client.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alravo.client.R;
import com.alravo.client.dao.BmiDao;
import com.alravo.client.db.MyPreferences;
import com.alravo.client.model.User;

/**
 * 更新当前体重
 */
public class UpdateBmiDialog extends Dialog implements View.OnClickListener {
    private User user;
    private Context context;
    private EditText et_createweight;
    private Button common_dialog_btn_left;
    private Button common_dialog_btn_right;
    private String uid;
    private String createweight;
    private BmiDao bmiDao;
    private UpdateBmiDialogListener listener;

    /**
     * createweight must be non-null because onCreate calls length() on it, and listener must be
     * non-null because both buttons call it.
     */
    public UpdateBmiDialog(Context context, String uid, String createweight, UpdateBmiDialogListener listener) {
        super(context);
        this.context = context;
        this.uid = uid;
        this.createweight = createweight;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_base_dialog);
        common_dialog_btn_left = (Button) findViewById(R.id.common_dialog_btn_left);
        common_dialog_btn_right = (Button) findViewById(R.id.common_dialog_btn_right);
        et_createweight = (EditText) findViewById(R.id.et_createweight);
        et_createweight.setText(createweight);
        // Puts the cursor after the prefilled text so editing starts at the end.
        et_createweight.setSelection(createweight.length());
        common_dialog_btn_left.setOnClickListener(this);
        common_dialog_btn_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_dialog_btn_left://如果确定了，便根据uid更新bmi中的体重

                if (et_createweight.getText().toString().trim().equals("")) {
                    Toast.makeText(context, "当前体重不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    user = MyPreferences.getUser(context);
                    bmiDao = new BmiDao(context);
                    // Arguments are passed in this order: the stored user id, the trimmed weight
                    // text, then the uid given to the constructor.
                    bmiDao.Updatebmi_user_uid(user.getUserid(), et_createweight.getText().toString().trim(), uid);

                    // The listener runs after the write, so it can reload the new value. Cancel
                    // below dismisses before notifying, so the two buttons run in opposite order.
                    listener.onClick(view);

                    dismiss();
                }
                break;
            case R.id.common_dialog_btn_right://如果取消的话什么也不干，只是关闭当前的dialog
                dismiss();
                listener.onClick(view);
                break;
        }
    }

    public interface UpdateBmiDialogListener {
        void onClick(View view);
    }
}
