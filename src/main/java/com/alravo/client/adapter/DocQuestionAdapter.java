/*
 * Shows a list of questions, one row each, and reuses rows through a ViewHolder kept in the view's
 * tag. getView fills in the date and the base64-decoded question text. It also sets the title to
 * the decoded doctor reply when there is one, else to a waiting-for-reply placeholder. The
 * caller's showfrom string decides whether doctor_name can appear, and the user role type picks
 * the nickname label and picture. Tapping a row opens QuestionDetailActivity with that question's
 * id.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alravo.client.R;
import com.alravo.client.activity.question.QuestionDetailActivity;
import com.alravo.client.model.Question;
import com.alravo.client.utils.StringUtil;

import java.util.ArrayList;

public class DocQuestionAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; getCount and getView read it on each call.
     */
    private ArrayList<Question> questions;
    private Context context;
    /**
     * An empty string hides doctor_name on every row; any other value lets rows whose
     * question_change is "Y" show it.
     */
    private String showfrom;

    public DocQuestionAdapter(Context context, ArrayList<Question> questions,
                              String showfrom) {
        super();
        this.context = context;
        this.questions = questions;
        this.showfrom = showfrom;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a question, and shifts when
        // the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated only when the list offers no view to reuse; otherwise its holder comes
        // back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.doc_question_itme,
                    null);
            viewHolder.user_photo = (ImageView) convertView.findViewById(R.id.user_photo);
            viewHolder.nike_name=(TextView) convertView.findViewById(R.id.nike_name);
            viewHolder.content= (TextView) convertView.findViewById(R.id.content);
            viewHolder.question_title = (TextView) convertView.findViewById(R.id.question_title);
            viewHolder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            viewHolder.doctor_name = (TextView) convertView.findViewById(R.id.doctor_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Any exception here is only printed. A recycled row then keeps the previous question's
        // values for the fields not yet reached.
        try {
            viewHolder.time_tv.setText(questions.get(position).getQuestion_date());
            viewHolder.content.setText(StringUtil.base64decode(questions.get(position).getQuestion_txt()));
            // A doctor whose question_txt is the empty string counts as no reply and gets the
            // placeholder title.
            if(questions.get(position).getDoctor() != null && !questions.get(position).getDoctor().getQuestion_txt().equals("") )
            {
                viewHolder.question_title.setText(StringUtil.base64decode(questions.get( position).getDoctor().getQuestion_txt()));
            }
            else
            {
                viewHolder.question_title.setText("等待医生回复");
            }

            if (showfrom.equals("")) {
                viewHolder.doctor_name.setVisibility(View.GONE);
            } else {
                if(questions.get(position).getQuestion_change().equals("Y")){
                    viewHolder.doctor_name.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.doctor_name.setVisibility(View.GONE);
                }

            }
            // Role types 1 and 4 share a label and picture. Any other value, or one that is empty
            // or not a number, leaves the name and picture blank.
            viewHolder.nike_name.setText("");
            viewHolder.user_photo.setBackgroundResource(0);
            if(!TextUtils.isEmpty(questions.get(position).getUser_role_type())
                    && TextUtils.isDigitsOnly(questions.get(position).getUser_role_type())) {
                switch (Integer.parseInt(questions.get(position).getUser_role_type())) {
                    case 1:
                    case 4:
                        viewHolder.nike_name.setText("阳光lady");
                        viewHolder.user_photo.setBackgroundResource(R.drawable.role_1);
                        break;
                    case 2:
                        viewHolder.nike_name.setText("怀孕");
                        viewHolder.user_photo.setBackgroundResource(R.drawable.role_3);
                        break;
                    case 3:
                        viewHolder.nike_name.setText("家有宝贝");
                        viewHolder.user_photo.setBackgroundResource(R.drawable.role_2);
                        break;
                }
            }
            // The listener is replaced on each bind and reads questions.get(position) when tapped,
            // so it opens whichever question sits at that position then.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,
                            QuestionDetailActivity.class);
                    intent.putExtra("question_id", questions.get(position)
                            .getQuestion_id());
                    context.startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Stored as the row's tag so a recycled row skips the findViewById lookups.
     */
    public static class ViewHolder {
        TextView question_title;
        TextView time_tv;
        LinearLayout mediaLayout;
        TextView doctor_name;

        ImageView user_photo;
        TextView nike_name;
        TextView content;
    }

}
