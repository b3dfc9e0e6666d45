/*
 * Lists doctors with a checkbox each for multi-selection and keeps the chosen SelectDocModel
 * objects in selectedDocList. Every accepted checkbox change updates that list and then calls
 * refreshCheckState, which passes the list to DocSelectActivity.refreshDataAndShow when the
 * context is that activity. A select-all flag overrides per-row state and shows every box checked
 * while set; unchecking any row clears it. getView recycles rows through a ViewHolder tag and
 * reuses the checkbox's own tag to hold the service id of the doctor the row shows. Tapping the
 * right-hand area opens the doctor's detail screen by doctor id.
 */
package com.alravo.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.alravo.client.R;
import com.alravo.client.activity.home.DocDetailActivityNew;
import com.alravo.client.activity.question.DocSelectActivity;
import com.alravo.client.model.SelectDocModel;
import com.alravo.common.utils.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择医生列表
 */
public class SelectDocAdapter extends BaseAdapter {

    private List<SelectDocModel> list = new ArrayList<SelectDocModel>();
    private Context context;
    private DisplayImageOptions options;
    /**
     * While true, every bound row is shown checked whatever selectedDocList holds; setting it adds
     * nothing to the list itself.
     */
    private boolean SelecedtAll;
    private List<SelectDocModel> selectedDocList;

    public SelectDocAdapter(List<SelectDocModel> list, Context context) {
        this.context = context;
        this.list = list;
        this.options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.docno) // 设置图片在下载期间显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(0))
                // 这个是设置图片缩放质量
                .imageScaleType(ImageScaleType.EXACTLY).build(); // 创建配置过的DisplayImageOption对象
        // Starts empty, so nothing is selected until the user checks a box or setSelectedDocList
        // supplies a list.
        selectedDocList = new ArrayList<SelectDocModel>();
    }

    public boolean isSelecedtAll() {
        return SelecedtAll;
    }

    public void setSelecedtAll(boolean selecedtAll) {
        SelecedtAll = selecedtAll;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        final SelectDocModel selectDocModel = list.get(position);
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.selectdocadapter,
                    null);
            viewHolder.img_photo = (ImageView) view.findViewById(R.id.img_photo);
            viewHolder.istop = (ImageView) view.findViewById(R.id.istop);
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            viewHolder.checkBox.setTag(selectDocModel.getServiceId());
            viewHolder.tv_start = (TextView) view.findViewById(R.id.tv_start);
            viewHolder.tv_hosiptal = (TextView) view.findViewById(R.id.tv_hosiptal);
            viewHolder.tv_docname = (TextView) view.findViewById(R.id.tv_docname);
            viewHolder.tv_professional = (TextView) view.findViewById(R.id.tv_professional);
            viewHolder.tv_office = (TextView) view.findViewById(R.id.tv_office);
            viewHolder.tv_goodat = (TextView) view.findViewById(R.id.tv_goodat);
            viewHolder.tv_buyer = (TextView) view.findViewById(R.id.tv_buyer);
            viewHolder.tv_price = (TextView) view.findViewById(R.id.tv_price);
            viewHolder.docRightView = view.findViewById(R.id.doc_right_layout);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The tag is set to the current doctor's id before any setChecked call below, so a
        // listener left over from the doctor this view showed earlier sees a different id and
        // ignores the change.
        viewHolder.checkBox.setTag(selectDocModel.getServiceId());
        if (isSelecedtAll()) {
            viewHolder.checkBox.setChecked(true);
        } else {
            boolean isSelected = false;
            // Membership here compares service ids, whereas the listener's contains and remove
            // rely on SelectDocModel.equals.
            for (SelectDocModel entity : selectedDocList) {
                if (entity.getServiceId().equals(selectDocModel.getServiceId())) {
                    isSelected = true;
                }
            }
            // 只在复选框标记属于当前医生时恢复选中状态
            if (selectDocModel.getServiceId()
                    .equals(viewHolder.checkBox.getTag())) {
                if (isSelected) {
                    viewHolder.checkBox.setChecked(true);
                } else {
                    viewHolder.checkBox.setChecked(false);
                }
            } else {
                viewHolder.checkBox.setChecked(false);
            }
        }

        if (selectDocModel != null) {
            viewHolder.tv_start.setText(list.get(position).getStar_level() + "星");
            viewHolder.tv_hosiptal.setText(list.get(position).getHospital());
            viewHolder.tv_docname.setText(list.get(position).getDoc_name());
            viewHolder.tv_professional.setText(list.get(position)
                    .getProfessional());
            viewHolder.tv_office.setText(list
                    .get(position).getOffice());
            viewHolder.tv_goodat.setText(list.get(position).getDoc_goodat());
            viewHolder.tv_buyer.setText(list.get(position).getBuyer() + "人已购买");
            // The price is shown as ¥, the value returned by NumberUtil.format2Points, then "/次".
            viewHolder.tv_price.setText("¥" + NumberUtil.format2Points(list.get(position).getPrice()) + "/次");
            // Only the value "1" shows the top badge; any other value hides it, and isTop must be
            // non-null because this code has no catch.
            if(list.get(position).getIsTop().equals("1")){
                viewHolder.istop.setVisibility(View.VISIBLE);
            }else {
                viewHolder.istop.setVisibility(View.GONE);
            }

            // An empty photo URL starts no load, so the ImageView shows the default picture.
            if (!list.get(position).getPhoto().equals("")) {
                ImageLoader.getInstance().displayImage(list.get(position).getPhoto(), viewHolder.img_photo, options);
            } else {
                // Cancelling the pending load stops an image requested for this view's previous
                // doctor from later replacing the default picture.
                ImageLoader.getInstance().cancelDisplayTask(viewHolder.img_photo);
                viewHolder.img_photo.setImageResource(R.drawable.docno);
            }
            // A final copy of the holder is needed so the anonymous listener can read the
            // checkbox's current tag when it fires.
            final ViewHolder holder = viewHolder;
            // Replacing the listener on each bind ties the view's checkbox to the model of the row
            // it currently shows.
            viewHolder.checkBox
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {

                            // Acts only when the checkbox still belongs to this doctor, so changes
                            // made while the view is being rebound for someone else leave the list
                            // alone.
                            if (selectDocModel.getServiceId().equals(
                                    holder.checkBox.getTag())) {
                                if (isChecked) {
                                    // The contains check keeps a doctor from being added twice
                                    // when the box is checked again.
                                    if (!selectedDocList.contains(selectDocModel)) {
                                        selectedDocList.add(selectDocModel);
                                    }
                                } else {
                                    if (selectedDocList.contains(selectDocModel)) {
                                        selectedDocList.remove(selectDocModel);
                                    }
                                    // Unchecking any one row ends select-all mode, so later binds
                                    // fall back to per-row state from selectedDocList.
                                    setSelecedtAll(false);
                                }
                                refreshCheckState();
                            }
                        }
                    });

            viewHolder.docRightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DocDetailActivityNew.startActivityFromSelectDoc(context, selectDocModel.getDoctorId());
                }
            });
        }

        return view;
    }

    class ViewHolder {
        ImageView img_photo;
        CheckBox checkBox;
        TextView tv_starlevel;
        TextView tv_start;
        TextView tv_hosiptal;
        TextView tv_docname;
        TextView tv_professional;
        TextView tv_office;
        TextView tv_goodat;
        TextView tv_buyer;
        TextView tv_price;
        View docRightView;
        ImageView istop;
    }

    /**
     * The host is notified only when the context is a DocSelectActivity; with any other context
     * this does nothing.
     */
    public void refreshCheckState() {
        if (context instanceof DocSelectActivity) {
            ((DocSelectActivity) context).refreshDataAndShow(selectedDocList);
        }
    }

    /**
     * Returns the live list, so callers see later changes and their own changes affect what
     * getView shows as checked.
     */
    public List<SelectDocModel> getSelectedDocList() {
        return selectedDocList;
    }

    /**
     * Shares the given list by reference; it must be non-null, since getView iterates it whenever
     * select-all is off.
     */
    public void setSelectedDocList(List<SelectDocModel> selecetdDocList) {
        this.selectedDocList = selecetdDocList;
    }

    /**
     * Clears in place, so any list obtained earlier from getSelectedDocList empties too; the
     * select-all flag is left as it was.
     */
    public void clearSelectList() {
        if (this.selectedDocList != null) {
            this.selectedDocList.clear();
        }
    }
}
