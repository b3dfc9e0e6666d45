/*
 * Shows search results that pair a doctor with a question: each row holds the doctor's photo, star
 * rating, department and title, hospital, the question text, and the submission time. getView
 * recycles rows through a ViewHolder kept as the view's tag and fills them from the SearchListBean
 * at the position. The photo is loaded with the library's global ImageLoader instance.
 * dateTimeFormat turns a compact 14-character timestamp into a spaced date and time.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.R;
import com.alravo.client.model.SearchListBean;
import com.alravo.client.view.RoundImageView;

import java.util.List;

public class SearchListAdapter extends BaseAdapter {
    private List<SearchListBean> list;
    private Context context;
    private DisplayImageOptions options;
    private String timeStr;

    /**
     * One option set serves every row: my_user_photo while loading, on failure and for an empty
     * URI, cached in memory and on disc, with a zero-length fade.
     */
    public SearchListAdapter(List<SearchListBean> list, Context context) {
        this.list = list;
        this.context = context;

        // ImageLoader 参数设置
        this.options = new DisplayImageOptions.Builder()
                // 设置图片在下载期间显示的图片
                .showStubImage(R.drawable.my_user_photo)
                // 设置图片加载或解码过程中发生错误显示的图片
                .showImageOnFail(R.drawable.my_user_photo)
                .imageScaleType(ImageScaleType.EXACTLY)
                // 设置图片Uri为空的时候显示的图片
                .showImageForEmptyUri(R.drawable.my_user_photo)
                .cacheInMemory(true).cacheOnDisc(true)
                // 设置成淡入效果
                .displayer(new FadeInBitmapDisplayer(0))
                // 这个是设置图片缩放质量
                .imageScaleType(ImageScaleType.EXACTLY).build(); // 创建配置过的DisplayImageOption对象
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so no row or item is requested for it.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflation and the findViewById lookups happen only for a new view; recycled views
            // reuse the holder from their tag.
            view = LayoutInflater.from(context).inflate(R.layout.item_search_result_list, null);
            holder.photo = (RoundImageView) view.findViewById(R.id.riv_photo);
            holder.doctorStart = (TextView) view.findViewById(R.id.tv_doctor_star);
            holder.doctorName = (TextView) view.findViewById(R.id.tv_clinic_doctor_name);
            holder.departAndPro = (TextView) view.findViewById(R.id.tv_clinic_doctor_departAndPro);
            holder.doctorHospital = (TextView) view.findViewById(R.id.tv_clinic_doctor_hospital);


            holder.question = (TextView) view.findViewById(R.id.tv_question);
            holder.answer = (TextView) view.findViewById(R.id.tv_answer);


            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Any exception while binding is printed, and the row is returned with the fields set
        // before the failure.
        try {
            SearchListBean result = list.get(i);

            holder.doctorName.setText(result.doctorName);
            holder.doctorStart.setText(result.doctorStar + "星");
            // Department and title are joined by "|"; a null field appears as the text "null"
            // through string concatenation.
            holder.departAndPro.setText(result.medicaldeptName + "|" + result.professional);
            holder.doctorHospital.setText(result.hospitalName);

            holder.question.setText(result.questionText);
            // The answer view holds the formatted submission time rather than answer text.
            holder.answer.setText(dateTimeFormat(result.submitTime));


            // 医生头像
            ImageLoader.getInstance().displayImage(result.doctorPhoto, holder.photo, options);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Reads the first 14 characters as year, month, day, hour, minute and second. For example,
     * "12345678901234" becomes "1234-56-78  90:12:34", with two spaces between the date and the
     * time. Characters past the 14th are ignored, and a null, empty or shorter string gives "".
     */
    public String dateTimeFormat(String dateTime) {
        String timeStr = "";
        if(!TextUtils.isEmpty(dateTime) && dateTime.length() >= 14) {
            timeStr = dateTime.substring(0, 4) + "-" + dateTime.substring(4, 6) + "-" + dateTime.substring(6, 8) + "  "
                    + dateTime.substring(8, 10) + ":" + dateTime.substring(10, 12) + ":" + dateTime.substring(12, 14);
        }
        return timeStr;
    }


    public static class ViewHolder {
        RoundImageView photo;
        TextView doctorName;
        TextView doctorStart;
        TextView departAndPro;
        TextView doctorHospital;
        TextView question;
        TextView answer;
    }
}
