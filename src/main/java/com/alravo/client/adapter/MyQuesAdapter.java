/*
 * Binds question entities into list rows that show a service image and name, the doctor's name,
 * title and department, the symptom text and a time. For list types 0 and 1 each row also gets a
 * coloured state label with a dot. getItemView binds a whole row from the entity at its position.
 * refreshItemView lets a caller change one entity's order state and redraw only that row's state
 * and symptom through show. Both paths share the same state-to-label mapping and the same rule for
 * relabelling the doctor of a system-assigned question.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.R;
import com.alravo.client.constants.CommonConstants;
import com.alravo.client.model.QuestionEntity;
import com.alravo.client.utils.TimeUtil;
import com.alravo.common.utils.ViewHolder;

/**
 * Entities live in the inherited mList, and getItemView overrides the base adapter's per-row hook,
 * which may receive a recycled row.
 */
public class MyQuesAdapter extends SunBaseAdapter<QuestionEntity> {
    private Context context;
    private DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.clinicno)
            .showImageOnFail(R.drawable.clinicno).imageScaleType(ImageScaleType.EXACTLY)
            .showImageForEmptyUri(R.drawable.clinicno).cacheInMemory(true).cacheOnDisc(true)
            .displayer(new FadeInBitmapDisplayer(0)).imageScaleType(ImageScaleType.EXACTLY).build();
    /**
     * List type fixed at construction: 0 or 1 shows the state label and submit time, and any other
     * value shows the deadline and hides the state label and bottom line.
     */
    private int mType = 0;

    public MyQuesAdapter(Context context, int type) {
        super(context);
        this.context = context;
        mType = type;
        // These options replace the field's initial value, so they are the ones every
        // doctorServiceURL load uses: docno while loading, memory and disk caching so rows
        // scrolled back into view need no new download, exact scaling, and a 0 ms fade so the
        // image appears at once.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.docno).cacheInMemory(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).displayer(new FadeInBitmapDisplayer(0)).imageScaleType(ImageScaleType.EXACTLY).build();
    }

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so each view below is set on every call to keep the previous entity's
		// values out of the row.
		// The empty page, recycled once questions arrive, carries no tag and is not a question row.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_processing_ques_item, null);
		}
		// position must be a valid index into mList.
		QuestionEntity entity = mList.get(position);
		ImageView imgvQuesType = ViewHolder.get(convertView, R.id.imgv_que_type);
		TextView tvQuesType = ViewHolder.get(convertView, R.id.tv_que_type);
		TextView tvSymptom = ViewHolder.get(convertView, R.id.tv_symptom);
		TextView tvPublishTime = ViewHolder.get(convertView, R.id.tv_publish);
		TextView tvQueState = ViewHolder.get(convertView, R.id.tv_que_state);

		LinearLayout layout = ViewHolder.get(convertView, R.id.layout_service_doc);
		TextView docName = ViewHolder.get(convertView, R.id.doc_name);
		TextView docPosition = ViewHolder.get(convertView, R.id.postion);
		TextView docDepartments = ViewHolder.get(convertView, R.id.departments);
		View botLine = ViewHolder.get(convertView, R.id.bot_line);
		View verticalLine = ViewHolder.get(convertView, R.id.vertical_line);
		// Loads the service image from doctorServiceURL into the type icon using the constructor's
		// options.
		ImageLoader.getInstance().displayImage(entity.doctorServiceURL,imgvQuesType, options);
		tvQuesType.setText(entity.userServiceName);
		docName.setText(entity.doctorName);
		docDepartments.setText(entity.medicaldeptName);
		docPosition.setText(entity.professional);
		// The tag is set to this entity's id before the state switch, so the id checks below
		// compare against the question just bound; show later reads the same tag to tell whether
		// the row still holds that question.
		docName.setTag(entity.id);
		// The system-assigned branches hide the department and divider, so they are made visible
		// again on every bind, or a recycled row would keep them hidden for a question with a
		// named doctor.
		docDepartments.setVisibility(View.VISIBLE);
		verticalLine.setVisibility(View.VISIBLE);
		if (mType == 0 || mType == 1) {
			// Gap of 5 pixels between the state text and the coloured dot drawn to its right.
			tvQueState.setCompoundDrawablePadding(5);
			
			/**
			 * 咨询类型 未回复,未接诊,已回复,未开始,待评价，已完结
			 */
			Drawable drawable;
			// userOrderNum picks the label text, text colour and dot; a value outside these six
			// cases leaves the label, colour and dot exactly as they already were on the row.
			switch (entity.userOrderNum) {
			case CommonConstants.USER_ORDER_STATE_NO_START:
				tvQueState.setText("未开始");
				tvQueState.setTextColor(context.getResources().getColor(R.color.green));
				drawable = context.getResources().getDrawable(R.drawable.green_point);
				// setCompoundDrawables draws with the drawable's own bounds, so they are set to
				// its minimum size first; with empty bounds the dot would not show.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tvQueState.setCompoundDrawables(null, null, drawable, null);
				break;
			case CommonConstants.USER_ORDER_STATE_REPLIED:
				tvQueState.setText("已回复");
				tvQueState.setTextColor(context.getResources().getColor(R.color.orange));
				drawable = context.getResources().getDrawable(R.drawable.oragle_point);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tvQueState.setCompoundDrawables(null, null, drawable, null);
				break;
			case CommonConstants.USER_ORDER_STATE_NO_REPLY:
				tvQueState.setText("未回复");
				// 判断是否是系统指派的医生
				if ("1".equals(entity.questionType)) { // 系统指派
					if (docName.getTag().equals(entity.id) && TextUtils.isEmpty(entity.doctorName)) {
						docName.setText("系统指派医生");
						docDepartments.setVisibility(View.GONE);
						verticalLine.setVisibility(View.GONE);
					}

				}
				tvQueState.setTextColor(context.getResources().getColor(R.color.blue));
				drawable = context.getResources().getDrawable(R.drawable.blue_point);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tvQueState.setCompoundDrawables(null, null, drawable, null);
				break;
			case CommonConstants.USER_ORDER_STATE_NO_HAD:
				tvQueState.setText("未接诊");
				// 判断是否是系统指派的医生..
				if ("1".equals(entity.questionType)) { // 系统指派
					if (docName.getTag().equals(entity.id)) {
						docName.setText("系统指派医生");
						docDepartments.setVisibility(View.GONE);
						verticalLine.setVisibility(View.GONE);
					}

				}
				tvQueState.setTextColor(context.getResources().getColor(R.color.green));
				drawable = context.getResources().getDrawable(R.drawable.green_point);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tvQueState.setCompoundDrawables(null, null, drawable, null);
				break;
			case CommonConstants.USER_ORDER_STATE_NO_EVA:

				tvQueState.setText("待评价");
				tvQueState.setTextColor(context.getResources().getColor(R.color.yellow));
				drawable = context.getResources().getDrawable(R.drawable.yello_point);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tvQueState.setCompoundDrawables(null, null, drawable, null);
				break;
			case CommonConstants.USER_ORDER_STATE_FINISH:
				tvQueState.setText("已完结");
				tvQueState.setTextColor(context.getResources().getColor(R.color.g99));

				drawable = context.getResources().getDrawable(R.drawable.gray_point);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				tvQueState.setCompoundDrawables(null, null, drawable, null);
				break;
			}
			// Types 0 and 1 show the time the question was submitted.
			tvPublishTime.setText(TimeUtil.getStringtoDatehh(entity.submitTime));
		} else {
			// Other types show the deadline and hide the state label and bottom line.
			tvPublishTime.setText(TimeUtil.getStringtoDatehh(entity.deadTime));
			tvQueState.setVisibility(View.GONE);
			botLine.setVisibility(View.GONE);
		}
		// The symptom text is set for every list type.
		tvSymptom.setText(entity.questionText);
		return convertView;
	}
    /**
     * Redraws only the symptom and state parts of an already bound row, finding views with
     * findViewById; it leaves the image, type name, title and time unchanged.
     */
    private void show(View itemView, QuestionEntity entity) {
        TextView tvQueState = (TextView) itemView.findViewById(R.id.tv_que_state);
        TextView tvQueSymptom = (TextView) itemView.findViewById(R.id.tv_symptom);
        tvQueSymptom.setText(entity.questionText);
        TextView docNameTV = (TextView)itemView.findViewById(R.id.doc_name);
        TextView docDepartments = (TextView)itemView.findViewById(R.id.departments);
        View verticalLine = itemView.findViewById(R.id.vertical_line);
        // For list types other than 0 and 1 only the symptom text changes.
        if (mType == 0 || mType == 1) {
            tvQueState.setCompoundDrawablePadding(5);
            Drawable drawable;
            /**
             * 咨询类型 未回复,未接诊,已回复,未开始,待评价，已完结
             */
            switch (entity.userOrderNum) {
                case CommonConstants.USER_ORDER_STATE_NO_START:
                    tvQueState.setText("未开始");
                    tvQueState.setTextColor(context.getResources().getColor(R.color.green));
                    drawable = context.getResources().getDrawable(R.drawable.green_point);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvQueState.setCompoundDrawables(null, null, drawable, null);
                    break;
                case CommonConstants.USER_ORDER_STATE_REPLIED:
                    tvQueState.setText("已回复");
                    tvQueState.setTextColor(context.getResources().getColor(R.color.orange));
                    drawable = context.getResources().getDrawable(R.drawable.oragle_point);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvQueState.setCompoundDrawables(null, null, drawable, null);
                    break;
                case CommonConstants.USER_ORDER_STATE_NO_REPLY:
                    tvQueState.setText("未回复");
                    // 判断是否是系统指派的医生
                    if ("1".equals(entity.questionType)) { // 系统指派
                        // The tag here was set by the last getItemView for this row, so the
                        // placeholder applies only while the row still shows a question with the
                        // passed entity's id.
                        if (docNameTV.getTag().equals(entity.id) && TextUtils.isEmpty(entity.doctorName)) {
                            docNameTV.setText("系统指派医生");
	                        docDepartments.setVisibility(View.GONE);
	                        verticalLine.setVisibility(View.GONE);
                        }
                    }
                    tvQueState.setTextColor(context.getResources().getColor(R.color.blue));
                    drawable = context.getResources().getDrawable(R.drawable.blue_point);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvQueState.setCompoundDrawables(null, null, drawable, null);
                    break;
                case CommonConstants.USER_ORDER_STATE_NO_HAD:
                    tvQueState.setText("未接诊");
                    // 判断是否是系统指派的医生..
                    if ("1".equals(entity.questionType)) { // 系统指派
                        if (docNameTV.getTag().equals(entity.id)) {
                            docNameTV.setText("系统指派医生");
	                        docDepartments.setVisibility(View.GONE);
	                        verticalLine.setVisibility(View.GONE);
                        }
                    }
                    tvQueState.setTextColor(context.getResources().getColor(R.color.green));
                    drawable = context.getResources().getDrawable(R.drawable.green_point);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvQueState.setCompoundDrawables(null, null, drawable, null);
                    break;
                case CommonConstants.USER_ORDER_STATE_NO_EVA:
                    tvQueState.setText("待评价");
                    tvQueState.setTextColor(context.getResources().getColor(R.color.yellow));
                    drawable = context.getResources().getDrawable(R.drawable.yello_point);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvQueState.setCompoundDrawables(null, null, drawable, null);
                    break;
                case CommonConstants.USER_ORDER_STATE_FINISH:
                    tvQueState.setText("已完结");
                    tvQueState.setTextColor(context.getResources().getColor(R.color.g99));
                    drawable = context.getResources().getDrawable(R.drawable.gray_point);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvQueState.setCompoundDrawables(null, null, drawable, null);
                    break;
            }
        }
    }

	/**
	 * Updates the state of the question at pos and redraws the given row view in place, without
	 * rebinding the whole list.
	 */
	public void refreshItemView(View view, int pos, QuestionEntity entity) {
		// A pos at or past the list size changes neither the list nor the view.
		if (mList != null && mList.size() > pos) {
			QuestionEntity questionDetailEntity = mList.get(pos);
			// Only userOrderNum is copied into the stored entity, so a later getItemView for pos
			// shows the new state; other fields of the passed entity reach only this view through
			// show.
			questionDetailEntity.userOrderNum = entity.userOrderNum;
			show(view, entity);
		}
	}
}
