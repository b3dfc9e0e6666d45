/*
 * Predicts a child's adult height in centimetres from both parents' heights and the selected sex,
 * then sizes three figure images to match. calculate hides the keyboard, and when isCalculate
 * accepts the input it applies a sex-specific linear formula and shows the result. isCalculate
 * also stores the trimmed field texts in father and mother, which calculate then parses. The
 * radio-group listener keeps selectedSex and the child image in step with the chosen sex.
 */
package com.alravo.client.activity.tools;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alravo.client.BaseActivity;
import com.alravo.client.R;
import com.alravo.client.utils.ToolUtils;

public class ExpectedAdultHeightActivity extends BaseActivity {
    
    /**
     * Trimmed text of the father field, refreshed by each isCalculate call. It is parsed only
     * after validation passes.
     */
    private String father;
    
    /**
     * Trimmed text of the mother field, handled the same way as father.
     */
    private String mother;
    
    private EditText et_father_height;
    
    private EditText et_mother_height;
    
    private TextView tv_baby_height;
    
    private TextView tv_father;
    
    private TextView tv_mother;
    
    private TextView tv_baby;
    
    private TextView tv_title_name;
    
    private RadioGroup sex;
    
    private RadioButton male;
    
    private RadioButton female;
    
    /**
     * Starts as "男", so the male formula applies until the radio group reports the female button.
     */
    private String selectedSex = "男";
    
    private Context context;
    
    /**
     * Used by calculate to hide the soft keyboard.
     */
    private InputMethodManager imm;
    
    private ImageView imv_father;
    
    private ImageView imv_baby;
    
    private ImageView imv_mother;
    
    private ImageView line_father;
    
    private ImageView line_baby;
    
    private ImageView line_mother;
    
    /**
     * Reloaded on each calculate and attached to the result text.
     */
    private Animation scale;
    
    private Animation alpha;
    
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_expected_adult_height);
        context = this;
    }
    
    @Override
    protected void initView() {
        imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        tv_title_name = (TextView)findViewById(R.id.tv_title_name);
        tv_title_name.setText("身高预测");
        et_father_height = (EditText)this.findViewById(R.id.et_father_height);
        // Puts the cursor after any text already in the father field.
        CharSequence text = et_father_height.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable)text;
            Selection.setSelection(spanText, text.length()); // 将光标移动到最后
        }
        et_mother_height = (EditText)this.findViewById(R.id.et_mother_height);
        // Does the same for the mother field.
        CharSequence text1 = et_mother_height.getText();
        if (text1 instanceof Spannable) {
            Spannable spanText = (Spannable)text1;
            Selection.setSelection(spanText, text1.length()); // 将光标移动到最后
        }
        tv_baby_height = (TextView)findViewById(R.id.tv_baby_height);
        tv_baby = (TextView)findViewById(R.id.tv_baby);
        tv_father = (TextView)findViewById(R.id.tv_father);
        tv_mother = (TextView)findViewById(R.id.tv_mother);
        sex = (RadioGroup)findViewById(R.id.sex);
        male = (RadioButton)findViewById(R.id.male);
        female = (RadioButton)findViewById(R.id.female);
        
        imv_father = (ImageView)findViewById(R.id.imv_father);
        imv_baby = (ImageView)findViewById(R.id.imv_baby);
        imv_mother = (ImageView)findViewById(R.id.imv_mother);
        line_father = (ImageView)findViewById(R.id.line_father);
        line_baby = (ImageView)findViewById(R.id.line_baby);
        line_mother = (ImageView)findViewById(R.id.line_mother);
    }
    
    @Override
    protected void setOnClickListener() {
        sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Compares against the two buttons' ids; any other id leaves both the sex and the
                // image unchanged.
                if (checkedId == male.getId()) {
                    selectedSex = "男";
                    imv_baby
                            .setBackgroundResource(R.drawable.expcted_adult_height_baby);
                }
                else if (checkedId == female.getId()) {
                    selectedSex = "女";
                    imv_baby
                            .setBackgroundResource(R.drawable.expcted_adult_height_girl);
                }
            }
        });
    }
    
    @Override
    protected void initdata() {
        
    }
    
    public void goBack(View v) {
        this.finish();
    }
    
    /**
     * Takes a View so it can serve as a click handler. The keyboard is hidden on every call, even
     * when validation then fails.
     */
    public void calculate(View v) {
        int baby_height = 0;
        scale = AnimationUtils.loadAnimation(this, R.anim.my_scale_action);
        alpha = AnimationUtils.loadAnimation(this, R.anim.my_alpha_action);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        if (isCalculate()) {
            if (selectedSex.equals("男")) {
                // Male formula example: father 175 and mother 160 give 56.699 + 73.325 + 42.4 =
                // 172.424, which rounds to 172.
                baby_height = (int)Math.round((56.699 + 0.419
                        * Double.parseDouble(father) + 0.265 * Double
                        .parseDouble(mother)));
            }
            else {
                // Female formula with the same parents: 40.089 + 53.55 + 68.96 = 162.599, which
                // rounds to 163.
                baby_height = (int)Math.round((40.089 + 0.306
                        * Double.parseDouble(father) + 0.431 * Double
                        .parseDouble(mother)));
            }
            tv_baby_height.setText("" + baby_height);
            tv_baby_height.setAnimation(scale);
            tv_baby.setText(baby_height + "cm");
            tv_mother.setText(mother + "cm");
            tv_father.setText(father + "cm");
            
            // The guide lines stay hidden until the first accepted calculation.
            line_father.setVisibility(View.VISIBLE);
            line_baby.setVisibility(View.VISIBLE);
            line_mother.setVisibility(View.VISIBLE);
            
            // Each figure's height is about 0.7 dp per centimetre, so 170 cm gives roughly 119 dp
            // before ToolUtils.dip2px converts it to pixels. Integer.parseInt is reached only
            // after isCalculate has checked the text.
            ViewGroup.LayoutParams params = imv_father.getLayoutParams();
            params.height = ToolUtils.dip2px(context, Float
                    .parseFloat((Integer.parseInt(father) * 0.7) + ""));
            imv_father.setLayoutParams(params);
            
            ViewGroup.LayoutParams params1 = imv_baby.getLayoutParams();
            params1.height = ToolUtils.dip2px(context, Float
                    .parseFloat((baby_height * 0.7) + ""));
            imv_baby.setLayoutParams(params1);
            
            ViewGroup.LayoutParams params2 = imv_mother.getLayoutParams();
            params2.height = ToolUtils.dip2px(context, Float
                    .parseFloat((Integer.parseInt(mother) * 0.7) + ""));
            imv_mother.setLayoutParams(params2);
        }
    }
    
    /**
     * Returns true only when both fields hold whole numbers from 100 to 240 inclusive. The first
     * failing check decides the single toast shown.
     */
    private Boolean isCalculate() {
        Boolean flag = false;
        father = et_father_height.getText().toString().trim();
        mother = et_mother_height.getText().toString().trim();
        // Empty checks come first, then text that is not a whole number of at most 9 digits is
        // refused, so parseInt never throws.
        if (TextUtils.isEmpty(father)) {
            flag = false;
            alertToast("请输入父亲身高", Toast.LENGTH_SHORT);
        }
        else if (TextUtils.isEmpty(mother)) {
            flag = false;
            alertToast("请输入母亲身高", Toast.LENGTH_SHORT);
        }
        else if (!father.matches("\\d{1,9}") || !mother.matches("\\d{1,9}")
                || (Integer.parseInt(father) > 240)
                || (Integer.parseInt(father) < 100)
                || (Integer.parseInt(mother) > 240)
                || (Integer.parseInt(mother) < 100)) {
            flag = false;
            alertToast("请输入正确的父母身高哦", Toast.LENGTH_SHORT);
        }
        else {
            flag = true;
        }
        return flag;
    }
    
}
